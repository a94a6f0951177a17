/*
 * Orders NearPlace objects by name using String.compareTo, which is case-sensitive, so "Zoo" sorts
 * before "apple"; a null place or name throws NullPointerException.
 */
package app.listeners;

import app.listeners.model.NearPlace;

import com.galmetix.distancecalculatormap.landareacalculator.NearMePlacesActivity;

import java.util.Comparator;

public class PlaceNameComparator implements Comparator {

    public PlaceNameComparator(final NearMePlacesActivity activity) {

    }

    @Override
    public int compare(final Object object1, Object object2) {
        NearPlace place1 = (NearPlace) object1;
        NearPlace place2 = (NearPlace) object2;

        return place1.name.compareTo(place2.name);
    }
}
