/*
 * Returns the current point list to the caller. The activity's coordinates go into the result
 * intent under key POINT with RESULT_OK, and the activity then finishes so the caller receives
 * them.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class ReturnPointClickListener implements View.OnClickListener {
    public final PointListActivity activity;

    public ReturnPointClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("POINT", PointListActivity.getCoordinates(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
