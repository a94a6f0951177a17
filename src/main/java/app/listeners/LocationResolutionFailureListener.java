/*
 * Handles a failed location settings check for MyLocationActivity. It reads a status code from the
 * exception and acts only on codes 6 and 8502; any other code returns without logging.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import c.b.b.a.d.a.b_2;
import c.b.b.a.d.a.h;
import c.b.b.a.l.c_2;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class LocationResolutionFailureListener implements c_2 {

    public final MyLocationActivity activity;

    public LocationResolutionFailureListener(final MyLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final Exception exception) {
        // An exception that is not a b_2 throws ClassCastException here.
        final int statusCode = ((b_2) exception).a.g;
        String errorMessage;
        switch (statusCode) {
            case 6:
                errorMessage = "Unable to execute request.";
                try {
                    final h rae = (h) exception;
                    // If this call succeeds, the method returns without logging. A
                    // SendIntentException falls through and logs the message set above.
                    rae.a(activity, 214);
                    return;
                } catch (IntentSender.SendIntentException exc) {
                }
                break;
            case 8502:
                errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings.";
                break;
            default:
                return;
        }
        Log.e("GPS", errorMessage);
    }

}
