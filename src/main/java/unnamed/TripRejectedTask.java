/*
 * Sends a trip request and, once the task finishes, hides the progress spinner, shows a toast only
 * if the server answered code 1, and closes the trip confirmation screen in every case.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.ConfirmTripActivity;
import com.soldanix.taxi.R;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class TripRejectedTask extends HttpRequest {
	final ConfirmTripActivity activity;
	private boolean accepted = false;
	
	public TripRejectedTask(ConfirmTripActivity activity,
			Context activityContext, Integer... args) {
		super(activityContext, args);
		
		this.activity = activity;
	}

	@Override
	public void onResponse(WSRespuestaJson response) {
        if (response != null && response.getCodigo() == 1) {
        	// accepted stays false for a null reply or any other code, so onPostExecute then skips
        	// the toast.
        	accepted = true;
        }
	}
	
	@Override
	protected void onPostExecute(WSRespuestaJson response) {
		super.onPostExecute(response);

		activity.setSupportProgressBarIndeterminateVisibility(false);
		
		if (accepted) {
    		
    		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.solicitud_tomada), Toast.LENGTH_SHORT).show();
		}
        
        activity.finish();
	}
}
