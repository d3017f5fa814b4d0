/*
 * Dialog button handler that cancels its dialog; LoginTask uses it for the negative button of the
 * update prompt.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
		final LoginTask parent;

		CancelClickListener(LoginTask parent) {
			this.parent = parent;
		}
		
		public void onClick(final DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}
