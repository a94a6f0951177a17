package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class ItemChoiceListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] items;
    public final int from;

    public ItemChoiceListener(MyLocationActivity myLocationActivity, Context context, String[] strArr, int requestCode) {
        this.context = context;
        items = strArr;
        from = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The chosen index is ignored. The context must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        ActivityCompat.requestPermissions((AppCompatActivity) context, items, from);
    }
}
