/*
 * Switches the Map screen to the file tab and wires up its file buttons. A click shows the file
 * panel and hides the second and third panels. It then resets every tab's text and icon to black
 * on the plain oval background and marks the file tab as selected. Finally the save, open and
 * share buttons get fresh listeners, which reach the Map through this listener's map field.
 */
package app.listeners;

import android.view.View;

import app.util.Helpers;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class FileTabClickListener implements View.OnClickListener{
    public final Map map;

    public FileTabClickListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(final View view) {

        Map.getFilePanel(map).setVisibility(View.VISIBLE);
        Map.getSecondPanel(map).setVisibility(View.GONE);
        Map.getThirdPanel(map).setVisibility(View.GONE);

        // Every tab is reset first, so whichever tab was selected before loses its highlight
        // before the file tab gets its own colors.
        Helpers.setTextColorRes(map, R.color.black, Map.getFirstTabText(map));
        Helpers.setTintRes(map, R.color.black, Map.getFirstTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getSecondTabText(map));
        Helpers.setTintRes(map, R.color.black, Map.getSecondTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getThirdTabText(map));
        Helpers.setTintRes(map, R.color.black, Map.getThirdTabIcon(map));
        Helpers.setTextColorRes(map, R.color.black, Map.getFourthTabText(map));
        Helpers.setTintRes(map, R.color.black, Map.getFourthTabIcon(map));
        Helpers.setTextColorRes(map, R.color.colorPrimary, Map.getFileTabText(map));
        Helpers.setTintRes(map, R.color.white, Map.getFileTabIcon(map));

        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getFirstTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getSecondTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getThirdTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_menu, Map.getFourthTabIcon(map));
        Helpers.setBackgroundRes(map, R.drawable.oval_erea_selected, Map.getFileTabIcon(map));
        // New listener objects replace the previous ones on every click of this tab.
        Map.getSaveButton(map).setOnClickListener(new SaveDialogClickListener(this));
        Map.getOpenButton(map).setOnClickListener(new ViewFilesClickListener(this));
        Map.getShareButton(map).setOnClickListener(new ShareFilesClickListener(this));
    }
}
