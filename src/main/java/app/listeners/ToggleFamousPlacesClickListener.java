package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;

public class ToggleFamousPlacesClickListener implements View.OnClickListener {
    private final MenuStreetViewActivity menuActivity;

    @Override
    public void onClick(View v) {
        // With no network, the Wi-Fi prompt shows and the loading view hides. Otherwise loading
        // shows and the famous places are fetched from the server.
        if (!menuActivity.isNetworkAvailable()) {
            MenuStreetViewActivity.getWifiCheckLayout(menuActivity).setVisibility(View.VISIBLE);
            MenuStreetViewActivity.getLoadingLayout(menuActivity).setVisibility(View.GONE);
        } else {
            MenuStreetViewActivity.getLoadingLayout(menuActivity).setVisibility(View.VISIBLE);
            MenuStreetViewActivity.getWifiCheckLayout(menuActivity).setVisibility(View.GONE);
            MenuStreetViewActivity.loadFamousPlaces(menuActivity, "https://places.example/api/get_all_famous_place.php");
        }
    }

    public ToggleFamousPlacesClickListener(MenuStreetViewActivity activity) {
        this.menuActivity = activity;
    }
}
