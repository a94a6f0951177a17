// Stand-in for Google Play services' place data: a picked place, carried in the place search's result intent.
package com.google.android.gms.location.places.internal;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public final class PlaceEntity implements c.b.b.a.h.a.a_2, Serializable {

    public final String name;
    /** Where the place is. */
    public final LatLng b_4;

    public PlaceEntity(String name, LatLng position) {
        this.name = name;
        this.b_4 = position;
    }
}
