/*
 * Item-selection listener holding a SetupActivity reference; both callbacks are empty, so any
 * selection or clearing it receives has no effect.
 */
package com.soldanix.taxi;

import android.view.View;
import android.widget.AdapterView;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final SetupActivity activity;

	public CustomOnItemSelectedListener(SetupActivity setupActivity) {
		this.activity = setupActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
