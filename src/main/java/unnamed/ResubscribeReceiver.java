/*
 * Broadcast receiver that, whatever the intent's action, makes the service's Pubnub client
 * disconnect and resubscribe; it does nothing while the service holds no client.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldanix.taxi.service.VETService;

public class ResubscribeReceiver extends BroadcastReceiver {		

	final VETService service;

	public ResubscribeReceiver(VETService vetService) {
		this.service = vetService;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{	
		if(VETService.getPubnub(this.service) != null)
		{
			VETService.getPubnub(this.service).disconnectAndResubscribe();
		}
	}	
};
