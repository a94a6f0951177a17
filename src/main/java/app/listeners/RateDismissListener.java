/*
 * Click handler for a rating dialog's dismiss button. It closes the dialog and sets IS_RATE to
 * true through MainActivity's preferences editor, committing the write synchronously before
 * returning.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class RateDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RateDismissListener(MainActivity mainActivity, AlertDialog rateDialog) {
        activity = mainActivity;
        dialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MainActivity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        MainActivity.getPrefsEditor(activity).commit();
    }
}
