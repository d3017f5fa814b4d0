/*
 * Negative-button handler installed by DialogShowListener; it closes the message dialog without
 * sending anything or clearing the pending message.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final DialogShowListener owner;
	private final AlertDialog dialog;

	DismissDialogClickListener(DialogShowListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
