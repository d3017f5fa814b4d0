/*
 * Reports trip completion. On server code 1 it shows a success toast, marks the trip completed,
 * and opens the pay screen with the trip details before closing the trip screen. Any other result
 * shows an error dialog instead. The busy flag is cleared last in both cases.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

import com.soldanix.taxi.PayActivity;
import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class CompleteTripRequest extends HttpRequest {

	final TripActivity activity;
	boolean succeeded = false;

	public CompleteTripRequest(TripActivity tripActivity, Context context, Integer ...params) {
		
		super(context, params);
		this.activity = tripActivity;
	}

	@Override
	public void onResponse(WSRespuestaJson resp) {
		
		if (resp != null && resp.getCodigo() == 1) {
			
			this.succeeded = true;
		}
	}
	
	@Override
	protected void onPostExecute(WSRespuestaJson respuesta) {		
	    				
		super.onPostExecute(respuesta);
		
		if (this.succeeded) {
			
			Toast.makeText(this.activity.getApplicationContext(), "El viaje fue completado con \ufffdxito.", Toast.LENGTH_SHORT).show();
			
			TripActivity.setCompleted(this.activity, true);
			
			// Stays empty unless the reply content holds a positive "Costo", so a missing,
			// unparsable or zero cost reaches the pay screen as an empty string; for example 12.5
			// becomes "$12.5".
			String cost = "";
			
			// Any exception while reading the cost, including a missing content object, is ignored
			// and the cost text stays empty.
			try 
			{
				Double costo = respuesta.getContenido().getDouble("Costo");
				
				if(costo > 0)
				{
					cost = "$"+Double.toString(costo);
				}
			}
			catch(Exception jsonEx)
			{
				
			}
			
			// The pay screen gets the passenger, the pickup point, the tracked destination (or the
			// taxi position when none was tracked) and the cost text.
			Location destination = TripActivity.getDestinationLocation(this.activity);
			Intent intent = new Intent(this.activity.getApplicationContext(), PayActivity.class);
			intent.putExtra("nombrePasajero", TripActivity.getPassengerName(this.activity));
			intent.putExtra("latOrigen", TripActivity.getPickupLat(this.activity));
			intent.putExtra("longOrigen", TripActivity.getPickupLng(this.activity));
			intent.putExtra("latDestino", destination != null ? destination.getLatitude() : TripActivity.getTaxiPosition(this.activity).latitude);
			intent.putExtra("longDestino", destination != null ? destination.getLongitude() : TripActivity.getTaxiPosition(this.activity).longitude);
			intent.putExtra("costoEstimado", cost);
			this.activity.startActivity(intent);

			// Finishing right after startActivity takes the trip screen off the back stack, so
			// going back from the pay screen does not return to it.
			this.activity.finish();				
			
		} else {
			
			TripActivity.getDialogs(this.activity).showErrorDialog(this.activity.getString(R.string.txt_message_notify_error));
		}
		
		TripActivity.setBusy(this.activity, false);
	}
}
