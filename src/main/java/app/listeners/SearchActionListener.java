package app.listeners;

import android.view.inputmethod.InputMethodManager;

import app.listeners.ui.ActionListener;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

// ============================================================
// This is Search Listener called when user search a Location from the search box of MyLocationActivity
// ============================================================
public class SearchActionListener implements ActionListener {
    // ============================================================
    // This is  A MyLocationActivity set in the Constructor
    //  SearchActionListener(MyLocationActivity activity)
    // ============================================================
    public final MyLocationActivity activity;

    /**
     * The activity is kept so each search can read its search box, start its GeocoderTask and reach
     * its input method service.
     */
    public SearchActionListener(MyLocationActivity activity2) {
        this.activity = activity2;
    }

    // ============================================================
    // This is  onAction method where user want to  search any Location
    //  will get search from search box, start the geocode task with it and hide the key board
    // ============================================================


    @Override
    public void onAction(Action actionId) {
        // ============================================================
        // Only the action with ordinal 3 starts a search
        // ============================================================
        if (actionId.ordinal() == 3) {

            // Only Action ordinal 3 gets here, so reordering the Action constants changes which
            // action searches. Trimming means whitespace-only input starts no task.
            String address = MyLocationActivity.getSearchEditText(this.activity).getText().toString().trim();
            if (!(address == null || address.equals(""))) {
                // The keyboard is hidden only when a search starts. Flag 2 is HIDE_NOT_ALWAYS,
                // which leaves a keyboard the user forced open.
                this.activity.new GeocoderTask(this.activity).execute(new String[]{address});
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
            }
        }
    }
}
