/*
 * Closes the rate dialog without writing IS_RATE, so the rating flag stays as it was; the activity
 * argument is accepted but not stored.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class RateDialogCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public RateDialogCancelListener(final MyLocationActivity activity, final AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

}
