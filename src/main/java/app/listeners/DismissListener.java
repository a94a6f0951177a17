package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.MainActivity;

public class DismissListener implements View.OnClickListener {
    public final b.a.a.l dialog;

    public DismissListener(MainActivity mainActivity, b.a.a.l rateDialog) {
        dialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog; IS_RATE is left as it was.
        dialog.dismiss();
    }
}
