package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

/**
 * Closes the dialog without touching IS_RATE, unlike the rate-later listener.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    private final b.a.a.l dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogClickListener(SearchStreetViewActivity activity, b.a.a.l dialog) {
        this.dialog = dialog;
    }
}
