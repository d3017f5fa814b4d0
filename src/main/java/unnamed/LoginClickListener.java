/*
 * Click listener that starts a login attempt on the given login activity each time its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.soldanix.taxi.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.attemptLogin();
	}
}
