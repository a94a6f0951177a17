// Stand-in for Google Play services' place-search intent builder. The search screen it opens answers with
// RESULT_OK and a result intent holding the picked PlaceEntity under EXTRA_PLACE.
package c.b.b.a.h.a.b;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    public static final String ACTION_SEARCH_PLACE = "com.google.android.gms.location.places.SEARCH_PLACE";
    public static final String EXTRA_PLACE = "place";

    /** Builds the intent that opens the place search. */
    public Intent a(Activity activity) throws c.b.b.a.d.f, c.b.b.a.d.e_2 {
        return new Intent(ACTION_SEARCH_PLACE);
    }
}
