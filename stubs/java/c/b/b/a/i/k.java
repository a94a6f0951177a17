// Stand-in for Google Play services' wrapper that hands a panorama's changes to its change listener.
package c.b.b.a.i;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class k {

    public final g panorama;
    private final g.a_2 listener;

    public k(g panorama, g.a_2 listener) {
        this.panorama = panorama;
        this.listener = listener;
    }

    /** The panorama now shows this location. */
    public void a(StreetViewPanoramaLocation location) {
        listener.a(location);
    }
}
