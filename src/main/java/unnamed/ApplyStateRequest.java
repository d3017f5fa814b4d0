/*
 * Sends a state change for the wait screen and, when the call ends, clears the busy indicators and
 * applies the requested state only if the server replied with code 1. onResponse sets a flag that
 * onPostExecute reads afterwards, so the result is known before the screen is updated.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.WaitActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class ApplyStateRequest extends HttpRequest {
	final WaitActivity activity;
	/**
	 * The state handed to refreshState on success; it comes from the caller, and the server reply
	 * never changes it.
	 */
	private final int state;
	boolean succeeded = false;

	public ApplyStateRequest(WaitActivity waitActivity, Context context, Integer[] params, int state) {
		
		super(context, params);
		this.activity = waitActivity;
		this.state = state;
	}

	@Override
	public void onResponse(WSRespuestaJson resp) {
		
		if (resp != null && resp.getCodigo() == 1)  {
			
			this.succeeded = true;
		} 
	}

	@Override
	protected void onPostExecute(WSRespuestaJson respuesta) {
				
		super.onPostExecute(respuesta);
		
		this.activity.setSupportProgressBarIndeterminateVisibility(false);

		WaitActivity.setRequestInProgress(this.activity, false);
			
		if (this.succeeded) {
			
			WaitActivity.refreshState(this.activity, this.state);
		}
	}
}
