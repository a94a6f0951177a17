/*
 * Callback for the near-me list whose no-argument a method opens the currently selected place in
 * an external maps app; the int-taking a and the c, d and e methods do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import app.listeners.model.NearPlace;
import app.util.Helpers;

import com.galmetix.distancecalculatormap.landareacalculator.NearMePlacesActivity;

public class NearMeOpenMapsAction extends c.b.b.a.a.b_2 {
    public final NearMePlacesActivity activity;

    public NearMeOpenMapsAction(NearMePlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final int errorCode) {
        // Do nothing
    }

    @Override
    public void a() {
        NearPlace selectedPlace = NearMePlacesActivity.getPlaces(activity).get(NearMePlacesActivity.getSelectedPosition(activity));

        // The place name is appended as the geo query, so a place named Cafe gives geo:0,0?q=Cafe.
        Uri navUri = Uri.parse(Helpers.newBuilder("geo:0,0?q=").append(selectedPlace.name).toString());

        Intent navIntent = new Intent(Intent.ACTION_VIEW, navUri);

        // The intent is pinned to the com.google.android.apps.maps package, so no other map app is
        // offered.
        navIntent.setPackage("com.google.android.apps.maps");

        // Use the Intent object's resolveActivity method to confirm an activity will be launched
        if (navIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(navIntent);
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {

    }
}
