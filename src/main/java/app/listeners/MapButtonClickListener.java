/*
 * Handles MainActivity's map button. It records pending screen 0, which MainActivityAdListener.a()
 * maps to Map. It then calls a.c() on the interstitial object if that object exists and its a()
 * returns true, and otherwise starts Map at once.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MapButtonClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setPendingScreen(activity, 0);
        if ((activity.getInterstitialAd(activity) != null) && activity.getInterstitialAd(activity).a()) {
            activity.getInterstitialAd(activity).a.c();
        } else {
            // Open the map screen
            final Intent i = new Intent(activity.getApplicationContext(), Map.class);
            activity.startActivity(i);
        }
    }

}
