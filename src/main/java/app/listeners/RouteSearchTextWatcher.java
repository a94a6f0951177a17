/*
 * Keeps the route search field's icons and result text in step with its content. Text longer than
 * five characters after trimming gets a close icon on the right and is copied to the result view.
 * Shorter text clears the result and leaves only the search icon.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.galmetix.distancecalculatormap.landareacalculator.R;
import com.galmetix.distancecalculatormap.landareacalculator.RouteFinderActivity;

public class RouteSearchTextWatcher implements TextWatcher {
    public final RouteFinderActivity activity;

    public RouteSearchTextWatcher(RouteFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any exception is swallowed, and the update for this edit is skipped.
        try {
            String rawText = editable.toString().trim();
            // The threshold uses trimmed length: "Paris", with 5 characters, takes the else
            // branch, while "London", with 6, shows the close icon and is copied.
            if (!rawText.equals("") && rawText.length() > 5) {
                // Each drawable gets bounds from its intrinsic size, because setCompoundDrawables
                // does not size the drawables itself.
                Drawable rightDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_close_black_24px);
                int height = rightDrawable.getIntrinsicHeight();
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), height);
                Drawable leftDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_search_white_24px);
                int itemHeight = leftDrawable.getIntrinsicHeight();
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), itemHeight);
                RouteFinderActivity.getSearchEditText(activity).setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                RouteFinderActivity.getResultText(activity).setText(rawText);
            } else {
                // Short or empty text clears the result first, then restores the state with only
                // the search icon.
                RouteFinderActivity.getResultText(activity).setText("");
                Drawable leftDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_search_white_24px);
                int itemHeight = leftDrawable.getIntrinsicHeight();
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), itemHeight);
                RouteFinderActivity.getSearchEditText(activity).setCompoundDrawables(leftDrawable, null, null, null);
            }
        } catch (Exception e) {
        }
    }
}
