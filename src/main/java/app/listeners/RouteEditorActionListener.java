/*
 * Starts a maps intent when the search action is sent from the route field. The trimmed query
 * becomes a navigation URI if the voice navigation radio is checked, and a geo search URI
 * otherwise.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.RouteFinderActivity;

public class RouteEditorActionListener implements TextView.OnEditorActionListener {
    public final RouteFinderActivity activity;

    public RouteEditorActionListener(RouteFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String query = RouteFinderActivity.getSearchEditText(activity).getText().toString().trim();
            if (!query.equals("")) {
                if (RouteFinderActivity.getVoiceNavigationRadio(activity).isChecked()) {
                    // Uri.encode escapes the query, so "Main St" becomes "Main%20St".
                    Uri uri = Uri.parse("google.navigation:q=" + Uri.encode(query));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    // The intent is limited to one package. If nothing resolves it, the action
                    // still counts as handled and nothing opens.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        return true;
                    }
                    activity.startActivity(intent);
                    return true;
                } else {
                    Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(query));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        return true;
                    }
                    activity.startActivity(intent);
                    return true;
                }
            }
        }
        // Returning false for other actions or for an empty query lets the field apply its default
        // handling.
        return false;
    }
}
