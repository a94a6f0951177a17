/*
 * Click handler that opens NearMePlacesActivity from the given MainActivity. It builds the Intent
 * with the application context and starts it through the activity itself.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.NearMePlacesActivity;

public class NearMeClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public NearMeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = mainActivity;
        activity.startActivity(new Intent(activity.getApplicationContext(), NearMePlacesActivity.class));
    }
}
