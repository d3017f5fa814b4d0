/*
 * End-of-trip screen. It reads the driver's stored user and password, takes the passenger name,
 * origin, destination and estimated cost from intent extras, and shows the name and cost. Both
 * buttons just finish the activity.
 */
package com.soldanix.taxi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import info.mivetro.taxi.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends SherlockActivity {
	
	private String driverUser;
	private String driverPass;
	private String passengerName;
	private String estimatedCost;
	private double originLat;
	private double originLon;
	private double destLat;
	private double destLon;
	private ProgressDialog progressDialog;
	private TextView passengerNameView;
	private TextView costView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		
		driverUser = Config.readConfigString(this.getApplicationContext(), "userChofer");
		driverPass = Config.readConfigString(this.getApplicationContext(), "passChofer");
		
		// getExtras returns null if the starter passed no extras; a missing double key reads as
		// 0.0 and a missing string as null, which the TextViews show as empty.
		passengerName = getIntent().getExtras().getString("nombrePasajero");
		originLat = getIntent().getExtras().getDouble("latOrigen");
		originLon = getIntent().getExtras().getDouble("longOrigen");
		destLat = getIntent().getExtras().getDouble("latDestino");
		destLon = getIntent().getExtras().getDouble("longDestino");
		estimatedCost = getIntent().getExtras().getString("costoEstimado");
		
		progressDialog = new ProgressDialog(this);
		// Non-cancelable, so back cannot dismiss it while it is shown; it is dismissed at the end
		// of onCreate.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(this.getString(R.string.msg_finishing_travel));
		progressDialog.show(); 

		costView = (TextView) findViewById(R.id.tv_finalCost);
		passengerNameView = (TextView) findViewById(R.id.tv_passengerName);
		passengerNameView.setText(passengerName);
		costView.setText(estimatedCost);
		
		JSONObject json_post = new JSONObject();
		try {
			// Coordinates are put as decimal strings, e.g. -34.9 becomes "-34.9", not as JSON
			// numbers.
			json_post.put("latOrigen", Double.toString(originLat));
			json_post.put("lonOrigen", Double.toString(originLon));
			json_post.put("latDestino", Double.toString(destLat));
			json_post.put("lonDestino", Double.toString(destLon));
		} catch (JSONException e) {
		}
		
		progressDialog.dismiss();
	}		

	/**
	 * Both pay buttons close the screen without any further action.
	 */
	public void btnPayPagoAceptado_Click(View view) {
		finish();
	}
	
	public void btnPay_Cancel_Click(View view) {
		finish();
	}

}
