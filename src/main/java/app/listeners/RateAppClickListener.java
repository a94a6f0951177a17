/*
 * Opens the store listing for this package through a market URI. If no app handles that URI, a
 * short toast is shown instead. Unlike FeedbackDialogListener, it tries no web page and writes no
 * IS_RATE flag.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateAppClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

}
