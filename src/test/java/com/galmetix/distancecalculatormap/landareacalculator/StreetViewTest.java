/*
 * Robolectric tests drive the street-view screens: the famous-places list loaded over Volley from
 * a local server, the search screen with its map and panorama, and the full-view panorama screen
 * with the rating dialog shown on return from it. Every Geocoder is replaced by OneGeocoder, whose
 * one static line is reset before each test. setUp installs a fresh RequestQueueHolder whose
 * listener counts finished requests, and await polls the paused main looper until that count is
 * reached. The helpers chain screens (openMenu from home, openSearch straight at the Eiffel Tower,
 * fullView and comeBack for the panorama screen and its result), and tearDown stops the queue and
 * any server started.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.area.map.core.network.RequestQueueHolder;
import app.listeners.MenuLoadListener;

import com.android.volley.RequestQueue;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.FamousPlacesServer;

/** Jobs S1-S4: famous places from the places server stand-in, the street-view search screen and the full panorama. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreetViewTest.OneGeocoder.class)
public class StreetViewTest {

    /** Every Geocoder answers the reverse lookup with {@link #line} (Robolectric's own shadow keeps results per instance). */
    @Implements(Geocoder.class)
    public static class OneGeocoder {
        /**
         * Static, so every Geocoder instance answers alike; null makes each lookup return an empty
         * list.
         */
        static String line;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // The address is built even when line is null, but only returned when line is set.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            return line == null ? Collections.emptyList() : Collections.singletonList(address);
        }
    }

    /**
     * Counts REQUEST_FINISHED events of this test's queue; a request that fails counts too, which
     * the server-down steps below rely on.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AtomicInteger finished = new AtomicInteger();
    private FamousPlacesServer server;

    @Before
    public void setUp() {
        // Reset so an address set by an earlier test cannot reach this one.
        OneGeocoder.line = null;
        // A fresh holder per test keeps the count to this test's requests; the listener must be in
        // place before any screen starts loading.
        RequestQueueHolder.instance = new RequestQueueHolder();
        RequestQueueHolder.instance.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        RequestQueueHolder.instance.requestQueue.stop();
        RequestQueueHolder.instance = null;
        // Only tests that call startServer set the field; JUnit builds a new test instance per
        // test, so it is null otherwise.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void s1_tileListsPlacesFromServerWithImages() throws Exception {
        // The server must run before the menu opens, because the menu sends its request while it
        // is being set up.
        startServer();
        MenuStreetViewActivity menu = openMenu();
        await(1);
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        assertEquals(View.GONE, menu.wifiCheckLayout.getVisibility());
        assertEquals(6, menu.recyclerView.getAdapter().getItemCount());
        // getChildAt works here only because await ends with idle, which runs the frame that lays
        // out the rows.
        View row = menu.recyclerView.getChildAt(0);
        assertEquals("Eiffel Tower", text(row, R.id.tv_name));
        assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France", text(row, R.id.tv_address));
        assertEquals("(48.85837,2.294481)", text(row, R.id.tv_coodinate));
        assertEquals("http://localhost:8765/images/eiffel-tower.png", menu.placesList.get(0).url);
        ImageView image = row.findViewById(R.id.img_place);
        // Picasso loads off the main thread and posts to the main looper, so each round polls for
        // posted work and then advances the clock, for at most 100 rounds.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            looper.poll(50);
            looper.idleFor(Duration.ofMillis(50));
        }
        assertNotNull("Picasso put the served image in the row", image.getDrawable());
    }

    @Test
    public void s1_noNetworkShowsCheckWifi_serverErrorEndsLoading_tryAgainReloadsOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be switched back on later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MenuStreetViewActivity menu = openMenu();
        assertEquals(View.VISIBLE, menu.wifiCheckLayout.getVisibility());
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        // Even offline the menu's first request is sent and counted as finished; the offline
        // try-again below sends none, so the count stays 1.
        await(1);
        View tryAgain = menu.findViewById(R.id.ll_try_again);
        tryAgain.performClick();
        idle();
        assertEquals(View.VISIBLE, menu.wifiCheckLayout.getVisibility());
        assertEquals(1, finished.get());

        shadowOf(cm).setActiveNetworkInfo(network);
        tryAgain.performClick();
        assertEquals(View.VISIBLE, menu.loadingLayout.getVisibility());
        assertEquals(View.GONE, menu.wifiCheckLayout.getVisibility());
        // Network back but no server yet: the second request fails, loading ends and try-again
        // shows again with no places.
        await(2);
        assertEquals("server down: loading ends, try again shows", View.GONE, menu.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, menu.wifiCheckLayout.getVisibility());
        assertEquals(0, menu.placesList.size());

        startServer();
        tryAgain.performClick();
        await(3);
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        assertEquals(View.GONE, menu.wifiCheckLayout.getVisibility());
        // Three attempts were made; six rows means the list is not added to once per attempt.
        assertEquals("one set of rows, not one per attempt", 6, menu.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void s1_answerWithoutSuccessListsNothing_badRecordStopsTheList() {
        MenuStreetViewActivity menu = openMenu();
        await(1);
        // The listener is fed answers directly, bypassing the network; the menu's own request has
        // already finished by now.
        MenuLoadListener load = new MenuLoadListener(menu);
        String good = "{\"id\":1,\"name\":\"A\",\"address\":\"a st\",\"url\":\"http://localhost:8765/images/a.png\",\"latitude\":1.5,\"longitude\":2.5}";
        menu.loadingLayout.setVisibility(View.VISIBLE);
        // With success 0 the record is ignored, yet loading still ends.
        load.onResponse("{\"success\":0,\"famousplace\":[" + good + "]}");
        idle();
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        assertEquals(0, menu.recyclerView.getAdapter().getItemCount());

        menu.loadingLayout.setVisibility(View.VISIBLE);
        // A latitude of "north" is not a number, so parsing fails at this record and the third
        // record, C, is never reached, leaving only A.
        String bad = "{\"id\":2,\"name\":\"B\",\"address\":\"b st\",\"url\":\"u\",\"latitude\":\"north\",\"longitude\":3}";
        load.onResponse("{\"success\":1,\"famousplace\":[" + good + "," + bad + "," + good.replace("\"A\"", "\"C\"") + "]}");
        idle();
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        assertEquals("parsing stops at the bad record", 1, menu.placesList.size());
        assertEquals("A", menu.placesList.get(0).name);
    }

    @Test
    public void s2_cardOpensSearchScreenAtPlaceWithAddressMarker() throws Exception {
        startServer();
        MenuStreetViewActivity menu = openMenu();
        await(1);
        // Position 1 is the second card, whose coordinates are the Colosseum's asserted below.
        tap(menu.recyclerView, 1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SearchStreetViewActivity.class.getName(), next.getComponent().getClassName());
        // Set after the menu but before the search screen is built, because that screen looks up
        // the address during setup.
        OneGeocoder.line = "Piazza del Colosseo";
        SearchStreetViewActivity search = Robolectric.buildActivity(SearchStreetViewActivity.class, next).setup().get();
        idle();
        LatLng colosseum = new LatLng(41.89021, 12.492231);
        // Type 4 is the last of the four types the buttons in s3 set, in order 1 to 4.
        assertEquals(4, search.googleMap.getMapType());
        assertEquals(1, search.googleMap.getMarkers().size());
        assertAt(colosseum, search.googleMap.getMarkers().get(0).options.getPosition());
        // The marker title is the address line followed by a newline, and the title view shows the
        // same text.
        assertEquals("Piazza del Colosseo\n", search.googleMap.getMarkers().get(0).options.b_4);
        assertEquals(search.googleMap.getMarkers().get(0).options.b_4, text(search, R.id.TvTitle));
        assertEquals("41.89021,12.492231", text(search, R.id.tv_sub));
        assertAt(colosseum, search.googleMap.b().target);
        assertEquals(15f, search.googleMap.b().b_4, 0);
        assertAt(colosseum, search.streetViewPanorama.a.getPosition());
        assertEquals(0, ShadowToast.shownToastCount());

        // A location with a null position makes the change listener show the not-available toast.
        search.new StreetViewChangeListener().a(new StreetViewPanoramaLocation(null));
        assertEquals(app.getString(R.string.not_available_street_view), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s3_mapTapsMoveMarkerAndPanorama_typeButtonsSwitchMapType() {
        SearchStreetViewActivity search = openSearch();
        // A map tap adds a second marker rather than moving the first, so the count goes from 1 to
        // 2.
        search.googleMap.click(new LatLng(10.5, 20.25));
        assertEquals(2, search.googleMap.getMarkers().size());
        assertAt(new LatLng(10.5, 20.25), search.googleMap.getMarkers().get(1).options.getPosition());
        assertAt(new LatLng(10.5, 20.25), search.streetViewPanorama.a.getPosition());
        assertAt(new LatLng(10.5, 20.25), search.currentLatLng);
        assertEquals("10.5,20.25", text(search, R.id.tv_sub));
        // The four buttons, pressed in this order, set map types 1, 2, 3 and 4.
        int type = 1;
        for (int id : new int[]{R.id.img_normal, R.id.img_satellite, R.id.img_terrain, R.id.img_hybrid}) {
            search.findViewById(id).performClick();
            assertEquals(type++, search.googleMap.getMapType());
        }
    }

    @Test
    public void s3_placeSearchResultMovesThere_cancelChangesNothing() {
        SearchStreetViewActivity search = openSearch();
        search.findViewById(R.id.ivSearch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        // The place search is asked for with request code 122; a cancelled answer must leave the
        // Eiffel Tower position and its one marker.
        assertEquals(122, asked.requestCode);
        assertEquals(c.b.b.a.h.a.b.a_2.ACTION_SEARCH_PLACE, asked.intent.getAction());

        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertAt(new LatLng(48.85837, 2.294481), search.currentLatLng);
        assertEquals(1, search.googleMap.getMarkers().size());

        Intent picked = new Intent().putExtra(c.b.b.a.h.a.b.a_2.EXTRA_PLACE, new PlaceEntity("Big Ben", new LatLng(51.5, -0.12)));
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        idle();
        assertAt(new LatLng(51.5, -0.12), search.currentLatLng);
        assertAt(new LatLng(51.5, -0.12), search.streetViewPanorama.a.getPosition());
        assertEquals(2, search.googleMap.getMarkers().size());
        assertEquals("51.5,-0.12", text(search, R.id.tv_sub));
    }

    @Test
    public void s4_fullViewOpensPanoramaAtSpotKeptAcrossRecreation() {
        SearchStreetViewActivity search = openSearch();
        search.googleMap.click(new LatLng(-33.85, 151.2));
        // Both buttons open the panorama screen for result 102 at the tapped spot.
        for (int id : new int[]{R.id.btn_detail, R.id.ivFullView}) {
            ActivityController<StreetViewActivity> full = fullView(search, id);
            assertAt(new LatLng(-33.85, 151.2), full.get().streetView.panorama.a.getPosition());
            // Move the panorama and recreate the screen; the moved position, not the one from the
            // intent, must come back.
            full.get().streetView.panorama.a(new LatLng(1.25, 2.5));
            full.recreate();
            assertAt(new LatLng(1.25, 2.5), full.get().streetView.panorama.a.getPosition());
            assertTrue(full.get().streetView.a.isResumed());
        }
    }

    @Test
    public void s4_comingBackAsksForRatingUntilRated() {
        SearchStreetViewActivity search = openSearch();
        // The first return shows the rating dialog; the remind button closes it without marking
        // the app rated.
        Dialog first = comeBack(search);
        assertTrue(first.isShowing());
        first.findViewById(R.id.btn_remid).performClick();
        assertFalse(first.isShowing());
        assertFalse(rated());

        // A second return shows a new dialog; the ask button stores IS_RATE, so the third return
        // shows none and the latest dialog is still the second.
        Dialog second = comeBack(search);
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.btn_ask).performClick();
        assertFalse(second.isShowing());
        assertTrue(rated());
        assertTrue(comeBack(search) == second);

        // Clearing IS_RATE brings the dialog back.
        app.getSharedPreferences("RATE_APP_ENYOING", 0).edit().putBoolean("IS_RATE", false).commit();
        Dialog low = comeBack(search);
        // Face 1 opens an email chooser whose inner intent has type message/rfc822, closes the
        // dialog and marks the app rated.
        HomeTest.tapFace(low, 1);
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(low.isShowing());
        assertTrue(rated());

        app.getSharedPreferences("RATE_APP_ENYOING", 0).edit().putBoolean("IS_RATE", false).commit();
        // A cancelled result that did not come from a back press shows no dialog, so the latest
        // stays the earlier one.
        shadowOf(search).receiveResult(fullView(search, R.id.ivFullView).get().getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == low);
        Dialog high = comeBack(search);
        HomeTest.tapFace(high, 4);
        // Face 4 opens the store page for this package and marks the app rated.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(search).getNextStartedActivity().getDataString());
        assertTrue(rated());
    }

    // ---- helpers ----

    private void startServer() throws Exception {
        // Port 8765 matches the image URLs the server sends.
        server = new FamousPlacesServer();
        server.start(8765);
    }

    /** Home menu -> street view tile -> the famous places screen it starts. */
    private MenuStreetViewActivity openMenu() {
        // MainActivity is set up fully so its street-view tile can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_street_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuStreetViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MenuStreetViewActivity.class, next).setup().get();
    }

    /** The search screen as a card opens it (Eiffel Tower), with map and panorama handed over. */
    private SearchStreetViewActivity openSearch() {
        OneGeocoder.line = "Champ de Mars";
        // LATITUDE and LONGITUDE extras carry the place, as a card tap passes it; here the Eiffel
        // Tower's coordinates.
        Intent intent = new Intent(app, SearchStreetViewActivity.class).putExtra("LATITUDE", 48.85837).putExtra("LONGITUDE", 2.294481);
        SearchStreetViewActivity search = Robolectric.buildActivity(SearchStreetViewActivity.class, intent).setup().get();
        idle();
        return search;
    }

    /** Clicks a full-view button: the panorama screen it starts for result 102, built from that intent. */
    private ActivityController<StreetViewActivity> fullView(SearchStreetViewActivity search, int button) {
        search.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(102, asked.requestCode);
        assertEquals(StreetViewActivity.class.getName(), asked.intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume; the controller is returned so
        // callers can recreate it.
        return Robolectric.buildActivity(StreetViewActivity.class, asked.intent).setup();
    }

    /** Opens the full view, presses back there and hands its result to the search screen; returns the latest dialog. */
    private Dialog comeBack(SearchStreetViewActivity search) {
        StreetViewActivity full = fullView(search, R.id.ivFullView).get();
        // Back must finish the screen with a result, which is then handed to the search screen by
        // hand since the two screens were built separately.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        shadowOf(search).receiveResult(full.getIntent(), shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        idle();
        // If no new dialog was shown, this is still the previous one, which the identity checks in
        // s4 rely on.
        return ShadowDialog.getLatestDialog();
    }

    private boolean rated() {
        return app.getSharedPreferences("RATE_APP_ENYOING", 0).getBoolean("IS_RATE", false);
    }

    /** A tap on a row of the list, as the finger gives it (down and up on the row). */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // The row's centre; for a row at left 0 and width 400, x is 200.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later on the same point make one tap that the list's touch
        // handling sees as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Waits (bounded) until the app's Volley queue has finished n requests, delivering its answers on the main looper. */
    private void await(int n) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // At most 200 rounds of about 50 ms each, so the wait is bounded near ten seconds.
        for (int i = 0; i < 200 && finished.get() < n; i++) {
            looper.poll(50);
            looper.idle();
        }
        idle();
        // Exact equality also fails when more requests finished than expected.
        assertEquals(n, finished.get());
    }

    private static String text(Object root, int id) {
        // Accepts either an Activity or a View as the place to search for the view.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // A tolerance of 1e-9 degrees absorbs floating-point rounding in stored coordinates.
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    /** Runs the main looper's due tasks and the next frame (lists lay out their rows there). */
    private static void idle() {
        // Moving the clock 100 ms runs due tasks and at least one frame callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
