/*
 * Launcher step that starts background work, sends the user to the next screen, then closes
 * itself. onCreate calls PeriodicTaskReceiver.iniciar, starts VETService, and checks the stored
 * configuration: a saved login with every driver, device and car value present goes to
 * WaitActivity, and anything else goes to LoginActivity.
 */
package com.soldanix.taxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.soldanix.taxi.service.PeriodicTaskReceiver;
import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;

public class MainActivity extends Activity {
	
	@SuppressWarnings("unused")
	private int serviceRequestCode = 999;
	private int loginRequestCode = 990;
	private int waitRequestCode = 991;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		PeriodicTaskReceiver.iniciar(this);
		
		startLocationService();
		
		// The loggedIn flag must be true and each of the six stored strings must be non-empty; a
		// single empty value, such as a blank idAuto, sends the user back to login.
		if (Config.readConfigBoolean(this.getApplicationContext(), "loggedIn") &&
			!Config.readConfigString(this.getApplicationContext(), "userChofer").isEmpty() &&
			!Config.readConfigString(this.getApplicationContext(), "passChofer").isEmpty() &&
			!Config.readConfigString(this.getApplicationContext(), "idChofer").isEmpty() &&
			!Config.readConfigString(this.getApplicationContext(), "iddevice").isEmpty() &&
			!Config.readConfigString(this.getApplicationContext(), "matricula").isEmpty() &&
			!Config.readConfigString(this.getApplicationContext(), "idAuto").isEmpty())
		{
			openWaitActivity();
		} else {
			openLoginActivity();
		}
		// Finishing right after starting the next screen keeps this activity out of the back
		// stack.
		finish();
	}
	
	private void startLocationService() {
		Log.i("MainActivity","Todo en orden, inicio el servicio!");
		Intent i = new Intent(this.getApplicationContext(), VETService.class);
		startService(i);
	}
	
	private void openLoginActivity() {
		Log.i("MainActivity","Todo en orden, inicio el login activity!");
		Intent i = new Intent(this.getApplicationContext(), LoginActivity.class);
		startActivity(i);			
	}

	private void openWaitActivity() {
		Log.i("MainActivity","Todo en orden, inicio el wait activity!");
		Intent i = new Intent(this.getApplicationContext(), WaitActivity.class);
		// If a WaitActivity is already in the task, the activities above it are closed.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
	}

	/**
	 * Back does nothing while this activity is showing.
	 */
	@Override
	public void onBackPressed() { 
    }			
		
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
