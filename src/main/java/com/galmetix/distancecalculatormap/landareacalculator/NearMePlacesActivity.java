package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DistanceComparator;
import app.listeners.NearMeOpenMapsAction;
import app.listeners.NearMePlaceClickListener;
import app.model.NearPlace;
import app.ui.adapter.NearPlaceAdapter;
import app.utils.ListEvents;

import b.a.a.m;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists place categories built from resource arrays, sorted with DistanceComparator, and loads an
 * interstitial ad when created.
 */
public class NearMePlacesActivity extends m {

    public RecyclerView recyclerView;
    public ArrayList<NearPlace> places;
    public NearPlaceAdapter adapter;
    public int selectedPosition;
    public Toolbar toolbar;
    public h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_me_places);

        // Set Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        i().c(true);

        performInterstitialAdCall();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        places = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.types);
        String[] typeNames = getResources().getStringArray(R.array.types_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.icons);
        // types, types_name and icons are read by the same index. A shorter types_name array
        // throws, and a missing icon entry gives a resource id of -1.
        for (int i = 0; i < types.length; i++) {
            NearPlace place = new NearPlace();
            place.name = typeNames[i];
            String type = types[i];
            place.icon = icons.getResourceId(i, -1);
            places.add(place);
        }
        // Recycled only after the loop; icons must not be read after this.
        icons.recycle();
        // Sorted before the adapter receives the list, so adapter positions and selectedPosition
        // refer to the sorted order.
        Collections.sort(places, new DistanceComparator(this));
        adapter = new NearPlaceAdapter(this, places);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.a(new ListEvents(this, new NearMePlaceClickListener(this)));
    }

    private void performInterstitialAdCall() {
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.instertial_ads_unit));
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
        interstitialAd.a(new NearMeOpenMapsAction(this));
    }

    /**
     * Static accessors used by the listener classes.
     */
    public static int getSelectedPosition(NearMePlacesActivity activity) {
        return activity.selectedPosition;
    }

    public static int setSelectedPosition(NearMePlacesActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static ArrayList getPlaces(NearMePlacesActivity activity) {
        return activity.places;
    }

    public static h_2 getInterstitialAd(NearMePlacesActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, not only home.
        return true;
    }



}
