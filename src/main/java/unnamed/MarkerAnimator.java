/*
 * Runnable that moves a map marker between two points over 500 ms. It re-posts itself on the given
 * handler about every 16 ms, measuring elapsed time from startTime, and sets the marker's final
 * visibility from the hide flag when done.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.soldanix.taxi.TripActivity;

public class MarkerAnimator implements Runnable {
	private final long startTime;
	private final LinearInterpolator interpolator;
	private final LatLng from;
	private final LatLng to;
	private final Marker marker;
	private final Handler handler;
	private final boolean hide;
	
	final TripActivity activity;
	
	public MarkerAnimator(TripActivity parent,
						  long start,
						  LinearInterpolator linearInterpolator,
						  LatLng latLngFrom,
						  LatLng latLngTo,
						  Marker marker,
						  Handler handler,
						  boolean hide) {
		activity = parent;
		this.startTime = start;
		this.interpolator = linearInterpolator;
		from = latLngFrom;
		to = latLngTo;
		this.marker = marker;
		this.handler = handler;
		this.hide = hide;
	}
	
	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// animation lasts 500 ms; the last frame lands on the target, not past it
		float t = interpolator.getInterpolation(Math.min(1f, (float)elapsed/500));
		// Weights are t for from and 1 - t for to, so the marker sits at to when t is 0 and at
		// from when t is 1. Example: at elapsed 250 ms, t is 0.5 and the marker is at the
		// midpoint.
		double lng = t * from.longitude + (1 - t) * to.longitude;
		double lat = t * from.latitude + (1 - t) * to.latitude;
		marker.setPosition(new LatLng(lat, lng));
		// From 500 ms on, t is clamped to exactly 1, so re-posting stops.
		if (t < 1.0) {
			// Post again 16ms later.
			handler.postDelayed(this, 16);
		} else {				
			// Visibility is applied only after the final frame, so the marker keeps its prior
			// visibility while it moves.
			if (hide)
				marker.setVisible(false);
			else
				marker.setVisible(true);
		}
	}
}
