/*
 * Keeps one list of points that everything on screen is drawn and measured from. A map tap, a list
 * chosen on the point list screen, or a mode change updates the list or the mode; redraw then
 * rebuilds the markers and the shape from scratch, sums the segment lengths and writes the value
 * in the chosen unit. Location works in steps: onCreate asks for the permission and waits for the
 * map fragment, the map-ready callback a builds and connects the client, the connected callback c
 * starts the updates, onLocationChanged keeps the newest fix, and onDestroy stops the updates.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.AddCurrentLocationClickListener;
import app.listeners.MapDismissDialogListener;
import app.listeners.ElevationLoadRunnable;
import app.listeners.ElevationModeListener;
import app.listeners.LocationSettingsCanceledListener;
import app.listeners.LocationSettingsFailureListener;
import app.listeners.LocationSettingsSuccessListener;
import app.listeners.MapDistanceModeClickListener;
import app.listeners.MapFinishClickListener;
import app.listeners.MapLatLngForwardListener;
import app.listeners.MapLongClickListener;
import app.listeners.MapToggleClickListener;
import app.listeners.MapNormalTypeClickListener;
import app.listeners.MapSatelliteTypeClickListener;
import app.listeners.MapTerrainTypeClickListener;
import app.listeners.MapHybridTypeClickListener;
import app.listeners.FileTabClickListener;
import app.listeners.OpenPointListClickListener;
import app.listeners.ResetToAreaModeClickListener;
import app.listeners.SearchActionHandler;
import app.listeners.SearchEditorActionListener;
import app.listeners.ShowResultsListener;
import app.listeners.CurrentLocationTextUpdater;
import app.listeners.database.PointDatabase;
import app.listeners.model.MeasuredPoint;

import b.r.Q;

import c.b.b.a.d.a.e;
import c.b.b.a.h.c_2;
import c.b.b.a.i.d;
import c.b.b.a.l.s;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galmetix.distancecalculatormap.landareacalculator.utils.CustomEditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The measuring map. Taps on the map add points: in distance mode they make a line, in area mode a
 * polygon, in elevation mode the elevation service draws the profile along the line. Five tabs
 * (area, distance, results, elevation, files) switch the mode and three bottom panels (files,
 * elevation profile, options). Public fields and the static accessors below let the listener
 * classes read and change this state.
 */
public class Map extends AppCompatActivity implements d, e.b_2, e.c_2, c.b.b.a.h.b_2 {

    /**
     * Selects what redraw draws and what refreshUnits shows. AREA draws a polygon and shows the
     * value Q.a gives for the points. DISTANCE and ELEVATION draw a line and show the summed
     * length. Only ELEVATION starts the profile loader.
     */
    public enum MeasureMode {
        DISTANCE, AREA, ELEVATION
    }

    /**
     * True shows metres, false feet. Kept under "metric" in the "settings" prefs.
     */
    public static boolean metric = true;
    /**
     * At most two decimals, no grouping: 1000 / 0.3048 shows as 3280.84.
     */
    public static final NumberFormat numberFormat = new DecimalFormat("0.##");

