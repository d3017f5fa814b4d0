/*
 * Fetches the taxi's state for the wait screen. onResponse parses "EstadoTaxi" from the reply
 * content into taxiState. onPostExecute then clears the busy indicators and always passes
 * taxiState to refreshState.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.WaitActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class TaxiStateRequest extends HttpRequest {
	final WaitActivity activity;
	/**
	 * Stays 0 when the call fails or the code is not 1, and a missing or non-numeric EstadoTaxi
	 * also yields 0, so refreshState receives 0 in every failure case.
	 */
	int taxiState = 0;
	
	public TaxiStateRequest(WaitActivity waitActivity, Context context,	Integer... params) {
		
		super(context, params);
		this.activity = waitActivity;		
	}
	
	@Override
	public void onResponse(WSRespuestaJson resp) {		
		
		if(resp != null && resp.getCodigo() == 1) {
							
			try {
			
				this.taxiState = Integer.parseInt(resp.getContenido().getString("EstadoTaxi"));
			
			} catch(Exception e) {
				
				this.taxiState = 0;
			}
		}
	}
	
	@Override
	protected void onPostExecute(WSRespuestaJson respuesta) {	
		
		super.onPostExecute(respuesta);

		WaitActivity.setRequestInProgress(this.activity, false);
		this.activity.setSupportProgressBarIndeterminateVisibility(false);
		
		WaitActivity.refreshState(this.activity, this.taxiState);		
	}		
}
