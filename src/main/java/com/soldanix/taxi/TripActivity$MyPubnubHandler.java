package com.soldanix.taxi;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FinishActivityClickListener;
import unnamed.HandlerSoundPreparedListener;
import unnamed.HandlerAlertPreparedListener;

/**
 * Handles trip messages relayed in a Bundle under "mensaje" as JSON text. It runs on the thread of
 * the Looper it was created on.
 */
public class TripActivity$MyPubnubHandler extends Handler {
	
	final TripActivity activity;
	
	public TripActivity$MyPubnubHandler(TripActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {// Interpretar la acción

		String res = msg.getData().getString("mensaje");

		JSONObject json;
		String uuid, action;

		try {
			json = new JSONObject(res);

			uuid = json.getString("UUID");

			// Messages for any other trip UUID are dropped.
			if (uuid.equals(TripActivity.getTripUuid(this.activity))) {

				action = json.getString("Action");

				// The action checks are independent, and any unknown action is ignored.
				if (action.equals("CANCEL")) {
					TripActivity.getDialogs(this.activity).showAttentionDialog(this.activity.getString(R.string.lblWarning),
							this.activity.getString(R.string.lblPassengerLeftError1), new FinishActivityClickListener(this));

					// The player is stored on the activity, and a new one replaces any earlier
					// reference.
					this.activity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.accident);
					this.activity.player.setOnPreparedListener(new HandlerSoundPreparedListener(this));

				}

				if (action.equals("CONFIRM")) {
					this.activity.rootLayout.setBackgroundColor(Color.parseColor("#008B00"));
				}

				if (action.equals("MESSAGE")) {
					String text = json.getString("Contenido");

					String title = this.activity.getString(R.string.lblCcAlert);

					TripActivity.getDialogs(this.activity).showInfoDialog(title, text);

					this.activity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.alert);
					this.activity.player.setOnPreparedListener(new HandlerAlertPreparedListener(this));
				}
			}

		} catch (JSONException e) {
			// Malformed JSON or a missing key is only logged, and the message has no effect.
			e.printStackTrace();
		}
	}
	
	public static TripActivity getActivity(TripActivity$MyPubnubHandler handler) {
		return handler.activity;
	}
}
