/*
 * Dialog button handler that does nothing itself, so clicking the button only triggers the
 * dialog's default close.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.SetupActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {

	final SetupActivity activity;
	
	public NoOpClickListener(SetupActivity parent) {
		activity = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		//no operation
	}
}
