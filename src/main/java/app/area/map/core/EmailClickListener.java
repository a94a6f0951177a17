/*
 * Builds and launches a feedback e-mail when the tile is clicked. The intent carries one
 * recipient, a subject from resources, and a body with the app name and version. A chooser lets
 * the user pick the mail app, and a short toast replaces the chooser when no app can take it.
 */
package app.area.map.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

/**
 * The e-mail tile: opens a mail chooser addressed to the feedback address, as the rating
 * listeners do for low ratings.
 */
public class EmailClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public EmailClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The "message/rfc822" type limits the chooser to apps that handle e-mail messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.send_feedback));
        // The body has three parts: the app name, then the version label joined to "1.0.6", then a
        // blank line for the user's text.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n" + activity.getString(R.string.version) + "1.0.6" + "\n\n");
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

}
