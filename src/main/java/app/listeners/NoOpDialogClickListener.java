/*
 * Does nothing when the dialog button is clicked; the argument passed in is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(ClearAllClickListener clearAllClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
