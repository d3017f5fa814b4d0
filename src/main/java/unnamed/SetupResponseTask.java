/*
 * Applies the server's setup reply and moves on to WaitActivity. onResponse only sets succeeded
 * for a payload with code 1, and onPostExecute acts on that flag. On success it saves the selected
 * car, the feature flags, the ad URLs, the department and city, the Pubnub keys in encrypted form,
 * the position-reporting intervals and the car name. It then starts WaitActivity and finishes
 * SetupActivity. On failure it shows an info dialog. In both cases it clears the progress
 * indicator and the busy state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.soldanix.taxi.R;
import com.soldanix.taxi.SetupActivity;
import com.soldanix.taxi.WaitActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.SimpleCrypto;
import info.mivetro.taxi.utils.WSRespuestaJson;

import org.json.JSONObject;

/**
 *  Handles the response from requesting the settings from the server. <br><br>
 *  Launches WaitActivity once the task is completed.
 */
public class SetupResponseTask extends HttpRequest {
	final SetupActivity activity;
	/**
	 * Set only in onResponse for a code-1 payload; onPostExecute uses it to choose the success or
	 * error branch.
	 */
	boolean succeeded = false;
	
	public SetupResponseTask(SetupActivity parent, Context context, Integer... codes) {
		super(context, codes);
		activity = parent;
	}
	
	@Override
	/**
	 * Receives the server response in form of a JSONObject and executes the 
	 * application specific callback upon completion.
	 * @param payload Payload containing all response data about the request.
	 */
	public void onResponse(WSRespuestaJson payload) {
		if (payload == null || payload.getCodigo() != 1) {
			return; //register the error in onPostExecute()
		}
		
		succeeded = true;
	}
	
	@Override
	protected void onPostExecute(final WSRespuestaJson payload) {		
		super.onPostExecute(payload);
		
		// Hidden before either branch, so the indicator also stops on failure.
		activity.setSupportProgressBarIndeterminateVisibility(false);
		if (succeeded) {
			// idAuto and empresa are written before any parsing, so they stay stored even if a
			// later field is missing.
			Config.writeConfigString(activity.getApplicationContext(), "idAuto", SetupActivity.getSelectedCarId(activity).toString());
			Config.writeConfigString(activity.getApplicationContext(), "empresa", "");
			
			// Non-null here because succeeded is only set for a payload with code 1.
			JSONObject contenido = payload.getContenido();
			// Booleans, strings and Pubnub keys are all read before any write, so a missing key
			// there stores none of them. Any exception is swallowed and leaves SetupActivity open.
			try {
				boolean appComoServicio = contenido.getBoolean("appComoServicio");
				boolean appSoportaLogin = contenido.getBoolean("appSoportaLogin");
				boolean appReportaPosicion = contenido.getBoolean("appReportaPosicion");
				boolean appManejaEstados = contenido.getBoolean("appManejaEstados");
				String urlPropaganda = contenido.getString("URLPropaganda");
				String webPropaganda = contenido.getString("URLLinkPropaganda");
				String idDepto = contenido.getString("idDepto");
				String idCiudad = contenido.getString("idCiudad");				
				
				SimpleCrypto enc = new SimpleCrypto();
				// Both Pubnub keys are stored encrypted with SimpleCrypto, not as received.
				Config.writeConfigString(activity.getApplicationContext(), "pubnubPublishKey", enc.encrypt("ENCRYPTION_KEY_PLACEHOLDER", contenido.getString("PubnubPubKey")));				
				Config.writeConfigString(activity.getApplicationContext(), "pubnubSubscribeKey", enc.encrypt("ENCRYPTION_KEY_PLACEHOLDER", contenido.getString("PubnubSubKey")));
				
				Config.writeConfigBoolean(activity.getApplicationContext(), "appComoServicio", appComoServicio);						
				Config.writeConfigBoolean(activity.getApplicationContext(), "appSoportaLogin", appSoportaLogin);
				Config.writeConfigBoolean(activity.getApplicationContext(), "appReportaPosicion", appReportaPosicion);
				Config.writeConfigBoolean(activity.getApplicationContext(), "appManejaEstados", appManejaEstados);
				Config.writeConfigString(activity.getApplicationContext(), "urlPropaganda", urlPropaganda);
				Config.writeConfigString(activity.getApplicationContext(), "webPropaganda", webPropaganda);
				Config.writeConfigString(activity.getApplicationContext(), "idCiudad", idCiudad);
				Config.writeConfigString(activity.getApplicationContext(), "idDepto", idDepto);
				Config.writeConfigBoolean(activity.getApplicationContext(), "loginRedirect", false);
				
				// Assigned to Config fields rather than through writeConfig. A missing key here
				// aborts after the writes above, and WaitActivity is not started.
				Config.cfg_intervaloTripReportarPosicionMetros = contenido.getInt("ReportarPosicionMetros");
				Config.cfg_intervaloTripReportarPosicionMilisegundos = contenido.getInt("ReportarPosicionMilisegundos");
				Config.cfg_intervaloWaitReportarPosicionMetros = contenido.getInt("ReportarPosicionWaitMetros");
				Config.cfg_intervaloWaitReportarPosicionMilisegundos = contenido.getInt("ReportarPosicionWaitMilisegundos");
			
				Config.writeConfigString(activity.getApplicationContext(), "matricula", SetupActivity.getSelectedCarName(activity));
				
				Intent intent = new Intent(activity.getApplicationContext(), WaitActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP: if WaitActivity is already in the task, the activities
				// above it are closed instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);					
				activity.finish();
			} catch (Exception e) {
			}
		}
		else {
			// Shown for a missing payload or any code other than 1.
			SetupActivity.getDialogUtils(activity).showInfoDialog(activity.getString(R.string.error_title), activity.getString(R.string.error_config_incomplete));
		}
		
		// Runs on both branches, including a success whose parsing failed, which leaves
		// SetupActivity open but no longer busy.
		SetupActivity.setBusy(activity, false);
	}
	
}
