package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class CloseOverlayListener implements View.OnClickListener {

    public final CheckBox checkBox;
    public final ShowResultsListener showResultsListener;

    public CloseOverlayListener(ShowResultsListener showResultsListener, CheckBox checkBox2) {
        this.showResultsListener = showResultsListener;
        this.checkBox = checkBox2;
    }

    @Override
    public void onClick(View view) {
        // This undoes what ShowResultsListener made visible. 8 is View.GONE, so the hidden views
        // also stop taking layout space.
        Map.getResultsLayout(this.showResultsListener.map).setVisibility(8);
        Map.getMetricLayout(this.showResultsListener.map).setVisibility(8);
        this.checkBox.setVisibility(8);
    }
}
