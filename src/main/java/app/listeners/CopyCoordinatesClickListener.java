/*
 * Copies the activity's coordinate text to the clipboard as plain text, adding the title text on a
 * second line when there is one, then shows a toast saying whether anything was copied.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class CopyCoordinatesClickListener implements View.OnClickListener{
    public final MyLocationActivity activity;

    public CopyCoordinatesClickListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Both values are trimmed, so a field that holds only spaces counts as empty below.
        String coordinateValue = MyLocationActivity.getCoordinateText(activity).getText().toString().trim();
        String titleValue = MyLocationActivity.getTitleText(activity).getText().toString().trim();


        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        Toast toast;

        // Example: coordinate "12.5, 40.1" and title "Home" give the clip "12.5, 40.1\nHome".
        if (!coordinateValue.equals("") && !titleValue.equals("")) {
            String copyText = coordinateValue + "\n" + titleValue;
            clip = ClipData.newPlainText("text", copyText);
            clipboard.setPrimaryClip(clip);

            toast = Toast.makeText(activity.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT);
        } else if (!coordinateValue.equals("") && titleValue.equals("")) {
            clip = ClipData.newPlainText("text", coordinateValue);
            clipboard.setPrimaryClip(clip);

            toast = Toast.makeText(activity.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT);
        } else {
            // Reached whenever the coordinate is empty, even if a title is present, so a title
            // alone is never copied.
            toast = Toast.makeText(activity.getApplicationContext(), "Please enter a coordinate", Toast.LENGTH_LONG);
        }

        toast.show();
    }
}
