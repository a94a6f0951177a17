/*
 * Shows the device's position on a map and wires the search field, back button and the share,
 * map-type, traffic and copy controls to listener objects that are each given this activity.
 * onCreate loads a banner ad, restores the saved map type and checks the fine-location permission
 * with request code 100. Once the permission is held, initMap hands this activity to the map
 * fragment, and the map comes back in a(googleMap). That method either starts a location-settings
 * check or copies LocationTracker's coordinates, then builds apiClient, on which c(Bundle)
 * registers location updates. The first non-null fix in onLocationChanged places a marker whose
 * title comes from a background address lookup, and the static accessors let code holding the
 * activity read and set its fields.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.CopyCoordinatesClickListener;
import app.listeners.EditorSearchListener;
import app.listeners.FeedbackDialogListener;
import app.listeners.FinishClickListener;
import app.listeners.MyLocationPermissionRequestClickListener;
import app.listeners.LocationResolutionFailureHandler;
import app.listeners.LocationResolutionFailureListener;
import app.listeners.LocationSettingsCancelListener;
import app.listeners.MyLocationSettingsCanceledListener;
import app.listeners.LocationSettingsSuccessHandler;
import app.listeners.MyLocationSettingsSuccessListener;
import app.listeners.TrafficToggleClickListener;
import app.listeners.MapTypeDialogClickListener;
import app.listeners.MyLocationAdListener;
import app.listeners.MyLocationCountDownTimer;
import app.listeners.MyLocationMapClickListener;
import app.listeners.RateDialogCancelListener;
import app.listeners.RateDialogOkListener;
import app.listeners.SearchActionListener;
import app.listeners.ShareLocationListener;
import app.listeners.location.LocationTracker;

import b.r.Q;

import com.google.android.gms.ads.AdRequest;
import c.b.b.a.d.a.e;
import c.b.b.a.h.c_2;
import c.b.b.a.i.d;
import c.b.b.a.l.s;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hsalf.smilerating.SmileRating;
import com.galmetix.distancecalculatormap.landareacalculator.utils.CustomEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The overridden a, b, c and onLocationChanged methods are the callbacks of the implemented
 * interfaces, and b(int) and a(ConnectionResult) are left empty, so one object holds all the map
 * and location state.
 */
