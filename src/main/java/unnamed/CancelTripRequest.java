/*
 * Finishes the cancel flow started by CancelTripClickListener. After the call it always clears the
 * trip screen's busy flag. Only on server code 1 does it set the trip flags, show the cancellation
 * toast and close the trip screen. Any other result leaves the screen open and shows no message.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.R;
import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

class CancelTripRequest extends HttpRequest {
	final CancelTripClickListener owner;
	boolean succeeded = false;

	CancelTripRequest(CancelTripClickListener owner, Context context,
			Integer... params) {
		super(context, params);
		this.owner = owner;
	}

	@Override
	public void onResponse(WSRespuestaJson resp) {

		if (resp != null && resp.getCodigo() == 1) {
			this.succeeded = true;
		}
	}

	@Override
	protected void onPostExecute(WSRespuestaJson respuesta) {

		super.onPostExecute(respuesta);

		TripActivity.setBusy(this.owner.activity, false);

		if (this.succeeded) {

			TripActivity.setStarted(this.owner.activity, true);
			TripActivity.setNotified(this.owner.activity, false);

			TripActivity.getDialogs(this.owner.activity).showToast(
					this.owner.activity.getString(R.string.txt_trip_cancelled));
			
			this.owner.activity.finish();
			
		}
	}
}
