/*
 * Switches the Map screen to DISTANCE measuring and restyles the tab bar so that only the second
 * tab looks selected. That tab gets colorPrimary text, a white icon tint and the
 * oval_erea_selected background. The first, third, fourth and file tabs get black text and tint
 * with the oval_menu background.
 */
package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class MapDistanceModeClickListener implements View.OnClickListener {

    public final Map map;

    public MapDistanceModeClickListener(final Map map) {
        super();
        this.map = map;
    }

    @Override
    public void onClick(final View view) {
        // Only the file, second and third panels are hidden; any other panel keeps its visibility.
        map.getFilePanel(map).setVisibility(View.GONE);
        // The mode is set before the styling, and nothing here reads the earlier mode, so a
        // repeated tap gives the same result.
        map.setMeasureMode(map, Map.MeasureMode.DISTANCE);
        map.getFirstTabText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFirstTabIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getSecondPanel(map).setVisibility(View.GONE);
        map.getThirdPanel(map).setVisibility(View.GONE);
        map.getSecondTabText(map).setTextColor(map.getResources().getColor(R.color.colorPrimary));
        map.getSecondTabIcon(map).setColorFilter(map.getResources().getColor(R.color.white));
        map.getThirdTabText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getThirdTabIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getFourthTabText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFourthTabIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getFileTabText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFileTabIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        // Backgrounds are applied after the colors; each tab gets both, so the order between the
        // two groups has no effect.
        map.getFirstTabIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getSecondTabIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_erea_selected));
        map.getThirdTabIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getFourthTabIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getFileTabIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
    }

}
