/*
 * Holds the map activity for an implementation of c_2 and declares an empty nested MapCallback
 * implementation.
 */
package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapClickListenerHolder implements c.b.b.a.i.b_2.c_2 {
    public final Map map;

    public MapClickListenerHolder(Map map) {
        this.map = map;
    }

    public class NoOpMapListener implements MapCallback {
    }
}
