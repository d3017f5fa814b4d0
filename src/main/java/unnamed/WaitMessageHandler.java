/*
 * Turns each wait-channel message, a Message whose bundle holds a JSON string, into an activity
 * launch on the main looper. The Action field picks the screen, and each branch copies fields into
 * intent extras with defaults for anything absent. An unrecognised action starts nothing, and text
 * that fails to parse is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.soldanix.taxi.ConfirmTripActivity;
import com.soldanix.taxi.MsgActivity;
import com.soldanix.taxi.SOSActivity;
import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the "mensaje" text of each wait-channel message on the main thread and opens the screen
 * its Action asks for: REQUEST a trip offer, SOS an emergency, MESSAGE a text.
 */
public class WaitMessageHandler extends Handler {
	private final Context context;

	public WaitMessageHandler(Context context) {
		// Bound to the main looper so activities start from the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Text that is not a JSON object throws JSONException here and ends in the catch
			// below.
			JSONObject json = new JSONObject(msg.getData().getString("mensaje"));
			// getString throws when Action is absent, which is also caught below.
			String action = json.getString("Action");
			Intent intent = null;
			if (action.equals("REQUEST")) {
				// One offer at a time: nothing opens while a confirm screen is open.
				if (VETService.isConfirmTripOpen()) {
					return;
				}
				intent = new Intent(context, ConfirmTripActivity.class);
				String[] texts = { "direccion", "numeroPuerta", "referenciaOrigen", "referenciaDestino", "incentivo",
						"estado", "nombrePasajero", "telefono", "UUID", "canal", "IdPasajero" };
				for (String key : texts) {
					// optString gives an empty string for a missing key, so every text extra is
					// always present.
					intent.putExtra(key, json.optString(key));
				}
				String[] numbers = { "lat", "lng", "latTaxi", "lngTaxi", "costo" };
				for (String key : numbers) {
					// Missing or non-numeric coordinates and cost become 0.
					intent.putExtra(key, json.optDouble(key, 0));
				}
				intent.putExtra("viajeConFichas", json.optInt("viajeConFichas"));
				// Distance is computed from the taxi's coordinates to the pickup coordinates, each
				// defaulting to 0 when absent.
				intent.putExtra("distancia", Utils.calcularDistancia(json.optDouble("latTaxi", 0),
						json.optDouble("lngTaxi", 0), json.optDouble("lat", 0), json.optDouble("lng", 0)));
			} else if (action.equals("SOS")) {
				intent = new Intent(context, SOSActivity.class);
				intent.putExtra("telefono", json.optString("telefono"));
				intent.putExtra("numeroTaxi", json.optString("numeroTaxi"));
				intent.putExtra("nombre", json.optString("nombre"));
				intent.putExtra("latitud", json.optDouble("latitud", 0));
				intent.putExtra("longitud", json.optDouble("longitud", 0));
			} else if (action.equals("MESSAGE")) {
				intent = new Intent(context, MsgActivity.class);
				intent.putExtra("mensaje", json.optString("Contenido"));
			}
			if (intent != null) {
				// Needed because the context may not be an Activity, and starting an activity from
				// such a context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (JSONException e) {
			Log.e("WaitMessageHandler", "Mensaje no reconocido: " + e.getMessage());
		}
	}
}
