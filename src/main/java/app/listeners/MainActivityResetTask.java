/*
 * Runnable that sets MainActivity's public exitPending flag back to false on whatever thread runs
 * it.
 */
package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class MainActivityResetTask implements Runnable {

    public final MainActivity activity;

    public MainActivityResetTask(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }

}