public class MyLocationActivity extends AppCompatActivity implements d,
        e.b_2, e.c_2, c.b.b.a.h.b_2 {

    /**
     * Null until a(googleMap) runs. GeocoderTask checks it through getMap before use, but the
     * marker code in onLocationChanged uses it directly.
     */
    public c.b.b.a.i.b_2 googleMap;
    /**
     * Holds the latest fix from onLocationChanged. getLatitude and getLongitude read it and give 0
     * while it is null.
     */
    public Location currentLocation;
    /**
     * Cleared on the first non-null fix, so the marker and the address lookup happen only once per
     * activity instance.
     */
    public boolean firstLocation = true;
    /**
     * Reset to 0 on each a(googleMap) call, then set from LocationTracker when its gpsEnabled is
     * true, or from the first fix in onLocationChanged; the marker and coordinate text are built
     * from these two fields.
     */
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Marker title used when the address lookup gives an empty result; while it is null, the
     * item_menu_mylocation string is used instead.
     */
    public String title = null;
    public CustomEditText searchEditText;
    public TextView coordinateText;
    public TextView titleText;
    public ImageView copyImage;
    public LinearLayout progressLayout;
    /**
     * Started in onCreate, and replaceable through setTimer.
     */
    public CountDownTimer timer;
    /**
     * Starts false; read and written through isTrafficEnabled and setTrafficEnabled.
     */
    public boolean trafficEnabled = false;

    /**
     * Passes this activity to the fragment's a method; the map itself arrives later in
     * a(googleMap). The layout must contain the R.id.map fragment, or the cast result is null and
     * the call fails.
     */
    public final void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.a(this);
    }

    // Check if the Location Permission is Given or Not
    public final boolean checkLocationPermission(Context context, int code) {
        // True only when fine location is already granted. Otherwise the answer arrives later in
        // onRequestPermissionsResult under the same code, after either the rationale dialog or a
        // direct request.
        boolean result = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The context must be an AppCompatActivity. This cast runs only when the permission is missing, so
            // another kind of context fails only in that case.
            AppCompatActivity activity = (AppCompatActivity) context;
            result = false;
            // When a rationale should be shown, the request waits for the dialog's Continue
            // button, whose listener gets the permissions and the code. Cancel has no listener, so
            // declining there makes no request and triggers no result callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                String body = context.getResources().getString(R.string.request_location_body);
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String dialogTitle = context.getString(R.string.request_permission);
                builder.setTitle(dialogTitle);
                builder.setMessage(body);
                builder.setNegativeButton(context.getResources().getString(R.string._cancel), null);
                builder.setPositiveButton(context.getResources().getString(R.string._continue), new MyLocationPermissionRequestClickListener(this,context,permissions, code));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Direct request; the grant or denial comes back to onRequestPermissionsResult
                // with this code.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, code);
            }
        }
        return result;
    }

    /**
     * Opened on the RATE_AREA_CALCULATOR file, which holds TYPE_MAP; it is shared through getPrefs
     * and getPrefsEditor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Toolbar toolbar;
    public c.b.b.a.h.e fusedLocationClient;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationRequest locationRequest;
    /**
     * Built once by buildApiClient from a(googleMap). It stays null if that callback returns early
     * for lack of permission, which is why onDestroy checks it.
     */
    public e apiClient;
    public AdView adView;
    public ImageView trafficImage,backButton;
    /**
     * Recreated on every a(googleMap) call; its gpsEnabled decides between the settings check and
     * reading its coordinates.
     */
    public LocationTracker locationHelper;
    public LinearLayout shareLayout, mapsLayout, copyLayout,trafficLayout;
    /**
     * Default used when no TYPE_MAP value is stored; applied to the map near the end of
     * a(googleMap) and changed through setMapType.
     */
    public int mapType = 4;

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Stops the location updates and disconnects the client when the screen goes.
     */
    @Override
    protected void onDestroy() {
        // Both calls are skipped when apiClient was never built, for example when location
        // permission was refused.
        if (apiClient != null) {
            // Removes the registration made in c(Bundle) while the client is still connected, then
            // disconnects it.
            c_2.d.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new MyLocationAdListener(this));

        // The saved TYPE_MAP value replaces the default 4; when nothing was saved, the default
        // stays.
        prefs = getSharedPreferences("RATE_AREA_CALCULATOR", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        mapType = prefs.getInt("TYPE_MAP", mapType);

        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        mapsLayout = (LinearLayout) findViewById(R.id.ll_maps);
        trafficLayout = (LinearLayout) findViewById(R.id.ll_traffic);

        LinearLayout fullLayout = (LinearLayout) findViewById(R.id.ll_full);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        copyLayout = (LinearLayout) findViewById(R.id.ll_cpy);
        coordinateText = (TextView) findViewById(R.id.tv_coordinate);
        titleText = (TextView) findViewById(R.id.tv_title);
        copyImage = (ImageView) findViewById(R.id.img_cpy);
        trafficImage = (ImageView) findViewById(R.id.img_traffic);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress_loading);
        TextView progressText = (TextView) findViewById(R.id.tv_loading);

        // Below API 23 permissions are granted at install, so the map is set up at once. On newer
        // versions initMap waits for checkLocationPermission to return true, or for a grant under
        // code 100 in onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkLocationPermission(this, 100)) {
                initMap();
            }
        }else{
            initMap();
        }

        // Runs for 3000 ms with a tick every 1000 ms, started whether or not the map has been set
        // up; the started instance is stored so it can be read or replaced.
        timer = new MyLocationCountDownTimer(this,3000L,1000L).start();

        // init toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        searchEditText = (CustomEditText) findViewById(R.id.et_search);
        // A search can start from a tap on the field's drawable or from the keyboard's editor
        // action.
        searchEditText.setDrawableClickListener(new SearchActionListener(this));
        searchEditText.setOnEditorActionListener(new EditorSearchListener(this));

        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new FinishClickListener(this));

        shareLayout.setOnClickListener(new ShareLocationListener(this));
        mapsLayout.setOnClickListener(new MapTypeDialogClickListener(this));
        trafficLayout.setOnClickListener(new TrafficToggleClickListener(this));
        copyImage.setOnClickListener(new CopyCoordinatesClickListener(this));
    }

    /**
     * Resolves a place name to an Address on a background thread and hands its coordinates to the
     * map on the main thread. execute must get the query as its first argument.
     */
    public class GeocoderTask extends AsyncTask<String, Void, Address> {
        public Context context;

        public GeocoderTask(Context context) {
            this.context = context;
        }

        @Override
        public Address doInBackground(String... params) {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses = null;
            try {
                // Asks for at most one match. params[0] must exist, because only IOException is
                // caught. A null or empty list, or a lookup error, yields null.
                addresses = geocoder.getFromLocationName(params[0], 1);
                if(addresses!=null&&!addresses.isEmpty()){
                    Address address = addresses.get(0);
                    return address;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Address address) {
            // A null result means no match or a failed lookup, and the user only sees the toast.
            if (address==null) {
                Toast.makeText(context, R.string.no_location_found, Toast.LENGTH_SHORT).show();
            } else if(getMap(MyLocationActivity.this)!=null){
                // The second value is never below 10.0: a current b().b_4 of 6 gives 10, while 15
                // stays 15.
                getMap(MyLocationActivity.this).a(Q.a(new LatLng(address.getLatitude(), address.getLongitude()),
                        Math.max(10.0F, getMap(MyLocationActivity.this).b().b_4)));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 100, the one used in onCreate, is handled; results for any other code are
        // ignored.
        switch (requestCode) {
            case 100: {
                // An empty grantResults array, as after an interrupted request, counts as a denial
                // and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the live permission state again before initMap runs.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        initMap();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // True is returned for every item, and only the Home/Up item does anything (it finishes
        // the activity).
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Adds this activity to both builder lists q and r, builds apiClient and calls its a method.
     * Synchronized on the activity so two calls cannot overlap, and a(googleMap) calls it only
     * while apiClient is null.
     */
    public synchronized void buildApiClient() {
        e.a_2 builder = new e.a_2(this);
        // Each Q.a call gets this and the message "Listener must not be null" before this is added
        // to the list that follows it.
        Q.a(this, "Listener must not be null");
        builder.q.add(this);
        Q.a(this, "Listener must not be null");
        builder.r.add(this);
        builder.a(c_2.c_4);
        apiClient = builder.a();
        apiClient.a();
    }

    @Override
    public void a(c.b.b.a.i.b_2 googleMap) {
        this.googleMap = googleMap;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Returns only when neither fine nor coarse location is held. In that case none of the
            // later setup runs, so apiClient, the map type and the click listener stay unset.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            this.googleMap.a(true);
            locationHelper = new LocationTracker(this);
            // Cleared so that old coordinates are not kept when the tracker supplies none.
            latitude = 0;
            longitude = 0;

            if (!locationHelper.gpsEnabled) {
                // A single high-accuracy request goes into the settings check. The outcome comes
                // back through the three listeners attached to result, not through a return value.
                ArrayList<LocationRequest> requests = new ArrayList<>();
                LocationRequest request = new LocationRequest();
                request.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
                requests.add(request);
                locationSettingsRequest = new LocationSettingsRequest(requests, true, false, null);
                fusedLocationClient = c_2.a(this);
                s result = fusedLocationClient.a(locationSettingsRequest);
                result.a(new MyLocationSettingsSuccessListener(this));
                result.a(new LocationResolutionFailureListener(this));
                result.a(new MyLocationSettingsCanceledListener(this));
            } else {
                longitude = locationHelper.getLongitude();
                latitude = locationHelper.getLatitude();
            }


        } else {
            // Same steps as the branch above but with no permission check, and with the handler
            // classes in place of the MyLocation* listeners.
            this.googleMap.a(true);
            locationHelper = new LocationTracker(this);
            latitude = 0;
            longitude = 0;

            if (!locationHelper.gpsEnabled) {
                ArrayList<LocationRequest> requests = new ArrayList<>();
                final LocationRequest request = new LocationRequest();
                request.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
                requests.add(request);
                locationSettingsRequest = new LocationSettingsRequest(requests, true, false, null);
                fusedLocationClient = c_2.a(this);
                s result = fusedLocationClient.a(locationSettingsRequest);
                result.a(new LocationSettingsSuccessHandler(this));
                result.a(new LocationResolutionFailureHandler(this));
                result.a(new LocationSettingsCancelListener(this));
            } else {
                longitude = locationHelper.getLongitude();
                latitude = locationHelper.getLatitude();
            }
        }
        this.googleMap.c().e(true);
        this.googleMap.c().a(true);
        this.googleMap.a(mapType);
        // apiClient is built only once per activity, even if the map callback runs again.
        if (apiClient == null) {
            buildApiClient();
        }
        this.googleMap.a(new MyLocationMapClickListener(this));

    }


    /**
     * The dialog is created before the listeners are attached, because each listener is given that
     * instance.
     */
    public final void showRatingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_enjoying_rate, null);
        SmileRating smileRating = (SmileRating) view.findViewById(R.id.smile_rating);

        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        smileRating.setOnSmileySelectionListener(new FeedbackDialogListener(this, context, alertDialog));

        TextView btnAsk = (TextView) view.findViewById(R.id.btn_ask);
        btnAsk.setOnClickListener(new RateDialogOkListener(this, alertDialog));

        TextView btnCancel = (TextView) view.findViewById(R.id.btn_remid);
        btnCancel.setOnClickListener(new RateDialogCancelListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Each static setter stores the value on the given activity and returns it unchanged, so the
     * call can sit inside an expression.
     */
    public static int setMapType(MyLocationActivity activity, int mapType) {
        activity.mapType = mapType;
        return mapType;
    }

    public static CountDownTimer setTimer(MyLocationActivity activity, CountDownTimer timer) {
        activity.timer = timer;
        return timer;
    }

    public static AdView getAdView(MyLocationActivity activity) {
        return activity.adView;
    }

    /**
     * Static form that forwards to the instance method with the given context.
     */
    public static void showRatingDialog(MyLocationActivity activity, Context context) {
        activity.showRatingDialog(context);
    }

    public static boolean setTrafficEnabled(MyLocationActivity activity, boolean trafficEnabled) {
        activity.trafficEnabled = trafficEnabled;
        return trafficEnabled;
    }

    public static LinearLayout getProgressLayout(MyLocationActivity activity) {
        return activity.progressLayout;
    }

    public static SharedPreferences getPrefs(MyLocationActivity activity) {
        return activity.prefs;
    }

    public static TextView getCoordinateText(MyLocationActivity activity) {
        return activity.coordinateText;
    }

    public static TextView getTitleText(MyLocationActivity activity) {
        return activity.titleText;
    }

    public static LinearLayout getCopyLayout(MyLocationActivity activity) {
        return activity.copyLayout;
    }

    public static String getMarkerTitle(MyLocationActivity activity) {
        return activity.title;
    }

    public static CountDownTimer getTimer(MyLocationActivity activity) {
        return activity.timer;
    }

    public static CustomEditText getSearchEditText(MyLocationActivity activity) {
        return activity.searchEditText;
    }

    public static Location getCurrentLocation(MyLocationActivity activity) {
        return activity.currentLocation;
    }

    public static int getMapType(MyLocationActivity activity) {
        return activity.mapType;
    }

    public static c.b.b.a.i.b_2 getMap(MyLocationActivity activity) {
        return activity.googleMap;
    }

    public static SharedPreferences.Editor getPrefsEditor(MyLocationActivity activity) {
        return activity.prefsEditor;
    }

    public static boolean isTrafficEnabled(MyLocationActivity activity) {
        return activity.trafficEnabled;
    }

    public static ImageView getTrafficImage(MyLocationActivity activity) {
        return activity.trafficImage;
    }

    @Override
    public void c(Bundle bundle) {
        locationRequest = new LocationRequest();
        locationRequest.b(1000L);
        locationRequest.a(1000L);
        locationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            c_2.d.a(apiClient, locationRequest, this);

        }
    }

    /**
     * Left empty, so nothing reacts to this callback.
     */
    @Override
    public void b(int i) {

    }

    /**
     * Left empty: a connection failure is ignored, and no location updates follow.
     */
    @Override
    public void a(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;

        if (currentLocation != null) {
            if (firstLocation) {
                firstLocation = false;

                // These read currentLocation, which already holds the fix just received.
                latitude = getLatitude();
                longitude = getLongitude();

                final LatLng position = new LatLng(latitude, longitude);
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(position);
                // The address is looked up off the main thread; "" rather than null when nothing
                // is found.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return getAddress(MyLocationActivity.this, position.latitude, position.longitude);
                    }

                    @Override
                    protected void onPostExecute(String markerTitle) {
                        // The copy row is shown in both branches once the lookup finishes.
                        copyLayout.setVisibility(View.VISIBLE);

                        // Example: a fix at 12.5, 77.25 with an address sets b_4 and the
                        // coordinate text to "12.5,77.25", and c_4 and the title view to the
                        // address. With an empty address the title view is hidden and cleared, and
                        // c_4 falls back to title or the item_menu_mylocation string.
                        if (markerTitle != null && !markerTitle.equals("")) {
                            markerOptions.b_4 = latitude + "," + longitude;
                            markerOptions.c_4 = markerTitle;
                            coordinateText.setText(latitude + "," + longitude);
                            titleText.setText(markerTitle);
                            coordinateText.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                        } else {
                            markerOptions.b_4 = latitude + "," + longitude;
                            markerOptions.c_4 = (title == null) ? getResources().getString(R.string.item_menu_mylocation) : title;
                            coordinateText.setText(latitude + "," + longitude);
                            coordinateText.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.GONE);
                            titleText.setText("");
                        }

                        // Icon and m are set in both cases before the map is given the position, a
                        // 14.0 value and the marker.
                        markerOptions.d = Q.a(R.drawable.marker);
                        markerOptions.m = 1.0f;

                        googleMap.b(Q.a(position));
                        googleMap.a(Q.a(14.0F));
                        googleMap.a(markerOptions).b();
                    }
                }.execute();
            }
        }

    }

    public String getAddress(Context ctx, double latitude, double longitude) {
        String result = "";
        try {
            Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // A null list leaves the result empty. An empty list throws on get(0), and the catch
            // below also turns that into an empty result.
            if (addressList != null) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder("");
                if (address.getMaxAddressLineIndex() != 0) {
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i)).append("\n");
                    }
                } else {
                    String shortFullAddress = address.getAddressLine(0);
                    if (shortFullAddress != null && !shortFullAddress.equals(""))
                        sb.append(address.getAddressLine(0)).append("\n");
                }
                result = sb.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("", "My Current loction address," + "Canont get Address!");
        }
        return result;
    }

    /**
     * 0 stands for "no fix yet", so a real fix on the equator looks the same to callers;
     * getLongitude works the same way.
     */
    public double getLatitude() {
        double lat = 0;
        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
        }
        return lat;
    }

    public double getLongitude() {
        double longi = 0;
        if (currentLocation != null) {
            longi = currentLocation.getLongitude();
        }
        return longi;
    }
}
