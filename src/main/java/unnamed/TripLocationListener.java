/*
 * Handles each location update on the trip screen. While a trip is active, it reports the position
 * to the passenger once the taxi has moved far enough. Then it stores the taxi position, creates
 * or animates the taxi marker, and refits the camera.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.config.Config;

public class TripLocationListener implements LocationListener {
		
	final TripActivity activity;
	
	private TripLocationListener(TripActivity tripActivity) {
		this.activity = tripActivity;
	}
	
	// The second argument is not used
	public TripLocationListener(TripActivity tripActivity, TripLocationListener unused) {
		this(tripActivity);
	}
	
	@Override
	public void onLocationChanged(Location pLocation) {
		
		if(TripActivity.isTripActive(this.activity)){
			// Reporting depends on distance from the last reported point, not on time; with a 50 m
			// threshold, a fix 30 m away is skipped and one 60 m away is sent and becomes the new
			// reference.
			if(TripActivity.getDestinationLocation(this.activity).distanceTo(pLocation) > Config.cfg_intervaloTripReportarPosicionMetros){
				TripActivity.setDestinationLocation(this.activity, pLocation);
				TripActivity.sendLocation(this.activity, pLocation, TripActivity.getPassengerId(this.activity));
			}
		}

		TripActivity.setTaxiPosition(this.activity, new LatLng(pLocation.getLatitude(), pLocation.getLongitude()));

		// The first fix creates the marker and adds it to the marker list; later fixes only
		// animate it, so this listener adds the taxi marker to the list once.
		if(TripActivity.getTaxiMarker(this.activity) == null){				
			TripActivity.setTaxiMarker(this.activity, 
									   TripActivity.getMap(this.activity).addMarker(new MarkerOptions()
				   									   .position(TripActivity.getTaxiPosition(this.activity))
				   									   .icon(BitmapDescriptorFactory.fromResource(R.drawable.carro))));
			
			TripActivity.getTaxiMarker(this.activity).setPosition(TripActivity.getTaxiPosition(this.activity));
			
			TripActivity.getMarkers(this.activity).add(TripActivity.getTaxiMarker(this.activity));
			
		} else {
			
			this.activity.animateMarker(TripActivity.getTaxiMarker(this.activity), TripActivity.getTaxiPosition(this.activity), false);							
		}			
							
		TripActivity.fitCamera(this.activity);
									
	}		
}
