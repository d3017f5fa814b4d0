/*
 * Runs a web-service call off the UI thread. doInBackground gets the reply body from getBaseURI,
 * retrying while it comes back null, and parses it into a WSRespuestaJson. onPostExecute then
 * hands that result, which may be null, to the subclass's onResponse. getBaseURI adds the stored
 * session fields and a UTC timestamp to the JSON payload, encrypts it with Cryptovet and sends it
 * as a single token query parameter. Cryptovet's key must be set first: otherwise cipher init
 * throws, the exception is caught and no request is sent.
 */
package info.mivetro.taxi.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import info.mivetro.taxi.config.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRequest extends AsyncTask<Object, HttpURLConnection, WSRespuestaJson>{

	protected Context context;
	/**
	 * The constructor always overwrites this, so the effective default is 3.
	 */
	protected Integer reintentos = 5;
		
	@Override
	protected void onPostExecute(WSRespuestaJson result){
		super.onPostExecute(result);
		onResponse(result);
	}
	
	@SuppressWarnings("deprecation")
	public HttpRequest(Context context, Integer... reintentos){
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.FROYO) {
	        System.setProperty("http.keepAlive", "false");
	    }
		this.context = context;
		// Only the first varargs value is used; with none given, 3 retries.
		this.reintentos = reintentos.length < 1?3:reintentos[0];
	}
	
	@Override
	protected WSRespuestaJson doInBackground(Object... params){
		String salida = "";
		WSRespuestaJson respuesta = null;
		int cont = 1;
		// params[0] must be the URL String and params[1] a JSONObject or null, or the casts throw.
		JSONObject postData = (JSONObject)params[1];
		salida = getBaseURI((String) params[0], postData);
		// Retries only while the result is null (exception, failed encryption or a non-200
		// status), 5 s apart; with reintentos 3, cont goes 1, 2, 3, so there are 4 calls and about
		// 15 s of waiting.
		while(salida == null && cont < reintentos + 1){
			try{
				Thread.sleep(5000);
			}catch(InterruptedException e){
				// An interrupt abandons the retries and delivers null to onResponse.
				return respuesta;
			}
			salida = getBaseURI((String) params[0], postData);
			cont++;
		}
		if(salida != null && salida != "" && salida != "error"){
			// A body that is not valid JSON leaves the result null.
			try{
				JSONObject jsonObject = new JSONObject(salida);
				respuesta = new WSRespuestaJson(jsonObject);
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return respuesta;
	}
	
	//Envía una petición GET con los datos cifrados en el parámetro token y devuelve el cuerpo de la respuesta
	public String getBaseURI(String destURL, JSONObject postData){
		URL url = null;
		HttpURLConnection urlConnection = null;
		Boolean next = false;
		String output = null;
		Uri.Builder builder = null;
		String encodedParams = "";
		String finalUrl = "";
		String token = null; 
		// A given payload is modified in place, so on retries the same object gets its fields and
		// timestamp put again.
		if(postData == null){
			postData = new JSONObject();
		}
		try{
			postData.put("timestamp", GetUTCdatetimeAsString());
			postData.put("version", "45");
			postData.put("device", Config.readConfigString(context, "iddevice"));
			postData.put("app", "android-vet");
			postData.put("pass", Config.readConfigString(context, "passChofer"));
			postData.put("user", Config.readConfigString(context, "userChofer"));
			postData.put("idchofer", Config.readConfigString(context, "idChofer"));
			postData.put("idauto", Config.readConfigString(context, "idAuto"));
			postData.put("idempresa", Config.readConfigString(context, "empresa"));
			// Cryptovet uses a fresh random IV, so the token differs on every call even for the
			// same payload.
			token = Cryptovet.encrypt(postData.toString());
			next = true;
		}catch(Exception e){
			e.printStackTrace(System.err);
			next = false;
		}
		
		if(next){
			try{
				// Escapes characters such as spaces but keeps URL delimiters, so an already-formed
				// URL with a path and query survives.
				destURL = Uri.encode(destURL, "@#&=*+-_.,:!?()/~'%");
				
				builder = new Uri.Builder()
				    .appendQueryParameter("token", token);
				// The builder percent-encodes the token, whose Base64 can contain '+', '/' and
				// '='.
				encodedParams = builder.build().getEncodedQuery();
				
				finalUrl = destURL + "?" + encodedParams;
				url = new URL(finalUrl);
				urlConnection = (HttpURLConnection)url.openConnection();
				urlConnection.setReadTimeout(5000);
				urlConnection.setConnectTimeout(5000);
			    urlConnection.setRequestMethod("GET");
				urlConnection.setDoInput(true);
				urlConnection.setRequestProperty("Host", "203.0.113.10");
				urlConnection.setRequestProperty("Authorization", "YOUR_AUTHORIZATION_TOKEN");
				urlConnection.connect();
				// Any other status leaves output null, which doInBackground treats as a failure.
				if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
					output = readStream(urlConnection.getInputStream());
				}				
			}catch(Exception ex){
				ex.printStackTrace(System.err);
				// The finally block still disconnects before this null is returned.
				return null;
		    }finally{
		      if (urlConnection != null) urlConnection.disconnect();
		    }
		}
		return output;
	}
	
	private String readStream(InputStream in) throws IOException{
		String salida = "";
		BufferedReader reader = null;
	  reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
	  // Every line, including the last, gets a trailing newline.
	  for (String line; (line = reader.readLine()) != null;) {
		  salida += line + "\n";
	  }
	  return salida;
	}
	
	
	public abstract void onResponse(WSRespuestaJson resultado);
	
/**
 * Gives 14 digits from year down to seconds, in UTC so the value does not depend on the device's
 * time zone.
 */
public static String GetUTCdatetimeAsString(){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		return sdf.format(new Date());
		
	}
}
