/*
 * Asks for confirmation before removing every point. Each click builds an alert whose cancel
 * button does nothing and whose delete button is handled by ClearPointsConfirmListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ClearAllClickListener implements View.OnClickListener {
    public final PointListActivity activity;

    public ClearAllClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Delete All");
        dialog.setMessage("Do you want to remove all points?");
        // Both button listeners receive this listener; the delete listener reaches the activity
        // through this listener's activity field.
        dialog.setNegativeButton(activity.getString(R.string._cancel), new NoOpDialogClickListener(this));
        dialog.setPositiveButton(activity.getString(R.string.delete), new ClearPointsConfirmListener(this));
        dialog.create().show();
    }
}
