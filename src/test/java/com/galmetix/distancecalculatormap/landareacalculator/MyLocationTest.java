/*
 * These tests drive the my-location screen under Robolectric. Each test opens it from the home
 * menu and then gives it simulated GPS locations, map taps, view clicks and permission results.
 * They check the markers, camera, texts, clipboard, started intents and stored preferences that
 * follow. setUp clears the shared geocoder answers, makes AsyncTask work run inline and grants
 * location permissions. Tests that need other conditions change these before calling open. The
 * controller field keeps the last opened activity, so a test can take it through pause, stop and
 * destroy. Locations pass through a helper that first advances the looper by two seconds.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Jobs L1-L8: the my-location screen, opened from the home menu's "My location" tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyLocationTest.FakeGeocoder.class)
public class MyLocationTest {

    /** Every Geocoder the app makes answers with {@link #found} (Robolectric's own shadow keeps results per instance). */
    @Implements(Geocoder.class)
    public static class FakeGeocoder {
        /**
         * One shared answer list for every Geocoder instance; cleared in setUp and replaced by
         * address().
         */
        static final List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Returns a copy, so changes the app makes to the result never reach found.
            return new ArrayList<>(found);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double a, double b, double c, double d) {
            return new ArrayList<>(found);
        }
    }

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * The application under test, used for permissions, system services and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() so a test can drive the latest screen through its lifecycle.
     */
    private ActivityController<MyLocationActivity> controller;

    @Before
    public void setUp() {
        // Cleared so an address from an earlier test can't answer this one.
        FakeGeocoder.found.clear();
        // AsyncTask work runs at once on the calling thread, so lookups finish before the next
        // line; one test swaps this for a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both location permissions are granted, so the screen sets up its map without a
        // rationale; the permission test revokes them.
        shadowOf(app).grantPermissions(FINE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void firstFixPlacesMarkerWithAddressLaterFixesOnlyMoveLocation_shareAndCopy() {
        MyLocationActivity a = open();
        // The ad view stays hidden on this screen.
        assertEquals(View.GONE, a.adView.getVisibility());
        // With no stored type, the map starts on type 4.
        assertEquals(4, a.googleMap.getMapType());
        address(12.5, 77.25, "1 Main St");
        List<Runnable> background = new ArrayList<>();
        // Background work is queued instead of run, so the state before the address lookup
        // finishes can be checked.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        fix(12.5, 77.25);
        assertEquals(0, a.googleMap.getMarkers().size()); // the address is looked up off the main thread
        background.forEach(Runnable::run);
        idle();
        assertEquals(1, a.googleMap.getMarkers().size());
        MarkerOptions marker = a.googleMap.getMarkers().get(0).options;
        assertEquals("12.5,77.25", marker.b_4);
        assertEquals("1 Main St", marker.c_4.trim());
        // The first marker's info window is opened for the user.
        assertTrue(a.googleMap.getMarkers().get(0).isInfoWindowShown());
        assertEquals(12.5, a.googleMap.b().target.latitude, 0);
        assertEquals(14f, a.googleMap.b().b_4, 0);
        assertEquals("12.5,77.25", a.coordinateText.getText().toString());
        assertEquals("1 Main St", a.titleText.getText().toString().trim());
        // The progress layout shows after the first location and is hidden within 3 seconds of
        // looper time.
        assertEquals(View.VISIBLE, a.progressLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, a.progressLayout.getVisibility());

        // Later locations add no marker and leave the coordinate text on the first location.
        fix(13.0, 78.0);
        assertEquals(1, a.googleMap.getMarkers().size());
        assertEquals("12.5,77.25", a.coordinateText.getText().toString());

        a.shareLayout.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link uses the latest location (13, 78), not the marked one.
        assertEquals("http://maps.google.com/maps?q=13.0,78.0&iwloc=A", send.getStringExtra(Intent.EXTRA_TEXT));

        a.copyImage.performClick();
        // Copy joins the coordinates and the address title with a newline.
        assertEquals("12.5,77.25\n1 Main St", clipboard());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        // After destroy the screen receives no more location updates, so currentLocation keeps
        // 13.0.
        controller.pause().stop().destroy();
        fix(14.0, 79.0);
        assertEquals(13.0, a.currentLocation.getLatitude(), 0); // no updates after the screen is gone
    }

    @Test
    public void noAddressUsesDefaultTitle_mapTapsShowTappedPoint_copyWithoutTitle() {
        MyLocationActivity a = open();
        // Before any location, share starts nothing and copy asks for a coordinate.
        a.shareLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.copyImage.performClick();
        assertEquals("Please enter a coordinate", ShadowToast.getTextOfLatestToast());

        fix(1.5, 2.5);
        // With no address found, the marker title falls back to "My location" and the title text
        // is hidden.
        assertEquals("My location", a.googleMap.getMarkers().get(0).options.c_4);
        assertEquals(View.GONE, a.titleText.getVisibility());
        assertEquals("1.5,2.5", a.coordinateText.getText().toString());
        a.copyImage.performClick();
        // Without a title, copy holds only the coordinates.
        assertEquals("1.5,2.5", clipboard());

        address(51.5, -0.12, "Harbour Rd");
        // A map tap adds a second marker for the tapped point and moves the camera there.
        a.googleMap.click(new LatLng(51.5, -0.12));
        assertEquals(2, a.googleMap.getMarkers().size());
        assertEquals("Harbour Rd", a.googleMap.getMarkers().get(1).options.c_4.trim());
        assertEquals("51.5,-0.12", a.coordinateText.getText().toString());
        assertEquals(View.VISIBLE, a.titleText.getVisibility());
        assertEquals(51.5, a.googleMap.b().target.latitude, 0);

        FakeGeocoder.found.clear();
        // A tapped point with no address hides the title again.
        a.googleMap.click(new LatLng(10, 20));
        assertEquals("10.0,20.0", a.coordinateText.getText().toString());
        assertEquals(View.GONE, a.titleText.getVisibility());
        a.copyImage.performClick();
        assertEquals("10.0,20.0", clipboard());
    }

    @Test
    public void permissionRationaleRequestDenialAndResultCodes() {
        // Both permissions are denied and a rationale is requested, so opening shows the rationale
        // dialog.
        shadowOf(app).denyPermissions(FINE, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        MyLocationActivity a = open();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button requests the fine permission under code 100.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(FINE, request.requestedPermissions[0]);
        // No map is set up while the permission is missing.
        assertNull(a.googleMap);

        a.onRequestPermissionsResult(100, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial under code 100 shows a toast.
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(FINE);
        // A result under any other code is ignored, even when granted.
        a.onRequestPermissionsResult(101, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNull(a.googleMap);
        // A grant under code 100 sets up the map and starts location updates.
        a.onRequestPermissionsResult(100, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(4, a.googleMap.getMapType());
        fix(3.0, 4.0);
        assertEquals("3.0,4.0", a.coordinateText.getText().toString());
    }

    @Test
    public void gpsOffAsksForLocationSettingsNoGpsProviderOnlyLogs() {
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MyLocationActivity a = open();
        // GPS off leads to the location settings, started for a result with code 214.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(214, settings.requestCode);

        // With no GPS provider at all, no settings request with code 214 is made, yet the map is
        // still set up.
        shadowOf(lm()).removeProvider(LocationManager.GPS_PROVIDER);
        MyLocationActivity b = open();
        // Drains every activity started for a result and checks that none uses code 214.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(b).getNextStartedActivityForResult()) != null; ) {
            assertTrue(r.requestCode != 214);
        }
        assertEquals(4, b.googleMap.getMapType());
    }

    @Test
    public void searchMovesCameraToPlaceOrToasts() {
        MyLocationActivity a = open();
        a.searchEditText.requestFocus();
        shadowOf(a).setCurrentFocus(a.searchEditText); // Robolectric's activity keeps its own focus field
        address(48.85, 2.35, "Paris");
        a.searchEditText.setText("Paris");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(48.85, a.googleMap.b().target.latitude, 0);
        assertEquals(10f, a.googleMap.b().b_4, 0);

        address(40.7, -74.0, "New York");
        a.searchEditText.setText("New York");
        long t = SystemClock.uptimeMillis();
        // A point two pixels inside the right edge, at half height, hits the search icon; down and
        // up form a full tap.
        int x = a.searchEditText.getWidth() - 2, y = a.searchEditText.getHeight() / 2;
        a.searchEditText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.searchEditText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals(40.7, a.googleMap.b().target.latitude, 0);

        FakeGeocoder.found.clear();
        a.searchEditText.setText("Nowhere");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("No location found", ShadowToast.getTextOfLatestToast());
        // A failed search leaves the camera on the last found place.
        assertEquals(40.7, a.googleMap.b().target.latitude, 0);
    }

    @Test
    public void mapTypeDialogHighlightsStoredTypeAndStoresChoice() {
        // A stored type of 2 must apply on opening and be highlighted in the dialog.
        prefs().edit().putInt("TYPE_MAP", 2).commit();
        MyLocationActivity a = open();
        assertEquals(2, a.googleMap.getMapType());
        a.mapsLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the button for the stored type has white text.
        assertEquals(Color.WHITE, ((Button) dialog.findViewById(R.id.btn_satellite)).getCurrentTextColor());
        for (int id : new int[]{R.id.btn_normal, R.id.btn_terrain, R.id.btn_hybrid}) {
            assertTrue(((Button) dialog.findViewById(id)).getCurrentTextColor() != Color.WHITE);
        }
        dialog.findViewById(R.id.btn_terrain).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, a.googleMap.getMapType());
        // The new choice replaces the stored type.
        assertEquals(3, prefs().getInt("TYPE_MAP", 0));
    }

    @Test
    public void trafficToggleSwapsIconAndAsksForRatingUntilRated() {
        MyLocationActivity a = open();
        // Turning traffic on while not rated shows a rating dialog.
        Dialog first = toggle(a, true);
        // btn_remid dismisses the dialog without marking the app as rated.
        first.findViewById(R.id.btn_remid).performClick();
        assertFalse(first.isShowing());
        assertFalse(rated());
        // Turning traffic off opens no dialog; the latest one is still the first.
        assertSame(first, toggle(a, false));

        Dialog second = toggle(a, true);
        // Turning it on again while unrated shows a new dialog.
        assertNotSame(first, second);
        // Face 4 opens the store page for this package and marks the app as rated.
        HomeTest.tapFace(second, 4);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(second.isShowing());
        assertTrue(rated());
        toggle(a, false);
        // Once rated, turning traffic on shows no new dialog.
        assertSame(second, toggle(a, true));

        // Clearing IS_RATE brings the dialog back; btn_ask also marks the app as rated.
        prefs().edit().putBoolean("IS_RATE", false).commit();
        toggle(a, false);
        Dialog third = toggle(a, true);
        third.findViewById(R.id.btn_ask).performClick();
        assertFalse(third.isShowing());
        assertTrue(rated());
    }

    /** Clicks the traffic toggle and checks the icon and the traffic layer; returns the latest dialog. */
    private Dialog toggle(MyLocationActivity a, boolean on) {
        a.trafficLayout.performClick();
        idle();
        // Compares the raw resource ids expected for the on and off icons.
        assertEquals(on ? 2131230915 : 2131230912, shadowOf(a.trafficImage.getDrawable()).getCreatedFromResId());
        // The map's traffic layer follows the toggle.
        assertEquals(on, a.googleMap.isTrafficEnabled());
        return ShadowDialog.getLatestDialog();
    }

    private boolean rated() {
        // Defaults to false, so only a stored true counts as rated.
        return prefs().getBoolean("IS_RATE", false);
    }

    private SharedPreferences prefs() {
        // The same preferences file holds the map type and the rating flag.
        return app.getSharedPreferences("RATE_AREA_CALCULATOR", 0);
    }

    /** Home menu -> "My location" tile -> the screen it starts, with the map handed over. */
    private MyLocationActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "My location" tile only records the start; the test builds the screen from that
        // intent.
        main.shareLocationLayout.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyLocationActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyLocationActivity.class, next).setup();
        MyLocationActivity a = controller.get();
        idle();
        return a;
    }

    private void address(double lat, double lon, String line) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lon);
        // Cleared first, so the geocoder answers with exactly this one address.
        FakeGeocoder.found.clear();
        FakeGeocoder.found.add(address);
    }

    private void fix(double lat, double lon) {
        // Advances the looper clock by two seconds before each location, running any delayed work
        // from the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Android treats a location without a time and elapsed realtime as incomplete.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivered through the shadow location manager to any registered GPS listener.
        shadowOf(lm()).simulateLocation(location);
        idle();
    }

    private LocationManager lm() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip; assumes something was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
