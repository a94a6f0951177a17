/*
 * Switches the Map screen back to area measuring and restyles its tabs to match. It sets the
 * measure mode to AREA and hides the file, second and third panels. It then marks the first tab as
 * selected, with primary-colored text, a white icon tint and the selected oval background. The
 * second, third, fourth and file tabs are reset to black text, black tint and the plain menu oval.
 */
package app.listeners;

import android.view.View;

import app.util.Helpers;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ResetToAreaModeClickListener implements View.OnClickListener {
    private final Map map;

    @Override
    public void onClick(View view) {
        // The mode is set before any view changes, and the tab styling below only mirrors it.
        Map.setMeasureMode(map, Map.MeasureMode.AREA);

        Map.getFilePanel(map).setVisibility(View.GONE);
        Helpers.setTextColorRes(map, R.color.colorPrimary, Map.getFirstTabText(map));
        Helpers.setTintRes(map, R.color.white, Map.getFirstTabIcon(map));

        Map.getSecondPanel(map).setVisibility(View.GONE);
        Map.getThirdPanel(map).setVisibility(View.GONE);

        Helpers.setTextColorRes(map, R.color.black, Map.getSecondTabText(map));
        Helpers.setTintRes(map, R.color.black, Map.getSecondTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getThirdTabText(map));

        Helpers.setTintRes(map, R.color.black, Map.getThirdTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getFourthTabText(map));

        Helpers.setTintRes(map, R.color.black, Map.getFourthTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getFileTabText(map));

        Helpers.setTintRes(map, R.color.black, Map.getFileTabIcon(map));

        // Backgrounds go on the same icon views that were tinted above, so each icon ends with
        // both its tint and its oval.
        Helpers.setBackgroundRes(map, R.drawable.oval_erea_selected, Map.getFirstTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getSecondTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getThirdTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getFourthTabIcon(map));

        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getFileTabIcon(map));
    }

    public ResetToAreaModeClickListener(Map map) {
        this.map = map;
    }
}
