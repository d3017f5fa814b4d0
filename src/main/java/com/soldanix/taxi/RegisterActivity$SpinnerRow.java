package com.soldanix.taxi;

/**
 * Spinner item holding a label and an id. toString returns text so the adapter shows the label.
 */
public class RegisterActivity$SpinnerRow {
	public String text;
	public String value;
	final RegisterActivity activity;

	public RegisterActivity$SpinnerRow(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public String toString() {
		return text;
	}

}
