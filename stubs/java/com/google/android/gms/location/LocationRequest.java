// Stand-in for Google Play services' location request: how accurate and how often location fixes are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    /** Wanted time between fixes, in milliseconds. */
    public long interval;
    /** Shortest time between fixes, in milliseconds. */
    public long fastestInterval;

    /** Sets the priority. */
    public void a(int priority) {
        this.priority = priority;
    }

    /** Sets the interval. */
    public void b(long millis) {
        interval = millis;
    }

    /** Sets the fastest interval. */
    public void a(long millis) {
        fastestInterval = millis;
    }
}
