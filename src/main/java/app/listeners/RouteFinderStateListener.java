/*
 * Resets the route search when the right-hand drawable is touched. The field goes back to showing
 * only the search icon, and both the field and the result text are cleared.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.listeners.ui.ActionListener;

import com.galmetix.distancecalculatormap.landareacalculator.R;
import com.galmetix.distancecalculatormap.landareacalculator.RouteFinderActivity;

public class RouteFinderStateListener implements ActionListener {
    public final RouteFinderActivity activity;

    public RouteFinderStateListener(RouteFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionListener.Action action) {
        // Only a touch on the right-hand (close) drawable resets the search.
        if (action == ActionListener.Action.RIGHT) {
            Drawable leftDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_search_white_24px);
            int height = leftDrawable.getIntrinsicHeight();
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is first sized
            // to its intrinsic width and height.
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), height);
            RouteFinderActivity.getSearchEditText(activity).setCompoundDrawables(leftDrawable, null, null, null);
            // Setting the text here also fires any text watchers on the field.
            RouteFinderActivity.getSearchEditText(activity).setText("");
            RouteFinderActivity.getResultText(activity).setText("");
        }
    }
}
