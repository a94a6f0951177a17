/*
 * Drives the home screen through Robolectric. launch stores a launch counter, builds MainActivity
 * and returns any rating dialog it opened, so each test picks which start it is on. The counter
 * and the rated flag "IS_RATE" live in the "RATE_AREA_CALCULATOR" prefs, which the tests edit
 * directly before a launch. Started activities are read from the activity's shadow one at a time,
 * so each click is followed by its own check. tapFace and assertMailChooser are shared by the
 * rating and e-mail tests.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.listeners.MainActivityAdListener;
import app.smile.listeners.SmileGeometry;

import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs H1-H5: the home menu, its launch-counted rating dialog, tiles, share / rate / e-mail / privacy, back to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The same prefs file the map screen opens; here it holds the launch counter and the rated
     * flag.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("RATE_AREA_CALCULATOR", 0);
    /**
     * The store link expected when it resolves; without a handler for it, the http page is
     * expected instead.
     */
    private final String store = "market://details?id=" + RuntimeEnvironment.getApplication().getPackageName();
    private MainActivity main;

    @Test
    public void homeShowsTilesVersionUnderlinedPrivacyAndNoBanner() {
        // A stored 0 makes this the first start: no rating dialog appears, and the counter is
        // saved as 1.
        assertNull(launch(0));
        for (View tile : new View[]{main.areaLayout, main.compassLayout, main.streetViewLayout, main.nearMeLayout,
                main.shareLocationLayout, main.routeFinderLayout, main.rateLayout, main.shareLayout, main.emailLayout}) {
            assertTrue(tile.isShown());
        }
        assertEquals("Version 1.0.6\nExample Studio", main.versionText.getText().toString());
        Spanned privacy = (Spanned) main.privacyText.getText();
        assertEquals("Privacy Policy", privacy.toString());
        // The whole text, 14 characters, carries exactly one underline span.
        assertEquals(1, privacy.getSpans(0, 14, UnderlineSpan.class).length);
        // The banner container has no children.
        assertEquals(0, main.adView.getChildCount());
        assertEquals(1, prefs.getInt("counter", 0));
    }

    @Test
    public void ratingDialogOnSecondFifthNinthStartUnlessRated_counterWrapsAfterEleven() {
        for (int before = 0; before <= 13; before++) {
            int count = before + 1;
            Dialog dialog = launch(before);
            assertEquals("start " + count, count == 2 || count == 5 || count == 9, dialog != null);
            assertEquals("start " + count, before > 12 ? before : count > 11 ? 0 : count, prefs.getInt("counter", -1));
        }
        // Once rated, the fifth start shows no dialog but still advances the counter to 5.
        prefs.edit().putBoolean("IS_RATE", true).commit();
        assertNull(launch(4));
        assertEquals(5, prefs.getInt("counter", 0));
    }

    @Test
    public void remindOnlyClosesAskSetsRated() {
        Dialog dialog = launch(1);
        // The remind button only closes the dialog: the rated flag stays false and nothing is
        // started.
        dialog.findViewById(R.id.btn_remid).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("IS_RATE", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        dialog = launch(4);
        dialog.findViewById(R.id.btn_ask).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("IS_RATE", false));
        // A stored 8 makes this the ninth start, a dialog start, yet no dialog appears because the
        // flag is now set.
        assertNull(launch(8));
    }

    @Test
    public void smileys0to2SendFeedbackMail3to4OpenStore() {
        for (int face = 0; face < 5; face++) {
            // The flag is cleared each round so the second start shows the dialog again.
            prefs.edit().putBoolean("IS_RATE", false).commit();
            Dialog dialog = launch(1);
            tapFace(dialog, face);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (face <= 2) {
                assertMailChooser(started);
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(store, started.getDataString());
            }
            assertFalse("face " + face, dialog.isShowing());
            assertTrue("face " + face, prefs.getBoolean("IS_RATE", false));
        }
    }

    @Test
    public void highSmileyOpensWebStorePageWithoutStoreApp() {
        Dialog dialog = launch(1);
        // With activity checking on, only intents that resolve are started; the added browser
        // accepts http VIEW intents, so the expected start is the http store page rather than the
        // store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        tapFace(dialog, 4);
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("IS_RATE", false));
    }

    @Test
    public void tilesOpenTheirScreensAtOnce() {
        launch(0);
        // Both sensor features are reported present, so the compass tile opens its screen instead
        // of showing a toast.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        assertOpens(main.areaLayout, Map.class);
        assertOpens(main.compassLayout, CompassActivity.class);
        assertOpens(main.streetViewLayout, MenuStreetViewActivity.class);
        assertOpens(main.nearMeLayout, NearMePlacesActivity.class);
        assertOpens(main.shareLocationLayout, MyLocationActivity.class);
        assertOpens(main.routeFinderLayout, RouteFinderActivity.class);
        // 3 stands for RouteFinderActivity in the order used below (Map 0, compass 1, my location
        // 2, route finder 3), the last tile clicked.
        assertEquals(3, MainActivity.getPendingScreen(main));

        // Without a compass the tile starts nothing, shows a toast and leaves the pending screen
        // at 3.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        main.compassLayout.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Your device does not have the sensors for a compass", ShadowToast.getTextOfLatestToast());
        assertEquals(3, MainActivity.getPendingScreen(main));
    }

    @Test
    public void adListenerOpensScreenByPendingScreenAndFailedLoadRunsRedirectTimer() {
        launch(0);
        // The stand-in's failed load reached MainActivityAdListener.a(int): the redirect timer runs while ads are on.
        assertNotNull(MainActivity.getCountDownTimer(main));
        // Six seconds of main-looper time let the redirect timer finish: ads end up off and the
        // timer reference is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(MainActivity.isAdsEnabled(main));
        assertNull(MainActivity.getCountDownTimer(main));

        MainActivityAdListener listener = new MainActivityAdListener(main);
        // Pending screens 0 to 3 map in order to these classes; 4 matches none, so no activity is
        // started.
        Class<?>[] screens = {Map.class, CompassActivity.class, MyLocationActivity.class, RouteFinderActivity.class};
        for (int k = 0; k < screens.length; k++) {
            MainActivity.setPendingScreen(main, k);
            listener.a();
            assertEquals(screens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        MainActivity.setPendingScreen(main, 4);
        listener.a();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateShareEmailAndPrivacyPolicy() {
        launch(0);
        main.rateLayout.performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        // With activity checking on, the store link no longer resolves, so the second tap shows
        // the failure toast; checking is then turned off so later starts are recorded without
        // needing a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.rateLayout.performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        main.shareLayout.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text must carry the https store page for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        main.emailLayout.performClick();
        assertMailChooser(shadowOf(main).getNextStartedActivity());

        main.privacyText.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView web = policy.webView;
        assertEquals("https://policy-site.example/privacy-policy/", shadowOf(web).getLastLoadedUrl());
        // The client returns true and loads the tapped link in the same view, so the last loaded
        // URL changes and the screen stays open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://policy-site.example/terms/"));
        assertEquals("https://policy-site.example/terms/", shadowOf(web).getLastLoadedUrl());
        assertFalse(policy.isFinishing());
        // The toolbar's home item finishes the policy screen.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        launch(0);
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.1 s passes the two-second window, so this press counts as a first press again and
        // shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1.9 s after the previous press is inside the window, so this third press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Starts the app with this stored launch counter; returns the rating dialog it opened, or null. */
    private Dialog launch(int counter) {
        // Written before the activity is built, so the new start sees this value.
        prefs.edit().putInt("counter", counter).commit();
        // Dialogs shown by earlier launches stay in the list, so only one added after this count
        // belongs to this launch.
        int before = ShadowDialog.getShownDialogs().size();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper, so a dialog posted during start-up is shown
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.size() > before ? shown.get(shown.size() - 1) : null;
    }

    /** Taps one face of the rating dialog's smiley view and lets its animation end. */
    static void tapFace(Dialog dialog, int face) {
        SmileRating smile = dialog.findViewById(R.id.smile_rating);
        // The point at index face is used for both the down and the up event, at one timestamp, so
        // the tap lands and lifts on the same spot.
        SmileGeometry.Point centre = SmileRating.d(smile).get(face);
        long t = SystemClock.uptimeMillis();
        smile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        smile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertOpens(View tile, Class<?> screen) {
        tile.performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertMailChooser(Intent chooser) {
        // The chooser must wrap a SEND Intent of type message/rfc822 whose first recipient and
        // subject match the feedback values.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
