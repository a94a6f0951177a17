/*
 * Empty MapCallback implementation; the map argument is not kept.
 */
package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class NoOpMapCallback implements MapCallback {
    public NoOpMapCallback(Map map) {
    }
}
