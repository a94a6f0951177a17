// Stand-in for Google Play services' map: it keeps its markers, type, camera, my-location layer, traffic layer,
// UI settings, click listener, lines and polygons. Nothing is drawn; a click on a point is handed on with click(LatLng).
package c.b.b.a.i;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** Map-click listener. */
    public interface a_2 {
        void a(LatLng latLng);
    }

    /** Listener type whose implementers declare no methods. */
    public interface b_3 {
    }

    /** Listener type whose implementers declare no methods. */
    public interface c_2 {
    }

    private final List<Marker> markers = new ArrayList<>();
    /** The lines and polygons drawn, as their options. */
    private final List<Object> shapes = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    private int mapType = 1;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    /** The whole world at zoom 0 until the camera is moved. */
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0f);
    private a_2 clickListener;

    /** Sets the map type. */
    public void a(int type) {
        mapType = type;
    }

    /** Shows or hides the my-location layer. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Shows or hides the traffic layer. */
    public void b(boolean enabled) {
        trafficEnabled = enabled;
    }

    public UiSettings c() {
        return uiSettings;
    }

    /** The camera position. */
    public CameraPosition b() {
        return camera;
    }

    /** Animates the camera; there is no animation here, so the camera is where the update puts it at once. */
    public void a(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /** Moves the camera. */
    public void b(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /** Adds a marker. */
    public Marker a(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        shapes.add(options);
    }

    public void addPolygon(PolygonOptions options) {
        shapes.add(options);
    }

    /** Removes every marker, line and polygon. */
    public void clear() {
        markers.clear();
        shapes.clear();
    }

    /** Sets the map-click listener. */
    public void a(a_2 listener) {
        clickListener = listener;
    }

    /** A click on the map at this point: the map-click listener gets it. */
    public void click(LatLng point) {
        if (clickListener != null) {
            clickListener.a(point);
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Object> getShapes() {
        return shapes;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
}
