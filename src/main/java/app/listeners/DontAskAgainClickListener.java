/*
 * Closes the rating dialog and stores IS_RATE as true in the activity's shared preferences, so the
 * choice survives restarts.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class DontAskAgainClickListener implements View.OnClickListener {
    private final SearchStreetViewActivity activity;

    private final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is dismissed first, then the flag is put and committed; commit writes
        // synchronously and its boolean result is ignored here.
        SearchStreetViewActivity.getPrefsEditor(activity).putBoolean("IS_RATE", true);
        SearchStreetViewActivity.getPrefsEditor(activity).commit();
    }

    public DontAskAgainClickListener(SearchStreetViewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
