// Stand-in for Google Play services' street-view panorama view: a plain view holding one panorama, whose
// position it saves to and restores from the activity's state bundle.
package c.b.b.a.i;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import c.b.b.a.i.a.w;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;

public class h extends FrameLayout {

    /** The view's lifecycle calls, forwarded by the activity. */
    public final class Delegate {

        private boolean resumed;
        private boolean destroyed;

        /** Destroy. */
        public void a() {
            destroyed = true;
        }

        /** Pause. */
        public void b() {
            resumed = false;
        }

        /** Resume. */
        public void c() {
            resumed = true;
        }

        /** Saves the panorama's position into the state bundle. */
        public void b(Bundle outState) {
            LatLng position = panorama.a.getPosition();
            if (position != null) {
                outState.putDouble("latitude", position.latitude);
                outState.putDouble("longitude", position.longitude);
            }
        }

        public boolean isResumed() {
            return resumed;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }

    public final Delegate a = new Delegate();
    public final g panorama = new g(new w());
    private final StreetViewPanoramaOptions options;

    public h(Context context, StreetViewPanoramaOptions options) {
        super(context);
        this.options = options;
    }

    /** Create: the position comes from the saved state when there is one, else from the options. */
    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("latitude")) {
            panorama.a(new LatLng(savedInstanceState.getDouble("latitude"), savedInstanceState.getDouble("longitude")));
        } else if (options.c != null) {
            panorama.a(options.c);
        }
    }
}
