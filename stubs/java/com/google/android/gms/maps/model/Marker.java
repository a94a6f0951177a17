// Stand-in for Google Play services' marker: one marker on the map, made from its options.
package com.google.android.gms.maps.model;

public final class Marker {

    public final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** Shows the marker's info window (its title and snippet). */
    public void b() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
