/*
 * Looks up a typed place name off the main thread and moves the map camera to it. doInBackground
 * asks the platform Geocoder for at most one match and returns it, or null when there is no match
 * or an IOException occurs. onPostExecute runs on the main thread and either shows a no-location
 * toast for null or moves the camera to the found coordinates.
 */
package app.listeners;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.IOException;
import java.util.List;

public class GeocodeTask extends AsyncTask<String, Void, Address> {

    private final Map map;

    @Override
    protected Address doInBackground(String... locationName) {
        // Creating an instance of Geocoder class
        Geocoder geocoder = new Geocoder(map.getBaseContext());
        List<Address> addresses = null;
        try {
            // Getting a maximum of 1 Address that matches the input text
            addresses = geocoder.getFromLocationName(locationName[0], 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return addresses.get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, which is logged and then treated the same as no
        // match.
        return null;
    }

    @Override
    protected void onPostExecute(Address address) {
        if (address == null) {
            Toast.makeText(map.getBaseContext(), R.string.no_location_found, Toast.LENGTH_SHORT).show();
        } else {
            double latitude = address.getLatitude();
            double longitude = address.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            // The zoom is never below 10: the larger of 10 and the value read through
            // Map.getGoogleMap(map).b().b_4 is used.
            float zoom = Math.max(10, Map.getGoogleMap(map).b().b_4);
            Map.getGoogleMap(map).a(b.r.Q.a(latLng, zoom));
        }
    }

    public GeocodeTask(Map map) {
        this.map = map;
    }
}
