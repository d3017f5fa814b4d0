/*
 * PubNub subscription callback that takes the mensaje field from each incoming JSON message and
 * forwards it in a Message bundle to the trip confirmation activity's handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.soldanix.taxi.ConfirmTripActivity;
import com.pubnub.api.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class PubnubMessageCallback extends Callback {
	final ConfirmTripActivity activity;
	
	public PubnubMessageCallback(ConfirmTripActivity activity) {
		this.activity = activity;
	}
	
	 @Override
     public void successCallback(String channel, Object message) {
       	try {
       		String mensaje = ((JSONObject)message).getString("mensaje");
       		
       		Bundle b = new Bundle();
       		b.putString("mensaje", mensaje);
       		
       		Message m = Message.obtain();
       		m.setData(b);
       		
   			// Posting through the handler lets the handler's own thread process the text rather
   			// than this callback; a JSONException skips sending and is only logged.
   			ConfirmTripActivity.getPubnubHandler(activity).sendMessage(m);  			
      	}
      	catch (JSONException e) {
      		Log.e("PubnubService", "Error al formatear mensaje entrante: " + e.getMessage());
		}
     }
}
