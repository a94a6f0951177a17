// Stand-in for Google Play services' fused location provider: location updates come from Android's
// LocationManager, from every enabled provider but the passive one, and go to the listener.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

public final class FusedLocationProviderApi {

    /** Requests location updates for the listener, through the client's context. */
    public void a(c.b.b.a.d.a.e client, LocationRequest request, final c.b.b.a.h.b_2 listener) {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.interval, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    /** Stops the listener's location updates. */
    public void removeLocationUpdates(c.b.b.a.d.a.e client, c.b.b.a.h.b_2 listener) {
        ((LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
    }
}
