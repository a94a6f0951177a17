/*
 * A long press on the attached view opens a confirmation alert whose message includes the current
 * number of points. Yes deletes all points through the map activity; no only closes the alert.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class MapLongClickListener implements View.OnLongClickListener {
    public final Map map;

    public MapLongClickListener(Map map) {
        this.map = map;
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(map);
        // The count is read when the alert is built, so it reflects the points at the moment of
        // the long press.
        dialog.setMessage(map.getString(R.string.delete_all, Map.getPoints(map).size()));
        dialog.setPositiveButton(android.R.string.yes, new MapLongClickListener.ConfirmDeleteListener());
        dialog.setNegativeButton(android.R.string.no, new MapLongClickListener.CancelDeleteListener());
        dialog.create().show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public ConfirmDeleteListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            map.deleteAllPoints();
            dialogInterface.dismiss();
        }
    }

    class CancelDeleteListener implements DialogInterface.OnClickListener {
        public CancelDeleteListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }
}