    /**
     * Null until the map-ready callback stores it; while it is null, redraw skips all drawing but
     * still measures.
     */
    public c.b.b.a.i.b_2 googleMap;
    /**
     * Starts as DISTANCE, so the first redraw draws a line; change it through setMeasureMode so
     * the screen is redrawn to match.
     */
    public MeasureMode measureMode = MeasureMode.DISTANCE;
    /**
     * The measured points in tap order: the line's vertices, and the polygon's in area mode.
     */
    public ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Length of the line in metres.
     */
    public float distance;
    /**
     * Null until setElevations stores an array; showElevation hands whatever is here to the
     * profile view.
     */
    public float[] elevations;
    /**
     * Null until the first fix reaches onLocationChanged; each later fix replaces it.
     */
    public Location lastLocation;
    public PointDatabase database;
    /**
     * The "RATE_AREA_CALCULATOR" prefs, where "TYPE_MAP" holds the map type; the editor is opened
     * once in onCreate and shared through getPrefsEditor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int mapType = 4;
    /**
     * Built and connected in the map-ready callback, so it is null before the map is ready;
     * onDestroy and onRequestPermissionsResult test for that.
     */
    public e apiClient;
    public CustomEditText searchEditText;
    public TextView valueText, coordinatesView;
    public LinearLayout searchLayout, resultsLayout, metricLayout, filePanel, elevationPanel, optionsPanel;
    public CustomElevationView elevationView;
    public Button saveButton, openButton, shareButton;
    /**
     * Labels and icons of the five tabs: area, distance, results, elevation, files.
     */
    public TextView[] tabTexts = new TextView[5];
    /**
     * Indexed in the same order as tabTexts, so one index names the label and icon of one tab.
     */
    public ImageView[] tabIcons = new ImageView[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, or each of them would return null.
        setContentView(R.layout.activity_map);

        // The map type is shared with the my-location screen; 4 (hybrid) until one is stored.
        prefs = getSharedPreferences("RATE_AREA_CALCULATOR", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        mapType = prefs.getInt("TYPE_MAP", mapType);
        // Read from a separate "settings" file, not from prefs; defaults to metres.
        metric = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("metric", true);
        database = new PointDatabase(this);

        searchLayout = findViewById(R.id.ll_search);
        resultsLayout = findViewById(R.id.ll_results);
        metricLayout = findViewById(R.id.ll_metric);
        filePanel = findViewById(R.id.ll_file);
        elevationPanel = findViewById(R.id.ll_elevation);
        optionsPanel = findViewById(R.id.ll_options);
        valueText = findViewById(R.id.tv_value);
        coordinatesView = findViewById(R.id.tv_coordinates);
        elevationView = findViewById(R.id.elevation_view);
        saveButton = findViewById(R.id.btn_save);
        openButton = findViewById(R.id.btn_open);
        shareButton = findViewById(R.id.btn_share);
        int[] tabTextIds = {R.id.tv_tab_area, R.id.tv_tab_distance, R.id.tv_tab_results, R.id.tv_tab_elevation, R.id.tv_tab_file};
        int[] tabIconIds = {R.id.img_tab_area, R.id.img_tab_distance, R.id.img_tab_results, R.id.img_tab_elevation, R.id.img_tab_file};
        // Both id arrays list the tabs in the same order, so index i fills the label and the icon
        // of one tab.
        for (int i = 0; i < 5; i++) {
            tabTexts[i] = findViewById(tabTextIds[i]);
            tabIcons[i] = findViewById(tabIconIds[i]);
        }

        searchEditText = findViewById(R.id.et_search);
        // A touch on one of the search field's compound drawables goes to SearchActionHandler; the
        // keyboard's action key goes to SearchEditorActionListener.
        searchEditText.setDrawableClickListener(new SearchActionHandler(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        findViewById(R.id.img_back).setOnClickListener(new MapFinishClickListener(this));
        findViewById(R.id.img_toggle).setOnClickListener(new MapToggleClickListener(this));
        findViewById(R.id.img_map_type).setOnClickListener(v -> showMapTypeDialog());
        findViewById(R.id.img_delete).setOnLongClickListener(new MapLongClickListener(this));
        findViewById(R.id.btn_add_point).setOnClickListener(new AddCurrentLocationClickListener(this));
        findViewById(R.id.btn_point_list).setOnClickListener(new OpenPointListClickListener(this));

        findViewById(R.id.ll_tab_area).setOnClickListener(new ResetToAreaModeClickListener(this));
        findViewById(R.id.ll_tab_distance).setOnClickListener(new MapDistanceModeClickListener(this));
        findViewById(R.id.ll_tab_results).setOnClickListener(new ShowResultsListener(this));
        findViewById(R.id.ll_tab_elevation).setOnClickListener(new ElevationModeListener(this));
        findViewById(R.id.ll_tab_file).setOnClickListener(new FileTabClickListener(this));

        // Runs before the map exists, so only the value is computed and shown ("0 m" or "0 ft"
        // with no points); every view that refreshUnits writes to must already be found above.
        redraw();

        // Location updates need the fine location permission; 100 is handled in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.a(this);
    }

    /**
     * Map-ready callback: applies the stored map type, forwards map taps to handleMapClick, checks
     * the location settings and connects the location client.
     */
    @Override
    public void a(c.b.b.a.i.b_2 googleMap) {
        this.googleMap = googleMap;
        this.googleMap.a(mapType);
        this.googleMap.c().a(true);
        this.googleMap.a(new MapLatLngForwardListener(this));

        // The request list holds one high-accuracy request; each of the three listeners handed to
        // the result below is built on this activity.
        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest request = new LocationRequest();
        request.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(request);
        s result = c_2.a(this).a(new LocationSettingsRequest(requests, true, false, null));
        result.a(new LocationSettingsSuccessListener(this));
        result.a(new LocationSettingsFailureListener(this));
        result.a(new LocationSettingsCanceledListener(this));

        // This activity is added to the builder's q and r lists before the client is built and
        // connected; it implements both e.b_2 and e.c_2.
        e.a_2 builder = new e.a_2(this);
        builder.q.add(this);
        builder.r.add(this);
        builder.a(c_2.c_4);
        apiClient = builder.a();
        apiClient.a();
    }

    /**
     * Location client connected: asks for updates every second when fine location is granted.
     */
    @Override
    public void c(Bundle bundle) {
        // Checked again here because the grant may come later; onRequestPermissionsResult then
        // calls this method itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.b(1000L);
            locationRequest.a(1000L);
            locationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // This activity is passed as the third argument, and onDestroy passes it again to
            // removeLocationUpdates.
            c_2.d.a(apiClient, locationRequest, this);
        }
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void a(ConnectionResult connectionResult) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant that comes after the client connected starts the updates now.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && apiClient != null) {
            c(null);
        }
    }

    /**
     * Stops the location updates and disconnects the client when the screen goes.
     */
    @Override
    protected void onDestroy() {
        // Null when the map never became ready, and then there is nothing to stop.
        if (apiClient != null) {
            c_2.d.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Views may only be changed on the UI thread, so the text update is posted there; the
        // updater holds this activity, whose lastLocation was set just above.
        runOnUiThread(new CurrentLocationTextUpdater(this));
    }

    /**
     * Request 201 is the point list; its "POINT" extra replaces the measured points.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled result and a missing Intent all leave the points
        // unchanged.
        if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            ArrayList<MeasuredPoint> list = (ArrayList<MeasuredPoint>) data.getSerializableExtra("POINT");
            // The chosen list replaces the points; it is not appended to them.
            points.clear();
            for (MeasuredPoint point : list) {
                // MeasuredPoint holds the coordinates as strings; Double.parseDouble throws
                // NumberFormatException on one that is not a number.
                points.add(new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude())));
            }
            redraw();
        }
    }

    public void handleMapClick(LatLng latLng) {
        // Appending keeps tap order, which is the vertex order of the line and the polygon; each
        // tap redraws everything.
        points.add(latLng);
        redraw();
    }

    public void deleteAllPoints() {
        // With the list empty, redraw clears the map and shows 0.
        points.clear();
        redraw();
    }

    /**
     * Draws the points joined by a line (a polygon in area mode), measures the line again and
     * shows the value; in elevation mode the profile is asked for again off the main thread
     * (ElevationLoadRunnable).
     */
    public void redraw() {
        if (googleMap != null) {
            // Markers and shapes are rebuilt from points on every call, so the previous ones must
            // go first or they would pile up.
            googleMap.clear();
            for (LatLng point : points) {
                googleMap.a(new MarkerOptions().position(point));
            }
            // Area mode draws a polygon, which closes back to the first point; the other two modes
            // draw an open line.
            if (measureMode == MeasureMode.AREA) {
                googleMap.addPolygon(new PolygonOptions().addAll(points));
            } else {
                googleMap.addPolyline(new PolylineOptions().addAll(points));
            }
        }
        // distanceBetween writes the metres between two points into result[0], and the loop sums
        // consecutive pairs. For A, B, C with AB 100 m and BC 50 m, distance is 150. With zero or
        // one point the loop does not run and distance stays 0. In area mode no closing edge from
        // the last point back to the first is added.
        float[] result = new float[1];
        distance = 0;
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(points.get(i - 1).latitude, points.get(i - 1).longitude, points.get(i).latitude, points.get(i).longitude, result);
            distance += result[0];
        }
        // Called after the sum, since it displays distance.
        refreshUnits();
        if (measureMode == MeasureMode.ELEVATION) {
            // A new thread starts on every redraw in elevation mode; the handler is bound to the
            // main looper so results can be posted back to the UI thread.
            new Thread(new ElevationLoadRunnable(this, new Handler(Looper.getMainLooper()))).start();
        }
    }

    /**
     * Shows the area (area mode) or the distance in metres or feet, and redraws the elevation
     * labels in the same unit.
     */
    public void refreshUnits() {
        if (measureMode == MeasureMode.AREA) {
            // The value Q.a gives for the points is shown with m², or divided by 0.09290304
            // (0.3048 squared) for ft², so 1 becomes 10.76 ft².
            double area = Q.a(points);
            valueText.setText(metric ? numberFormat.format(area) + " m\u00b2" : numberFormat.format(area / 0.09290304d) + " ft\u00b2");
        } else {
            // Feet divide the metres by 0.3048: 100 m shows as 328.08 ft.
            valueText.setText(metric ? numberFormat.format(distance) + " m" : numberFormat.format(distance / 0.3048f) + " ft");
        }
        elevationView.invalidate();
    }

    public void showElevation() {
        // Hands over the array as it is now, null included, before showing the panel;
        // setMeasureMode hides the panel again.
        elevationView.setElevationData(elevations);
        elevationPanel.setVisibility(View.VISIBLE);
    }

    public void showMapTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_type_maps, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string._set_maps_type).setView(view).create();
        // Each button's listener gets the dialog along with this activity.
        view.findViewById(R.id.btn_close).setOnClickListener(new MapDismissDialogListener(this, dialog));
        view.findViewById(R.id.btn_normal).setOnClickListener(new MapNormalTypeClickListener(this, dialog));
        view.findViewById(R.id.btn_satellite).setOnClickListener(new MapSatelliteTypeClickListener(this, dialog));
        view.findViewById(R.id.btn_terrain).setOnClickListener(new MapTerrainTypeClickListener(this, dialog));
        view.findViewById(R.id.btn_hybrid).setOnClickListener(new MapHybridTypeClickListener(this, dialog));
        dialog.show();
    }

    /**
     * A header line, then one "latitude,longitude" line a point; ShareUtils.openFile reads it back.
     */
    public static String buildCsv(Map map) {
        // Only the header is written when there are no points. Each coordinate uses Java's double
        // text form, so (51.5, -0.12) becomes the line "51.5,-0.12".
        StringBuilder csv = new StringBuilder("latitude,longitude\n");
        for (LatLng point : map.points) {
            csv.append(point.latitude).append(',').append(point.longitude).append('\n');
        }
        return csv.toString();
    }

    /**
     * The toggle button shows or hides the options panel.
     */
    public static void handleToggle(Map map) {
        // Anything other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        map.optionsPanel.setVisibility(map.optionsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Static accessors used by the listener classes. Each setter returns the value it stored.
     */
    public static MeasureMode setMeasureMode(Map map, MeasureMode measureMode) {
        map.measureMode = measureMode;
        // The search bar comes back (the elevation tab hides it again); the profile panel shows
        // again only when a new profile arrives.
        map.searchLayout.setVisibility(View.VISIBLE);
        map.elevationPanel.setVisibility(View.GONE);
        // Redraw runs after the mode is stored so the shape and the value follow the new mode;
        // choosing ELEVATION starts a profile load from here.
        map.redraw();
        return measureMode;
    }

    public static int setMapType(Map map, int mapType) {
        // Only the field changes; the map and the stored "TYPE_MAP" value are not touched here.
        map.mapType = mapType;
        return mapType;
    }

    public static float[] setElevations(Map map, float[] elevations) {
        map.elevations = elevations;
        return elevations;
    }

    public static float[] getElevations(Map map) {
        return map.elevations;
    }

    public static int getMapType(Map map) {
        return map.mapType;
    }

    public static c.b.b.a.i.b_2 getGoogleMap(Map map) {
        return map.googleMap;
    }

    public static SharedPreferences.Editor getPrefsEditor(Map map) {
        return map.prefsEditor;
    }

    public static PointDatabase getDatabase(Map map) {
        return map.database;
    }

    public static Location getLastLocation(Map map) {
        return map.lastLocation;
    }

    public static List<LatLng> getPoints(Map map) {
        // Returns the live list, not a copy; changes made through it appear on screen only after
        // redraw.
        return map.points;
    }

    /**
     * Metres, as summed by the latest redraw.
     */
    public static float getDistance(Map map) {
        return map.distance;
    }

    public static CustomElevationView getElevationView(Map map) {
        return map.elevationView;
    }

    public static CustomEditText getSearchEditText(Map map) {
        return map.searchEditText;
    }

    public static TextView getCoordinatesView(Map map) {
        return map.coordinatesView;
    }

    public static LinearLayout getSearchLayout(Map map) {
        return map.searchLayout;
    }

    public static LinearLayout getResultsLayout(Map map) {
        return map.resultsLayout;
    }

    public static LinearLayout getMetricLayout(Map map) {
        return map.metricLayout;
    }

    public static LinearLayout getFilePanel(Map map) {
        return map.filePanel;
    }

    /**
     * The second panel is the elevation profile panel.
     */
    public static LinearLayout getSecondPanel(Map map) {
        return map.elevationPanel;
    }

    /**
     * The third panel is the options panel that handleToggle shows and hides.
     */
    public static LinearLayout getThirdPanel(Map map) {
        return map.optionsPanel;
    }

    public static Button getSaveButton(Map map) {
        return map.saveButton;
    }

    public static Button getOpenButton(Map map) {
        return map.openButton;
    }

    public static Button getShareButton(Map map) {
        return map.shareButton;
    }

    /**
     * The tab accessors read indexes 0 to 4 in the order area, distance, results, elevation,
     * files: First is area, Second distance, Third results and Fourth elevation.
     */
    public static TextView getFirstTabText(Map map) {
        return map.tabTexts[0];
    }

    public static ImageView getFirstTabIcon(Map map) {
        return map.tabIcons[0];
    }

    public static TextView getSecondTabText(Map map) {
        return map.tabTexts[1];
    }

    public static ImageView getSecondTabIcon(Map map) {
        return map.tabIcons[1];
    }

    public static TextView getThirdTabText(Map map) {
        return map.tabTexts[2];
    }

    public static ImageView getThirdTabIcon(Map map) {
        return map.tabIcons[2];
    }

    public static TextView getFourthTabText(Map map) {
        return map.tabTexts[3];
    }

    public static ImageView getFourthTabIcon(Map map) {
        return map.tabIcons[3];
    }

    public static TextView getFileTabText(Map map) {
        return map.tabTexts[4];
    }

    public static ImageView getFileTabIcon(Map map) {
        return map.tabIcons[4];
    }
}
