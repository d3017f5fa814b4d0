/*
 * Lets a driver choose a taxi from a spinner and send a request assigning it to the driver id
 * stored in Config, and offers a dialog for typing a new password. onCreate loads stored
 * credentials and fills the spinner with the values of the shared car map. The save handler maps
 * the chosen name back to its key, then assignTaxiToDriver sends the ids as JSON through
 * SetupResponseTask. Static accessors expose the dialog helper, busy flag, selected car and new
 * password to any code holding an instance.
 */
package com.soldanix.taxi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.DialogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DismissClickListener;
import unnamed.NoOpClickListener;
import unnamed.PasswordChangeClickListener;
import unnamed.SetupResponseTask;

public class SetupActivity extends SherlockActivity {
	private int defaultCode = 999;
	private EditText usernameField;
	private EditText passwordField;
	private EditText carIdField;
	private Spinner carSpinner;
	private String driverUser;
	private String driverPassword;
	private String selectedCarId;
	private String selectedCarName;
	private DialogUtils dialogUtils;
	/**
	 * While true, save taps are ignored; in the code here it is changed only through setBusy.
	 */
	private boolean busy = false;
	private String newPassword;
	/**
	 * Keys are car ids and values are display names, both read as Strings.
	 */
	private Map carsById;
	private String[] carNames;

	public static DialogUtils getDialogUtils(SetupActivity instance) {
		return instance.dialogUtils;
	}

	public static void setBusy(SetupActivity instance, boolean busy) {
		instance.busy = busy;
	}

	public static String getSelectedCarId(SetupActivity instance) {
		return instance.selectedCarId;
	}

	public static String getSelectedCarName(SetupActivity instance) {
		return instance.selectedCarName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, otherwise Android throws,
		// so this precedes setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// Para ocultar el "spinner":
		setSupportProgressBarIndeterminateVisibility(false);

		super.onCreate(savedInstanceState);

		// Cambiar layout de activity
		setContentView(R.layout.activity_configuracion);

		this.dialogUtils = new DialogUtils(this);

		driverUser = Config.readConfigString(this.getApplicationContext(), "userChofer");
		driverPassword = Config.readConfigString(this.getApplicationContext(), "passChofer");

		this.usernameField = (EditText) findViewById(R.id.setupUsuario);
		this.passwordField = (EditText) findViewById(R.id.setupPassword);
		this.carIdField = (EditText) findViewById(R.id.setupAutoID);
		this.carSpinner = (Spinner) findViewById(R.id.spinnerCars);

		// Holds a reference to the shared Config map, which must be non-null because size() is
		// called on it next.
		carsById = Config.dictionaryAutos;

		this.usernameField.setText(Config.readConfigString(this.getApplicationContext(), "userChofer"));

		// Nombres de los autos para el Spinner
		carNames = new String[carsById.size()];
		// Spinner order follows the map's keySet iteration order; with an empty map the spinner
		// has no items and getSelectedItem returns null.
		int i = 0;
		for (Object k : carsById.keySet()) {
			carNames[i] = (String) carsById.get(k);
			i++;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), android.R.layout.simple_spinner_item, carNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Poblar Spinner
		this.carSpinner.setAdapter(adapter);

	}

	/**
	 * Linear scan returning the first key whose value equals the given text, so with duplicate
	 * names the first in iteration order wins, and null when none match; values must be non-null
	 * Strings. Example: {"3":"Taxi A","7":"Taxi B"} with "Taxi B" returns "7".
	 */
	public static String getKeyFromValue(Map hm, String value) {
		for (Object o : hm.keySet()) {
			if (((String) hm.get(o)).equals(value)) {
				return o.toString();
			}
		}
		return null;
	}

	public static String getNewPassword(SetupActivity instance) {
		return instance.newPassword;
	}

	public static void setNewPassword(SetupActivity instance, String value) {
		instance.newPassword = value;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void btnSetupChangePassword_Click(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Ingrese una nueva contraseña");

		alert.setPositiveButton(R.string.ok, new NoOpClickListener(this));
		alert.setNegativeButton(this.getString(R.string.cancel_string), new DismissClickListener(this));

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);

		final AlertDialog alertdialog = alert.create();
		alertdialog.show();
		// getButton returns null before show, so this must follow it; replacing the listener on
		// the shown positive button drops the dialog's automatic dismiss, leaving the dialog to
		// the listener it is passed to.
		final Button okButton = alertdialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(new PasswordChangeClickListener(this, input, alertdialog));
	}

	public void setupBtnGuardar_Click(View btnGuardar) {
		// Repeated taps do nothing while a request is marked busy.
		if (!this.busy) {
			final String username = this.usernameField.getText().toString().trim();
			// The car id is resolved before the username is checked, so it is updated even when
			// validation fails. With no car to select both stay null.
			selectedCarId = getCarIdFromName((String) this.carSpinner.getSelectedItem());
			selectedCarName = (String) this.carSpinner.getSelectedItem();
			final String password = this.passwordField.getText().toString().trim();

			// An empty or whitespace-only username only shows the field error, and no request is
			// sent.
			if ((username.equals(""))) {
				this.usernameField.setError(this.getString(R.string.generic_message_fieldrequired));
			}

			else {
				this.setSupportProgressBarIndeterminateVisibility(true);
				// The driver id is read from Config at tap time, not cached in onCreate.
				assignTaxiToDriver(Config.readConfigString(this.getApplicationContext(), "idChofer"), selectedCarId);
			}
		}
	}

	private void assignTaxiToDriver(String driverId, final String carId) {
		JSONObject json = new JSONObject();
		// With carId null, org.json put removes the idTaxi mapping, so the body carries only
		// idChofer; a JSONException is swallowed and the request still goes out.
		selectedCarId = carId;

		try {
			json.put("idChofer", driverId);
			json.put("idTaxi", carId);
		} catch (JSONException jsonEx) {
		}

		// The request targets the server base URI plus the assignment endpoint, with the JSON as
		// its body.
		SetupResponseTask task = new SetupResponseTask(this, this, 1);

		// Lanzar petición web
		task.execute(Config.getServerWSTaxiURI() + "asignarTaxiAChofer/", json);
	}

	/**
	 * Returns an empty string when no car map exists, and null when the name is null or matches no
	 * value.
	 */
	private String getCarIdFromName(String carName) {
		if (carsById != null) {
			return getKeyFromValue(carsById, carName);
		} else {
			return "";
		}
	}
}
