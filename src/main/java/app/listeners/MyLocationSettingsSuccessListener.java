/*
 * Casts the received object to c.b.b.a.h.d and does nothing more; an object of any other type
 * throws ClassCastException.
 */
package app.listeners;

import c.b.b.a.l.d;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationSettingsSuccessListener implements d {

    public MyLocationSettingsSuccessListener(final MyLocationActivity activity) {
        super();
    }

    @Override
    public void a(final Object o) {
        final c.b.b.a.h.d locationSettingsResult = (c.b.b.a.h.d) o;
    }

}
