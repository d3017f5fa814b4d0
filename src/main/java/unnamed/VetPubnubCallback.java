/*
 * Pubnub callback for the background service. Incoming payloads go both to a service toast and to
 * the service's message handler. Connects are logged at info level with their channel, and every
 * error is logged, unlike the trip callback, which shows only timeouts. Reconnect and disconnect
 * fall through to the base class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.soldanix.taxi.service.VETService;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

public class VetPubnubCallback extends Callback {

	final VETService service;

	public VetPubnubCallback(VETService vetService) {
		this.service = vetService;
	}

	@Override
	public void successCallback(String channel, Object message) {

		try {

			// Each "mensaje" text is shown as a toast, then forwarded as a Message. Payloads
			// without it are logged and dropped.
			JSONObject json = (JSONObject) message;
			String txt = json.getString("mensaje");
						VETService.showToast(this.service, "Arribó nuevo mensaje pubnub: " + txt);

						Bundle bun = new Bundle();
						bun.putString("mensaje", txt);
						Message msg = Message.obtain();
						msg.setData(bun);
						// The handler receives only the Bundle, keyed "mensaje", the same key the
						// trip callback uses.
						VETService.getMessageHandler(this.service).sendMessage(msg);
			
		} catch (JSONException e) {
			Log.e("PubnubService", "Error al formatear mensaje entrante: " + e.getMessage());
		}
	}

	@Override
	public void reconnectCallback(String channel, Object message) {

		super.reconnectCallback(channel, message);
	}

	@Override
	public void disconnectCallback(String channel, Object message) {

		super.disconnectCallback(channel, message);
	}

	@Override
	public void connectCallback(String channel, Object message) {

		super.connectCallback(channel, message);

		Log.i("Pubnub", "Connected to: " + channel);
	}

	@Override
	public void errorCallback(String channel, PubnubError error) {

		// The base callback runs first, then every error is logged whatever its code.
		super.errorCallback(channel, error);

		Log.e("Pubnub", "ErrorCallback (pubnub): " + channel + " - " + error.getErrorString());
	}
}
