/*
 * Handles a balance query reply: on result code 1 it confirms with a toast and writes the saldo
 * field into the activity's balance view; any other reply is ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.CreditsActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

import org.json.JSONException;

public class CreditsBalanceRequest extends HttpRequest {
	final CreditsActivity activity;
	
	public CreditsBalanceRequest(CreditsActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
        if (response != null && response.getCodigo() == 1) {
        	Toast.makeText(activity.getApplicationContext(), "Saldo actualizado", Toast.LENGTH_SHORT).show();
        	
        	try {
        		// A saldo of 12.5 is displayed as " $12.5"; if the field is missing, the toast has
        		// already been shown and only the stack trace records the failure.
        		CreditsActivity.getBalanceView(activity).setText(" $" + Double.toString(response.getContenido().getDouble("saldo")));
        	}
        	catch (JSONException e) {
        		e.printStackTrace();
        	}
        }
	}
}
