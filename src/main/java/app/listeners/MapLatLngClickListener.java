/*
 * Adds a point picked on a map to the point list. The tapped coordinates are stored through the
 * activity's database helper and then appended to the activity's list and screen. The steps match
 * AddPointClickListener, except that the coordinates come from the LatLng instead of text fields.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.listeners.model.MeasuredPoint;

import com.google.android.gms.maps.model.LatLng;
import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class MapLatLngClickListener implements c.b.b.a.i.b_2.a_2 {
    public final PointListActivity activity;

    public MapLatLngClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LatLng latLng) {
        // A null position is ignored and no feedback is given.
        if (latLng != null) {
            try {
                // Coordinates are stored as String.valueOf of the doubles, so 51.5 becomes "51.5".
                // The list entry below uses the same text form.
                long id = PointListActivity.getDbHelper(activity).insertPoint(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                // Any exception is shown in a toast. A failure after the insert leaves the row
                // stored but not added to the list.
                if (PointListActivity.getDialog(activity) != null) {
                    PointListActivity.getDialog(activity).dismiss();
                }
                MeasuredPoint measuredPoint = new MeasuredPoint();
                measuredPoint.latitude = String.valueOf(latLng.latitude);
                measuredPoint.longitude = String.valueOf(latLng.longitude);
                measuredPoint.id = String.valueOf(id);
                PointListActivity.getCoordinates(activity).add(measuredPoint);
                PointListActivity.getAdapter(activity).notifyDataSetChanged();
                // A point is now in the list, so calculate and delete-all are shown and the
                // empty-list text is hidden.
                PointListActivity.getCalculateButton(activity).setVisibility(View.VISIBLE);
                PointListActivity.getDeleteAllButton(activity).setVisibility(View.VISIBLE);
                PointListActivity.getNoCoordinateText(activity).setVisibility(View.GONE);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
            }
        }
    }
}
