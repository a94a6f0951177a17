/*
 * Closes the point list activity on click; this listener sets no result of its own.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final PointListActivity activity;

    public FinishActivityClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
