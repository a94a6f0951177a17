/*
 * Sets up a route search screen: a custom search field with a back arrow drawn at its left, a
 * result text and radio buttons. The field gets a drawable-click listener, a text watcher and an
 * editor-action listener, each built with this activity. The static getters return the same search
 * field, result view and voice radio held in the fields.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.RouteFinderStateListener;
import app.listeners.RouteSearchTextWatcher;
import app.listeners.RouteEditorActionListener;

import com.galmetix.distancecalculatormap.landareacalculator.utils.CustomEditText;

public class RouteFinderActivity extends AppCompatActivity {

    public CustomEditText searchEditText;
    public TextView resultText;
    public RadioButton voiceNavigationRadio;

    public static CustomEditText getSearchEditText(RouteFinderActivity activity){
        return activity.searchEditText;
    }
    public static TextView getResultText(RouteFinderActivity activity) {
        return activity.resultText;
    }

    public static RadioButton getVoiceNavigationRadio(RouteFinderActivity activity) {
        return activity.voiceNavigationRadio;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_finder);


        voiceNavigationRadio = findViewById(R.id.rad_voice_navigation);
        RadioButton noVoiceNavigationRadio = findViewById(R.id.rad_directions);
        resultText = findViewById(R.id.tv_result);
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setDrawableClickListener(new RouteFinderStateListener(this));


        Drawable leftArrow =  ContextCompat.getDrawable(this,
                R.drawable.ic_baseline_arrow_back_24px);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size first; with empty bounds the arrow would not show.
        int sh = leftArrow.getIntrinsicHeight();
        leftArrow.setBounds( 0, 0, leftArrow.getIntrinsicWidth(), sh );

        // Only the left slot gets a drawable; the top, right and bottom slots are cleared.
        searchEditText.setCompoundDrawables(leftArrow, null, null, null);

        searchEditText.addTextChangedListener(new RouteSearchTextWatcher(this));


        searchEditText.setOnEditorActionListener(new RouteEditorActionListener(this));

    }
}
