/*
 * Closes the rate dialog and records IS_RATE as true in MyLocationActivity's preferences.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class RateDialogOkListener implements View.OnClickListener {

    public final MyLocationActivity activity;
    public final AlertDialog dialog;

    public RateDialogOkListener(final MyLocationActivity activity, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        // getPrefsEditor is called twice, so both calls must return the same editor, or the commit
        // leaves out this value.
        activity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        activity.getPrefsEditor(activity).commit();
    }

}
