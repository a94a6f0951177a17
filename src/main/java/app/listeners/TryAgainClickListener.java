/*
 * Retry button for the places menu. Without a network it shows the no-connection layout and hides
 * the loading one. With a network it swaps to the loading layout and reloads places from the
 * famous_places_url string resource.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class TryAgainClickListener implements View.OnClickListener {
    private final MenuStreetViewActivity menuActivity;

    @Override
    public void onClick(View v) {
        if (!menuActivity.isNetworkAvailable()) {
            MenuStreetViewActivity.getWifiCheckLayout(menuActivity).setVisibility(View.VISIBLE);
            MenuStreetViewActivity.getLoadingLayout(menuActivity).setVisibility(View.GONE);
        } else {
            MenuStreetViewActivity.getLoadingLayout(menuActivity).setVisibility(View.VISIBLE);
            MenuStreetViewActivity.getWifiCheckLayout(menuActivity).setVisibility(View.GONE);
            // The layouts are switched before loading starts, so the loading view is already
            // visible while loadFamousPlaces runs.
            menuActivity.loadFamousPlaces(menuActivity.getString(R.string.famous_places_url));
        }
    }

    public TryAgainClickListener(MenuStreetViewActivity activity) {
        this.menuActivity = activity;
    }
}
