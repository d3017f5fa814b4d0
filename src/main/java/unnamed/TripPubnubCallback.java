/*
 * Receives Pubnub messages for the trip screen and hands each "mensaje" text to the screen's
 * Pubnub handler, which acts on it. Payloads without that field are logged and dropped. Connect,
 * disconnect and reconnect only defer to the base callback. Errors also reach the base callback,
 * and timeouts are shown too.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.soldanix.taxi.TripActivity;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

public class TripPubnubCallback extends Callback {

	final TripActivity activity;

	public TripPubnubCallback(TripActivity tripActivity) {
		this.activity = tripActivity;
	}
	
	@Override
	public void successCallback(String channel, Object message) {
		
		try {
				
			JSONObject json = (JSONObject) message;
			
			String txt = json.getString("mensaje");
			
			Bundle bun = new Bundle();
			bun.putString("mensaje", txt);
			// Message.obtain takes a pooled Message, and only its Bundle is filled, so the handler
			// must read the text by the "mensaje" key rather than from what or arg fields.
			Message msg = Message.obtain();
			msg.setData(bun);
			TripActivity.getPubnubHandler(this.activity).sendMessage(msg);
					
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
	}
	
	@Override
	public void errorCallback(String channel, PubnubError error) {		
		
		super.errorCallback(channel, error);
		
		// Only the timeout error is shown to the user as a toast. Other errors go only to the base
		// callback.
		if(error.errorCode == PubnubError.PNERR_TIMEOUT)
		{
			TripActivity.getDialogs(this.activity).showToast("ErrorCallback (pubnub): " + channel + " - " + error.getErrorString());						
		}
	}
}
