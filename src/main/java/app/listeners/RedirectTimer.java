/*
 * Countdown whose ticks do nothing. When it finishes, it turns ads off on the owner's
 * MainActivity, asks the interstitial to load a fresh ad, then cancels and clears the countdown
 * timer stored on that activity.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class RedirectTimer extends CountDownTimer {
    private final MainActivityAdListener owner;

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        MainActivity.setAdsEnabled(owner.activity, false);

        MainActivity.getInterstitialAd(owner.activity).loadAd(new AdRequest.Builder().build());

        // Clearing the stored reference leaves the activity with no timer set; any exception from
        // cancel is swallowed, so onFinish still completes.
        if (MainActivity.getCountDownTimer(owner.activity) != null) {
            try {
                MainActivity.getCountDownTimer(owner.activity).cancel();
                MainActivity.setCountDownTimer(owner.activity, null);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    public RedirectTimer(MainActivityAdListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
