/*
 * Home menu screen that loads a banner ad and an interstitial ad, wires each menu row to a
 * listener from app.listeners, and may ask for a rating. A launch counter in shared preferences
 * decides when the smiley rating dialog appears. The preferences editor is shared with the
 * listeners through getPrefsEditor. Listener classes read and change the ad flag, the
 * interstitial, pendingScreen and the countdown timer through the static accessors. Leaving by the
 * back key needs two presses, and the banner's pause, resume and destroy follow the activity's own
 * lifecycle.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.DismissListener;
import app.area.map.core.EmailClickListener;
import app.listeners.CompassClickListener;
import app.listeners.MainActivityAdListener;
import app.listeners.MainActivityResetTask;
import app.listeners.MapButtonClickListener;
import app.listeners.MyLocationClickListener;
import app.listeners.NearMeClickListener;
import app.listeners.PrivacyPolicyClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.RateDismissListener;
import app.listeners.RatingFeedbackListener;
import app.listeners.RouteFinderClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.MenuStreetViewClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.hsalf.smilerating.SmileRating;

public class MainActivity extends AppCompatActivity {

    public LinearLayout areaLayout;
    public LinearLayout rateLayout;
    public LinearLayout shareLayout;
    public LinearLayout emailLayout;
    public LinearLayout compassLayout;
    public LinearLayout nearMeLayout;
    public LinearLayout shareLocationLayout;
    public LinearLayout routeFinderLayout;
    public LinearLayout streetViewLayout;

    public ImageView areaIcon;
    public ImageView compassIcon;
    public ImageView streetViewIcon;
    public ImageView nearPlacesIcon;
    public ImageView shareLocationIcon;
    public ImageView routeFinderIcon;

    public TextView privacyText;
    public TextView versionText;

    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public int launchCount;

    // Ads
    public AdView adView;
    /**
     * State that the listener classes read and write through the static accessors below;
     * pendingScreen starts at 0.
     */
    public boolean adsEnabled = true;
    public InterstitialAd interstitialAd;
    public int pendingScreen = 0;
    public CountDownTimer countDownTimer;


    /**
     * Set by the first back press; while it is true, the next press exits.
     */
    public boolean exitPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Interstitial ad
        interstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.instertial_ads_unit));
        // The interstitial starts loading here, and its events go to MainActivityAdListener.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new MainActivityAdListener(this));

        // These preferences hold the launch counter and the IS_RATE flag. One editor is created
        // here and reused, including by listeners through getPrefsEditor.
        preferences=getSharedPreferences("RATE_AREA_CALCULATOR", Context.MODE_PRIVATE);
        prefsEditor =preferences.edit();

        versionText = (TextView)findViewById(R.id.tv_version);
        versionText.setText(getString(R.string.version) + "1.0.6\nExample Studio");
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        SpannableString content = new SpannableString("Privacy Policy");
        // Underlines the whole text; 14 is the length of "Privacy Policy".
        content.setSpan(new UnderlineSpan(), 0, 14, 0);
        privacyText.setText(content);
        privacyText.setOnClickListener(new PrivacyPolicyClickListener(this));

        rateLayout = (LinearLayout)findViewById(R.id.ll_rate);
        shareLayout = (LinearLayout)findViewById(R.id.ll_share);
        emailLayout = (LinearLayout)findViewById(R.id.ll_email);
        areaLayout = (LinearLayout)findViewById(R.id.ll_area);
        compassLayout = (LinearLayout)findViewById(R.id.ll_compass);
        nearMeLayout = (LinearLayout)findViewById(R.id.ll_near_me);
        shareLocationLayout = (LinearLayout)findViewById(R.id.ll_share_location);
        routeFinderLayout = (LinearLayout)findViewById(R.id.ll_route_finder);
        streetViewLayout = (LinearLayout)findViewById(R.id.ll_street_view);

        areaIcon = (ImageView)findViewById(R.id.img_erea);
        areaIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        compassIcon = (ImageView)findViewById(R.id.img_compass);
        compassIcon.setColorFilter(ContextCompat.getColor(this, R.color.cl_menu_compass));
        streetViewIcon = (ImageView)findViewById(R.id.img_street_view);
        streetViewIcon.setColorFilter(ContextCompat.getColor(this, R.color.cl_menu_street));
        nearPlacesIcon = (ImageView)findViewById(R.id.img_near_places);
        nearPlacesIcon.setColorFilter(ContextCompat.getColor(this, R.color.cl_menu_share_location));
        shareLocationIcon = (ImageView)findViewById(R.id.img_share_location);
        shareLocationIcon.setColorFilter(ContextCompat.getColor(this, R.color.cl_menu_street));
        routeFinderIcon = (ImageView)findViewById(R.id.img_route_finder);
        routeFinderIcon.setColorFilter(ContextCompat.getColor(this, R.color.cl_menu_share_route_finder));

        areaLayout.setOnClickListener(new MapButtonClickListener(this));
        streetViewLayout.setOnClickListener(new MenuStreetViewClickListener(this));

        compassLayout.setOnClickListener(new CompassClickListener(this));
        routeFinderLayout.setOnClickListener(new RouteFinderClickListener(this));
        shareLocationLayout.setOnClickListener(new MyLocationClickListener(this));
        rateLayout.setOnClickListener(new RateAppClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        emailLayout.setOnClickListener(new EmailClickListener(this));
        nearMeLayout.setOnClickListener(new NearMeClickListener(this));

        launchCount = preferences.getInt("counter", 0);
        // The stored counter cycles through 0..11: it is raised on each launch and reset to 0 once
        // it would pass 11, so launchCount here runs 1..12. For example, stored 1 gives
        // launchCount 2, and stored 11 gives 12 and stores 0. A stored value above 12 is left
        // unchanged.
        if (launchCount <= 12) {
            launchCount++;
            if (launchCount > 11) {
                prefsEditor.putInt("counter", 0);
            } else {
                prefsEditor.putInt("counter", launchCount);
            }
            // commit writes the counter synchronously.
            prefsEditor.commit();
        }
        // The rating dialog shows on the 2nd, 5th and 9th launch of each 12-launch cycle, and only
        // while IS_RATE is false, its default when unset.
        if ((launchCount == 2
                || launchCount == 5
                || launchCount == 9)
                && !preferences.getBoolean("IS_RATE", false)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            AlertDialog alertDialog;
            LayoutInflater inflater = LayoutInflater.from(this);
            // Custom layout with a smiley rating bar and two text buttons. The dialog is created
            // before the listeners are attached, so each listener receives it and can dismiss it.
            View dialogView = inflater.inflate(R.layout.dialog_enjoying_rate, null);
            SmileRating smileRating = (SmileRating) dialogView.findViewById(R.id.smile_rating);
            TextView btnRemind = (TextView) dialogView.findViewById(R.id.btn_remid);
            TextView btnAsk = (TextView) dialogView.findViewById(R.id.btn_ask);

            dialogBuilder.setView(dialogView);
            alertDialog = dialogBuilder.create();
            smileRating.setOnSmileySelectionListener(new RatingFeedbackListener(this, this, alertDialog));

            btnAsk.setOnClickListener(new RateDismissListener(this, alertDialog));
            btnRemind.setOnClickListener(new DismissListener(this, alertDialog));
            alertDialog.show();
        }
    }

    /**
     * Check if the device supports the compass by checking if the accelerometer and compass sensors
     * are available.
     *
     * @return True if certain sensors are available in the System.
     */
    public final boolean hasCompassSensors() {
        // Any exception from the package manager is treated as having no compass.
        try {
            return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
                    && this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Static accessors used by the listener classes.
     */
    public static int getPendingScreen(MainActivity activity) {
        return activity.pendingScreen;
    }

    public static void setPendingScreen(MainActivity activity, int pendingScreen) {
        activity.pendingScreen = pendingScreen;
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    public static boolean isAdsEnabled(MainActivity activity) {
        return activity.adsEnabled;
    }

    public static void setAdsEnabled(MainActivity activity, boolean adsEnabled) {
        activity.adsEnabled = adsEnabled;
    }

    public static CountDownTimer getCountDownTimer(MainActivity activity) {
        return activity.countDownTimer;
    }

    public static void setCountDownTimer(MainActivity activity, CountDownTimer countDownTimer) {
        activity.countDownTimer = countDownTimer;
    }

    public static SharedPreferences.Editor getPrefsEditor(MainActivity activity) {
        return activity.prefsEditor;
    }

    @Override
    public void onBackPressed() {
        // Double press to exit: only a press while exitPending is true reaches the default back
        // handling and leaves.
        if(exitPending){
            super.onBackPressed();
        }
        else {
            exitPending = true;
            Toast.makeText(this, getString(R.string.back_exit), Toast.LENGTH_SHORT).show();
            // MainActivityResetTask is posted to run on this thread's looper 2000 ms later.
            new Handler().postDelayed(new MainActivityResetTask(this), 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner when the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner while the screen is hidden; onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
