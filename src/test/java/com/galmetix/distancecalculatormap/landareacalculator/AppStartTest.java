/*
 * Checks that the app's launcher entry is MainActivity and that, once started, its home tiles are
 * visible. The launcher Intent is resolved through the package manager, the activity is built and
 * run through setup, every non-empty text in its window is gathered and printed, and then each
 * tile view is asserted VISIBLE.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's start: the manifest's launcher activity comes up with its home menu (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsHomeMenu() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; with no launcher activity, get(0) throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Home menu is up: " + texts);
        for (View tile : new View[]{activity.areaLayout, activity.compassLayout, activity.streetViewLayout, activity.nearMeLayout,
                activity.shareLocationLayout, activity.routeFinderLayout, activity.rateLayout, activity.shareLayout, activity.emailLayout}) {
            // Only each tile's own visibility flag is compared here, not whether its parents are
            // shown.
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
    }

    /**
     * Walks the view tree depth first, parents before children, adding each TextView whose text is
     * not empty.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
