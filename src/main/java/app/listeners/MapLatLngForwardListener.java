/*
 * Forwards each LatLng it receives through its a method to the map activity's handleMapClick,
 * passing null along unchanged.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapLatLngForwardListener implements c.b.b.a.i.b_2.a_2 {
    public final Map map;

    public MapLatLngForwardListener(Map map) {
        this.map = map;
    }

    @Override
    public void a(LatLng latLng) {
        map.handleMapClick(latLng);
    }
}
