/*
 * Shows the points stored in PointDatabase in a vertical RecyclerView and offers a dialog for
 * typing a new latitude and longitude. Once location permission allows, it also shows a map
 * centred on the device. onCreate hands this activity to a separate listener object for each
 * button and input field. The list, adapter, database, dialog and views stay in public fields, and
 * static getters return those same instances. The map setup runs in order: showMap registers the
 * callback, a(b_2) checks permission with request code 100, and onRequestPermissionsResult calls
 * showMap again after a grant.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.r.Q;

import c.b.b.a.i.b_2;
import c.b.b.a.i.d;
import app.listeners.LatLngTextWatcher;
import app.listeners.ReverseLatLngTextWatcher;
import app.listeners.PointListShowDialogListener;
import app.listeners.AddPointClickListener;
import app.listeners.FinishActivityClickListener;
import app.listeners.ClearAllClickListener;
import app.listeners.ReturnPointClickListener;
import app.listeners.MapLatLngClickListener;
import app.listeners.PermissionRequestClickListener;
import app.ui.adapter.PointListAdapter;
import app.listeners.database.PointDatabase;
import app.listeners.location.LocationTracker;
import app.listeners.model.MeasuredPoint;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * List of stored points with an add dialog and a map. The static getters below give the listener
 * classes access to the fields. showMap registers this activity with the map fragment as its map-ready callback.
 */
public class PointListActivity extends AppCompatActivity implements d{
    /**
     * Buttons on the activity layout; onCreate hides calculate and delete-all when the list starts
     * empty.
     */
    public Button backButton, deleteAllButton, calculateButton,addButton;
    public RecyclerView recyclerView;
    public TextView noCoordinateText;
    public PointDatabase dbHelper;
    /**
     * Loaded from dbHelper in onCreate and given to the adapter, so getCoordinates returns the
     * same list object the adapter was built with.
     */
    public ArrayList<MeasuredPoint> coordinates;
    public PointListAdapter adapter;
    /**
     * Null until the map callback runs; assigned before the permission check there.
     */
    public b_2 map;
    /**
     * A new tracker is created on each run of the map setup that has location allowed.
     */
    public LocationTracker locationTracker;

    /**
     * Null until onCreate calls buildAddPointDialog; listeners reach it through getDialog.
     */
    public AlertDialog dialog ;
    public AlertDialog.Builder dialogBuilder ;
    public Toolbar toolbar ;

