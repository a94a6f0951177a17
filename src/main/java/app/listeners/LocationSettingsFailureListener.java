/*
 * Handles a failed location-settings check by casting the exception and switching on a nested
 * integer code. For 6 it calls the exception's a method with the Map and 214, for 8502 it logs a
 * message, and for any other code it returns silently.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class LocationSettingsFailureListener implements c.b.b.a.l.c_2 {
    public final Map map;

    @Override
    public void a(final Exception e) {
        String errorMessage;

        switch (((c.b.b.a.d.a.b_2) e).a.g) {
            // resolution required
            case 6:
                try {
                    ((c.b.b.a.d.a.h) e).a(map, 214);
                    // Reached only if the call above did not throw; a SendIntentException instead
                    // falls through to the log line below.
                    return;
                } catch (IntentSender.SendIntentException sie) {
                    errorMessage = "Unable to execute request.";
                }

                break;

            // settings change unavailable
            case 8502:
                errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                break;

            default:
                return;
        }

        Log.e("GPS", errorMessage);
    }

    public LocationSettingsFailureListener(Map map) {
        this.map = map;
    }
}
