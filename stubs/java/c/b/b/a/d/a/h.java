// Stand-in for Google Play services' resolvable API exception: a failure the user can fix, here by turning
// location on in the device's location settings.
package c.b.b.a.d.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;

public class h extends b_2 {

    public h(Status status) {
        super(status);
    }

    /** Opens the location settings for a result with this request code. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
