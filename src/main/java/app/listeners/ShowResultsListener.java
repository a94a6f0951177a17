/*
 * Opens the results overlay on the Map screen. It hides the search bar, shows the results and
 * metric layouts with a unit checkbox, and writes the measured distance and area in several units.
 * The checkbox starts from the static Map.metric flag and is given a MetricToggleListener bound to
 * this listener. The close image gets a CloseOverlayListener that later hides the same views. Both
 * listeners are set again on every click and replace the earlier ones.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ShowResultsListener implements View.OnClickListener {

    public final Map map;

    public ShowResultsListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(View view) {

        // The search bar is hidden so the results overlay takes its place.
        Map.getSearchLayout(this.map).setVisibility(View.GONE);

        CheckBox checkBox = this.map.findViewById(R.id.metric);
        // setChecked runs before the new listener is attached. On the first click no listener
        // fires; on later clicks, the listener from the previous click is still attached at this
        // point.
        checkBox.setChecked(Map.metric);
        checkBox.setOnCheckedChangeListener(new MetricToggleListener(this));
        // The value returned for the map's points is printed below as square metres and divided
        // into the other area units.
        double area = b.r.Q.a(Map.getPoints(this.map));
        TextView distance = this.map.findViewById(R.id.distance_unit);
        TextView areaView = this.map.findViewById(R.id.area);
        this.map.findViewById(R.id.img_close).setOnClickListener(new CloseOverlayListener(this, checkBox));
        Map.getResultsLayout(this.map).setVisibility(View.VISIBLE);
        Map.getMetricLayout(this.map).setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.VISIBLE);

        // Distance is in metres and is divided by each unit's length in metres, so 1609.344 m
        // becomes 1609.344/1000 km and exactly 1 mi. Math.max keeps the m, ft and yd lines at zero
        // or above, while the km, mi and nautical mile lines use the raw value.
        distance.setText(Map.numberFormat.format(Math.max(0.0f, Map.getDistance(this.map))) + " m\n" + Map.numberFormat.format(Map.getDistance(this.map) / 1000.0f) + " km\n\n" + Map.numberFormat.format(Math.max(0.0f, Map.getDistance(this.map) / 0.3048f)) + " ft\n" + Map.numberFormat.format(Math.max(0.0d, Map.getDistance(this.map) / 0.9144d)) + " yd\n" + Map.numberFormat.format(Map.getDistance(this.map) / 1609.344f) + " mi\n" + Map.numberFormat.format(Map.getDistance(this.map) / 1852.0f) + " nautical miles");
        // Each divisor is the number of square metres in that unit, such as 10000 per hectare or
        // 4046.8726099 per U.S. survey acre. An area of 20000 m² therefore reads as 2 ha and 0.02
        // km².
        areaView.setText(Map.numberFormat.format(Math.max(0.0d, area)) + " m\u00b2\n" + Map.numberFormat.format(area / 10000.0d) + " ha\n" + Map.numberFormat.format(area / 1000000.0d) + " km\u00b2\n\n" + Map.numberFormat.format(Math.max(0.0d, area / 0.09290304d)) + " ft\u00b2\n" + Map.numberFormat.format(area / 4046.8726099d) + " ac (U.S. Survey)\n" + Map.numberFormat.format(area / 2589988.110336d) + " mi\u00b2");
        // The results tab is styled as selected, with primary text, a white icon and the
        // oval_erea_selected background. The other tabs get black and oval_menu.
        Map.getFirstTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getFirstTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getSecondTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getSecondTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getThirdTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.colorPrimary));
        Map.getThirdTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.white));
        Map.getFourthTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getFourthTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getFileTabText(this.map).setTextColor(this.map.getResources().getColor(R.color.black));
        Map.getFileTabIcon(this.map).setColorFilter(this.map.getResources().getColor(R.color.black));
        Map.getFirstTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getSecondTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getThirdTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_erea_selected));
        Map.getFourthTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
        Map.getFileTabIcon(this.map).setBackground(this.map.getResources().getDrawable(R.drawable.oval_menu));
    }
}
