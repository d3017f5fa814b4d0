/*
 * Dialog button handler that opens the system location source settings screen from the wait
 * activity; it does not check whether location is already enabled.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.soldanix.taxi.WaitActivity;

public class OpenLocationSettingsClickListener implements DialogInterface.OnClickListener {

	final WaitActivity activity;

	public OpenLocationSettingsClickListener(WaitActivity waitActivity) {
		this.activity = waitActivity;
	}


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		this.activity.startActivity(myIntent);		
	}

}
