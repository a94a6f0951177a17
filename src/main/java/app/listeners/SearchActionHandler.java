/*
 * Starts a place search when the search field reports a RIGHT action. The trimmed field text, if
 * not empty, goes to a new GeocodeTask, and the soft keyboard is hidden. Other actions are
 * ignored.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.listeners.ui.ActionListener;
import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class SearchActionHandler implements ActionListener {

    private final Map map;

    @Override
    public void onAction(Action action) {
        // Only a touch on the right-hand drawable (Action.RIGHT) starts a search.
        switch (action) {
            case RIGHT: {
                // Getting location from text field
                String location = Map.getSearchEditText(map).getText().toString().trim();
                // Trimming makes a field of only spaces count as empty, so it starts no search.
                if (location != null && !location.equals("")) {
                    // A new task is created for each search because an AsyncTask instance can be
                    // executed only once.
                    new GeocodeTask(map).execute(location);
                    // hide the keypad
                    InputMethodManager imm = (InputMethodManager) map.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of whichever view in Map
                    // currently has focus.
                    imm.hideSoftInputFromWindow(map.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            break;
        }
    }

    public SearchActionHandler(Map map) {
        this.map = map;
    }
}
