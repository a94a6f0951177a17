package app.listeners.model;

/**
 * A near-me category: its shown name, icon drawable and the category searched in the maps app
 * (address).
 */
public class NearPlace {

    public String name;
    public String address;
    public int icon;
}
