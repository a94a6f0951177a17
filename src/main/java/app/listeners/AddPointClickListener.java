/*
 * Validates the two coordinate fields of the add-point dialog, stores the point through the
 * activity's database helper, and mirrors the stored row into the activity's in-memory list and
 * screen. Both fields are checked before any write, so an empty field never reaches the database.
 * The row id returned by the insert becomes the point's id, which ties the list entry to its
 * stored row.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.listeners.model.MeasuredPoint;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class AddPointClickListener implements View.OnClickListener {
    public final PointListActivity activity;
    public final EditText latitudeField;
    public final EditText longitudeField;

    public AddPointClickListener(PointListActivity activity, EditText latitudeField, EditText longitudeField) {
        this.activity = activity;
        this.latitudeField = latitudeField;
        this.longitudeField = longitudeField;
    }

    @Override
    public void onClick(View view) {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String latitude = latitudeField.getText().toString().trim();
        String longitude = longitudeField.getText().toString().trim();
        // Latitude is checked first, so when both fields are empty only the latitude prompt
        // appears and focus moves to that field.
        if (latitude.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Please enter a latitude", Toast.LENGTH_LONG).show();
            latitudeField.requestFocus();
            return;
        }
        if (longitude.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Please enter a longitude", Toast.LENGTH_LONG).show();
            longitudeField.requestFocus();
            return;
        }
        try {
            // This listener does no numeric parsing; the trimmed strings go to the helper exactly
            // as typed.
            long id = PointListActivity.getDbHelper(activity).insertPoint(latitude, longitude);
            // The dialog closes only after the insert returns. If anything throws, the exception
            // is shown in a toast and the dialog stays open.
            if (PointListActivity.getDialog(activity) != null) {
                PointListActivity.getDialog(activity).dismiss();
            }
            // The list entry carries the returned row id as a string, so row id 7 becomes "7".
            MeasuredPoint measuredPoint = new MeasuredPoint();
            measuredPoint.latitude = latitude;
            measuredPoint.longitude = longitude;
            measuredPoint.id = String.valueOf(id);
            PointListActivity.getCoordinates(activity).add(measuredPoint);
            PointListActivity.getAdapter(activity).notifyDataSetChanged();
            // A point has just been added, so calculate and delete-all are shown and the
            // empty-list text is hidden.
            PointListActivity.getCalculateButton(activity).setVisibility(View.VISIBLE);
            PointListActivity.getDeleteAllButton(activity).setVisibility(View.VISIBLE);
            PointListActivity.getNoCoordinateText(activity).setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
