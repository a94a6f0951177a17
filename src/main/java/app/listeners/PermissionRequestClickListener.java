package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] items;
    public final int requestCode;

    /**
     * The activity argument is not stored. The context must be an AppCompatActivity, or the cast on click
     * throws ClassCastException.
     */
    public PermissionRequestClickListener(PointListActivity activity, Context context, String[] items, int requestCode) {
        this.context = context;
        this.items = items;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions((AppCompatActivity) context, items, requestCode);
    }
}
