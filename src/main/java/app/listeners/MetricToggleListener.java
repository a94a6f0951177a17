package app.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import com.galmetix.distancecalculatormap.landareacalculator.Map;

public class MetricToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final ShowResultsListener activity;

    public MetricToggleListener(final ShowResultsListener activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Flips the flag instead of copying the checked state, so metric stays in step only if
        // it starts out matching the switch.
        Map.metric = !Map.metric;
        // Stores the new state under "metric" in private "settings" prefs; commit writes
        // synchronously before the units refresh.
        activity.map.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("metric", b).commit();
        activity.map.refreshUnits();
    }

}
