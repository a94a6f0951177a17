/*
 * Drives the compass, near-me and route-finder screens end to end: each test clicks a home tile on
 * a live MainActivity, checks the launched intent, builds the screen from that intent and then
 * feeds it fake sensor events, touches, editor actions or dialog clicks. A shadow sensor manager
 * and package manager are shared by all tests. The sensors and features registered in setUp let
 * the compass find an accelerometer and magnetometer, and installMaps adds a map handler only when
 * a test wants external launches to succeed. Helpers idle the main looper because clicks and
 * dialog buttons act through posted messages.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs C1 (compass), N1 (near me) and R1 (route finder), each opened from its home-menu tile. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Package name used both to register the fake map handler and to check that launched searches
     * are bound to it.
     */
    private static final String MAPS = "com.google.android.apps.maps";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file and key the compass screen uses for its visit counter, so tests can
     * preset and read the count.
     */
    private final SharedPreferences ratePrefs = app.getSharedPreferences("RATE_ROAD_MAP", 0);
    /**
     * Shadow of the real sensor service; events sent through it reach any listener the compass
     * registered.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    private MainActivity main;

    @Before
    public void setUp() {
        // Built before sensors are added; only the compass screens built later need them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        // Registering both sensor types lets the compass's getDefaultSensor lookups return
        // non-null sensors.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    @Test
    public void compassShowsDegreesDirectionAndAccuracy() {
        // open idles the looper, so the compass has already registered its sensor listeners when
        // heading sends events.
        CompassActivity a = open(main.compassLayout, CompassActivity.class);
        // 300 events at 5% per step converge fully, since 0.95^300 is about 2e-7.
        heading(a, 90, 300);
        assertEquals("90\u00B0", a.degreeText.getText().toString());
        assertEquals("E", a.directionText.getText().toString());
        // The dial image is rotated opposite to the heading, so 90 degrees east becomes -90.
        assertEquals(-90f, a.currentRotation, 0.01f);
        assertNotNull(a.compassImage.getAnimation());
        // A heading of -135 is shown normalised into 0..359 as 225.
        heading(a, -135, 300);
        assertEquals("225\u00B0", a.degreeText.getText().toString());
        assertEquals("SW", a.directionText.getText().toString());

        // Icon for each accuracy level 0 to 3, indexed by the value passed to onAccuracyChanged.
        int[] icons = {R.drawable.cpss_infor, R.drawable.low, R.drawable.medium, R.drawable.high};
        for (int accuracy = 0; accuracy < 4; accuracy++) {
            a.onAccuracyChanged(a.magnetometer, accuracy);
            assertEquals(icons[accuracy], shadowOf(a.calibrateButton.getDrawable()).getCreatedFromResId());
            // The calibration hint is visible only at accuracy 0 (unreliable).
            assertEquals(accuracy == 0 ? View.VISIBLE : View.INVISIBLE, a.calibrateHint.getVisibility());
        }
    }

    @Test
    public void directionSectorsAndSmoothingAcrossPlusMinus180() {
        CompassActivity a = open(main.compassLayout, CompassActivity.class);
        // Each pair of angles sits on either side of a boundary, showing 45-degree sectors centred
        // on each point: 22 is still N, 23 is NE, and 338 wraps back to N.
        int[] angles = {0, 22, 23, 67, 68, 112, 113, 157, 158, 202, 203, 247, 248, 292, 293, 337, 338, 359};
        String[] names = {"N", "N", "NE", "NE", "E", "E", "SE", "SE", "S", "S", "SW", "SW", "W", "W", "NW", "NW", "N", "N"};
        for (int i = 0; i < angles.length; i++) {
            a.showDirection(angles[i]);
            assertEquals(angles[i] + "", names[i], a.directionText.getText().toString());
        }
        // One step moves 5% of the way; across the -180/180 seam it takes the short way round.
        heading(a, 170, 300);
        // One event from 170 toward -170: the short way is +20, and 5% of it gives 171.
        heading(a, -170, 1);
        assertEquals("171\u00B0", a.degreeText.getText().toString());
        // After enough events the reading settles on -170, displayed as 190.
        heading(a, -170, 300);
        assertEquals("190\u00B0", a.degreeText.getText().toString());
        // With the new reading first and the previous angle second: from -170 toward 170 the short
        // way is -20, so one step gives -171; the reverse gives 171.
        assertEquals(-171f, a.smoothAngle(170, -170), 0.001f);
        assertEquals(171f, a.smoothAngle(-170, 170), 0.001f);
    }

    @Test
    public void compassRateDialogOnThirdVisitOnlyAndFromMenu() {
        // Presetting the counter to 1 makes the next two visits count 2 and 3, so only the second
        // build reaches the third visit.
        ratePrefs.edit().putInt("counter2", 1).commit();
        Intent compass = intentOf(main.compassLayout, CompassActivity.class);
        // Second visit: no dialog yet.
        Robolectric.buildActivity(CompassActivity.class, compass).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        CompassActivity third = Robolectric.buildActivity(CompassActivity.class, compass).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us 5 stars", shadowOf(dialog).getTitle().toString());
        // The negative button opens the store page for this package rather than dismissing only.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The expected data string is the store details page built from the app's own package
        // name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(third).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Fourth visit bumps the counter to 4 but shows no new dialog, so the latest dialog is
        // still the earlier one.
        CompassActivity fourth = Robolectric.buildActivity(CompassActivity.class, compass).setup().get();
        assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog());
        // The menu entry shows the dialog regardless of the counter.
        shadowOf(fourth).clickMenuItem(R.id.action_rate);
        AlertDialog fromMenu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(fromMenu != dialog && fromMenu.isShowing());
        fromMenu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts a chooser; the mail intent sits inside it as EXTRA_INTENT.
        Intent mail = shadowOf(fourth).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        shadowOf(fourth).clickMenuItem(R.id.action_rate);
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        cancelled.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(cancelled.isShowing());
        // The neutral button only dismisses; nothing is started.
        assertNull(shadowOf(fourth).getNextStartedActivity());
        // Menu opens do not change the counter; only visits do.
        assertEquals(4, ratePrefs.getInt("counter2", 0));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void nearMeListsCategoriesByNameAndTapSearchesMapsApp() {
        Intent intent = intentOf(main.nearMeLayout, NearMePlacesActivity.class);
        // The tall h1000dp qualifier lets all eight rows be laid out as children, so getChildAt
        // can read every one.
        NearMePlacesActivity a = Robolectric.buildActivity(NearMePlacesActivity.class, intent).setup().get();
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            names.add(((TextView) a.recyclerView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Rows are sorted by name.
        assertEquals(Arrays.asList("ATM", "Bank", "Gas station", "Hospital", "Hotel", "Pharmacy", "Police", "Restaurant"), names);

        // Row 2 is Gas station; with no map handler installed the tap starts nothing.
        tapRow(a.recyclerView, 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        installMaps("geo");
        tapRow(a.recyclerView, 2);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The category is lower-cased and its space encoded as + in the geo query.
        assertEquals("geo:0,0?q=gas+station", search.getDataString());
        assertEquals(MAPS, search.getPackage());
    }

    @Test
    public void routeFinderQueryOverFiveCharsNavigationOrMapSearchAndClearIcon() {
        RouteFinderActivity a = open(main.routeFinderLayout, RouteFinderActivity.class);
        // Trimmed, "Paris" is only five characters, so no result and no clear icon.
        a.searchEditText.setText("  Paris ");
        assertEquals("", a.resultText.getText().toString());
        assertNull(a.searchEditText.getCompoundDrawables()[2]);
        // Trimmed "London" has six characters, over the five-character limit, so it is shown and
        // the end-side clear icon appears.
        a.searchEditText.setText(" London ");
        assertEquals("London", a.resultText.getText().toString());
        assertNotNull(a.searchEditText.getCompoundDrawables()[2]);

        // Without a handler for the needed scheme, search starts nothing.
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Navigation is the default mode, so the navigation scheme must be handled too.
        installMaps("geo", "google.navigation");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("google.navigation:q=London", shadowOf(a).getNextStartedActivity().getDataString());
        ((View) a.findViewById(R.id.rad_directions)).performClick();
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("geo:0,0?q=London", search.getDataString());
        assertEquals(MAPS, search.getPackage());

        // Touching two pixels from the right edge lands on the end compound drawable, the clear
        // icon.
        touch(a.searchEditText, a.searchEditText.getWidth() - 2, a.searchEditText.getHeight() / 2);
        assertEquals("", a.searchEditText.getText().toString());
        assertEquals("", a.resultText.getText().toString());
        assertNull(a.searchEditText.getCompoundDrawables()[2]);
        // Once cleared, search starts nothing because the query is empty.
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Feeds a flat device whose top points this many degrees east of magnetic north, n magnetometer events. */
    private void heading(CompassActivity a, double degrees, int n) {
        // The accelerometer event reports gravity straight down the z axis, so the device lies
        // flat and the heading comes only from the x and y field components.
        double r = Math.toRadians(degrees);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(a.accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        // At 90 degrees this is (-20, 0, -40): the horizontal field points along -x, which the
        // compass turns into east.
        float[] field = {(float) (-20 * Math.sin(r)), (float) (20 * Math.cos(r)), -40f};
        // Each event gets its own cloned array, so no event shares its values array with another.
        for (int i = 0; i < n; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(a.magnetometer).setValues(field.clone()).build());
        }
    }

    /**
     * Registers one activity in the maps package whose VIEW filter accepts only the given schemes,
     * so intents are resolved only for those schemes.
     */
    private void installMaps(String... schemes) {
        ComponentName maps = new ComponentName(MAPS, MAPS + ".MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        // The DEFAULT category is needed for implicit intents to match this filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    private void tapRow(RecyclerView list, int row) {
        // Touches the centre of the child's bounds inside the list, so the list routes the tap to
        // that row.
        View child = list.getChildAt(row);
        touch(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at the same point makes a tap; the idle lets any posted
        // click run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private Intent intentOf(View tile, Class<? extends Activity> screen) {
        // The tile starts the screen through main, so the started intent is read from main's
        // shadow.
        tile.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the tile opened a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T open(View tile, Class<T> screen) {
        // The screen is built with the tile's own intent, so any extras it carries reach the
        // screen.
        T activity = Robolectric.buildActivity(screen, intentOf(tile, screen)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every message already posted to the main looper, such as click callbacks and
        // adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
