/*
 * Shows the text passed in the mensaje extra and closes when its OK button calls btnMsgOk.
 */
package com.soldanix.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MsgActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_aceptar);

		// The starting intent must carry extras, because getExtras returns null otherwise.
		Bundle b = getIntent().getExtras();
		String mensaje = b.getString("mensaje");
		
		TextView txtMensaje = (TextView) findViewById(R.id.txtMensajeAceptar);
		txtMensaje.setText(mensaje);
	}
	
	public void btnMsgOk(View view) {
		finish();
	}
}
