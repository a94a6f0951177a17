/*
 * Mirrors the coordinate fields into a result view in longitude-first order, as
 * "longitude,latitude", after each change to the text it watches.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class ReverseLatLngTextWatcher implements TextWatcher {
    public final EditText latitudeField;
    public final EditText longitudeField;
    public final TextView resultView;

    public ReverseLatLngTextWatcher(PointListActivity activity, EditText latitudeField, EditText longitudeField, TextView resultView) {
        this.latitudeField = latitudeField;
        this.longitudeField = longitudeField;
        this.resultView = resultView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Updates happen only while the latitude field has focus; other edits leave the view as it
        // is.
        if (latitudeField.hasFocus()) {
            // Any exception here is swallowed, and the preview keeps its previous text.
            try {
                String longitude = longitudeField.getText().toString().trim();
                String latitude = latitudeField.getText().toString().trim();
                // With longitude "20.25" and latitude "10.5" the view shows "20.25,10.5"; with
                // longitude empty it shows "0,10.5".
                if (!longitude.equals("")) {
                    resultView.setText(longitude + "," + latitude);
                } else {
                    resultView.setText("0" + "," + latitude);
                }
            } catch (Exception e) {
            }
        }
    }
}
