/*
 * Finishes at once in onCreate without setting any layout.
 */
package com.soldanix.taxi;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		finish();
	}
}
