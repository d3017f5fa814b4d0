/*
 * Dialog button handler that dismisses the dialog whose button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.SetupActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	public DismissClickListener(SetupActivity parent) {
		activity = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// dismiss rather than cancel, so any cancel listener on the dialog is not notified.
		dialog.dismiss();
	}
}
