// Stand-in for Google Play services' street-view panorama delegate: it keeps the panorama's position and,
// once a new position has loaded (on the main thread, after the call that set it), tells the change listener.
package c.b.b.a.i.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.b.b.a.i.k;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class w {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng position;
    private k changeListener;

    /** Sets the change listener. */
    public void a(k listener) throws RemoteException {
        changeListener = listener;
    }

    /** Moves the panorama to this position. */
    public void a(final LatLng latLng) {
        position = latLng;
        handler.post(() -> {
            if (changeListener != null) {
                changeListener.a(new StreetViewPanoramaLocation(latLng));
            }
        });
    }

    public LatLng getPosition() {
        return position;
    }
}
