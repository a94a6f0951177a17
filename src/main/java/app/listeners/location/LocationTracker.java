package app.listeners.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from Android's LocationManager. gpsEnabled tells whether the
 * GPS provider is on; canGetLocation whether a position was found (GPS first, then network).
 * Callers make it only after the location permission is granted.
 */
public class LocationTracker {
    public boolean gpsEnabled;
    public boolean canGetLocation;
    public Location location;

    public LocationTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        canGetLocation = location != null;
    }

    /**
     * 0 without a position.
     */
    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
