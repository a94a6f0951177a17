package app.listeners;

import android.view.View;

public class DismissDialogListener implements android.view.View.OnClickListener{
    public final b.a.a.l dialog;

    public DismissDialogListener(MapTypeDialogClickListener owner, b.a.a.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // With a null dialog the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
