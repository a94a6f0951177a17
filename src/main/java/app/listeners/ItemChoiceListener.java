package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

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
        // The chosen index is ignored. The context must be a b.a.a.m, or the cast throws
        // ClassCastException.
        b.g.a.b_2.a((b.a.a.m) context, items, from);
    }
}
