// Stand-in for Google Play services' marker icon: the drawable resource the icon is drawn from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
