package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

/**
 * Switches Map to distance mode and restyles the five option buttons so the second one is
 * highlighted.
 */
public class MapDistanceModeClickListener implements View.OnClickListener {

    public final Map map;

    public MapDistanceModeClickListener(final Map map) {
        super();
        this.map = map;
    }

    @Override
    public void onClick(final View view) {
        // The options menu and both tool panels are hidden on each switch.
        map.getOptionsMenu(map).setVisibility(View.GONE);
        map.setMeasureMode(map, Map.MeasureMode.DISTANCE);
        map.getFirstOptionText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFirstOptionIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getFirstToolPanel(map).setVisibility(View.GONE);
        map.getSecondToolPanel(map).setVisibility(View.GONE);
        // Only the second option gets colorPrimary text, a white icon and the selected oval; every
        // other option is reset to black with oval_menu.
        map.getSecondOptionText(map).setTextColor(map.getResources().getColor(R.color.colorPrimary));
        map.getSecondOptionIcon(map).setColorFilter(map.getResources().getColor(R.color.white));
        map.getThirdOptionText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getThirdOptionIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getFourthOptionText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFourthOptionIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        map.getFifthOptionText(map).setTextColor(map.getResources().getColor(R.color.black));
        map.getFifthOptionIcon(map).setColorFilter(map.getResources().getColor(R.color.black));
        // Every option is set explicitly here, so any new option must be reset here too or it
        // keeps an old highlight.
        map.getFirstOptionIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getSecondOptionIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_erea_selected));
        map.getThirdOptionIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getFourthOptionIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
        map.getFifthOptionIcon(map).setBackground(map.getResources().getDrawable(R.drawable.oval_menu));
    }

}
