/*
 * Shows the driver's credit balance and redeems credit codes. onCreate requests the balance
 * immediately by calling the refresh handler with a null view. Loading a code sends the typed text
 * as "codigo" to activarCodigo. The balance view is exposed statically so code outside the class
 * can update it.
 */
package com.soldanix.taxi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import info.mivetro.taxi.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CreditsAddedRequest;
import unnamed.CreditsBalanceRequest;

public class CreditsActivity extends SherlockActivity {

	private EditText codeText;
	private TextView balanceText;

	public static TextView getBalanceView(CreditsActivity activity) {
		return activity.balanceText;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);

		codeText = (EditText) findViewById(R.id.txtCode);
		balanceText = (TextView) findViewById(R.id.txtBalance);
		
		// Passing null is possible because the handler never reads its view argument.
		btnActualizarCreditos_Click(null);
	}
	
	public void btnCargarCodigo_Click(View v) {
		// The text is sent as typed, with no local check, so an empty field sends an empty code.
		String code = codeText.getText().toString();
		String url = Config.getServerWSTaxiURI() + "activarCodigo";
		JSONObject req = new JSONObject();
		try {
	    	req.put("codigo", code);
		} catch(JSONException jsonEx) {
		}
		
		new CreditsAddedRequest(this, this, 1).execute(url, req);
	}
	
	public void btnActualizarCreditos_Click(View v) {
		String url = Config.getServerWSTaxiURI() + "consultaSaldo";
		// The balance query sends no parameters from this screen, only null in place of a JSON
		// object.
		JSONObject req = null;
		
		new CreditsBalanceRequest(this, this).execute(url, req);
	}

}
