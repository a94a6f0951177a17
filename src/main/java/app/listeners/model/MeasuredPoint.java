package app.listeners.model;

import java.io.Serializable;

/**
 * One stored point: its row id and coordinates as text. Serializable, because the list travels
 * back to the map in the "POINT" extra.
 */
public class MeasuredPoint implements Serializable {
    public String id;
    public String latitude;
    public String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
