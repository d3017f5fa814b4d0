/*
 * Forwards every location update from the Google Play services location client to the service's
 * reportarLocation, unchanged and with no distance or time filter.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.soldanix.taxi.service.VETService;

public class LocationReportListener implements LocationListener {

	final VETService service;

	private LocationReportListener(VETService vetService) {
		this.service = vetService;
	}

	// The second argument is not used
	public LocationReportListener(VETService vetService, LocationReportListener unused) {
		this(vetService);
	}

	@Override
	public void onLocationChanged(Location pLocation) {

		this.service.reportarLocation(pLocation);
	}
}
