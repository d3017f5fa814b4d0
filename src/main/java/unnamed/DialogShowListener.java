/*
 * Wires the message dialog's buttons once it is shown, because getButton returns them only after
 * showing. The positive button sends the message and the negative button dismisses the dialog.
 * Setting View listeners replaces the dialog's own click handling, so the positive button closes
 * the dialog only when SendMessageClickListener dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.soldanix.taxi.TripActivity;

public class DialogShowListener implements DialogInterface.OnShowListener {
	private final AlertDialog dialog;
	private final EditText text;
	final TripActivity activity;

	public DialogShowListener(TripActivity tripActivity, AlertDialog dialog, EditText text) {
		this.activity = tripActivity;
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		button.setOnClickListener(new SendMessageClickListener(this, text, dialog));
		button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		button.setOnClickListener(new DismissDialogClickListener(this, dialog));
	}
}
