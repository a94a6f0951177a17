package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ElevationModeListener implements View.OnClickListener {

    public final Map map;

    public ElevationModeListener(Map map2) {
        this.map = map2;
    }

    @Override
    public void onClick(View view) {

        // The mode is set before the result, metric and search overlays are hidden, so none stays
        // on screen in elevation mode.
        Map.setMapMode(this.map, Map.MapMode.ELEVATION);
        Map.getSearchLayout(this.map).setVisibility(8);
        Map.getMetricLayout(this.map).setVisibility(8);
        Map.getResultsLayout(this.map).setVisibility(8);
        Map.getDistanceTab(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getDistanceIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getAreaTab(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getAreaIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getElevationTab(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getElevationIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        // In this mode the Point tab is drawn as the selected one. Every other tab gets black
        // text, a black icon and oval_menu.
        Map.getPointTab(this.map).setTextColor(this.map.getResources().getColor(R.color.colorPrimary));
        Map.getPointIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.white));
        Map.getRouteTab(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getRouteIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getDistanceIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getAreaIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getElevationIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getPointIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_erea_selected));
        Map.getRouteIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
    }
}
