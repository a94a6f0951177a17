/*
 * Click handler that calls a(3) on the activity's map; the null check makes taps before the map
 * exists do nothing.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class TerrainTabListener implements View.OnClickListener {

    private final SearchStreetViewActivity activity;

    @Override
    public void onClick(View view) {
        if (SearchStreetViewActivity.getMap(activity) != null) {
            SearchStreetViewActivity.getMap(activity).a(3);
        }
    }

    public TerrainTabListener(SearchStreetViewActivity activity) {
        this.activity = activity;
    }
}
