// Stand-in for Google Play services' street-view panorama fragment (a framework fragment, found with
// getFragmentManager()): it holds one panorama and hands it to each panorama-ready callback.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.b.b.a.i.a.w;
import c.b.b.a.i.e;
import c.b.b.a.i.g;

public class StreetViewPanoramaFragment extends Fragment {

    private final g panorama = new g(new w());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Asks for the panorama: the callback gets it on the main thread, after the caller returns. */
    public void a(final e callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(panorama));
    }
}
