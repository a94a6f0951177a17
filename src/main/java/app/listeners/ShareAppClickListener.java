/*
 * Opens a share chooser with plain text, using the app name as the subject and, as the body, the
 * share message followed by the store address for this package name.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ShareAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareAppClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Any exception while building or starting the chooser is caught and dropped, so a failed
        // share shows nothing to the user.
        try {
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            String shareMessage = "\n" + activity.getString(R.string.body_share_app) + "\n\n";
            // The body is a newline, the body_share_app text and two newlines, then the address
            // with a trailing space and two more newlines.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " \n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
        } catch (final Exception e) {

        }
    }

}
