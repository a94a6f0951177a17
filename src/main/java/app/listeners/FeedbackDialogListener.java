/*
 * Acts on a choice made in MyLocationActivity's feedback dialog. Values 0 to 2 open an email
 * chooser whose body holds the app name and version text, and values 3 and 4 open the store
 * listing for this package. Any other value returns and leaves the dialog open. After a handled
 * value the dialog is dismissed and IS_RATE is set to true in the activity's preferences.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hsalf.smilerating.SmileRating;
import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class FeedbackDialogListener implements SmileRating.d {

    public final MyLocationActivity activity;
    public final Context context;
    public final AlertDialog dialog;

    public FeedbackDialogListener(final MyLocationActivity activity, final Context context, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * The boolean argument is ignored; only i chooses the action.
     */
    @Override
    public void a(int i, boolean b) {
        switch (i) {
            case 0:
            // Values 0, 1 and 2 build the same email intent, and case 2 repeats that code on its
            // own.
            case 1:
                Intent gmail = new Intent(Intent.ACTION_SEND);
                gmail.setType("message/rfc822");
                gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
                gmail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
                gmail.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6\n\n");
                try {
                    activity.startActivity(Intent.createChooser(gmail, activity.getString(R.string.send_email)));
                } catch (android.content.ActivityNotFoundException ex) {
                    // When no app handles the chooser, a toast is shown instead, and the method
                    // still goes on to dismiss the dialog and set IS_RATE.
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Intent gmail1 = new Intent(Intent.ACTION_SEND);
                gmail1.setType("message/rfc822");
                gmail1.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
                gmail1.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
                gmail1.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6\n\n");
                try {
                    activity.startActivity(Intent.createChooser(gmail1, activity.getString(R.string.send_email)));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
            case 4:
                try {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it in its own task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same listing is opened through a
                    // web address built from the package name.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            // Returning here skips the dismiss and the IS_RATE write below, so the dialog stays
            // up.
            default:
                // Nothing to do.
                return;
        }
        dialog.dismiss();
        // Both calls must return the same editor, or the commit does not save the flag put here.
        activity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        activity.getPrefsEditor(activity).commit();
    }
}
