/*
 * Callback whose a method only casts the object it receives to c.b.b.a.h.d; the Map argument is
 * not kept.
 */
package app.listeners;

import c.b.b.a.l.d;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class LocationSettingsSuccessListener implements d {

    public LocationSettingsSuccessListener(final Map map) {

    }

    @Override
    public void a(final Object o) {
        c.b.b.a.h.d result = (c.b.b.a.h.d) o;
    }
}
