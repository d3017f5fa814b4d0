/*
 * Sends the trip screen's notify call. On server code 1 it marks the trip notified, drops the
 * pickup marker from the marker list and animates that marker with the last flag true. Otherwise
 * it shows an error dialog. The busy flag is cleared in both cases.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class RemoveMarkerRequest extends HttpRequest{
		final TripActivity activity;
		boolean succeeded = false;
		
		public RemoveMarkerRequest(TripActivity tripActivity, Context context, Integer... params )
		{
			super(context, params);
			this.activity = tripActivity;
		}
		
		
		@Override
		public void onResponse(WSRespuestaJson resp) {
									
			if (resp != null) {
				// This assigns the flag from the code instead of only setting it to true, but the
				// outcome is the same: it starts false and becomes true only for code 1.
				this.succeeded = resp.getCodigo() == 1;				
			}
		}
		
		@Override
		protected void onPostExecute(WSRespuestaJson respuesta) {
	    	
            super.onPostExecute(respuesta);
			
			if (this.succeeded) {
							
				TripActivity.setNotified(this.activity, true);
							
				TripActivity.getMarkers(this.activity).remove(TripActivity.getPickupMarker(this.activity));
				
				this.activity.animateMarker(TripActivity.getPickupMarker(this.activity), TripActivity.getPickupMarker(this.activity).getPosition(), true);
				
			} else {
				
				TripActivity.getDialogs(this.activity).showErrorDialog(this.activity.getString(R.string.txt_message_notify_error));						
			}			
			
			TripActivity.setBusy(this.activity, false);
		}
	}
