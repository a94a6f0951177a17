package app.listeners;

/**
 * Marker type of the map's no-op callbacks; it declares no methods.
 */
public interface MapCallback {
}
