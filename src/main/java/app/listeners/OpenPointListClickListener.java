/*
 * Opens PointListActivity from the Map activity on click. Because it is started for a result, any
 * reply comes back to Map's onActivityResult with request code 201.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class OpenPointListClickListener implements View.OnClickListener {
    private final Map map;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(map, PointListActivity.class);
        map.startActivityForResult(intent, 201);
    }

    public OpenPointListClickListener(Map map) {
        this.map = map;
    }
}
