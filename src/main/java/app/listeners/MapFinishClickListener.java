/*
 * Closes the map activity when the attached view is clicked, by calling finish on it.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapFinishClickListener implements View.OnClickListener {
    public final Map map;

    public MapFinishClickListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        map.finish();
    }
}
