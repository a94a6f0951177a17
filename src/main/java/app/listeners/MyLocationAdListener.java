/*
 * Callbacks for MyLocationActivity's ad view. a(int) hides the view with GONE, whatever the error
 * code, so it takes no layout space. a, c, d and e do nothing.
 */
package app.listeners;

import android.view.View;

import c.b.b.a.a.b_2;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;

public class MyLocationAdListener extends b_2 {

    public final MyLocationActivity activity;

    public MyLocationAdListener(final MyLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final int errorCode) {
        activity.getAdView(activity).setVisibility(View.GONE);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

}
