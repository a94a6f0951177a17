/*
 * Click handler that only dismisses the AlertDialog passed to its constructor.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

/**
 * Closes the dialog without touching IS_RATE, unlike the don't-ask-again listener.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        // Only the dialog is closed here; no preference is written, whichever dialog this is
        // attached to.
        dialog.dismiss();
    }

    public DismissDialogClickListener(SearchStreetViewActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
