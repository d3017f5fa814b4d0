/*
 * Binds the trip confirmation activity to VETService: on connect it stores the service in the
 * activity and marks the confirmation screen as open, and on disconnect it clears the stored
 * reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soldanix.taxi.ConfirmTripActivity;
import com.soldanix.taxi.service.VETService;

public class TripServiceConnection implements ServiceConnection {
	final ConfirmTripActivity activity;
	
	public TripServiceConnection(ConfirmTripActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		ConfirmTripActivity.setVetService(activity, ((VETService.LocalBinder) service).getService());
		ConfirmTripActivity.getVetService(activity).setConfirmTripAbierto(true);
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		ConfirmTripActivity.setVetService(activity, null);
	}
}
