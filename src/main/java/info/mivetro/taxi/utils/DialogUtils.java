/*
 * Wraps one screen context to show alert dialogs and short toasts; the error and resource-id
 * overloads resolve their strings from that context and end in the plain info dialog or toast.
 */
package info.mivetro.taxi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.soldanix.taxi.R;

/**
 * Diálogos de información, error y atención, y toasts, sobre el contexto de una pantalla.
 */
public class DialogUtils {

	private Context context;

	public DialogUtils(Context context) {
		this.context = context;
	}

	public void showInfoDialog(String titulo, String mensaje) {
		// A null listener on OK means the button only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle(titulo).setMessage(mensaje)
				.setPositiveButton(R.string.ok, null).show();
	}

	public void showErrorDialog(String mensaje) {
		// Error dialogs are info dialogs whose title is the error_title string.
		showInfoDialog(context.getString(R.string.error_title), mensaje);
	}

	public void showErrorDialog(int idMensaje) {
		showErrorDialog(context.getString(idMensaje));
	}

	public void showAttentionDialog(String titulo, String mensaje, DialogInterface.OnClickListener listener) {
		// Not cancelable, so back or an outside tap does not dismiss it; the only way out is OK,
		// which runs the given listener.
		new AlertDialog.Builder(context).setTitle(titulo).setMessage(mensaje).setCancelable(false)
				.setPositiveButton(R.string.ok, listener).show();
	}

	public void showToast(String mensaje) {
		Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int idMensaje) {
		showToast(context.getString(idMensaje));
	}
}
