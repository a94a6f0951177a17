/*
 * Logs a GPS error line when the location settings check is canceled; the activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.util.Log;

import c.b.b.a.l.a_2;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationSettingsCanceledListener implements a_2 {

    public MyLocationSettingsCanceledListener(final MyLocationActivity activity) {
        super();
    }

    @Override
    public void a() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }

}
