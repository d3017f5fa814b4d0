package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.taxi.RegisterActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

/**
 *  Calls the onResponse method upon receiving an asynchronous response from the server. <br><br>
 *  Shows the registration result and closes the activity on success.
 */
public class RegisterResponseTask extends HttpRequest {		
		final RegisterActivity activity;
	
		public RegisterResponseTask(RegisterActivity parent, Context context, Integer... codes) {
			super(context, codes);
			activity = parent;
		}
	
		@Override
		/**
		 * Receives the server response in form of a JSONObject and executes the 
		 * application specific callback upon completion.
		 * @param payload Payload containing all response data about the request.
		 */
		public void onResponse(WSRespuestaJson payload) {
			if (payload != null) {
				if (payload.getCodigo() == 1) {
					Toast.makeText(activity.getApplicationContext(), "Registro completado", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else if (payload.getCodigo() == 2) {
					Toast.makeText(activity.getApplicationContext(), "Ya existe un chofer registrado con la dirección de correo ingresada.", Toast.LENGTH_SHORT).show();
				} else if (payload.getCodigo() == 3) {
					Toast.makeText(activity.getApplicationContext(), "Ya existe un carro con la placa ingresada.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), "Oops, ha ocurrido un error! Vuelva a intentarlo.", Toast.LENGTH_SHORT).show();
				}
			}
			else {
				Toast.makeText(activity.getApplicationContext(), "No fue posible comunicarse con el servidor, verifique su conexión a internet.", Toast.LENGTH_SHORT).show();
			}
			
			RegisterActivity.getSaveButton(activity).setEnabled(true);
		}
		
	}
