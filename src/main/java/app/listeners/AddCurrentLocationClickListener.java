/*
 * Saves the map's last known location as a new point when clicked. It reads latitude and longitude
 * from Map.getLastLocation, stores them through the map's database, and confirms with a long
 * toast. While no location is known, a click does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class AddCurrentLocationClickListener implements View.OnClickListener {

    private final Map map;

    @Override
    public void onClick(final View view) {
        // This check guards only this first call; the two reads below call getLastLocation again.
        if (Map.getLastLocation(map) != null) {
            double lat = Map.getLastLocation(map).getLatitude();
            double lng = Map.getLastLocation(map).getLongitude();
            // Coordinates are stored as strings, and the toast shows only when insertPoint returns an
            // id above -1.
            long id = Map.getDatabase(map).insertPoint(String.valueOf(lat), String.valueOf(lng));
            if (id > -1) {
                Toast.makeText(map.getApplicationContext(), "Add " + lat + "," + lng, Toast.LENGTH_LONG).show();
            }
        }
    }

    public AddCurrentLocationClickListener(Map map) {
        this.map = map;
    }
}
