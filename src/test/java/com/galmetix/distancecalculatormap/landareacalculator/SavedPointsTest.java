/*
 * Exercises the saved-point list screen and its point database: points are added through a dialog
 * or a map click, deleted one at a time or all at once, returned to the caller, and the screen
 * asks for location permission on start. Each test builds the screen with start, which runs the
 * full lifecycle and idles the main looper; startWith first writes rows straight into the
 * database, so the screen loads them. Building a second screen later in the same test shows what
 * the database kept. The rows helper lays the list out by hand before reading it, because adapter
 * changes reach child views only through layout.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.database.PointDatabase;
import app.listeners.model.MeasuredPoint;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saved points (P1-P5) and the list's side of M9, on the point list opened on its own. */
@RunWith(RobolectricTestRunner.class)
public class SavedPointsTest {

    @Test
    public void addsByDialogAndMapAndRowsSurviveRestart() {
        // The empty state hides the calculate and delete-all buttons and shows the no-coordinate
        // text.
        PointListActivity list = start();
        assertEmptyState(list, true);
        // A valid add closes the dialog and leaves the empty state.
        addByDialog(list, "12.5", "77.3");
        assertFalse(dialog().isShowing());
        assertEmptyState(list, false);
        addByDialog(list, "-33.9", "151.2");
        // A map click adds a point straight away with no dialog.
        list.map.click(new LatLng(48.5, 2.25));
        // Rows keep insertion order, whichever way they were added.
        assertEquals(Arrays.asList("12.5,77.3", "-33.9,151.2", "48.5,2.25"), rows(list));
        assertFalse(dialog().isShowing());

        // A new screen reads the same three rows, so each add was written to the database.
        PointListActivity again = start();
        assertEquals(Arrays.asList("12.5,77.3", "-33.9,151.2", "48.5,2.25"), rows(again));
        assertEmptyState(again, false);
    }

    @Test
    public void addDialogToastsOnEmptyFieldsAndMirrorsTextIntoTitle() {
        PointListActivity list = start();
        list.addButton.performClick();
        AlertDialog d = dialog();
        EditText lat = d.findViewById(R.id.et_latitude);
        EditText lon = d.findViewById(R.id.et_longitude);
        TextView title = d.findViewById(R.id.tv_title);

        // Adding with both fields empty complains about the latitude first.
        d.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter a latitude", ShadowToast.getTextOfLatestToast());
        lon.requestFocus();
        lon.setText("77.3");
        // The title mirrors the fields as lat,lon; a missing latitude shows as 0.
        assertEquals("0,77.3", title.getText().toString());
        lat.requestFocus();
        lat.setText("12.5");
        assertEquals("12.5,77.3", title.getText().toString());
        // With the longitude cleared, the title shows the latitude alone.
        lon.setText("");
        lat.setText("12.6");
        assertEquals("12.6", title.getText().toString());

        d.findViewById(R.id.btn_add).performClick();
        // Longitude is checked only after latitude passes.
        assertEquals("Please enter a longitude", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, rows(list).size());
        // A failed add leaves nothing in the list or the database.
        assertEquals(0, new PointDatabase(list).getAllPoints().size());
        assertEmptyState(list, true);
    }

    @Test
    public void deletesByPositionAfterAnEarlierDelete() {
        PointListActivity list = startWith("1", "10", "2", "20", "3", "30");
        // Deleting row 0 shifts the rest up; the next delete at 1 must hit 3,30, showing positions
        // are current after the earlier delete.
        deleteRow(list, 0);
        assertEquals(Arrays.asList("2,20", "3,30"), rows(list));
        deleteRow(list, 1);
        assertEquals(Arrays.asList("2,20"), rows(list));
        // A fresh screen shows only 2,20, so both deletes reached the database.
        assertEquals(Arrays.asList("2,20"), rows(start()));
    }

