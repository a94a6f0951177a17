package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;

/**
 * Keeps a reference to the menu street-view activity it was created with.
 */
public class MenuErrorListener implements Response.ErrorListener {
    public final MenuStreetViewActivity activity;

    public MenuErrorListener(MenuStreetViewActivity menuStreetViewActivity) {
        activity = menuStreetViewActivity;
    }

    /**
     * Ends the loading state and shows the check-Wi-Fi layout with its "try again" button, as the
     * no-network path does.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        MenuStreetViewActivity.getLoadingLayout(activity).setVisibility(View.GONE);
        MenuStreetViewActivity.getWifiCheckLayout(activity).setVisibility(View.VISIBLE);
    }
}
