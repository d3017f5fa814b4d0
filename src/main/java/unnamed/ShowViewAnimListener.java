/*
 * Animation end listener that sets the login progress view to VISIBLE when built with visible
 * true, and GONE otherwise, once the animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soldanix.taxi.LoginActivity;

public class ShowViewAnimListener extends AnimatorListenerAdapter {
	final LoginActivity activity;
	private final boolean visible;
	
	public ShowViewAnimListener(LoginActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	public void onAnimationEnd(Animator animation) {
		// Applied only at the end, so the progress view keeps its prior visibility while the
		// animation runs.
		LoginActivity.getProgressView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
