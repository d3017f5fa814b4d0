package com.soldanix.taxi;

import android.view.View;
import android.widget.AdapterView;

/**
 * On department selection, loads the cities for the chosen row's value.
 */
public class RegisterActivity$CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegisterActivity activity;
	public RegisterActivity$CustomOnItemSelectedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Spinner items must be RegisterActivity.SpinnerRow, or this cast throws.
		RegisterActivity.SpinnerRow row = (RegisterActivity.SpinnerRow) parent.getItemAtPosition(pos);
		String value = row.value;

		RegisterActivity.loadCities(activity, value);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
