/*
 * Handles a tap on MyLocationActivity's map; a null position is ignored. Otherwise it looks up an
 * address and shows the copy layout and the coordinate text. It fills a marker with the
 * coordinates and a title, then hands the position, 14.0F and the marker to the map object.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class MyLocationMapClickListener implements c.b.b.a.i.b_2.a_2 {

    public final MyLocationActivity activity;

    public MyLocationMapClickListener(final MyLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final LatLng latLng) {
        if (latLng != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            String title = activity.getAddress(activity, latLng.latitude, latLng.longitude);
            activity.getCopyLayout(activity).setVisibility(View.VISIBLE);
            // A null or empty address counts as none. The title text is hidden and cleared, and
            // the marker's c_4 falls back to getMarkerTitle, or to the my-location menu string
            // when that is null.
            if (title != null && !title.equals("")) {
                // Coordinates are joined with a comma in both branches, so latitude 51.5 and
                // longitude -0.12 give 51.5,-0.12.
                markerOptions.b_4 = latLng.latitude + "," + latLng.longitude;
                markerOptions.c_4 = title;

                activity.getCoordinateText(activity).setText("" + latLng.latitude + "," + latLng.longitude);
                activity.getTitleText(activity).setText(title);
                activity.getCoordinateText(activity).setVisibility(View.VISIBLE);
                activity.getTitleText(activity).setVisibility(View.VISIBLE);
            } else {
                markerOptions.b_4 = latLng.latitude + "," + latLng.longitude;
                markerOptions.c_4 = activity.getMarkerTitle(activity) == null ?
                        activity.getResources().getString(R.string.item_menu_mylocation) :
                        activity.getMarkerTitle(activity);
                activity.getCoordinateText(activity).setText("" + latLng.latitude + "," + latLng.longitude);
                activity.getCoordinateText(activity).setVisibility(View.VISIBLE);
                activity.getTitleText(activity).setVisibility(View.GONE);
                activity.getTitleText(activity).setText("");
            }
            markerOptions.d = b.r.Q.a(R.drawable.marker);
            markerOptions.m = 1f;
            activity.getMap(activity).b(b.r.Q.a(latLng));
            activity.getMap(activity).a(b.r.Q.a(14.0F));
            activity.getMap(activity).a(markerOptions).b();
        }
    }

}
