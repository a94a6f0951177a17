/*
 * Rating callback for a SmileRating widget shown in a MainActivity dialog. Low ratings build a
 * feedback e-mail and offer it through a chooser, and high ratings open the app's store listing.
 * Either path then closes the dialog and commits IS_RATE as true. Any rating outside 0 to 4
 * returns early and changes nothing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hsalf.smilerating.SmileRating;
import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class RatingFeedbackListener implements SmileRating.d {
    public final MainActivity activity;
    public final Context context;
    public final AlertDialog dialog;

    public RatingFeedbackListener(MainActivity mainActivity, Context context, AlertDialog rateDialog) {
        activity = mainActivity;
        this.context = context;
        dialog = rateDialog;
    }

    // Ratings 0-2 open a feedback e-mail, ratings 3-4 open the store page
    @Override
    public void a(int rating, boolean reselected) {
        Intent intent;
        // Cases 1 and 2 repeat case 0 line for line, and case 4 repeats case 3.
        switch (rating) {
            case 0:
                intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type steers the chooser toward e-mail apps rather than every
                // share target.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
                // The body is the app name, a newline, the version label with the literal 1.0.6
                // appended, and two newlines that leave room for the user's text.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6\n\n");
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
                } catch (ActivityNotFoundException e) {
                    // After this toast the method still reaches the dismiss and the IS_RATE save
                    // below, so a failed e-mail launch is recorded the same as a successful one.
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6\n\n");
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6\n\n");
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // These flags open the store in its own document-style task and keep it out of the
                // history, so the store screen is not kept once the user leaves it.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(marketIntent);
                    // A break inside the try or the catch leaves the switch, so both branches go
                    // on to the dismiss below rather than falling into case 4.
                    break;
                } catch (ActivityNotFoundException e) {
                    // This is the fallback when no app handles market: links. This second launch
                    // is not caught, so if it also fails the exception propagates and the dialog
                    // stays open with IS_RATE unset.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    break;
                }
            case 4:
                marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(marketIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    break;
                }
            default:
                // Returning here skips the dismiss and the preference write, leaving the dialog
                // open.
                return;
        }
        dialog.dismiss();
        MainActivity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        MainActivity.getPrefsEditor(activity).commit();
    }
}
