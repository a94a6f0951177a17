package app.listeners;

import android.view.View;

import com.galmetix.distancecalculatormap.landareacalculator.SearchStreetViewActivity;

public class StreetViewModeClickListener implements View.OnClickListener {
    public final SearchStreetViewActivity activity;

    public StreetViewModeClickListener(SearchStreetViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the search bar exists.
        if (SearchStreetViewActivity.getSearchBar(activity) != null) {
            SearchStreetViewActivity.getSearchBar(activity).a(1);
        }
    }
}
