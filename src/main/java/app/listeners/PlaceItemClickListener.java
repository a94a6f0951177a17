/*
 * Opens SearchStreetViewActivity for a tapped row of the places list. The row's Place is looked up
 * by position in the owner activity's list, and its latitude and longitude travel as the LATITUDE
 * and LONGITUDE extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.area.map.core.model.Place;
import app.listeners.events.ListEvents;

import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;
import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class PlaceItemClickListener implements ListEvents.OnItemClickListener {

    private final MenuLoadListener owner;

    @Override
    public void onItemClick(View view, int position) {
        // The position must index the same list the rows were built from, or get throws or returns
        // a different place.
        Place place = MenuStreetViewActivity.getPlacesList(owner.activity).get(position);
        Intent intent =
                new Intent(owner.activity.getApplicationContext(), SearchStreetViewActivity.class);
        intent.putExtra("LATITUDE", place.latitude);
        intent.putExtra("LONGITUDE", place.longitude);
        owner.activity.startActivity(intent);
    }

    public PlaceItemClickListener(MenuLoadListener owner) {
        this.owner = owner;
    }
}
