package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

/**
 * Confirms before clearing all points. Cancel does nothing; delete runs
 * ClearPointsConfirmListener.
 */
public class ClearAllClickListener implements View.OnClickListener {
    public final PointListActivity activity;

    public ClearAllClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        b.a.a.l.a_2 dialog = new b.a.a.l.a_2(activity);
        // Title and message are literal strings, while both button labels come from resources.
        dialog.a.f = "Delete All";
        dialog.a.h = "Do you want to remove all points?";
        dialog.a(activity.getString(R.string._cancel), new NoOpDialogClickListener(this));
        dialog.b(activity.getString(R.string.delete), new ClearPointsConfirmListener(this));
        dialog.a().show();
    }
}
