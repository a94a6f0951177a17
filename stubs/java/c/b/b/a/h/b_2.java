// Stand-in for Google Play services' location listener.
package c.b.b.a.h;

import android.location.Location;

public interface b_2 {
    void onLocationChanged(Location location);
}
