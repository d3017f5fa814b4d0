/*
 * Dialog button handler that reaches the trip screen through the Pubnub handler, sets its accepted
 * flag, and only then finishes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldanix.taxi.TripActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

	final TripActivity.MyPubnubHandler handler;

	public FinishActivityClickListener(TripActivity.MyPubnubHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		TripActivity.setAccepted(TripActivity.MyPubnubHandler.getActivity(this.handler) ,true);
		
		TripActivity.MyPubnubHandler.getActivity(this.handler).finish();
	}
}
