// Stand-in for Google Play services' location settings client: it checks a settings request against the
// device's location providers.
package c.b.b.a.h;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import c.b.b.a.l.s;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;

public class e {

    private final Activity activity;

    public e(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks the settings: success when the GPS provider is on; when it is off, failure with a resolvable
     * exception (status 6); when the device has no GPS provider, failure with status 8502.
     */
    public s a(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        s task = new s();
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            task.setResult(new d());
        } else if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            task.setException(new c.b.b.a.d.a.b_2(new Status(8502)));
        } else {
            task.setException(new c.b.b.a.d.a.h(new Status(6)));
        }
        return task;
    }
}
