// Stand-in for Google Play services' street-view panorama location: where the panorama shown now is.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {

    /** The panorama's position; null when there is no panorama. */
    public final LatLng a;

    public StreetViewPanoramaLocation(LatLng position) {
        this.a = position;
    }
}
