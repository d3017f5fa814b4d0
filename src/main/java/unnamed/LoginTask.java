/*
 * Handles the login reply and routes the user afterwards. onResponse rejects any reply without
 * code 1, reads the server version, and, when that version is not newer than Config.cfg_version,
 * stores the driver id, the entered email and password, and the taxi id to plate pairs before
 * marking success. onPostExecute reads remoteVersion and loginSucceeded, so onResponse must have
 * set them first. It then shows an update prompt, opens SetupActivity, or shows an error. Every
 * path ends by hiding the progress view and clearing the login-in-progress flag.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.soldanix.taxi.LoginActivity;
import com.soldanix.taxi.R;
import com.soldanix.taxi.SetupActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginTask extends HttpRequest {
	
	final LoginActivity activity;
	/**
	 * Stays 0 when the reply is missing, rejected or lacks a version, so the update prompt appears
	 * only after a code-1 reply reports a higher version.
	 */
	int remoteVersion;
	boolean loginSucceeded = false;
	
	public LoginTask(LoginActivity parent, Context context, Integer... codes) {
		super(context, codes);
		remoteVersion = 0;
		activity = parent;
	}

	@Override
	public void onResponse(WSRespuestaJson payload) {
		// Missing payload or any code other than 1 counts as failure; the progress view is hidden
		// here and again in onPostExecute.
		if (payload == null || payload.getCodigo() != 1) {
			loginSucceeded = false;
			LoginActivity.showProgress(activity, false);			
			return;
		}
		
		JSONObject contenido = payload.getContenido();
		try {
			remoteVersion = contenido.getInt("version");
			// Example: with cfg_version 5, a remote version of 4 or 5 continues the login; 6 skips
			// it and onPostExecute offers the update instead.
			if (remoteVersion <= Config.cfg_version) {
				int idChofer = contenido.getInt("idChofer");
				Config.writeConfigString(activity.getApplicationContext(), "idChofer", Integer.toString(idChofer));
				
				String userString = LoginActivity.getEmail(activity);
				String passString = LoginActivity.getPassword(activity);
				Config.writeConfigString(activity.getApplicationContext(), "userChofer", userString);
				Config.writeConfigString(activity.getApplicationContext(), "passChofer", passString);
				
				JSONArray jsonArray = contenido.getJSONArray("Taxis");
				JSONObject auto;
				for (int i = 0; i < jsonArray.length(); i++) {
					auto = jsonArray.getJSONObject(i);
					Config.dictionaryAutos.put(auto.getString("idTaxi"), auto.getString("matricula"));
				}
				loginSucceeded = true;
			}
		} catch (Exception e) {
			// Any parse failure, such as a missing Taxis array, ends as a failed login, but config
			// values already written above stay stored.
			loginSucceeded = false;
		}
	}

	@Override
	protected void onPostExecute(final WSRespuestaJson payload) {
		super.onPostExecute(payload);
		
		// The version check comes before loginSucceeded. The update dialog cannot be cancelled by
		// back or outside touch, so the user must pick update or cancel.
		if (remoteVersion > Config.cfg_version) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(R.string.msg_new_version))
			       .setCancelable(false)
			       .setPositiveButton(activity.getString(R.string.msg_update), new UpdateClickListener(this));
			builder.setNegativeButton(activity.getString(R.string.msg_cancel), new CancelClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		else if (loginSucceeded) {
			Config.writeConfigBoolean(activity.getApplicationContext(), "loggedIn", true);
			Intent intent = new Intent(activity.getApplicationContext(), SetupActivity.class);
			activity.startActivity(intent);				
			activity.finish();
		} else {
			// Code 3 gets its own message. Any other failure, including a null payload, shows the
			// incorrect-credentials error.
			if (payload != null && payload.getCodigo() == 3) {
				LoginActivity.getDialogUtils(activity).showErrorDialog("Para habilitarse favor comunicate vía Whatsapp con Bogotá al 3000000001, Antioquia al 3000000002 y resto del país al 3000000003.");
			}
			else
				LoginActivity.getDialogUtils(activity).showErrorDialog(R.string.error_incorrect_credentials);
		}
		// Runs on every branch, including the update prompt and after the activity has been
		// finished.
		LoginActivity.showProgress(activity, false);

		LoginActivity.setLoginInProgress(activity, false);
	}
	
}
