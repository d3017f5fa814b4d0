/*
 * On a dialog click, builds the cancel body from the trip UUID, a fixed cancellation code "0" and
 * the stored car id, then posts it to the cancelarViaje endpoint through CancelTripRequest, which
 * handles the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelTripClickListener implements DialogInterface.OnClickListener {

	final TripActivity activity;

	public CancelTripClickListener(TripActivity tripActivity) {
		this.activity = tripActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		String serviceURI = Config.getServerWSTaxiURI() + "cancelarViaje";
		
		JSONObject json = new JSONObject();
		
		// A JSONException stops filling the body but is swallowed, so the request is still sent
		// with whatever fields were added before it.
		try {
			
			json.put("UUID", TripActivity.getTripUuid(this.activity));
			json.put("CodigoCancelacion", "0");
			json.put("idTaxi", Config.readConfigString(this.activity.getApplicationContext(), "idAuto"));
			
		} catch (JSONException je) {}
		
		CancelTripRequest taxiCancelRequest = new CancelTripRequest(this, this.activity.getApplicationContext());
		
		taxiCancelRequest.execute(serviceURI, json);
	}
}
