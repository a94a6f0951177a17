package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.PrivacyPolicyActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PrivacyPolicyClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Opens the privacy policy straight away, without the interstitial check or setting a pending screen.
     */
    @Override
    public void onClick(final View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

}
