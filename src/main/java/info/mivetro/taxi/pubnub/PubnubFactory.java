package info.mivetro.taxi.pubnub;

import android.content.Context;

import com.pubnub.api.Pubnub;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.SimpleCrypto;

/**
 * Crea el cliente PubNub con las claves guardadas en la configuración (cifradas por la
 * configuración del taxi) y el origen configurado.
 */
public class PubnubFactory {

	// La misma clave con que SetupResponseTask cifra las claves de PubNub.
	private static final String CLAVE = "ENCRYPTION_KEY_PLACEHOLDER";

	public static Pubnub getPubnub(Context context) {
		SimpleCrypto crypto = new SimpleCrypto();
		String publishKey = crypto.decrypt(CLAVE, Config.readConfigString(context, "pubnubPublishKey"));
		String subscribeKey = crypto.decrypt(CLAVE, Config.readConfigString(context, "pubnubSubscribeKey"));
		Pubnub pubnub = new Pubnub(publishKey, subscribeKey);
		// El SDK arma la URL como "http://" + origen + "." + dominio.
		String origen = Config.cfg_pubnubOrigin;
		int punto = origen.lastIndexOf('.');
		pubnub.setCacheBusting(false);
		pubnub.setOrigin(origen.substring(0, punto));
		pubnub.setDomain(origen.substring(punto + 1));
		return pubnub;
	}
}
