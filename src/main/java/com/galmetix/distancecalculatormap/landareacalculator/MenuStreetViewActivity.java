/*
 * Lists famous places fetched as text over HTTP, with separate views for no network, loading and
 * retry. onCreate sets up the toolbar and layouts and shows either the wifi prompt or the loading
 * view, depending on connectivity. It then always starts a GET for the URL held in the
 * famous_places_url string. MenuLoadListener and MenuErrorListener receive the response or error
 * and reach the list, adapter and layouts through the static accessors. The retry row uses
 * TryAgainClickListener.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.listeners.MenuErrorListener;
import app.listeners.MenuLoadListener;
import app.listeners.TryAgainClickListener;
import app.ui.adapter.FamousPlaceAdapter;
import app.area.map.core.model.Place;
import app.area.map.core.network.RequestQueueHolder;

import java.util.ArrayList;

public class MenuStreetViewActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<Place> placesList;
    public LinearLayout wifiCheckLayout;
    public LinearLayout tryAgainLayout;
    public LinearLayout loadingLayout;
    public Toolbar toolbar;
    public FamousPlaceAdapter placesAdapter;

    /**
     * Returns true only when an active network exists and is connected or connecting; having no
     * active network counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Queues a GET request whose string response goes to MenuLoadListener and whose failure goes
     * to MenuErrorListener, both bound to this activity.
     */
    public final void loadFamousPlaces(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new MenuLoadListener(this), new MenuErrorListener(this));
        // Create the shared request queue holder on first use
        if (RequestQueueHolder.instance == null) {
            RequestQueueHolder.instance = new RequestQueueHolder();
        }
        // Every request from this screen goes through the one queue held by the shared
        // RequestQueueHolder instance.
        RequestQueueHolder.instance.requestQueue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_street_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts empty and is exposed to the listeners through getPlacesList.
        placesList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        wifiCheckLayout = (LinearLayout) findViewById(R.id.ll_check_wifi);
        tryAgainLayout = (LinearLayout) findViewById(R.id.ll_try_again);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_data);

        // 0 is View.VISIBLE and 8 is View.GONE. Offline shows the wifi prompt and hides the
        // loading view; online does the reverse.
        if (!isNetworkAvailable()) {
            wifiCheckLayout.setVisibility(0);
            loadingLayout.setVisibility(8);
        } else {
            wifiCheckLayout.setVisibility(8);
            loadingLayout.setVisibility(0);
        }
        tryAgainLayout.setOnClickListener(new TryAgainClickListener(this));
        // The request is sent even when offline; what the screen shows next is left to the
        // listeners.
        loadFamousPlaces(getString(R.string.famous_places_url));
    }

    /**
     * Static accessors used by the listener classes.
     */
    public static RecyclerView getRecyclerView(MenuStreetViewActivity activity) {
        return activity.recyclerView;
    }

    public static ArrayList<Place> getPlacesList(MenuStreetViewActivity activity) {
        return activity.placesList;
    }

    public static LinearLayout getWifiCheckLayout(MenuStreetViewActivity activity) {
        return activity.wifiCheckLayout;
    }

    public static LinearLayout getLoadingLayout(MenuStreetViewActivity activity) {
        return activity.loadingLayout;
    }

    public static FamousPlaceAdapter getPlacesAdapter(MenuStreetViewActivity activity) {
        return activity.placesAdapter;
    }

    public static void setPlacesAdapter(MenuStreetViewActivity activity, FamousPlaceAdapter placesAdapter) {
        activity.placesAdapter = placesAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the screen, and every item is still passed on to the default
        // handling.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
