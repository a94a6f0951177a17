/*
 * Shows a full-screen Street View panorama for the coordinates passed in the LONGTITUDE and
 * LATTITUDE extras. onCreate builds the options, adds the panorama view over the window and gives
 * it the saved bundle. The lifecycle overrides call streetView.a before super, and
 * onSaveInstanceState keeps the view's state under StreetViewBundleKey, which onCreate reads back.
 * Back returns RESULT_OK to the caller.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.i.h;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;

public class StreetViewActivity extends AppCompatActivity {

    public h streetView;
    /**
     * Replaced in onCreate whenever an intent is present, so this initial value is used only when
     * there is none.
     */
    public LatLng defaultLocation = new LatLng(-33.87365, 151.20689);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
        options.h = true;
        options.g = true;
        options.e = true;
        options.f = true;


        try {
            Intent intent = getIntent();

            if (intent != null) {
                // Missing extras read as 0, giving LatLng(0, 0).
                double lng = intent.getDoubleExtra("LONGTITUDE", 0);
                double lat = intent.getDoubleExtra("LATTITUDE", 0);
                defaultLocation = new LatLng(lat, lng);
            } else {
                finish();
            }
        }catch (Exception e){
            finish();
        }

        // The start position goes into the options only on a fresh start; after recreation, the
        // saved bundle passed to streetView.a below is used instead.
        if (savedInstanceState == null) {
            // No bundle so create a base Street View at default location
            options.c = defaultLocation;

        }

        // Create a View to contain the panorama and show it
        streetView = new h(this, options);
        // Added to the window filling it in both directions; no layout is set through
        // setContentView.
        addContentView(streetView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle myStreetViewBundle = null;

        if (savedInstanceState != null) {
            myStreetViewBundle = savedInstanceState
                    .getBundle("StreetViewBundleKey");
        }

        streetView.a(myStreetViewBundle);
    }

    // override default street views lifecycle methods
    @Override
    public void onDestroy() {

        // Each lifecycle override calls streetView.a before super and relies on onCreate having
        // created streetView.
        streetView.a.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        streetView.a.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        streetView.a.c();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a bundle already stored under the key or stores a new one, so the view writes
        // into the bundle that onCreate reads back under the same key.
        Bundle streetViewBundle = outState.getBundle("StreetViewBundleKey");
        if (streetViewBundle == null) {
            streetViewBundle = new Bundle();
            outState.putBundle("StreetViewBundleKey", streetViewBundle);
        }
        streetView.a.b(streetViewBundle);
    }
    @Override
    public void onBackPressed() {
        // RESULT_OK is what SearchStreetViewActivity checks for request 102 before it offers its
        // rating dialog.
        setResult(RESULT_OK);
        finish();

    }
}
