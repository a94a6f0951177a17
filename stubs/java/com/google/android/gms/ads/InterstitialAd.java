// Stand-in for Google Play services' full-screen (interstitial) ad: no ad ever loads, and each load tells the
// listener that loading failed (on the main thread, after the call).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.b_2;

public final class InterstitialAd {

    /** Shows the loaded ad. */
    public final class Display {

        /** Show: no ad is ever loaded, so there is nothing to show. */
        public void c() {
        }
    }

    public final Display a = new Display();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private b_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (listener != null) {
                listener.a(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Is an ad loaded: never. */
    public boolean a() {
        return false;
    }
}
