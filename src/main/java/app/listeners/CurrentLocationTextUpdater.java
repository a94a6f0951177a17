/*
 * Writes the map's last known location into its coordinates view as "latitude,longitude", for
 * example "12.5,-3.25".
 */
package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class CurrentLocationTextUpdater implements Runnable {
    public final Map map;

    public CurrentLocationTextUpdater(Map map) {
        this.map = map;
    }

    @Override
    public void run() {
        Map.getCoordinatesView(map).setText(Map.getLastLocation(map).getLatitude() + "," + Map.getLastLocation(map).getLongitude());
    }
}
