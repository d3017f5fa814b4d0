/*
 * Keyboard action listener that starts a login attempt from the password field's action or the
 * Enter key, and reports whether it consumed the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.soldanix.taxi.LoginActivity;
import com.soldanix.taxi.R;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {	
	final LoginActivity activity;
	
	public LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
		boolean resultBoolean;
		
		if (id == R.id.IDle_password || id == EditorInfo.IME_NULL) {
			activity.attemptLogin();
			
			resultBoolean = true;
		}
		else {
			// Returning false for other actions lets the text view apply its default handling.
			resultBoolean = false;
		}
		
		return resultBoolean;
	}
}
