// Stand-in for Google Play services' maps initialiser.
package c.b.b.a.i;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    /** The stand-in map needs no set-up, so there is nothing to initialise. */
    public static void a(Context context) {
    }
}
