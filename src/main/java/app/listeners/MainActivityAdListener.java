/*
 * Callbacks for MainActivity's interstitial object. a(int) starts a RedirectTimer when ads are
 * enabled. a() requests a new ad and then opens the screen stored by the click listeners: 0 for
 * Map, 1 for CompassActivity, 2 for MyLocationActivity and 3 for RouteFinderActivity.
 */
package app.listeners;

import android.content.Intent;

import c.b.b.a.a.b_2;
import com.google.android.gms.ads.AdRequest;

import com.galmetix.distancecalculatormap.landareacalculator.CompassActivity;
import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.RouteFinderActivity;

/**
 * Callback for MainActivity that opens the activity's pending screen.
 */
public class MainActivityAdListener extends b_2 {

    public final MainActivity activity;

    public MainActivityAdListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        if (activity.isAdsEnabled(activity)) {
            // The timer gets this listener and runs for 5000 ms with a tick every 1000 ms; it is
            // then stored on the activity through setCountDownTimer.
            RedirectTimer countDownTimer = new RedirectTimer(this, 5000, 1000);
            countDownTimer.start();
            activity.setCountDownTimer(activity, countDownTimer);
        }
    }

    @Override
    public void a() {
        // A new request is passed on first, and the pending screen then opens.
        AdRequest adRequest = new AdRequest.Builder().build();
        // getInterstitialAd has no null check here, unlike in the click listeners, so it must
        // already be set when a() runs.
        activity.getInterstitialAd(activity).loadAd(adRequest);
        Intent i;
        // A pending value outside 0 to 3 opens no screen; only the new ad request is made.
        if (activity.getPendingScreen(activity) == 0) {
            // Open the map screen
            i = new Intent(activity.getApplicationContext(), Map.class);
            activity.startActivity(i);
        } else if (activity.getPendingScreen(activity) == 1) {
            // Open the compass screen
            i = new Intent(activity.getApplicationContext(), CompassActivity.class);
            activity.startActivity(i);
        } else if (activity.getPendingScreen(activity) == 2) {
            // Open the app's my location activity
            i = new Intent(activity.getApplicationContext(), MyLocationActivity.class);
            activity.startActivity(i);
        } else if (activity.getPendingScreen(activity) == 3) {
            // Open the app's route activity
            i = new Intent(activity.getApplicationContext(), RouteFinderActivity.class);
            activity.startActivity(i);
        }

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

}
