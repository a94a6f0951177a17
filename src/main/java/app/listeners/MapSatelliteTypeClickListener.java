/*
 * Sets the map to type code 2 from a chooser dialog, saves that choice under TYPE_MAP and closes
 * the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MapSatelliteTypeClickListener implements View.OnClickListener {
    public final Map map;
    public final AlertDialog dialog;

    public MapSatelliteTypeClickListener(Map map, AlertDialog dialog) {
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Without a map object nothing is set or saved, but the dialog is still dismissed below.
        if (Map.getGoogleMap(map) != null) {
            Map.setMapType(map, 2);
            Map.getGoogleMap(map).a(Map.getMapType(map));
            Map.getPrefsEditor(map).putInt("TYPE_MAP", Map.getMapType(map));
            // commit writes the stored type synchronously.
            Map.getPrefsEditor(map).commit();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
