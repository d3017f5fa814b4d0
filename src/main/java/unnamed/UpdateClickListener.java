/*
 * Handles a dialog button click by opening the store page for this app, reached through the
 * activity held by the given LoginTask.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.LoginActivity;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final LoginTask parent;

	UpdateClickListener(LoginTask parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String url = "market://details?id=" + parent.activity.getApplicationContext().getPackageName();
		LoginActivity.openUrl(parent.activity, parent.activity.getParent(), url);
	}
}
