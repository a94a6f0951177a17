/*
 * Callback whose a method only logs a cancel message under the GPS tag; the Map argument is not
 * kept.
 */
package app.listeners;

import android.util.Log;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class LocationSettingsCanceledListener implements c.b.b.a.l.a_2 {
    public LocationSettingsCanceledListener(final Map map) {

    }

    @Override
    public void a() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}
