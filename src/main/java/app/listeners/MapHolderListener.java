/*
 * Holds the map activity for an implementation of b_3, with no other behavior.
 */
package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapHolderListener implements c.b.b.a.i.b_2.b_3 {
    public final Map map;

    public MapHolderListener(Map map) {
        this.map = map;
    }
}
