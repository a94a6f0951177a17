/*
 * Handles the compass entry of MainActivity. When the device reports compass sensors, it records
 * pending screen 1. It then calls a.c() on the interstitial object if that object exists and its
 * a() returns true; otherwise it starts CompassActivity directly. Without compass sensors it only
 * shows a short toast. MainActivityAdListener.a() maps pending screen 1 to CompassActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.CompassActivity;
import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class CompassClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CompassClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // When hasCompassSensors is false, a toast is shown and the pending screen stays as it was.
        if (activity.hasCompassSensors()) {
            // Stored before the branch, so the pending value is already 1 on either path.
            activity.setPendingScreen(activity, 1);
            if ((activity.getInterstitialAd(activity) != null) && activity.getInterstitialAd(activity).a()) {
                activity.getInterstitialAd(activity).a.c();
            } else {
                // Open the compass screen
                final Intent i = new Intent(activity.getApplicationContext(), CompassActivity.class);
                activity.startActivity(i);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.your_sp_compass), Toast.LENGTH_SHORT).show();
        }
    }

}
