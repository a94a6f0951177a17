/*
 * Loads elevations for the map's points and stores them on the map. It then posts a result step to
 * the given handler, which either shows the elevation view or reports the failure.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Handler;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ElevationLoadRunnable implements Runnable {
    public final Map map;
    public final Handler handler;

    public ElevationLoadRunnable(Map map, Handler handler) {
        this.map = map;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map.setElevations(map, ShareUtils.fetchElevations(Map.getElevationView(map), Map.getPoints(map)));
        // The result step runs on the handler's thread, after the elevations field has been set.
        handler.post(new ElevationResultRunnable());
    }

    class ElevationResultRunnable implements Runnable {
        public ElevationResultRunnable() {
        }

        @Override
        public void run() {
            // Once the activity is finishing, nothing is shown.
            if (!map.isFinishing()) {
                if (Map.getElevations(map) == null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(map);
                    // A null result counts as failure; the message depends on whether a network is
                    // available, and the measure mode falls back to DISTANCE.
                    dialog.setMessage(ShareUtils.isNetworkAvailable(map) ? R.string.elevation_error : R.string.elevation_error_no_connection);
                    dialog.setPositiveButton(android.R.string.ok, new OkClickListener());
                    dialog.create().show();
                    Map.setMeasureMode(map, Map.MeasureMode.DISTANCE);
                } else {
                    map.showElevation();
                    Map.getElevationView(map).invalidate();
                }
            }
        }
    }
}
