// Stand-in for Google Play services' static helpers: camera updates, marker icons, the area of a polygon on
// the earth, a null check, and the place picked by the place search.
package b.r;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Q {

    /** Mean earth radius, in metres. */
    private static final double EARTH_RADIUS = 6371009;

    private Q() {
    }

    /** Camera to this point at this zoom. */
    public static CameraUpdate a(LatLng point, float zoom) {
        return new CameraUpdate(point, zoom);
    }

    /** Camera to this point, keeping the zoom. */
    public static CameraUpdate a(LatLng point) {
        return new CameraUpdate(point, Float.NaN);
    }

    /** Camera to this zoom, keeping the point. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /** Marker icon from a drawable resource. */
    public static BitmapDescriptor a(int drawableId) {
        return new BitmapDescriptor(drawableId);
    }

    /**
     * Area in square metres of the polygon with these corners, joined by great-circle arcs (closed from
     * the last corner back to the first), on a sphere of the earth's mean radius. Each edge adds the
     * signed spherical excess of the region between it and the south pole,
     * 2 atan(tan(dLon / 2) (tan(lat1 / 2) + tan(lat2 / 2)) / (1 + tan(lat1 / 2) tan(lat2 / 2))),
     * so the sum is the polygon's excess (for a polygon that does not go round a pole).
     */
    public static double a(List<LatLng> path) {
        int size = path.size();
        if (size < 3) {
            return 0;
        }
        double excess = 0;
        LatLng previous = path.get(size - 1);
        for (LatLng point : path) {
            double t1 = Math.tan(Math.toRadians(previous.latitude) / 2);
            double t2 = Math.tan(Math.toRadians(point.latitude) / 2);
            double dLon = Math.toRadians(point.longitude - previous.longitude);
            // The shorter way round: into (-pi, pi].
            dLon = Math.IEEEremainder(dLon, 2 * Math.PI);
            excess += 2 * Math.atan2(Math.tan(dLon / 2) * (t1 + t2), 1 + t1 * t2);
            previous = point;
        }
        return Math.abs(excess) * EARTH_RADIUS * EARTH_RADIUS;
    }

    /** Throws a NullPointerException with this message when the reference is null. */
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /** The place the place search put in its result intent. */
    public static c.b.b.a.h.a.a_2 a(Activity activity, Intent data) {
        return (PlaceEntity) data.getSerializableExtra(c.b.b.a.h.a.b.a_2.EXTRA_PLACE);
    }
}
