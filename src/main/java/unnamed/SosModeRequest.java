/*
 * Handles the reply to an emergency-mode request: result code 1 shows a long toast confirming
 * activation, while a null reply or any other code shows nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.ConfirmSOSActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class SosModeRequest extends HttpRequest {
	final ConfirmSOSActivity activity;
	boolean modeActivated = false;
	
	public SosModeRequest(ConfirmSOSActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
        if (response != null && response.getCodigo() == 1) {
        	Toast.makeText(activity.getApplicationContext(), "Modo emergencia ACTIVADO", Toast.LENGTH_LONG).show();
        }
	}
}
