/*
 * Opens a tapped nearby place in a maps app. The position is recorded on the activity, the place's
 * address becomes a geo query, and the intent starts only when an app can handle it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.listeners.model.NearPlace;
import app.listeners.events.ListEvents;

import com.galmetix.distancecalculatormap.landareacalculator.NearMePlacesActivity;

public class NearMePlaceClickListener implements ListEvents.OnItemClickListener {
    public final NearMePlacesActivity activity;

    public NearMePlaceClickListener(NearMePlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position is recorded before any check, so it is kept even when nothing opens.
        NearMePlacesActivity.setSelectedPosition(activity, i);
        NearPlace nearPlace = NearMePlacesActivity.getPlaces(activity).get(i);
        Uri uri = Uri.parse("geo:0,0?q=" + nearPlace.address);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        // If no activity resolves the intent, the tap only records the position.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // When the stored object is present and its a() returns true, a.c() is called instead
            // of starting the intent.
            if (NearMePlacesActivity.getInterstitialAd(activity) != null && NearMePlacesActivity.getInterstitialAd(activity).a()) {
                NearMePlacesActivity.getInterstitialAd(activity).a.c();
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
