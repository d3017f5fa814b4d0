package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.SetupActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

/**
 *  Handles the response from requesting a password change. <br><br>
 *  Updates the current password and dismisses the dialog.
 */
class PasswordChangeTask extends HttpRequest {
	final PasswordChangeClickListener parent;
	private final AlertDialog dialog;
	boolean succeeded = false;
	
	PasswordChangeTask(PasswordChangeClickListener parent, Context context, Integer[] codes, AlertDialog dialog) {
		super(context, codes);
		this.parent = parent;
		this.dialog = dialog;
	}
	
	/**
	 * Receives the server response in form of a JSONObject and executes the 
	 * application specific callback upon completion.
	 * @param payload Payload containing all response data about the request.
	 */
	@Override
	public void onResponse(WSRespuestaJson payload) {
		if (payload == null || payload.getCodigo() != 1) {
			return;
		}
		
		succeeded = true;
	}
	
	@Override
	protected void onPostExecute(final WSRespuestaJson payload) {
		super.onPostExecute(payload);
		if (succeeded)
		{
			Toast.makeText(parent.activity.getApplicationContext(), "Contraseña cambiada correctamente", Toast.LENGTH_SHORT).show();
			Config.writeConfigString(parent.activity.getApplicationContext(), "passChofer", SetupActivity.getNewPassword(parent.activity));
			dialog.dismiss();
		}
	}
}
