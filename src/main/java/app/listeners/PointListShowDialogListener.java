/*
 * Builds the add-point dialog and shows it on click.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class PointListShowDialogListener implements View.OnClickListener {
    public final PointListActivity activity;

    public PointListShowDialogListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from building is swallowed. The show below then uses whatever dialog the
        // activity holds, and a null dialog shows nothing.
        try {
            activity.buildAddPointDialog();
        } catch (Exception e) {
        }
        if (PointListActivity.getDialog(activity) != null) {
            PointListActivity.getDialog(activity).show();
        }
    }
}
