/*
 * Opens the street view screen for the search activity's current position. Longitude and latitude
 * are passed as doubles under the keys LONGTITUDE and LATTITUDE, and the result is requested with
 * code 102.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;
import com.galmetix.distancecalculatormap.landareacalculator.StreetViewActivity;

public class StreetViewClickListener implements View.OnClickListener {
    public final SearchStreetViewActivity activity;

    public StreetViewClickListener(SearchStreetViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StreetViewActivity.class);
        // Without a current position no screen opens, and a toast reports that no coordinate was
        // found.
        if (activity.currentLatLng != null) {
            intent.putExtra("LONGTITUDE", activity.currentLatLng.longitude);
            intent.putExtra("LATTITUDE", activity.currentLatLng.latitude);
            activity.startActivityForResult(intent, 102);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Not Found Coordinate", Toast.LENGTH_LONG).show();
        }
    }
}
