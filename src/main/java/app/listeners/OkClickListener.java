/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
