/*
 * HttpRequest subclass built with the trip confirmation activity and integer arguments; it keeps
 * the activity, and its response callback takes no action on any reply.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.ConfirmTripActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class ConfirmTripRequest extends HttpRequest {
	final ConfirmTripActivity activity;
	
	public ConfirmTripRequest(ConfirmTripActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
		
	}
}
