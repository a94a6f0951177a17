/*
 * Asks the system for the given permissions when a dialog button is pressed; the answer comes back
 * to that activity's onRequestPermissionsResult with the same request code.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationPermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] permissions;
    public final int requestCode;

    /**
     * The MyLocationActivity argument is not kept; the request later runs on context, which must
     * be the activity itself.
     */
    public MyLocationPermissionRequestClickListener(MyLocationActivity myLocationActivity, Context context, String[] permissions, int requestCode) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The chosen index is ignored. The context must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        ActivityCompat.requestPermissions((AppCompatActivity) context, permissions, requestCode);
    }
}
