/*
 * Base callback that LocationTracker calls with the first fix and its source.
 */
package info.mivetro.taxi.utils;

import android.location.Location;

public abstract class FirstTimeLocation {

    public void findFirstTimeLocation(Location location, LocationTracker.LOCATION_SOURCE source){

    }

}
