package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

// ============================================================
// This is OnclickListener  Class that closes the MyLocationActivity
// ============================================================
public class FinishClickListener implements View.OnClickListener {

    public final MyLocationActivity activity;

    // ============================================================
    // This is FinishClickListener ; keeps the activity to close
    // ============================================================
    public FinishClickListener(MyLocationActivity activity) {
        // The activity is stored so onClick can end it.
        this.activity = activity;
    }

    // ============================================================
    // This is onClick Method  where it finishes the activity
    // ============================================================
    @Override
    public void onClick(View v) {
        // finish() ends only this activity. The previous activity in the task, if any, is shown
        // again.
        this.activity.finish();
    }
}
