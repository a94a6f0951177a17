/*
 * Shows a map and a Street View panorama for one point, starting from the LATITUDE and LONGITUDE
 * extras, and keeps both views on the point the user picks. onCreate registers this activity with
 * both fragments, and each a callback stores what arrives and gives it currentLatLng. Later points
 * come from map clicks or from a place search opened with placeRequestCode; both paths end in
 * updateLocation, which adds a geocoded marker and moves the panorama. A full-view button opens
 * StreetViewActivity with request 102, and a RESULT_OK return offers a rating dialog unless
 * IS_RATE is stored as true.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import b.r.Q;

import c.b.b.a.d.e_2;
import c.b.b.a.d.f;
import c.b.b.a.i.b_2;
import c.b.b.a.i.d;
import c.b.b.a.i.e;
import c.b.b.a.i.g;
import c.b.b.a.i.k;
import app.listeners.StreetViewClickListener;
import app.listeners.NormalTabListener;
import app.listeners.HybridTabListener;
import app.listeners.TerrainTabListener;
import app.listeners.SatelliteTabListener;
import app.listeners.FeedbackRatingListener;
import app.listeners.DontAskAgainClickListener;
import app.listeners.DismissDialogClickListener;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.hsalf.smilerating.SmileRating;

import java.util.List;
import java.util.Locale;

public class SearchStreetViewActivity extends AppCompatActivity implements e, d {
    /**
     * updateLocation does not set this field, so setLocation and MapClickListener assign it first;
     * StreetViewOpenListener sends its value.
     */
    public LatLng currentLatLng;
    /**
     * Stays null until a(g) succeeds; updateLocation checks for null before using it.
     */
    public g streetViewPanorama;
    /**
     * Set to this in onCreate and used as the Context for geocoding and for the place search.
     */
    public Activity activity;
    /**
     * Shared by SearchClickListener and onActivityResult; the StreetViewActivity round trip uses
     * 102 instead.
     */
    public int placeRequestCode = 122;
    public TextView titleText;
    public TextView subtitleText;

    public b_2 googleMap;
    public ImageView satelliteImage, terrainImage, normalImage, hybridImage;
    /**
     * Holds the RATE_APP_ENYOING preferences, whose IS_RATE flag decides whether the rating dialog
     * appears.
     */
    public SharedPreferences prefs ;
    /**
     * Created once in onCreate and returned by getPrefsEditor, so every caller shares one editor.
     */
    public SharedPreferences.Editor prefsEditor;
    public static b_2 getMap(SearchStreetViewActivity activity) {
        return activity.googleMap;
    }


    @Override
    public void a(g panorama) {
        // The location is set before the change listener is registered. Any exception here is
        // swallowed, and because the field is assigned last, an early failure leaves
        // streetViewPanorama null.
        try {
            // First, set the location.
            panorama.a(currentLatLng);

            // Register the change listener on the panorama delegate
            StreetViewChangeListener changeListener = new StreetViewChangeListener();
            try {
                panorama.a.a(new k(panorama, changeListener));
            } catch (RemoteException remoteException) {
                throw new c.b.b.a.i.b.e(remoteException);
            }

            streetViewPanorama = panorama;
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing until the map has arrived and a point is given. getAddress returns an empty
     * string, never null, so the marker and title are set even when the lookup fails, with empty
     * text.
     */
    public final void showMarker(LatLng latLng){
        if (googleMap != null && latLng != null) {

            String address = getAddress(activity, latLng.latitude, latLng.longitude);
            if (address != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // Address shown as the marker text
                markerOptions.b_4 = address;
                googleMap.a(markerOptions);
                titleText.setText(address);
            }
            googleMap.a(Q.a(latLng, 15.0F));

            googleMap.c().e(true);
            googleMap.c().a(true);

            googleMap.c().b(true);
            // The subtitle is the raw pair joined by a comma: latitude 10.5 and longitude -20.25
            // give "10.5,-20.25".
            subtitleText.setText(latLng.latitude + "," + latLng.longitude);
        }
    }

    /**
     * Null points are ignored; the field is updated before the views so a later Street View open
     * uses the new point.
     */
    public void setLocation(LatLng latLng){
        if (latLng != null) {
            currentLatLng = latLng;
            updateLocation(latLng);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_menu);

        final TextView coordinateText = findViewById(R.id.tv_coordinate);

        activity = this;

        // Toolbar setup failures are ignored, so the screen still opens, only without an up arrow.
        try {
            setSupportActionBar(findViewById(R.id.toolbar));

            //Set Enable Home as Up
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception ignored){

        }

        try {
            Intent intent = getIntent();

            if (intent != null) {
                // Missing extras fall back to a fixed default point.
                double lat = intent.getDoubleExtra("LATITUDE", 3.451616);
                double lng = intent.getDoubleExtra("LONGITUDE", -76.53199);
                currentLatLng = new LatLng(lat, lng);
            } else {
                // finish() does not end onCreate, so the fragment registration below still runs.
                finish();
            }
        }catch (Exception e){
            finish();
        }
        c.b.b.a.i.c_2.a(activity);
        // Street View is looked up through the framework fragment manager and the map through the
        // support one; the layout must host them that way or the casts fail.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.a(this);

        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.a(this);


        // Moved to the top of its parent's child order so it draws above its siblings.
        findViewById(R.id.ivFullView).bringToFront();
        ImageView ivFullView = ((ImageView)findViewById(R.id.ivFullView));
        findViewById(R.id.btn_detail).setOnClickListener(new StreetViewClickListener(this));
        ivFullView.setColorFilter(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ivFullView).setOnClickListener(new StreetViewOpenListener());
        findViewById(R.id.ivSearch).setOnClickListener(new SearchClickListener());
        titleText = findViewById(R.id.TvTitle);
        subtitleText = findViewById(R.id.tv_sub);

        hybridImage = findViewById(R.id.img_hybrid);
        normalImage = findViewById(R.id.img_normal);
        satelliteImage = findViewById(R.id.img_satellite);
        terrainImage = findViewById(R.id.img_terrain);

        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences("RATE_APP_ENYOING", 0);
        prefsEditor = prefs.edit();

        // Each map-type icon gets its own listener; getMap returns the googleMap field, which is
        // null until a(b_2) has run.
        normalImage.setOnClickListener(new NormalTabListener(this));
        hybridImage.setOnClickListener(new HybridTabListener(this));
        terrainImage.setOnClickListener(new TerrainTabListener(this));
        satelliteImage.setOnClickListener(new SatelliteTabListener(this));

    }

    @Override
    public void a(b_2 googleMap) {

        // Stores the map, registers MapClickListener and draws the starting point. Any exception
        // is swallowed, which can leave googleMap set with no marker.
        try {

            if (googleMap != null) {
                this.googleMap = googleMap;
                this.googleMap.a(4);
                this.googleMap.a(new MapClickListener());
                showMarker(currentLatLng);
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Static entry used by MapClickListener; moves both views without touching currentLatLng.
     */
    public static void moveToLocation(SearchStreetViewActivity activity, LatLng latLng){
        activity.updateLocation(latLng);
    }

    /**
     * Marker first, then the panorama if it has arrived. The subtitle is written here too, so the
     * coordinates appear even while the map is still null.
     */
    public final void updateLocation(LatLng latLng){
        showMarker(latLng);

        if (streetViewPanorama != null){
            streetViewPanorama.a(latLng);
            subtitleText.setText(latLng.latitude + "," + latLng.longitude);
        }
    }

    /**
     * Shows the not_available_street_view toast when the reported location or its field a is null;
     * a failing toast is ignored.
     */
    public class StreetViewChangeListener implements g.a_2{
        @Override
        public void a(StreetViewPanoramaLocation streetViewPanoramaLocation) {
            if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.a == null) {
                try {
                    Toast.makeText(activity.getApplicationContext(), getString(R.string.not_available_street_view), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored){

                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // true is returned for every item, handled or not.
        switch (item.getItemId()) {

            case android.R.id.home:

                finish();


                break;

        }

        return true;
    }

    public static SharedPreferences.Editor getPrefsEditor(SearchStreetViewActivity activity){
        return activity.prefsEditor;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The place read from data is cast to PlaceEntity and its b_4 is used as the point. A null
        // point is dropped by setLocation, and any exception is swallowed, so nothing moves.
        if (requestCode == placeRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                c.b.b.a.h.a.a_2 place = Q.a(activity, data);
                LatLng latLng = ((PlaceEntity) place).b_4;

                setLocation(latLng);

            } catch (Exception ignored) {

            }
        }else if (requestCode == 102 && resultCode == RESULT_OK) {

            // Request 102 is the StreetViewActivity round trip, which sets RESULT_OK from its back
            // handler; the dialog is offered on each return until IS_RATE reads true.
            if (!prefs.getBoolean("IS_RATE", false)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                LayoutInflater li = LayoutInflater.from(this);
                View rateView = li.inflate(R.layout.dialog_enjoying_rate, null);

                SmileRating loveRating = rateView.findViewById(R.id.smile_rating);

                // Use the inflated layout as the dialog view
                alertDialog.setView(rateView);
                // The dialog is created before the listeners so that each of them can be given it.
                AlertDialog rateDialog = alertDialog.create();

                loveRating.setOnSmileySelectionListener(new FeedbackRatingListener(this, SearchStreetViewActivity.this, rateDialog));

                TextView dontAskAgain = rateView.findViewById(R.id.btn_ask);

                dontAskAgain.setOnClickListener(new DontAskAgainClickListener(this,rateDialog));

                TextView remind = rateView.findViewById(R.id.btn_remid);

                remind.setOnClickListener(new DismissDialogClickListener(this, rateDialog));


                rateDialog.show();
            }
        }
    }

    public String getAddress(Context ctx, double latitude, double longitude) {
        String fullAdd = "";
       try {
           Geocoder geocoder;
           List<Address> addresses;
           geocoder = new Geocoder(ctx, Locale.getDefault());


           // Asks for at most one result.
           addresses = geocoder.getFromLocation(latitude, longitude, 1);

           if (addresses == null) {
               return "";
           }

           Address address = addresses.get(0);

           if (address.getMaxAddressLineIndex() != 0) {
               for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {

                   fullAdd += address.getAddressLine(i) + "\n";

               }
           } else if (address.getAddressLine(0) != null && !address.getAddressLine(0).equals("")) {

               fullAdd += address.getAddressLine(0) + "\n";

           }
       }catch (Exception e){
           e.printStackTrace();
           Log.w("", "My Current loction address," + "Canont get Address!");
           return "";
       }
        return fullAdd;
    }

    /**
     * Sets currentLatLng before moving, so the full-view button then opens the clicked point; null
     * clicks are ignored.
     */
    class MapClickListener implements b_2.a_2 {
        @Override
        public void a(LatLng latLng) {
            if (latLng != null) {
                SearchStreetViewActivity.this.currentLatLng = latLng;
                moveToLocation(SearchStreetViewActivity.this, latLng);
            }
        }

    }

    /**
     * The intent is built from this activity and started with placeRequestCode, so the result
     * lands in onActivityResult; if building throws f or e_2, the click does nothing.
     */
    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                Intent intent = new c.b.b.a.h.a.b.a_2().a(activity);

                startActivityForResult(intent, placeRequestCode);
            } catch (f | e_2 ignored) {

            }
        }
    }


    /**
     * The LONGTITUDE and LATTITUDE keys must stay exactly as StreetViewActivity reads them, and
     * request 102 sends the return to the rating branch; without a current point only a toast
     * appears.
     */
    class StreetViewOpenListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(SearchStreetViewActivity.this,
                    StreetViewActivity.class);
            if (currentLatLng != null) {
                intent.putExtra("LONGTITUDE", currentLatLng.longitude);
                intent.putExtra("LATTITUDE", currentLatLng.latitude);
                SearchStreetViewActivity.this.startActivityForResult(intent, 102);
            } else {
                Toast.makeText(getApplicationContext(), "Not Found Coordinate", Toast.LENGTH_LONG).show();
            }
        }
    }
}
