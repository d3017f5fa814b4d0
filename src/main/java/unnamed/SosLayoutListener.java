package unnamed;

import android.view.ViewTreeObserver;

import com.soldanix.taxi.SOSActivity;

public class SosLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SOSActivity activity;
	public SosLayoutListener(SOSActivity parent) {
		activity = parent;
	}
	
	/**
	 * Callback method to be invoked when the global layout state or the
	 * visibility of views within the view tree changes
	 */
	public void onGlobalLayout() {
		SOSActivity.zoomToMarkers(activity);
	}
}
