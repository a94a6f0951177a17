/*
 * Handles the route finder entry of MainActivity. It records pending screen 3, which
 * MainActivityAdListener.a() maps to RouteFinderActivity. It then calls a.c() on the interstitial
 * object if that object exists and its a() returns true, and otherwise starts RouteFinderActivity
 * at once.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.RouteFinderActivity;

public class RouteFinderClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RouteFinderClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setPendingScreen(activity, 3);
        if ((activity.getInterstitialAd(activity) != null) && activity.getInterstitialAd(activity).a()) {
            activity.getInterstitialAd(activity).a.c();
        } else {
            // Open the route finder screen
            final Intent i = new Intent(activity.getApplicationContext(), RouteFinderActivity.class);
            activity.startActivity(i);
        }
    }

}
