package info.mivetro.taxi.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuración de la aplicación: valores guardados en SharedPreferences y parámetros en memoria.
 */
public class Config {

	private static final String PREFERENCIAS = "config";

	// Dirección base del web service de taxis y origen de PubNub (host:puerto).
	public static String cfg_serverWSTaxiURI = "http://127.0.0.1:8080/";
	public static String cfg_pubnubOrigin = "127.0.0.1:8081";

	// Versión de la aplicación, leída del paquete en el login.
	public static int cfg_version = 0;

	// Intervalos de reporte de posición: 50 metros, 20000 milisegundos.
	public static int cfg_intervaloWaitReportarPosicionMetros = 50;
	public static int cfg_intervaloWaitReportarPosicionMilisegundos = 20000;
	public static int cfg_intervaloTripReportarPosicionMetros = 50;
	public static int cfg_intervaloTripReportarPosicionMilisegundos = 20000;

	// Taxis del chofer: idTaxi -> matrícula.
	public static Map<String, String> dictionaryAutos = new HashMap<String, String>();

	public static String getServerWSTaxiURI() {
		return cfg_serverWSTaxiURI;
	}

	private static SharedPreferences preferencias(Context context) {
		return context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
	}

	public static String readConfigString(Context context, String clave) {
		return preferencias(context).getString(clave, "");
	}

	public static boolean readConfigBoolean(Context context, String clave) {
		return preferencias(context).getBoolean(clave, false);
	}

	public static void writeConfigString(Context context, String clave, String valor) {
		preferencias(context).edit().putString(clave, valor).commit();
	}

	public static void writeConfigBoolean(Context context, String clave, boolean valor) {
		preferencias(context).edit().putBoolean(clave, valor).commit();
	}
}
