/*
 * Mirrors the two coordinate fields into a result view as "latitude,longitude" after each change
 * to the text it is attached to.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.PointListActivity;

public class LatLngTextWatcher implements TextWatcher {
    public final EditText latitudeField;
    public final EditText longitudeField;
    public final TextView resultView;

    public LatLngTextWatcher(PointListActivity activity, EditText latitudeField, EditText longitudeField, TextView resultView) {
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
        // The preview updates only while the latitude field has focus; edits made while it lacks
        // focus leave the view unchanged.
        if (latitudeField.hasFocus()) {
            // Any exception while reading or writing the views is swallowed, and the preview keeps
            // its previous text.
            try {
                String latitude = latitudeField.getText().toString().trim();
                String longitude = longitudeField.getText().toString().trim();
                // With longitude empty only the latitude is shown, e.g. "10.5"; otherwise both are
                // shown, e.g. "10.5,20.25".
                if (!longitude.equals("")) {
                    resultView.setText(latitude + "," + longitude);
                } else {
                    resultView.setText(latitude);
                }
            } catch (Exception e) {
            }
        }
    }
}
