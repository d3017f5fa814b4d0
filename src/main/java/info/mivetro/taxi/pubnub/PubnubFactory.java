package info.mivetro.taxi.pubnub;

import android.content.Context;

import com.pubnub.api.Pubnub;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.SimpleCrypto;

/**
 * Entrega el único cliente PubNub de la app. Se crea en el primer uso con las claves guardadas en
 * la configuración (cifradas por la configuración del taxi) y el origen configurado, y se crea otro
 * sólo cuando cambian esas claves o el origen.
 */
public class PubnubFactory {

	// La misma clave con que SetupResponseTask cifra las claves de PubNub.
	private static final String CLAVE = "ENCRYPTION_KEY_PLACEHOLDER";

	private static Pubnub pubnub;
	private static String creadoCon;

	public static synchronized Pubnub getPubnub(Context context) {
		String publishKey = Config.readConfigString(context, "pubnubPublishKey");
		String subscribeKey = Config.readConfigString(context, "pubnubSubscribeKey");
		String origen = Config.cfg_pubnubOrigin;
		String datos = publishKey + "\n" + subscribeKey + "\n" + origen;
		if (pubnub != null && datos.equals(creadoCon)) {
			return pubnub;
		}
		SimpleCrypto crypto = new SimpleCrypto();
		Pubnub nuevo = new Pubnub(crypto.decrypt(CLAVE, publishKey), crypto.decrypt(CLAVE, subscribeKey));
		// El SDK arma la URL como "http://" + origen + "." + dominio.
		int punto = origen.lastIndexOf('.');
		nuevo.setCacheBusting(false);
		nuevo.setOrigin(origen.substring(0, punto));
		nuevo.setDomain(origen.substring(punto + 1));
		pubnub = nuevo;
		creadoCon = datos;
		return pubnub;
	}
}