    @Test
    public void deleteAllOnlyAfterConfirming() {
        PointListActivity list = startWith("1", "10", "2", "20");
        list.deleteAllButton.performClick();
        // Declining leaves both rows.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(list).size());

        list.deleteAllButton.performClick();
        AlertDialog confirm = dialog();
        assertEquals("Do you want to remove all points?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(list).size());
        assertEmptyState(list, true);
        // The cleared state holds in a new screen too.
        assertEmptyState(start(), true);
    }

    @Test
    public void deleteAllFailureKeepsTheList() {
        PointListActivity list = startWith("1", "10", "2", "20");
        // Dropping the table makes the delete-all fail inside the database.
        list.dbHelper.getWritableDatabase().execSQL("DROP TABLE points");
        list.deleteAllButton.performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The rows and their buttons stay when the delete fails.
        assertEquals(Arrays.asList("1,10", "2,20"), rows(list));
        assertEmptyState(list, false);
    }

    @Test
    public void calculateReturnsThePointsAndBackReturnsNothing() {
        // Points are passed as strings and returned as MeasuredPoint values.
        PointListActivity list = startWith("1.5", "10.5", "2.5", "20.5");
        list.calculateButton.performClick();
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> returned = new ArrayList<>();
        // The result carries an ArrayList of MeasuredPoint under "POINT", in row order.
        for (MeasuredPoint p : (ArrayList<MeasuredPoint>) shadow.getResultIntent().getSerializableExtra("POINT")) {
            returned.add(p.getLatitude() + "," + p.getLongitude());
        }
        assertEquals(Arrays.asList("1.5,10.5", "2.5,20.5"), returned);

        PointListActivity other = start();
        // Back finishes with RESULT_CANCELED and no points.
        other.backButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void permissionRequestThenGrantCentresTheMap() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.25);
        fix.setLongitude(-3.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fake GPS fix the screen reads once permission is granted.
        shadowOf(lm).simulateLocation(fix);

        PointListActivity list = start();
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        // The screen asks only for fine location, using request code 100.
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // My-location stays off until permission is granted.
        assertFalse(list.map.isMyLocationEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // The grant is made on the application first, so any permission check inside the callback
        // passes.
        list.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.map.isMyLocationEnabled());
        assertEquals(40.25, list.map.b().target.latitude, 1e-9);
        assertEquals(-3.5, list.map.b().target.longitude, 1e-9);
        // The asserted target equals the simulated fix, and b_4 equals 14.
        assertEquals(14f, list.map.b().b_4, 0f);
    }

    @Test
    public void rationaleDialogThenDenialToasts() {
        // Telling the screen to show a rationale makes it explain first and not request yet.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        PointListActivity list = start();
        AlertDialog rationale = dialog();
        assertEquals("Location permission", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No request has been made while the rationale is showing.
        assertEquals(null, shadowOf(list).getLastRequestedPermission());
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        assertEquals(100, shadowOf(list).getLastRequestedPermission().requestCode);

        // A denial shows a toast and leaves my-location off.
        list.onRequestPermissionsResult(100, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast());
        assertFalse(list.map.isMyLocationEnabled());
    }

    /**
     * Arguments are latitude, longitude pairs, so an odd count would throw on the missing last
     * longitude.
     */
    private static PointListActivity startWith(String... latLons) {
        PointDatabase db = new PointDatabase(RuntimeEnvironment.getApplication());
        for (int i = 0; i < latLons.length; i += 2) {
            db.insertPoint(latLons[i], latLons[i + 1]);
        }
        // The helper's database is closed before the screen opens its own.
        db.close();
        return start();
    }

    private static PointListActivity start() {
        // Full lifecycle, then idle so posted work such as loading rows and asking for permission
        // runs.
        PointListActivity list = Robolectric.buildActivity(PointListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static AlertDialog dialog() {
        // Cast to the AppCompat dialog, the type the screen's dialogs are built with.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Dialog buttons hand their click on through a posted message. */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves the dialog open if validation fails, so callers check isShowing afterwards.
     */
    private static void addByDialog(PointListActivity list, String lat, String lon) {
        list.addButton.performClick();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_latitude)).setText(lat);
        ((EditText) d.findViewById(R.id.et_longitude)).setText(lon);
        d.findViewById(R.id.btn_add).performClick();
    }

    private static void assertEmptyState(PointListActivity list, boolean empty) {
        // Calculate and delete-all appear only when there are rows; the no-coordinate text only
        // when there are none.
        assertEquals(empty ? View.GONE : View.VISIBLE, list.calculateButton.getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, list.deleteAllButton.getVisibility());
        assertEquals(empty ? View.VISIBLE : View.GONE, list.noCoordinateText.getVisibility());
    }

    /** Lays the list out, as the next frame would, and reads its rows. */
    private static List<String> rows(PointListActivity list) {
        RecyclerView rv = list.recyclerView;
        // Exact 1080x1920 specs give the list a fixed size, so rows that fit are bound as
        // children; rows below that height would not be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_coordinate)).getText().toString());
        }
        return texts;
    }

    private static void deleteRow(PointListActivity list, int position) {
        // Lays the list out first so the child at position matches the current data after earlier
        // deletes.
        rows(list);
        list.recyclerView.getChildAt(position).findViewById(R.id.img_delete).performClick();
    }
}
