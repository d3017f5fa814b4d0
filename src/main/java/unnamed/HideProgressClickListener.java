/*
 * Dialog button handler that dismisses the dialog and then clears the trip screen's busy flag, so
 * the busy state does not outlive the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.TripActivity;

public class HideProgressClickListener implements DialogInterface.OnClickListener {

	final TripActivity activity;

	public HideProgressClickListener(TripActivity tripActivity) {
		this.activity = tripActivity;
	}

	@Override
	public void onClick(DialogInterface d, int arg1) {
		
		d.dismiss();
		
		TripActivity.setBusy(this.activity, false);
	}
}
