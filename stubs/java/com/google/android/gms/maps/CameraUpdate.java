// Stand-in for Google Play services' camera update: a move of the map's camera to a point, a zoom, or both.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /** The new centre, or null to keep the current one. */
    private final LatLng target;
    /** The new zoom, or NaN to keep the current one. */
    private final float zoom;

    public CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera position this update gives when applied to the current one. */
    public CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.b_4 : zoom);
    }
}
