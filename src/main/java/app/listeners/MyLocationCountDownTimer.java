/*
 * Countdown that shows MyLocationActivity's progress layout on every tick and hides it on finish.
 * On finish it also cancels the timer stored on the activity and sets that field to null.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationCountDownTimer extends CountDownTimer {

    public final MyLocationActivity activity;

    public MyLocationCountDownTimer(final MyLocationActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        activity.getProgressLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        activity.getProgressLayout(activity).setVisibility(View.GONE);
        if (activity.getTimer(activity) != null) {
            // Any exception from cancel is swallowed; in that case setTimer is skipped and the
            // field keeps the old timer.
            try {
                activity.getTimer(activity).cancel();
                activity.setTimer(activity, null);
            } catch (Exception e) {
            }
        }
    }

}
