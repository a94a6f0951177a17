/*
 * Click handler that closes the AlertDialog given at construction; the MainActivity argument is
 * accepted but not stored, so a click only dismisses.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissListener(MainActivity mainActivity, AlertDialog rateDialog) {
        dialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
