package com.soldanix.taxi;

import android.view.View;
import android.widget.AdapterView;

/**
 * On brand selection, loads the models for the chosen row's value. Items must be
 * RegisterActivity.SpinnerRow.
 */
public class RegisterActivity$CustomOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

	final RegisterActivity activity;
	public RegisterActivity$CustomOnItemSelectedListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		RegisterActivity.SpinnerRow row = (RegisterActivity.SpinnerRow) parent.getItemAtPosition(pos);
		String value = row.value;

		RegisterActivity.loadModels(activity, value);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
