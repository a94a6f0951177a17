/*
 * Switches the Map screen to elevation measuring when its tab is clicked. It stores the mode
 * first, then hides the search, metric and results layouts. After that it restyles all five tabs
 * so that only the fourth looks selected. Text colour, icon tint and icon background are set in
 * three separate passes, so a new tab needs an entry in each pass.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ElevationModeListener implements View.OnClickListener {

    public final Map map;

    public ElevationModeListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(View view) {

        Map.setMeasureMode(this.map, Map.MeasureMode.ELEVATION);
        Map.getSearchLayout(this.map).setVisibility(View.GONE);
        // These are the metric and results layouts that ShowResultsListener makes visible, so
        // switching to this mode closes that overlay.
        Map.getMetricLayout(this.map).setVisibility(View.GONE);
        Map.getResultsLayout(this.map).setVisibility(View.GONE);
        Map.getFirstTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getFirstTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getSecondTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getSecondTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getThirdTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getThirdTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        // In this mode the elevation tab is drawn as the selected one. Every other tab gets black
        // text, a black icon and oval_menu.
        Map.getFourthTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.colorPrimary));
        Map.getFourthTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.white));
        Map.getFileTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getFileTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        // Backgrounds are set last. Only the fourth icon gets oval_erea_selected, which matches
        // the white tint it was given above.
        Map.getFirstTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getSecondTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getThirdTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getFourthTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_erea_selected));
        Map.getFileTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
    }
}