    /**
     * Returns true only when ACCESS_FINE_LOCATION is already granted. Otherwise it starts an
     * explanation dialog or a direct request and returns false, and the outcome arrives in
     * onRequestPermissionsResult with the same requestId. context is cast to AppCompatActivity, so passing any
     * other kind of Context throws ClassCastException.
     */
    public final boolean requestLocationPermission(Context context, int requestId) {


        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is true after an earlier denial, so in that
            // case the user first sees a dialog that explains the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, ACCESS_FINE_LOCATION)) {

                String bodyText = context.getResources().getString(R.string.request_location_body);
                String[] perm = {ACCESS_FINE_LOCATION};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Dialog title and message
                builder.setTitle(context.getString(R.string.request_permission));
                builder.setMessage(bodyText);
                // A null listener still dismisses the dialog on Cancel, and no request is made
                // until the next call.
                builder.setNegativeButton(context.getResources().getString(R.string._cancel), null);
                // The listener receives the same permission array and requestId that the direct
                // branch below uses.
                builder.setPositiveButton(context.getResources().getString(R.string._continue), new PermissionRequestClickListener(this,context,perm,requestId));

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

            } else {

                String[] perm = {ACCESS_FINE_LOCATION};


                // The answer comes back asynchronously, which is why this method returns false
                // right after asking.
                ActivityCompat.requestPermissions((AppCompatActivity) context,
                        perm,
                        requestId);
            }
            // false tells the caller to skip location work now; a later grant reaches
            // onRequestPermissionsResult.
            return false;
        } else {

            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_list);

        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar only returns this toolbar's bar after setSupportActionBar, so the
        // up-button call must come after it.
        setSupportActionBar(toolbar);

        //Set Enable Home as Up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addButton = findViewById(R.id.btn_add);

        LayoutInflater li = LayoutInflater.from(this);
        // Inflated without a parent because the dialog takes the view; the fields below live in
        // this view, not in the activity layout.
        View dView = li.inflate(R.layout.dialog_select_coordinate, null);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Select a option");

        // Same id as addButton, but looked up in the dialog view, so this is the dialog's own
        // button and not the one on the activity screen.
        Button add = dView.findViewById(R.id.btn_add);

        TextView title = dView.findViewById(R.id.tv_title);

        EditText latitude = dView.findViewById(R.id.et_latitude);
        EditText longitude = dView.findViewById(R.id.et_longitude);
        // Each watcher gets both fields and the title view; for longitude they are passed in
        // swapped order.
        latitude.addTextChangedListener(new LatLngTextWatcher(this,latitude,longitude,title));

        longitude.addTextChangedListener(new ReverseLatLngTextWatcher(this, longitude, latitude,title));

        // Custom view and a "Cancel" button without listener
        dialogBuilder.setView(dView);
        dialogBuilder.setNegativeButton("Cancel", null);

        // Must follow setView and setNegativeButton: create() builds from the builder's settings
        // at that moment, so later builder changes would not reach this dialog.
        buildAddPointDialog();


        // Opens the prebuilt dialog; the button inside it is wired separately, together with the
        // two input fields.
        addButton.setOnClickListener(new PointListShowDialogListener(this));

        add.setOnClickListener(new AddPointClickListener(this, latitude, longitude));

        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.btn_back);
        noCoordinateText = findViewById(R.id.tv_no_coordinate);
        backButton.setOnClickListener(new FinishActivityClickListener(this));


        deleteAllButton = findViewById(R.id.btn_delete_all);
        deleteAllButton.setOnClickListener(new ClearAllClickListener(this));

        calculateButton = findViewById(R.id.btn_calculate);
        calculateButton.setOnClickListener(new ReturnPointClickListener(this));

        // The database is read only here, at creation; after that, the in-memory list is what the
        // adapter shows.
        dbHelper = new PointDatabase(this);

        coordinates = dbHelper.getAllPoints();
        adapter = new PointListAdapter(this, coordinates);
        // Tells RecyclerView that item changes don't change its own size, so it can skip relayout
        // of the whole view.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Empty state: with 0 points, calculate and delete-all are hidden and the no-coordinate
        // text is shown; with 1 or more points it is the reverse.
        if (coordinates.size() < 1) {
            calculateButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
            noCoordinateText.setVisibility(View.VISIBLE);
        } else {
            calculateButton.setVisibility(View.VISIBLE);
            deleteAllButton.setVisibility(View.VISIBLE);
            noCoordinateText.setVisibility(View.GONE);
        }

        // Called last in onCreate; the map arrives later through a(b_2).
        showMap();
    }

    /**
     * Builds the add dialog the first time; later calls keep that one dialog, so it opens again
     * for every add with its fields and listeners in place.
     */
    public void buildAddPointDialog() {
        if (dialog == null) {
            dialog = dialogBuilder.create();
        }
    }

    /**
     * Called from onCreate and again once the permission has been granted. The layout's R.id.map must be a
     * SupportMapFragment, or the cast fails.
     */
    public void showMap() {
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map));
        // The second call, from onRequestPermissionsResult, registers again so the map setup can
        // run with permission granted.
        mapFragment.a(this);
    }

    @Override
    public void a(b_2 googleMap) {

        // Stored before the permission check so the click listener at the end is attached even
        // while permission is still pending.
        this.map = googleMap;

        // From API 23 on, location is a runtime permission; request code 100 must match the case
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            // Runs the setup only if permission is already granted; otherwise a dialog or request
            // starts and this run only attaches the click listener.
            if (requestLocationPermission(PointListActivity.this, 100)) {
                map.a(true);
                map.c().c(true);
                map.c().e(true);

                map.c().b(true);
                map.c().d(true);

                locationTracker = new LocationTracker(this);

                // canGetLocation decides whether the camera is moved to the tracker's latitude and
                // longitude.
                if (locationTracker.canGetLocation) {
                    double longitude = locationTracker.getLongitude();
                    double latitude = locationTracker.getLatitude();
                    map.b(Q.a(new LatLng(latitude, longitude)));

                    map.a(Q.a(14.0F));
                }
            }
        }else {

            // Below API 23 the permission is granted at install, so the same setup calls as above
            // run without asking.
            map.a(true);
            map.c().c(true);
            map.c().e(true);

            map.c().b(true);
            map.c().d(true);

            locationTracker = new LocationTracker(this);

            if (locationTracker.canGetLocation) {
                double longitude = locationTracker.getLongitude();
                double latitude = locationTracker.getLatitude();
                map.b(Q.a(new LatLng(latitude, longitude)));

                map.a(Q.a(14.0F));
            }


        }

        // Reached in both branches whatever the permission outcome, so MapLatLngClickListener is
        // registered even without location.
        if (map != null) {
            map.a(new MapLatLngClickListener(this));
        }
    }

    /**
     * These static getters return the same instances, not copies, and they return null before
     * onCreate has assigned them.
     */
    public static AlertDialog getDialog(PointListActivity activity) {
        return activity.dialog;
    }

    public static PointDatabase getDbHelper(PointListActivity activity) {
        return activity.dbHelper;
    }

    /**
     * Returns the raw ArrayList type, so callers get the adapter's list without the MeasuredPoint
     * element type.
     */
    public static ArrayList getCoordinates(PointListActivity activity) {
        return activity.coordinates;
    }

    public static PointListAdapter getAdapter(PointListActivity activity) {
        return activity.adapter;
    }

    public static Button getCalculateButton(PointListActivity activity) {
        return activity.calculateButton;
    }

    public static Button getDeleteAllButton(PointListActivity activity) {
        return activity.deleteAllButton;
    }

    public static TextView getNoCoordinateText(PointListActivity activity) {
        return activity.noCoordinateText;
    }

    //Override onOptionsItemSelected method to attach Home back button to finish and return to parent activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar up arrow is handled, but true is returned for every item, so unhandled
        // items are also reported as consumed.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 100 from the map callback is handled; other codes fall through and are
        // ignored.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the granted state again before calling showMap, so the map setup can
                    // rerun with permission.
                    if (ContextCompat.checkSelfPermission(this,ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        showMap();

                    }

                } else {
                    // A denial, or an empty result from a cancelled request, shows this toast; the
                    // map stays without location.
                    Toast.makeText(this,getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }

                return;
            }
        }
    }
}
