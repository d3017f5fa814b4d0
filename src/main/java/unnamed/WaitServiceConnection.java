package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soldanix.taxi.WaitActivity;
import com.soldanix.taxi.service.VETService;

public class WaitServiceConnection implements ServiceConnection  {
		
	final WaitActivity activity;	

	public WaitServiceConnection(WaitActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// This is called when the connection with the service has been
		// established; the binder gives access to the service object.
		WaitActivity.setVetService(this.activity, ((VETService.LocalBinder)service).getService());

		// The notification is shown only once the service reference is set. After a disconnect the
		// reference is null, so readers must check it.
		WaitActivity.getVetService(this.activity).showNotification();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		// This is called when the connection with the service has been
		// unexpectedly disconnected.
		WaitActivity.setVetService(this.activity, null);
	}
}
