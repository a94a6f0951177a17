package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;

public class MenuStreetViewClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MenuStreetViewClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Opens street view directly, with no interstitial check or pending screen, unlike the map,
     * compass, my location and route buttons.
     */
    @Override
    public void onClick(final View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MenuStreetViewActivity.class));
    }

}
