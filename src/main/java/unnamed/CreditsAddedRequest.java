/*
 * Handles the reply to a credit top-up: on result code 1 it shows the credited amount and then
 * triggers the activity's balance refresh, while other codes and a null reply do nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.CreditsActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

import org.json.JSONException;

public class CreditsAddedRequest extends HttpRequest {
	final CreditsActivity activity;
	
	public CreditsAddedRequest(CreditsActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
        if (response != null && response.getCodigo() == 1) {
        	try {
				// A credito of 50 is shown as "$50.0" because Double.toString keeps the decimal;
				// the refresh below runs even if reading this field fails.
				Toast.makeText(activity.getApplicationContext(), "Se le han acreditado $" + Double.toString(response.getContenido().getDouble("credito")) + " de saldo", Toast.LENGTH_SHORT).show();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			activity.btnActualizarCreditos_Click(null);
        }
	}
}
