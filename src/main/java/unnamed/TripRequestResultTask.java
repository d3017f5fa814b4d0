/*
 * Completes a trip request once the HTTP task finishes. A code 1 reply stamps the request time,
 * saves a summary of the trip in config and opens TripActivity with the trip details. Codes 2 and
 * 4 show a toast. The confirmation screen closes in every case. Trip data are read from the
 * activity through its static accessors at the moment the result arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.widget.Toast;

import com.soldanix.taxi.ConfirmTripActivity;
import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class TripRequestResultTask extends HttpRequest {
	final ConfirmTripActivity activity;
	
	public TripRequestResultTask(ConfirmTripActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
		
	}
	
	@Override
	protected void onPostExecute(WSRespuestaJson response) {
		super.onPostExecute(response);

		// The spinner is hidden before branching, so it is cleared for every outcome, including a
		// null reply.
		activity.setSupportProgressBarIndeterminateVisibility(false);
		
        if (response != null) {
        	if (response.getCodigo() == 1) {
        		
        		// The trip time is created on the first success and reused afterwards, then reset
        		// to the current moment.
        		if (ConfirmTripActivity.getTripTime(activity) == null) {
        			ConfirmTripActivity.setTripTime(activity, new Time());
        		}
        		
        		ConfirmTripActivity.getTripTime(activity).setToNow();
        		
        		// The format gives day/month and time, so 5 March at 14:07:09 is stored as "05/03
        		// 14:07:09"; this key and the ones below keep a summary of the last request.
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudFechaHora",
        				ConfirmTripActivity.getTripTime(activity).format("%d/%m %H:%M:%S"));
        		
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudNombre",
        				ConfirmTripActivity.getPassengerName(activity));
        		
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudDireccion",
        				ConfirmTripActivity.getAddress(activity));
        		
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudNumero",
        				ConfirmTripActivity.getDoorNumber(activity));
        		
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudRefDestino",
        				ConfirmTripActivity.getDestinationReference(activity));
        		
        		Config.writeConfigString(activity.getApplicationContext(), "ultimaSolicitudRefOrigen",
        				ConfirmTripActivity.getOriginReference(activity));

        		// TripActivity receives the trip fields as extras; distancia carries the distance
        		// view's current text rather than a number.
        		Intent intent = new Intent(activity.getApplicationContext(), TripActivity.class);
    			
    			intent.putExtra("direccion", ConfirmTripActivity.getAddress(activity));
    			intent.putExtra("numeroPuerta", ConfirmTripActivity.getDoorNumber(activity));
    			intent.putExtra("referenciaOrigen", ConfirmTripActivity.getOriginReference(activity));
    			intent.putExtra("referenciaDestino", ConfirmTripActivity.getDestinationReference(activity));
    			intent.putExtra("incentivo", ConfirmTripActivity.getIncentive(activity));
    			intent.putExtra("estado", ConfirmTripActivity.getStatus(activity));
    			intent.putExtra("IdPasajero", ConfirmTripActivity.getPassengerId(activity));
    			intent.putExtra("distancia", ConfirmTripActivity.getDistanceView(activity).getText());
    			intent.putExtra("nombrePasajero", ConfirmTripActivity.getPassengerName(activity));
    			intent.putExtra("telefono", ConfirmTripActivity.getPhone(activity));
    			intent.putExtra("UUID", ConfirmTripActivity.getUuid(activity));
    			intent.putExtra("lat", ConfirmTripActivity.getOriginLat(activity));
    			intent.putExtra("lng", ConfirmTripActivity.getOriginLng(activity));
    			intent.putExtra("latTaxi", ConfirmTripActivity.getTaxiLat(activity));
    			intent.putExtra("lngTaxi", ConfirmTripActivity.getTaxiLng(activity));
    			intent.putExtra("viajeConFichas", ConfirmTripActivity.getTripWithTokens(activity));
    			intent.putExtra("costo", ConfirmTripActivity.getCost(activity));
    			intent.putExtra("canal", ConfirmTripActivity.getChannel(activity));
        		
    			activity.startActivity(intent);
        	}
        	else {
        		// Codes 2 and 4 get their own toasts; any other code, like a null reply, falls
        		// straight through to finish.
        		if (response.getCodigo() == 2) {
        			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.solicitud_anulada), Toast.LENGTH_SHORT).show();
        		}
        		else {
        			if (response.getCodigo() == 4) {
        				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.solicitud_ya_tomada), Toast.LENGTH_SHORT).show();
        			}
        		}
        	}
        }
        // finish runs on every path, so the confirmation screen closes even after TripActivity has
        // been started.
        activity.finish();
	}
}
