/*
 * These tests drive the map measuring screen end to end under Robolectric. Each test opens the
 * screen from the home menu tile, then works it through simulated map taps, view clicks, dialog
 * buttons and main-looper idling. It then checks the shown texts, the map's markers and shapes,
 * preferences, saved files and started intents. Every action goes through click or press, which
 * idle the main looper so posted work has run before the next assertion. Work done off the main
 * thread is awaited with waitFor instead. The geocoder shadow keeps its answers and the last query
 * in static fields, so a test sets them before it searches.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listeners.database.PointDatabase;
import app.listeners.model.MeasuredPoint;

import com.galmetix.distancecalculatormap.landareacalculator.utils.CustomEditText;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Map screen (M1-M12), opened from the home menu's "Area map" tile as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.ShadowFixedGeocoder.class)
public class MapTest {

    // A right triangle at (0°, 0°) with 0.01° legs along the meridian and the equator.
    // Distance NORTH -> ORIGIN -> EAST on the WGS84 ellipsoid (a = 6378137 m, e² = 0.00669438):
    // meridian leg a(1 - e²) * 0.01° = 1105.743 m, equator leg a * 0.01° = 1113.195 m, sum 2218.938 m.
    // Area on the sphere R = 6371009 m: right triangle with legs b = c = 0.01°, tan(E/2) = tan(b/2) tan(c/2),
    // E = 1.523087e-8 sr, E R² = 618217.335 m².
    private static final LatLng NORTH = new LatLng(0.01, 0), ORIGIN = new LatLng(0, 0), EAST = new LatLng(0, 0.01);
    /**
     * Same format that points() builds: latitude,longitude pairs in tap order, joined by
     * semicolons, with Java's double text ("0.0", not "0").
     */
    private static final String TRIANGLE = "0.01,0.0;0.0,0.0;0.0,0.01";
    /**
     * The shown values round the totals above to two decimals: 2218.938 becomes 2218.94, and
     * 618217.335 becomes 618217.34.
     */
    private static final String DISTANCE = "2218.94 m", AREA = "618217.34 m\u00b2";

    @Test
    public void tapsFromTheHomeTileMeasureTheLine() {
        // Distance is the mode a fresh screen starts in, so an empty path reads "0 m".
        Map map = open();
        assertEquals("0 m", text(map, R.id.tv_value));
        // After two taps only the meridian leg exists: 1105.743 m is shown as 1105.74 m.
        tap(map, NORTH, ORIGIN);
        assertEquals("1105.74 m", text(map, R.id.tv_value));
        tap(map, EAST);
        assertEquals(DISTANCE, text(map, R.id.tv_value));
        // getDistance gives the unrounded total in metres; the 0.01 tolerance covers the rounding
        // of the derived constants.
        assertEquals(2218.938, Map.getDistance(map), 0.01);
        assertEquals(TRIANGLE, points(map));
        // Each tap adds one marker, and the first shape is a single polyline through all three
        // points.
        assertEquals(3, Map.getGoogleMap(map).getMarkers().size());
        assertEquals(3, ((PolylineOptions) Map.getGoogleMap(map).getShapes().get(0)).points.size());
    }

    @Test
    public void areaTabMeasuresThePolygonAndDistanceTabSwitchesBack() {
        Map map = open();
        click(map, R.id.ll_tab_area);
        assertEquals(Map.MeasureMode.AREA, map.measureMode);
        tap(map, NORTH, ORIGIN);
        // Two points enclose no area, so the polygon reads 0 m² until the third tap.
        assertEquals("0 m\u00b2", text(map, R.id.tv_value));
        tap(map, EAST);
        assertEquals(AREA, text(map, R.id.tv_value));
        // In area mode the first shape becomes a polygon over the same three points.
        assertEquals(3, ((PolygonOptions) Map.getGoogleMap(map).getShapes().get(0)).points.size());
        click(map, R.id.ll_tab_distance);
        assertEquals(Map.MeasureMode.DISTANCE, map.measureMode);
        // Switching tabs keeps the points and recomputes the line length from them.
        assertEquals(DISTANCE, text(map, R.id.tv_value));
        assertTrue(Map.getGoogleMap(map).getShapes().get(0) instanceof PolylineOptions);
    }

    @Test
    public void resultsOverlayListsEveryUnitAndClosesWithItsX() {
        Map map = open();
        tap(map, NORTH, ORIGIN, EAST);
        click(map, R.id.ll_tab_results);
        // The results overlay takes the place of the search bar.
        assertEquals(View.GONE, map.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_results).getVisibility());
        // 2218.938 m: / 1000, / 0.3048, / 0.9144, / 1609.344, / 1852.
        assertEquals("2218.94 m\n2.22 km\n\n7279.98 ft\n2426.66 yd\n1.38 mi\n1.2 nautical miles", text(map, R.id.distance_unit));
        // 618217.335 m²: / 10^4, / 10^6, / 0.09290304, / 4046.8726099, / 2589988.110336.
        assertEquals("618217.34 m\u00b2\n61.82 ha\n0.62 km\u00b2\n\n6654436.02 ft\u00b2\n152.76 ac (U.S. Survey)\n0.24 mi\u00b2",
                text(map, R.id.area));
        // The close icon hides both the results panel and the metric row.
        click(map, R.id.img_close);
        assertEquals(View.GONE, map.findViewById(R.id.ll_results).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.ll_metric).getVisibility());
    }

    @Test
    public void metricBoxFlipsUnitsAndPersists() {
        Map map = open();
        tap(map, NORTH, ORIGIN, EAST);
        click(map, R.id.ll_tab_results);
        CheckBox box = map.findViewById(R.id.metric);
        // Metric units are the default, so the box starts checked.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(Map.metric);
        // The choice is stored in the "settings" preferences. The default passed here is true, so
        // reading false proves a value was written.
        assertFalse(settings().getBoolean("metric", true));
        // 2218.938 m / 0.3048 = 7279.98 ft, shown in distance mode.
        assertEquals("7279.98 ft", text(map, R.id.tv_value));
        click(map, R.id.ll_tab_area);
        // 618217.335 m² / 0.09290304 = 6654436.02 ft².
        assertEquals("6654436.02 ft\u00b2", text(map, R.id.tv_value));

        // reopen starts a new instance, so the points are gone ("0 ft") but the stored unit choice
        // is read back.
        Map again = reopen(map);
        assertFalse(Map.metric);
        assertEquals("0 ft", text(again, R.id.tv_value));
        click(again, R.id.ll_tab_results);
        box = again.findViewById(R.id.metric);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(Map.metric);
        // Here the default is false, so reading true proves the flip was stored.
        assertTrue(settings().getBoolean("metric", false));
        assertEquals("0 m", text(again, R.id.tv_value));
    }

    @Test
    public void longPressOnDeleteAsksWithTheCountBeforeClearing() {
        Map map = open();
        tap(map, NORTH, ORIGIN, EAST);
        map.findViewById(R.id.img_delete).performLongClick();
        AlertDialog confirm = dialog();
        // The confirmation message carries the current point count.
        assertEquals("Delete all 3 points?", shadowOf(confirm).getMessage().toString());
        // Declining leaves every point in place.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(TRIANGLE, points(map));
        map.findViewById(R.id.img_delete).performLongClick();
        // Confirming removes all points and resets the shown distance.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", points(map));
        assertEquals("0 m", text(map, R.id.tv_value));
    }

    @Test
    public void mapTypeDialogAppliesAndStoresEachType() {
        Map map = open();
        // With no stored type, a fresh screen starts on type 4, which the table below pairs with
        // the hybrid button.
        assertEquals(4, Map.getGoogleMap(map).getMapType());
        // Pairs of button id and the map type it must set; the numbers follow GoogleMap's map type
        // constants.
        int[][] buttons = {{R.id.btn_normal, 1}, {R.id.btn_hybrid, 4}, {R.id.btn_satellite, 2}, {R.id.btn_terrain, 3}};
        for (int[] button : buttons) {
            click(map, R.id.img_map_type);
            AlertDialog types = dialog();
            types.findViewById(button[0]).performClick();
            // Picking a type dismisses the dialog at once.
            assertFalse(types.isShowing());
            assertEquals(button[1], Map.getGoogleMap(map).getMapType());
            // Each choice is written to "RATE_AREA_CALCULATOR" under "TYPE_MAP", which a new
            // screen reads back.
            assertEquals(button[1], map.getSharedPreferences("RATE_AREA_CALCULATOR", 0).getInt("TYPE_MAP", 0));
        }
        click(map, R.id.img_map_type);
        // The close button dismisses the dialog without changing the type, so terrain (3) from the
        // last loop round stays.
        dialog().findViewById(R.id.btn_close).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(3, Map.getGoogleMap(map).getMapType());
        // A reopened screen applies the stored terrain type.
        assertEquals(3, Map.getGoogleMap(reopen(map)).getMapType());
    }

    @Test
    public void searchMovesTheCameraOrToastsWhenNothingIsFound() {
        Address paris = new Address(Locale.US);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        // The shadow returns this list for any query, so only Paris can be found.
        ShadowFixedGeocoder.found = Arrays.asList(paris);
        Map map = open();
        CustomEditText search = Map.getSearchEditText(map);
        // Robolectric's activity tracks focus in its own field, so the search field is set as
        // current focus before the editor action.
        shadowOf(map).setCurrentFocus(search);
        search.setText("Paris");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The geocoder lookup finishes off the main thread, so the test waits until the camera
        // target has left latitude 0.
        waitFor(() -> Map.getGoogleMap(map).b().target.latitude != 0);
        assertEquals("Paris", ShadowFixedGeocoder.query);
        CameraPosition camera = Map.getGoogleMap(map).b();
        assertEquals(48.8566, camera.target.latitude, 1e-9);
        assertEquals(2.3522, camera.target.longitude, 1e-9);
        assertEquals(10f, camera.b_4, 0f);

        // The search icon (right-hand drawable) with a name the geocoder does not know.
        ShadowFixedGeocoder.found = new ArrayList<>();
        // Padded with spaces, so the query check below proves the text is trimmed before the
        // lookup.
        search.setText(" Atlantis ");
        // An ACTION_UP one pixel inside the right edge lands on the search icon drawn there.
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Atlantis", ShadowFixedGeocoder.query);
        assertEquals("No location found", ShadowToast.getTextOfLatestToast());
        // A failed search leaves the camera where the previous search put it.
        assertEquals(48.8566, Map.getGoogleMap(map).b().target.latitude, 1e-9);
    }

    @Test
    public void myLocationIsShownAndAddedToSavedPoints() {
        // Permission is granted and GPS enabled before opening, so the screen can listen for
        // locations without sending the user to settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Map map = open();
        // With GPS on, no settings screen is started.
        assertNull(shadowOf(map).getNextStartedActivity());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.25);
        fix.setLongitude(-3.5);
        shadowOf(locationManager()).simulateLocation(fix);
        idle();
        // The coordinates line is latitude and longitude joined by a comma, in Java's double text.
        assertEquals("40.25,-3.5", text(map, R.id.tv_coordinates));

        // The toggle shows the options panel that holds the add point button.
        click(map, R.id.img_toggle);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_options).getVisibility());
        click(map, R.id.btn_add_point);
        assertEquals("Add 40.25,-3.5", ShadowToast.getTextOfLatestToast());
        // savedPoints reads the point database directly, so this checks that the point was stored
        // and not only announced.
        assertEquals("40.25,-3.5", savedPoints());
    }

    @Test
    public void gpsOffOpensLocationSettingsAndWithoutAFixNothingIsAdded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Map map = open();
        // With GPS off, the screen opens the location settings for a result, with request code
        // 214.
        ShadowActivity.IntentForResult settings = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(214, settings.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // No location has arrived, so adding a point neither toasts nor stores anything.
        click(map, R.id.btn_add_point);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("", savedPoints());
    }

    @Test
    public void pointListRoundTripMeasuresTheReturnedPoints() {
        Map map = open();
        click(map, R.id.btn_point_list);
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        // The point list is started for a result with code 201; the reply below comes back under
        // the same request.
        assertEquals(201, request.requestCode);
        assertEquals(PointListActivity.class.getName(), request.intent.getComponent().getClassName());

        // The list screen is built from the exact intent the map screen started, as the system
        // would do.
        PointListActivity list = Robolectric.buildActivity(PointListActivity.class, request.intent).setup().get();
        idle();
        for (LatLng point : new LatLng[]{NORTH, ORIGIN, EAST}) {
            list.map.click(point);
        }
        list.calculateButton.performClick();
        // The list's result intent is handed back to the map screen as its activity result.
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(TRIANGLE, points(map));
        assertEquals(DISTANCE, text(map, R.id.tv_value));
    }

    @Test
    public void savedCsvOpensBackOnAFreshScreenAndIsShared() throws Exception {
        Map map = open();
        tap(map, NORTH, ORIGIN, EAST);
        click(map, R.id.ll_tab_file);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_file).getVisibility());
        // save clicks the save button, types the name into the dialog and confirms.
        save(map, "plot");
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        File plot = new File(traces(map), "plot.csv");
        // One header line, then one latitude,longitude line per point, in tap order.
        assertEquals("latitude,longitude\n0.01,0.0\n0.0,0.0\n0.0,0.01\n", new String(Files.readAllBytes(plot.toPath()), StandardCharsets.UTF_8));

        // The fresh screen has no points. With only one file in the folder, open loads it
        // directly, without a chooser.
        Map fresh = reopen(map);
        click(fresh, R.id.ll_tab_file);
        click(fresh, R.id.btn_open);
        assertEquals(TRIANGLE, points(fresh));
        assertEquals(DISTANCE, text(fresh, R.id.tv_value));

        // A fourth point is added before sharing, to show that sharing uses the saved file and
        // leaves the screen's points alone.
        tap(fresh, EAST);
        click(fresh, R.id.btn_share);
        AlertDialog chooser = dialog();
        // The chooser lists files by name, without the ".csv" suffix.
        assertEquals(Arrays.asList("plot"), labels(chooser));
        shadowOf(chooser.getListView()).performItemClick(0);
        Intent shared = shadowOf(fresh).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/csv", send.getType());
        // Sharing leaves the screen's points alone and hands out a content URI that others may read.
        assertEquals(TRIANGLE + ";0.0,0.01", points(fresh));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = fresh.getContentResolver().openInputStream(stream)) {
            // Reading the content URI must give exactly the bytes of the saved file.
            assertEquals(new String(Files.readAllBytes(plot.toPath()), StandardCharsets.UTF_8), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void chooserShowsDatesForUnnamedFilesDeletesAndOpens() {
        Map map = open();
        tap(map, NORTH, ORIGIN, EAST);
        click(map, R.id.ll_tab_file);
        save(map, "plot");
        // The clock readings taken just before and after the unnamed save bracket the milliseconds
        // written into its name.
        long before = System.currentTimeMillis();
        save(map, "");
        long after = System.currentTimeMillis();
        File unnamed = new File(traces(map), "plot.csv");
        for (File file : traces(map).listFiles()) {
            if (file.getName().startsWith("MapsMeasure_")) {
                unnamed = file;
            }
        }
        String name = unnamed.getName();
        assertTrue(name, name.matches("MapsMeasure_\\d+\\.csv"));
        // 12 is the length of "MapsMeasure_" and 4 that of ".csv"; what remains is the timestamp.
        long millis = Long.parseLong(name.substring(12, name.length() - 4));
        assertTrue(before <= millis && millis <= after);

        Map fresh = reopen(map);
        click(fresh, R.id.ll_tab_file);
        click(fresh, R.id.btn_open);
        AlertDialog chooser = dialog();
        List<String> labels = labels(chooser);
        assertEquals(2, labels.size());
        // An unnamed file is labelled with Date.toLocaleString of its timestamp; a named file is
        // labelled with its name.
        assertTrue(labels.toString(), labels.contains("plot") && labels.contains(new Date(millis).toLocaleString()));
        int plotRow = labels.indexOf("plot");
        // Each row's icon deletes that file, and the chooser's list is refreshed in place.
        row(chooser, plotRow).findViewById(R.id.icon).performClick();
        assertFalse(new File(traces(map), "plot.csv").exists());
        assertEquals(Arrays.asList(new Date(millis).toLocaleString()), labels(chooser));
        // Picking the one remaining row loads its points and dismisses the chooser.
        shadowOf(chooser.getListView()).performItemClick(0);
        assertFalse(chooser.isShowing());
        assertEquals(TRIANGLE, points(fresh));
    }

    @Test
    public void emptyOrUnreadableFolderToasts() throws Exception {
        Map map = open();
        click(map, R.id.ll_tab_file);
        String folder = traces(map).getAbsolutePath();
        click(map, R.id.btn_open);
        // An empty folder gives a toast naming its absolute path, for both open and share.
        assertEquals("No files found in " + folder, ShadowToast.getTextOfLatestToast());
        click(map, R.id.btn_share);
        // A count of 2 proves share raised its own toast, not just the earlier one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No files found in " + folder, ShadowToast.getTextOfLatestToast());
        // Neither button opened any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A plain file where the folder should be: it can't be listed.
        File dir = traces(map);
        // A plain file in place of the directory makes File.listFiles return null, which the
        // screen reports as unreadable.
        assertTrue(dir.delete() && dir.createNewFile());
        click(map, R.id.btn_open);
        assertEquals("Cannot read the folder " + folder, ShadowToast.getTextOfLatestToast());
        click(map, R.id.btn_share);
        // Both buttons toasted again, for four toasts in all.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Cannot read the folder " + folder, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elevationProfileComesFromTheServerAndItsLabelsFollowTheUnit() throws Exception {
        stubs.ElevationServer server = new stubs.ElevationServer();
        // A local stub answers elevation requests on port 8766 for the length of this test.
        server.start(8766);
        try {
            Map map = open();
            // The path runs along the equator from 0° to 30° longitude, across the stub grid's 0 m
            // to 1200 m rise.
            tap(map, ORIGIN, new LatLng(0, 30));
            click(map, R.id.ll_tab_elevation);
            assertEquals(Map.MeasureMode.ELEVATION, map.measureMode);
            // Index 3 is the elevation tab, in assertTab's order.
            assertTab(map, 3);
            assertEquals(View.GONE, map.findViewById(R.id.ll_search).getVisibility());
            waitFor(() -> map.findViewById(R.id.ll_elevation).getVisibility() == View.VISIBLE);
            float[] heights = Map.getElevations(map);
            // The view draws the very array the screen holds.
            assertSame(heights, Map.getElevationView(map).elevations);
            // The grid (stubs/servers/elevation-grid.csv) has 0 m at (0°, 0°) and 1200 m at (0°, 30°); along the
            // equator between them the height grows with the longitude, and the samples are evenly spaced.
            assertTrue(heights.length > 2);
            for (int i = 0; i < heights.length; i++) {
                // Sample i of n should be 1200·i/(n−1); with 5 samples, the third is 600 m.
                assertEquals(1200.0 * i / (heights.length - 1), heights[i], 0.01);
            }
            // The view draws only the lowest and highest heights, as whole numbers.
            assertEquals(Arrays.asList("0", "1200"), drawnLabels(map));
            click(map, R.id.ll_tab_results);
            ((CheckBox) map.findViewById(R.id.metric)).performClick();
            // 1200 m / 0.3048 = 3937.0 ft.
            assertEquals(Arrays.asList("0", "3937"), drawnLabels(map));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void elevationFailureShowsItsDialogAndGoesBackToDistance() {
        Map map = open();
        // No stub server is running here, so the elevation request is expected to fail.
        tap(map, NORTH, ORIGIN);
        click(map, R.id.ll_tab_elevation);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = dialog();
        assertEquals("The elevation profile could not be loaded.", shadowOf(error).getMessage().toString());
        // After the failure the screen falls back to distance mode and keeps the elevation panel
        // hidden.
        assertEquals(Map.MeasureMode.DISTANCE, map.measureMode);
        assertEquals(View.GONE, map.findViewById(R.id.ll_elevation).getVisibility());
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertFalse(error.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen reports the missing connection instead of a failed
        // load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(map, R.id.ll_tab_elevation);
        // Waits for a new dialog object, since the first error dialog stays the latest until
        // another is created.
        waitFor(() -> dialog() != error);
        assertEquals("The elevation profile needs an internet connection.", shadowOf(dialog()).getMessage().toString());
        assertEquals(Map.MeasureMode.DISTANCE, map.measureMode);
    }

    @Test
    public void tabsHighlightAndSwitchPanelsToggleShowsOptionsBackCloses() {
        Map map = open();
        // The distance tab (index 1) is selected on opening.
        assertTab(map, 1);
        click(map, R.id.ll_tab_area);
        assertTab(map, 0);
        click(map, R.id.ll_tab_results);
        assertTab(map, 2);
        // The results tab keeps the mode chosen before it, here area.
        assertEquals(Map.MeasureMode.AREA, map.measureMode);
        click(map, R.id.ll_tab_file);
        assertTab(map, 4);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_file).getVisibility());
        click(map, R.id.ll_tab_distance);
        assertTab(map, 1);
        assertEquals(Map.MeasureMode.DISTANCE, map.measureMode);
        assertEquals(View.GONE, map.findViewById(R.id.ll_file).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_search).getVisibility());

        click(map, R.id.img_toggle);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_options).getVisibility());
        click(map, R.id.ll_tab_area);
        // Selecting a tab hides the options panel.
        assertEquals(View.GONE, map.findViewById(R.id.ll_options).getVisibility());
        click(map, R.id.img_toggle);
        click(map, R.id.img_toggle);
        // Two toggles bring the options panel back to hidden.
        assertEquals(View.GONE, map.findViewById(R.id.ll_options).getVisibility());
        click(map, R.id.img_back);
        // The back image finishes the activity.
        assertTrue(map.isFinishing());
    }

    /** Robolectric does not answer Geocoder.getFromLocationName(String, int): this gives the places the test sets. */
    @Implements(Geocoder.class)
    public static class ShadowFixedGeocoder {
        /**
         * Static because Robolectric creates one shadow per Geocoder; the test sets the list
         * before a search.
         */
        static List<Address> found = new ArrayList<>();
        static String query;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Records the query so tests can check what text the screen searched for.
            query = locationName;
            // Returns the same list object on every call.
            return found;
        }
    }

    private static Map open() {
        // The home screen's start of the map screen is only recorded, so the test checks the
        // intent and starts the screen itself.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_area).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Map.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static Map reopen(Map map) {
        // A new instance from the same intent: state held in the old instance's fields is gone,
        // while preferences and files remain.
        return start(map.getIntent());
    }

    private static Map start(Intent intent) {
        Map map = Robolectric.buildActivity(Map.class, intent).setup().get();
        // Idling after setup lets work posted during creation run before the test inspects the
        // screen.
        idle();
        return map;
    }

    private static void tap(Map map, LatLng... points) {
        for (LatLng point : points) {
            // Simulates a user's tap at each coordinate in turn on the map the screen owns.
            Map.getGoogleMap(map).click(point);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets work the click posted run before assertions.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String points(Map map) {
        List<String> list = new ArrayList<>();
        for (LatLng point : Map.getPoints(map)) {
            // Same text format as the TRIANGLE constant.
            list.add(point.latitude + "," + point.longitude);
        }
        return String.join(";", list);
    }

    private static String savedPoints() {
        List<String> list = new ArrayList<>();
        // Opens its own database handle and closes it after reading, leaving the app's handles
        // untouched.
        PointDatabase database = new PointDatabase(RuntimeEnvironment.getApplication());
        for (MeasuredPoint point : database.getAllPoints()) {
            list.add(point.getLatitude() + "," + point.getLongitude());
        }
        database.close();
        return String.join(";", list);
    }

    private static void save(Map map, String name) {
        click(map, R.id.btn_save);
        // The latest dialog at this point is the save dialog that the click opened.
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static File traces(Map map) {
        // Context.getDir creates the "traces" folder if it is missing and returns its path.
        return map.getDir("traces", Context.MODE_PRIVATE);
    }

    private static View row(AlertDialog chooser, int position) {
        // Builds a fresh row view from the adapter, so rows can be read without a layout pass.
        return chooser.getListView().getAdapter().getView(position, null, chooser.getListView());
    }

    private static List<String> labels(AlertDialog chooser) {
        List<String> labels = new ArrayList<>();
        ListAdapter adapter = chooser.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(((TextView) row(chooser, i).findViewById(R.id.text)).getText().toString());
        }
        return labels;
    }

    /** The texts the elevation view draws: its minimum and maximum labels. */
    private static List<String> drawnLabels(Map map) {
        List<String> texts = new ArrayList<>();
        // The Canvas subclass records each text drawn and draws nothing; the bitmap only gives it
        // a size.
        Map.getElevationView(map).draw(new Canvas(Bitmap.createBitmap(400, 160, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Only tab {@code selected} (area, distance, results, elevation, files) has a primary label and the selected oval. */
    private static void assertTab(Map map, int selected) {
        // Five tabs. The selected one must have the primary text colour and the selected oval;
        // every other tab must be black with the menu oval.
        for (int i = 0; i < 5; i++) {
            int color = ContextCompat.getColor(map, i == selected ? R.color.colorPrimary : R.color.black);
            assertEquals("tab " + i, color, map.tabTexts[i].getCurrentTextColor());
            assertEquals("tab " + i, i == selected ? R.drawable.oval_erea_selected : R.drawable.oval_menu,
                    shadowOf(map.tabIcons[i].getBackground()).getCreatedFromResId());
        }
    }

    private static AlertDialog dialog() {
        // May return a dialog that has already been dismissed, which lets tests check isShowing
        // afterwards.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static android.content.SharedPreferences settings() {
        // The "settings" file holds the metric flag, apart from "RATE_AREA_CALCULATOR".
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run what background work posts to it, until done (at most about 10 s). */
    private static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each round, poll waits up to 100 ms for a message from background work and idle runs it;
        // 100 rounds bound the wait.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            looper.poll(100);
            looper.idle();
        }
        // A final check, so that running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
