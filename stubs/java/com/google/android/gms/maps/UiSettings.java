// Stand-in for Google Play services' map UI settings: the on-map controls and gestures, each on or off.
// The callers name them only by the letters a..e, so they are kept under those letters (enabled[0] is a).
package com.google.android.gms.maps;

public final class UiSettings {

    public final boolean[] enabled = new boolean[5];

    public void a(boolean on) {
        enabled[0] = on;
    }

    public void b(boolean on) {
        enabled[1] = on;
    }

    public void c(boolean on) {
        enabled[2] = on;
    }

    public void d(boolean on) {
        enabled[3] = on;
    }

    public void e(boolean on) {
        enabled[4] = on;
    }
}
