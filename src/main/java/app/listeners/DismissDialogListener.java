/*
 * Click handler that dismisses the dialog given at construction and does nothing when that dialog
 * is null; the owner argument is not kept.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogListener implements android.view.View.OnClickListener{
    public final AlertDialog dialog;

    public DismissDialogListener(MapTypeDialogClickListener owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
