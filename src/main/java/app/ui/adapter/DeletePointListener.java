/*
 * Removes a saved point when its row's delete image is tapped. It deletes the row from the points
 * table by id, then drops the entry at the bound position from the adapter's list.
 */
package app.ui.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.listeners.model.MeasuredPoint;

public class DeletePointListener implements View.OnClickListener {

    public final MeasuredPoint point;
    public final int position;
    public final PointListAdapter adapter;

    public DeletePointListener(PointListAdapter pointListAdapter, MeasuredPoint point2, int position2) {
        this.adapter = pointListAdapter;
        this.point = point2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {

        String id = this.point.id;
        // A null or empty id skips both steps. A failed database delete is ignored, and the entry
        // is still removed from the list.
        if (!(id == null || id.equals(""))) {
            SQLiteDatabase db = this.adapter.dbHelper.getWritableDatabase();
            try {
                db.delete("points", "_id = ?", new String[]{id});
            } catch (Exception e) {
            }
            this.adapter.points.remove(this.position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
