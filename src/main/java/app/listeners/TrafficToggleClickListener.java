package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

/**
 * Toggles the map's traffic layer on or off and swaps the button icon.
 */

public class TrafficToggleClickListener implements View.OnClickListener{
    public final MyLocationActivity activity;

    public TrafficToggleClickListener(final MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // False means the traffic layer is off, so this click switches it on.
        if (!MyLocationActivity.isTrafficEnabled(activity)) {
            MyLocationActivity.getTrafficImage(activity).setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_traffic_on));

            // The icon is swapped even without a map. Only the map call is skipped.
            if (MyLocationActivity.getMap(activity) != null) {
                MyLocationActivity.getMap(activity).b(true);
            }

            // The flag flips whether or not the map exists, so it always matches the icon.
            MyLocationActivity.setTrafficEnabled(activity, true);


            // ask for a rating until the user has rated
            if (!MyLocationActivity.getPrefs(activity).getBoolean("IS_RATE", false)) {
                MyLocationActivity.showRatingDialog(activity, activity);
            }
        }
        else {
            // Switching off never triggers the rating prompt.
            MyLocationActivity.setTrafficEnabled(activity, false);

            MyLocationActivity.getTrafficImage(activity).setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_traffic_off));

            if (MyLocationActivity.getMap(activity) != null) {
                MyLocationActivity.getMap(activity).b(false);
            }
        }
    }
}
