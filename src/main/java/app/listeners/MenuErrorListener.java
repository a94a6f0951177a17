package app.listeners;

import com.galmetix.distancecalculatormap.landareacalculator.MenuStreetViewActivity;

/**
 * Keeps a reference to the menu street-view activity it was created with.
 */
public class MenuErrorListener implements c.a.b.r.a_2 {
    public final MenuStreetViewActivity activity;

    public MenuErrorListener(MenuStreetViewActivity menuStreetViewActivity) {
        activity = menuStreetViewActivity;
    }
}
