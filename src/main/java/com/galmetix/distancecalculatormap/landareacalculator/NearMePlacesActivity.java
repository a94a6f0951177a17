/*
 * Builds a list of place categories from three resource arrays read by the same index, sorts it
 * and shows it in a vertical RecyclerView. Item touches go through ListEvents to
 * NearMePlaceClickListener. The interstitial ad is requested before the list is built, and its
 * listener is NearMeOpenMapsAction. The static accessors expose the places list, the ad and the
 * selected position to code holding the activity.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PlaceNameComparator;
import app.listeners.NearMeOpenMapsAction;
import app.listeners.NearMePlaceClickListener;
import app.listeners.model.NearPlace;
import app.ui.adapter.NearPlaceAdapter;
import app.listeners.events.ListEvents;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists place categories built from resource arrays, sorted with PlaceNameComparator, and loads an
 * interstitial ad when created.
 */
public class NearMePlacesActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<NearPlace> places;
    public NearPlaceAdapter adapter;
    /**
     * Starts at 0; read and written through the static getSelectedPosition and
     * setSelectedPosition.
     */
    public int selectedPosition;
    public Toolbar toolbar;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_me_places);

        // Set Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        performInterstitialAdCall();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        places = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.types);
        String[] typeNames = getResources().getStringArray(R.array.types_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.icons);
        // The loop runs over types, so types_name needs at least as many entries; a missing icon
        // entry gives -1 instead.
        for (int i = 0; i < types.length; i++) {
            NearPlace place = new NearPlace();
            // The display name comes from types_name, and the type key from types is stored in
            // address.
            place.name = typeNames[i];
            place.address = types[i];
            place.icon = icons.getResourceId(i, -1);
            places.add(place);
        }
        // The TypedArray is released only after every icon id has been read.
        icons.recycle();
        // Sorted before the adapter is created, so list positions refer to the sorted order.
        Collections.sort(places, new PlaceNameComparator(this));
        adapter = new NearPlaceAdapter(this, places);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ListEvents(this, new NearMePlaceClickListener(this)));
    }

    /**
     * The ad unit comes from instertial_ads_unit, and the listener is attached after loadAd.
     */
    private void performInterstitialAdCall() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.instertial_ads_unit));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new NearMeOpenMapsAction(this));
    }

    public static int getSelectedPosition(NearMePlacesActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * Stores the position on the given activity and returns it unchanged.
     */
    public static int setSelectedPosition(NearMePlacesActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static ArrayList<NearPlace> getPlaces(NearMePlacesActivity activity) {
        return activity.places;
    }

    public static InterstitialAd getInterstitialAd(NearMePlacesActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // True is returned for every item, and only Home finishes the activity.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }



}
