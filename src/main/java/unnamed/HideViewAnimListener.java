/*
 * Animation end listener that sets the login form's visibility once the animation finishes: GONE
 * when built with visible true, VISIBLE otherwise.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soldanix.taxi.LoginActivity;

public class HideViewAnimListener extends AnimatorListenerAdapter {
	final LoginActivity activity;
	private final boolean visible;
	
	public HideViewAnimListener(LoginActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}
	
	public void onAnimationEnd(Animator animation) {
		// The flag is inverted here: true yields GONE, while ShowViewAnimListener maps true to
		// VISIBLE.
		LoginActivity.getLoginFormView(activity).setVisibility(visible ? View.GONE : View.VISIBLE);
	}
}
