package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] items;
    public final int requestCode;

    /**
     * The activity argument is not stored. The context must be a b.a.a.m, or the cast on click
     * throws ClassCastException.
     */
    public PermissionRequestClickListener(PointListActivity activity, Context context, String[] items, int requestCode) {
        this.context = context;
        this.items = items;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        b.g.a.b_2.a((b.a.a.m) context, items, requestCode);
    }
}
