/*
 * Receives the first location found by FirstTimeLocation, lets the base class handle it first,
 * then passes the same location to the service's reportarLocation.
 */
package unnamed;

import android.location.Location;

import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.utils.FirstTimeLocation;
import info.mivetro.taxi.utils.LocationTracker.LOCATION_SOURCE;

public class FirstLocationReporter extends FirstTimeLocation {
	final VETService service;

	public FirstLocationReporter(VETService vetService) {
		this.service = vetService;
	}

	@Override
	public void findFirstTimeLocation(Location location, LOCATION_SOURCE source) {
		super.findFirstTimeLocation(location, source);

		this.service.reportarLocation(location);
	}
}
