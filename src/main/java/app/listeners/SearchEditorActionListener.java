/*
 * Runs a geocoding search when the search field fires an editor action, whatever the action id,
 * and then hides the keyboard. Emptiness is judged from Map's search field after trimming, while
 * GeocodeTask receives the untrimmed text of the view that fired the event.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final Map map;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Getting location from text field
        String location = Map.getSearchEditText(map).getText().toString().trim();
        if (location != null && !location.equals("")) {
            new GeocodeTask(map).execute(textView.getText().toString());
            // hide the keypad
            InputMethodManager imm = (InputMethodManager) map.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(map.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning true reports the action as handled even when nothing ran, so the editor's
        // default handling is skipped.
        return true;
    }

    public SearchEditorActionListener(Map map) {
        this.map = map;
    }
}
