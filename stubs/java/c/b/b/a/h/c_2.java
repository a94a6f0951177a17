// Stand-in for Google Play services' location services: the API, the fused location provider and the settings
// client.
package c.b.b.a.h;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderApi;

public final class c_2 {

    /** The location services API, added to an API client. */
    public static final c.b.b.a.d.a.a_2 c_4 = new c.b.b.a.d.a.a_2();
    /** The fused location provider. */
    public static final FusedLocationProviderApi d = new FusedLocationProviderApi();

    private c_2() {
    }

    /** The settings client for this activity. */
    public static e a(Activity activity) {
        return new e(activity);
    }
}
