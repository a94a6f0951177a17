// Stand-in for Google Play services' map fragment (an AndroidX fragment): it holds one map and hands it to
// each map-ready callback.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import c.b.b.a.i.b_2;
import c.b.b.a.i.d;

public class SupportMapFragment extends Fragment {

    private final b_2 map = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Asks for the map: the callback gets it on the main thread, after the caller returns. */
    public void a(final d callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(map));
    }
}
