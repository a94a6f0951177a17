// Stand-in for Google Play services' street-view panorama.
package c.b.b.a.i;

import c.b.b.a.i.a.w;

import com.google.android.gms.maps.model.LatLng;

public class g {

    /** Panorama-change listener. */
    public interface a_2 {
        void a(com.google.android.gms.maps.model.StreetViewPanoramaLocation location);
    }

    /** The delegate that holds the panorama's state. */
    public final w a;

    public g(w delegate) {
        this.a = delegate;
    }

    /** Shows the panorama at this position. */
    public void a(LatLng position) {
        a.a(position);
    }
}
