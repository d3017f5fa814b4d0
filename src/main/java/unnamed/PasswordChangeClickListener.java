/*
 * Click handler for a password dialog. It stores the typed text in SetupActivity and checks its
 * length. For a valid value it sends idChofer and the new password to the modificarContrasenia
 * endpoint through PasswordChangeTask, which is given the same dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.soldanix.taxi.SetupActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordChangeClickListener implements View.OnClickListener {
	final SetupActivity activity;
	private final EditText passwordField;
	private final AlertDialog dialog;
	
	public PasswordChangeClickListener(SetupActivity parent, EditText password, AlertDialog alertDialog) {
		activity = parent;
		passwordField = password;
		dialog = alertDialog;
	}
	
	public void onClick(View v)
    {
        // perform validation; the dialog closes only when the server accepts the change
        SetupActivity.setNewPassword(activity, passwordField.getText().toString());
        // Empty or out-of-range input puts an error on the field and sends nothing. Example: "abc"
        // (3) fails, while "abcd" (4) up to ten characters passes.
        if (SetupActivity.getNewPassword(activity).length() == 0)
        {
        	passwordField.setError("Campo obligatorio");
        }
        else if (SetupActivity.getNewPassword(activity).length() < 4 || SetupActivity.getNewPassword(activity).length() > 10)
        {
        	passwordField.setError("Minimo 4 y máximo 10 caracteres");
        }
        else
        {
        	JSONObject item = new JSONObject();
	        
			try
			{
				item.put("idChofer", Config.readConfigString(activity.getApplicationContext(), "idChofer"));
				item.put("contrasenia", SetupActivity.getNewPassword(activity));
			}
			catch (JSONException e) { }
			
	        // The new password stays in SetupActivity; PasswordChangeTask reads it from there
	        // again to save it after the server accepts it.
	        HttpRequest pwdChangeTask = new PasswordChangeTask(this, activity.getApplicationContext(), new Integer[] {5}, dialog);
	        pwdChangeTask.execute(Config.getServerWSTaxiURI() + "modificarContrasenia", item);
        }
    }
}
