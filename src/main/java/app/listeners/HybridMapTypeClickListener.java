/*
 * Applies map type 4 to the activity when its map exists and saves it under the TYPE_MAP
 * preference key; the type dialog closes in either case.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class HybridMapTypeClickListener implements View.OnClickListener{
    public final MapTypeDialogClickListener owner;
    public final AlertDialog dialog;

    public HybridMapTypeClickListener(MapTypeDialogClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (MyLocationActivity.getMap(owner.activity) != null) {
            // The field is set first because the next two lines read it back through getMapType.
            MyLocationActivity.setMapType(owner.activity, 4);
            MyLocationActivity.getMap(owner.activity).a(MyLocationActivity.getMapType(owner.activity));
            MyLocationActivity.getPrefsEditor(owner.activity).putInt("TYPE_MAP", MyLocationActivity.getMapType(owner.activity));
            MyLocationActivity.getPrefsEditor(owner.activity).commit();
        }

        // The dialog closes even when no map exists and nothing was changed.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
