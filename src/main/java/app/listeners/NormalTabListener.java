/*
 * Passes 1 to the street-view map's a method on each click, as the satellite, terrain and hybrid
 * tab listeners pass 2, 3 and 4.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class NormalTabListener implements View.OnClickListener {
    public final SearchStreetViewActivity activity;

    public NormalTabListener(SearchStreetViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the map exists.
        if (SearchStreetViewActivity.getMap(activity) != null) {
            SearchStreetViewActivity.getMap(activity).a(1);
        }
    }
}
