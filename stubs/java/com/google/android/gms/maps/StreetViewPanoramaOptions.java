// Stand-in for Google Play services' street-view panorama options: where a panorama view starts and which
// of its gestures and labels are on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanoramaOptions {

    /** The starting position, or null. */
    public LatLng c;
    // The four switches the callers turn on (user navigation, zoom, panning, street names).
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;
}
