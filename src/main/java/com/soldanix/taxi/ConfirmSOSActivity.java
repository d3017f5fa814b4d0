/*
 * Confirmation screen for panic mode: confirming starts a request to the activarModoPanico
 * endpoint and closes the screen, and cancelling just closes it.
 */
package com.soldanix.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import info.mivetro.taxi.config.Config;

import org.json.JSONObject;

import unnamed.SosModeRequest;

public class ConfirmSOSActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sos_confirmar);
	}

	public void btnSOS_Confirm_Click(View v) {
		// Enviamos el SOS
		String url = Config.getServerWSTaxiURI() + "activarModoPanico";		
		new SosModeRequest(
		        this, this, 5).execute(url, new JSONObject());

		// finish runs right after execute, so the screen closes without waiting for the request's
		// result.
		finish();
	}

	public void btnSOS_Cancel_Click(View v) {
		finish();
	}
}
