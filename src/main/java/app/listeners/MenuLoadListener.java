/*
 * Volley success callback that parses a JSON reply into Place objects and appends them to the
 * activity's places list. It then binds that list to the activity's RecyclerView through a new
 * FamousPlaceAdapter, with an item touch listener added. The activity's list, adapter and view are
 * reached through static accessors on MenuStreetViewActivity. The loading layout is hidden at the
 * end of every call, whether parsing succeeded, failed partway or the reply was null.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.area.map.core.model.Place;
import app.listeners.events.ListEvents;
import app.ui.adapter.FamousPlaceAdapter;

import com.android.volley.Response;
import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuLoadListener implements Response.Listener<String> {
    public final MenuStreetViewActivity activity;

    public MenuLoadListener(MenuStreetViewActivity menuStreetViewActivity) {
        activity = menuStreetViewActivity;
    }

    @Override
    public void onResponse(String str) {
        Place place;
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A reply whose success is not 1 adds nothing, yet the list is still bound below
                // with whatever it already holds.
                if (jSONObject.getInt("success") == 1) {
                    JSONArray jSONArray = jSONObject.getJSONArray("famousplace");
                    int length = jSONArray.length();
                    // A missing or mistyped field, "id" included, throws and stops parsing. Places
                    // added before that stay in the list and are still bound below.
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        place = new Place();
                        jSONObject2.getInt("id");
                        place.name = jSONObject2.getString("name");
                        place.address = jSONObject2.getString("address");
                        place.url = jSONObject2.getString("url");
                        place.latitude = jSONObject2.getDouble("latitude");
                        place.longitude = jSONObject2.getDouble("longitude");
                        // Places are appended to the list rather than replacing earlier entries,
                        // so a second response adds to the same list.
                        MenuStreetViewActivity.getPlacesList(activity).add(place);
                    }
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                MenuStreetViewActivity.getLoadingLayout(activity).setVisibility(View.GONE);
            }
            // Binding runs after the try, so it also happens after a parse error; only a null
            // reply skips it.
            MenuStreetViewActivity.getRecyclerView(activity).setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
            MenuStreetViewActivity.getRecyclerView(activity).setHasFixedSize(true);
            MenuStreetViewActivity.setPlacesAdapter(activity, new FamousPlaceAdapter(activity.getApplicationContext(), MenuStreetViewActivity.getPlacesList(activity)));
            MenuStreetViewActivity.getRecyclerView(activity).setAdapter(MenuStreetViewActivity.getPlacesAdapter(activity));
            MenuStreetViewActivity.getRecyclerView(activity).addOnItemTouchListener(new ListEvents(activity.getApplicationContext(), new PlaceItemClickListener(this)));
        }
        MenuStreetViewActivity.getLoadingLayout(activity).setVisibility(View.GONE);
    }
}
