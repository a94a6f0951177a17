// Stand-in for Google Play services' marker options: what a marker added to the map looks like.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    /** The title. */
    public String b_4;
    /** The snippet shown under the title. */
    public String c_4;
    /** The icon. */
    public BitmapDescriptor d;
    /** The opacity, 0 to 1. */
    public float m = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
