/*
 * Hides the results overlay when its close image is tapped. It reaches the results and metric
 * layouts through the Map held by the ShowResultsListener that created this listener.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class CloseOverlayListener implements View.OnClickListener {

    public final CheckBox checkBox;
    public final ShowResultsListener showResultsListener;

    public CloseOverlayListener(ShowResultsListener showResultsListener, CheckBox checkBox) {
        this.showResultsListener = showResultsListener;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // This undoes what ShowResultsListener made visible. GONE views also stop taking layout space.
        Map.getResultsLayout(this.showResultsListener.map).setVisibility(View.GONE);
        Map.getMetricLayout(this.showResultsListener.map).setVisibility(View.GONE);
        // The unit checkbox comes from the constructor rather than from Map, so it is hidden on
        // its own.
        this.checkBox.setVisibility(View.GONE);
    }
}
