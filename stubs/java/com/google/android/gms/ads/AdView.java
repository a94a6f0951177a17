// Stand-in for Google Play services' banner ad view: an empty view; no ad ever loads, and each load tells the
// listener that loading failed (on the main thread, after the call).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.a.a.b_2;

public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (listener != null) {
                listener.a(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Nothing is shown, so there is nothing to pause. */
    public void pause() {
    }

    /** Nothing is shown, so there is nothing to resume. */
    public void resume() {
    }

    /** Drops the pending load results and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
