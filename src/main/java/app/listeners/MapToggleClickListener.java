/*
 * Passes each click on the attached view to the map activity's static handleToggle; this listener
 * has no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapToggleClickListener implements View.OnClickListener {
    public final Map map;

    public MapToggleClickListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        Map.handleToggle(map);
    }
}
