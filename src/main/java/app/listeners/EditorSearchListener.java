package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

// ============================================================
// This is Search Listener called when user search a Location from the search box, see onEditorAction Method and Code
// ============================================================
public class EditorSearchListener implements TextView.OnEditorActionListener {
    // ============================================================
    // This is the MyLocationActivity that holds the search box
    // ============================================================
    public final MyLocationActivity activity;

    public EditorSearchListener(MyLocationActivity activity) {
        this.activity = activity;
    }
    // ============================================================
    // This is Override Method onEditorAction will trigger on an editor action of the search box
    // It starts the location search and hides the key board
    // ============================================================
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // This runs for every editor action whatever actionId is. The check uses the trimmed
        // search box text.
        String address = MyLocationActivity.getSearchEditText(this.activity).getText().toString().trim();
        if (!(address == null || address.equals(""))) {
            // The task gets v's text as typed, not the trimmed string checked above.
            this.activity.new GeocoderTask(this.activity).execute(new String[]{v.getText().toString()});
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // True marks the event as handled for every action, even when the input is blank.
        return true;
    }
}
