package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.MelnoNo.NiceSupportMapFragment;

/**
 * While the fragment prevents parent scrolling, a touch on the map asks the parents not to
 * intercept it, so a scrolling parent does not steal the map's gestures.
 */
public class MapTouchListener implements View.OnTouchListener {
	final NiceSupportMapFragment fragment;

	public MapTouchListener(NiceSupportMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (NiceSupportMapFragment.isPreventParentScrolling(fragment) && view.getParent() != null) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}
}
