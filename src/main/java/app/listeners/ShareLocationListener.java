package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

// ============================================================
// This is shareLocationListener Class will share Your current Location
// 1st Share.setType("text/plain")  this is type of data you want to share Sharelocation is Text Only
//  link is a Url which show your location on Google map
// ============================================================

public class ShareLocationListener implements View.OnClickListener {

    // ============================================================
    // This is the MyLocationActivity whose location is shared
    // ============================================================
    public final MyLocationActivity activity;

    /**
     * Without a current location the click does nothing and shows no message.
     */
    @Override
    public void onClick(View view) {
        // ============================================================
        // checking the current location is not null
        // ============================================================
        if (MyLocationActivity.getCurrentLocation(activity) != null) {
            // ============================================================
            // Action_Send is user action when they wanna share anything
            // ============================================================
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            StringBuilder stringBuilder = new StringBuilder();
            // Latitude and longitude go into the q parameter as "lat,lon". For example, 51.5 and
            // -0.12 give q=51.5,-0.12.
            stringBuilder.append("http://maps.google.com/maps?q=");
            // StringBuilder appends doubles in Java's own format, so the decimal point is always a
            // dot whatever the device locale. The location is read again for each part after the
            // single null check.
            stringBuilder.append(MyLocationActivity.getCurrentLocation(activity).getLatitude());
            stringBuilder.append(",");
            stringBuilder.append(MyLocationActivity.getCurrentLocation(activity).getLongitude());
            stringBuilder.append("&iwloc=A");
            String link = stringBuilder.toString();

            // ============================================================
            // android.intent.extra.SUBJECT means we are sending MY_LOCATION as string data
            // ============================================================
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.item_menu_mylocation));
            // The link travels as plain text, so any receiving app that accepts text/plain can
            // show it.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, link);

            // ============================================================
            // show up a box where you can select the app to share the data with
            // ============================================================

            activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.share_via)));
        }
    }

    /**
     * The activity supplies both the current location and the string resources for the subject and
     * chooser title.
     */
    public ShareLocationListener(MyLocationActivity activity) {
        this.activity = activity;
    }
}
