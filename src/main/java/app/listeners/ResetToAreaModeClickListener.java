package app.listeners;

import android.view.View;

import app.util.ViewStyles;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

/**
 * Switches to area measuring and restyles the five tabs so only the area tab looks selected.
 */
public class ResetToAreaModeClickListener implements View.OnClickListener {
    private final Map map;

    @Override
    public void onClick(View view) {
        Map.setMeasureType(map, Map.MeasureType.AREA);

        // The mode info and both options panels are hidden.
        Map.getModeInfoLayout(map).setVisibility(View.GONE);
        ViewStyles.setTextColor(map, R.color.colorPrimary, Map.getAreaTabLabel(map));
        ViewStyles.setImageTint(map, R.color.white, Map.getAreaTabIcon(map));

        Map.getFirstOptionsLayout(map).setVisibility(View.GONE);
        Map.getSecondOptionsLayout(map).setVisibility(View.GONE);

        // The other four tabs return to black labels and icons with the plain oval background. A
        // new tab would need the same reset here.
        ViewStyles.setTextColor(map, R.color.black, Map.getSecondTabLabel(map));
        ViewStyles.setImageTint(map, R.color.black, Map.getSecondTabIcon(map));
        ViewStyles.setTextColor(map, R.color.black, Map.getThirdTabLabel(map));

        ViewStyles.setImageTint(map, R.color.black, Map.getThirdTabIcon(map));
        ViewStyles.setTextColor(map, R.color.black, Map.getFourthTabLabel(map));

        ViewStyles.setImageTint(map, R.color.black, Map.getFourthTabIcon(map));
        ViewStyles.setTextColor(map, R.color.black, Map.getFifthTabLabel(map));

        ViewStyles.setImageTint(map, R.color.black, Map.getFifthTabIcon(map));

        // Only the area tab gets the selected oval background.
        ViewStyles.setBackground(map, R.drawable.oval_erea_selected, Map.getAreaTabIcon(map));
        ViewStyles.setBackground(map, R.drawable.oval_menu, Map.getSecondTabIcon(map));
        ViewStyles.setBackground(map, R.drawable.oval_menu, Map.getThirdTabIcon(map));
        ViewStyles.setBackground(map, R.drawable.oval_menu, Map.getFourthTabIcon(map));

        ViewStyles.setBackground(map, R.drawable.oval_menu, Map.getFifthTabIcon(map));
    }

    public ResetToAreaModeClickListener(Map map) {
        this.map = map;
    }
}
