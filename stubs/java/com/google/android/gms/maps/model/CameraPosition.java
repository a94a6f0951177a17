// Stand-in for Google Play services' camera position: the point the map is centred on and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    /** The zoom level. */
    public final float b_4;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.b_4 = zoom;
    }
}
