/*
 * Thin static wrappers that hand a given PubNub client, channel and callback or message straight
 * to the SDK's subscribe, unsubscribe and publish calls.
 */
package info.mivetro.taxi.pubnub;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import org.json.JSONObject;

/**
 * Suscripción, desuscripción y publicación en canales de PubNub.
 */
public class PubnubController {

	public static void subscribirCanal(Pubnub pubnub, String canal, Callback callback) throws PubnubException {
		pubnub.subscribe(canal, callback);
	}

	public static void dessubscribirCanal(Pubnub pubnub, String canal) throws PubnubException {
		pubnub.unsubscribe(canal);
	}

	public static void enviarMensaje(Pubnub pubnub, String canal, JSONObject mensaje) {
		// The anonymous Callback overrides nothing, so the publish outcome is not passed back to
		// the caller.
		pubnub.publish(canal, mensaje, new Callback() {
		});
	}
}
