package app.area.map.core.model;

/**
 * A famous place of the street-view list; url is its image.
 */
public class Place {

    public String name;
    public String address;
    public String url;
    public double latitude;
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
