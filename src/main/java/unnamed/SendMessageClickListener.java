/*
 * Positive-button handler for the trip message dialog. It takes the picked row's text, or the
 * typed text if no row was picked, and publishes it with the trip UUID on the passenger's "_trip"
 * channel. It then shows a confirmation toast and dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.pubnub.PubnubController;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageClickListener implements View.OnClickListener {
	final DialogShowListener owner;
	private final AlertDialog dialog;
	private final EditText text;

	SendMessageClickListener(DialogShowListener owner, EditText text, AlertDialog dialog) {
		this.owner = owner;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		// An empty pending message means no row was picked, so the typed text is used instead.
		if(TripActivity.getPendingMessage() == ""){
			TripActivity.setPendingMessage(this.text.getText().toString());
		}

		// With no row picked and nothing typed, the dialog stays open and nothing is sent.
		if(TripActivity.getPendingMessage().length() != 0){
			JSONObject json = new JSONObject();
			try {
				json.put("Action", "MESSAGE");
				json.put("UUID", TripActivity.getTripUuid(owner.activity));
				json.put("Contenido", TripActivity.getPendingMessage());
				PubnubController.enviarMensaje(TripActivity.getPubnub(owner.activity), TripActivity.getPassengerId(owner.activity) + "_trip", json);
				TripActivity.getDialogs(owner.activity).showToast(R.string.txt_msg_sent);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			dialog.dismiss();
		}

		// The reset runs on every click, whether or not a message was sent, so a picked row does
		// not carry over to the next send.
		TripActivity.setPendingMessage("");
	}
}
