package app.listeners;

import android.content.Context;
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
    public SearchActionListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    // ============================================================
    // This is  onAction method where user want to  search any Location
    //  will get search from search box, start the geocode task with it and hide the key board
    // ============================================================


    @Override
    public void onAction(Action action) {
        // ============================================================
        // Only a touch on the right-hand drawable (Action.RIGHT) starts a search
        // ============================================================
        if (action == Action.RIGHT) {

            // Trimming means whitespace-only input starts no task.
            String address = MyLocationActivity.getSearchEditText(this.activity).getText().toString().trim();
            if (!(address == null || address.equals(""))) {
                // The keyboard is hidden only when a search starts. HIDE_NOT_ALWAYS leaves a
                // keyboard the user forced open.
                this.activity.new GeocoderTask(this.activity).execute(new String[]{address});
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
