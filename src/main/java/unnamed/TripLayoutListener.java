/*
 * Refits the trip screen's map camera on every global layout pass of the view tree this listener
 * is registered on.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.soldanix.taxi.TripActivity;

public class TripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TripActivity activity;

		public TripLayoutListener(TripActivity tripActivity) {
			this.activity = tripActivity;
		}

		@Override
		public void onGlobalLayout() {

			TripActivity.fitCamera(this.activity);				
		}
	}
