/*
 * Runs when the delete-all alert is confirmed: it deletes every row of the points table and, on
 * success, empties the activity's list and returns the screen to its no-points state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class ClearPointsConfirmListener implements DialogInterface.OnClickListener {
    public final ClearAllClickListener owner;

    public ClearPointsConfirmListener(ClearAllClickListener clearAllClickListener) {
        this.owner = clearAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase db = PointListActivity.getDbHelper(owner.activity).getWritableDatabase();
        int result;
        try {
            // With null selection and arguments every row is deleted, and the returned count is
            // zero or more; any exception becomes -1, so the list and buttons are left unchanged.
            result = db.delete("points", null, null);
        } catch (Exception e) {
            result = -1;
        }

        if (result > -1) {
            PointListActivity.getCoordinates(owner.activity).clear();
            PointListActivity.getAdapter(owner.activity).notifyDataSetChanged();
            PointListActivity.getCalculateButton(owner.activity).setVisibility(View.GONE);
            PointListActivity.getDeleteAllButton(owner.activity).setVisibility(View.GONE);
            PointListActivity.getNoCoordinateText(owner.activity).setVisibility(View.VISIBLE);
        }
    }
}
