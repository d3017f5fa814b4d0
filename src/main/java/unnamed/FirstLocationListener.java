/*
 * Passes the first location fix to the base FirstTimeLocation handling, then makes it the
 * TripActivity's destination location.
 */
package unnamed;

import android.location.Location;

import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.utils.FirstTimeLocation;
import info.mivetro.taxi.utils.LocationTracker.LOCATION_SOURCE;

public class FirstLocationListener extends FirstTimeLocation {
	final TripActivity activity;
	
	public FirstLocationListener(TripActivity parent) {
		activity = parent;
	}
	
	@Override
	public void findFirstTimeLocation(Location location, LOCATION_SOURCE sourceGps)
	{
		// Base behavior is kept; the override only adds the destination update after it.
		super.findFirstTimeLocation(location, sourceGps);
		TripActivity.setDestinationLocation(activity, location);
	}
}
