/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button that
 * was.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.WaitActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final WaitActivity activity;

	public CancelDialogClickListener(WaitActivity waitActivity) {
		this.activity = waitActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		arg0.cancel();
	}

}
