// Stand-in for Google Play services' location listener. It is an Android location listener too, so that the
// stand-in's fused provider can register it with Android's LocationManager as it is.
package c.b.b.a.h;

import android.location.Location;

public interface b_2 extends android.location.LocationListener {
    void onLocationChanged(Location location);
}
