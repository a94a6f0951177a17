/*
 * Dismisses the given alert dialog on click. The map argument is not kept, and a null dialog makes
 * the click do nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapDismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MapDismissDialogListener(Map map, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
