/*
 * Handles the my location entry of MainActivity. It records pending screen 2, which
 * MainActivityAdListener.a() maps to MyLocationActivity. It then calls a.c() on the interstitial
 * object if that object exists and its a() returns true, and otherwise starts MyLocationActivity
 * directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MyLocationClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setPendingScreen(activity, 2);
        if ((activity.getInterstitialAd(activity) != null) && activity.getInterstitialAd(activity).a()) {
            activity.getInterstitialAd(activity).a.c();
        } else {
            // Open the app's my location activity
            final Intent i = new Intent(activity.getApplicationContext(), MyLocationActivity.class);
            activity.startActivity(i);
        }
    }

}
