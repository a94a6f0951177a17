/*
 * Handles a smiley choice in the rating dialog. Values 0 to 2 open an email chooser prefilled with
 * a feedback subject and the app name and version. Values 3 and 4 open the app's store details
 * page. After either path the dialog is dismissed and IS_RATE is committed as true; any other
 * value returns early and leaves both the dialog and the preference untouched.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hsalf.smilerating.SmileRating;
import com.galmetix.distancecalculatormap.landareacalculator.R;
import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class FeedbackRatingListener implements SmileRating.d {
    private final SearchStreetViewActivity activity;

    private final Context context;

    private final AlertDialog dialog;

    @Override
    public void a(int smiley, boolean reselected) {
        Intent i;
        switch (smiley) {
            case 0:
            case 1:
            case 2:
                String emailSubject = activity.getString(R.string.send_feedback);
                i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type steers the chooser toward email apps.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                i.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6" + "\n\n");
                try {
                    // The chooser lets the user pick a mail client; if no activity can take the
                    // intent, a short toast says so instead of letting the exception escape.
                    activity.startActivity(Intent.createChooser(i, activity.getString(R.string.send_email)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
            case 4:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task each time.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // With no app for the market: scheme, the same details page is opened as a web
                    // address instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            default:
                return;
        }
        // Reached from both handled branches, whether or not an activity was found to start.
        dialog.dismiss();
        SearchStreetViewActivity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        SearchStreetViewActivity.getPrefsEditor(activity).commit();
    }

    public FeedbackRatingListener(final SearchStreetViewActivity activity, final Context context, final AlertDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }
}
