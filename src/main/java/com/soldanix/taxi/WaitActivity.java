/*
 * The waiting screen for a logged-in driver. On creation it reads the taxi id, driver credentials
 * and advertising settings from Config, then binds to VETService. When the "appManejaEstados" flag
 * is set, the driver can switch between states 0, 1 and 2. Each switch posts to the
 * "cambiarEstado/" web service through requestState, which proceeds only while requestInProgress
 * is clear; setRequestInProgress is the public way to clear it. onResume asks the server for the
 * current state, and refreshState applies a state to the layout. Logout clears the stored session,
 * sends state 0 and hides the service notifications; a finishing destroy unbinds the service and
 * stops the periodic alarm.
 */
package com.soldanix.taxi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.soldanix.taxi.service.PeriodicTaskReceiver;
import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.ui.ButtonPlus;
import info.mivetro.taxi.ui.TextViewPlus;
import info.mivetro.taxi.ui.TypefaceSpan;
import info.mivetro.taxi.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApplyStateRequest;
import unnamed.CancelDialogClickListener;
import unnamed.ImageLoadTask;
import unnamed.OpenLocationSettingsClickListener;
import unnamed.TaxiStateRequest;
import unnamed.WaitServiceConnection;

public class WaitActivity extends SherlockActivity {
	private ButtonPlus btnOcupado, btnDisponible;
	private TextViewPlus txtPropaganda, txtEstado;
	private ProgressDialog progressDialog;
	private ImageView imgPropaganda, imgDisponible, imgOcupado;
	private String idAuto, driverUser, driverPassword, propagandaUrl,
			propagandaWeb;
	private DialogUtils dialogUtils;
	/**
	 * requestInProgress is true while a state-change request is pending, and requestState drops
	 * new requests while it is set. serviceBound lets unbindVetService skip the unbind when no
	 * bind was made.
	 */
	private boolean requestInProgress, serviceBound;
	private VETService vetService;
	/**
	 * This same connection object must be passed to both bindService and unbindService.
	 */
	private ServiceConnection serviceConnection = new WaitServiceConnection(
			this);
	boolean sessionActive = false;

	// Estados
	// 0. Desconectado
	// 1. Disponible
	// 2. No disponible

	public static void setRequestInProgress(WaitActivity instance, boolean flag) {
		// Static, so other classes can reopen the guard once a request is done; until then every
		// requestState call is ignored.
		instance.requestInProgress = flag;
	}

	public static VETService getVetService(WaitActivity instance) {
		return instance.vetService;
	}

	public static void setVetService(WaitActivity instance, VETService service) {
		// vetService stays null until set here, and clearSession calls hideNotification on it, so
		// it must be set before logout.
		instance.vetService = service;
	}

	void bindVetService() {
		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(new Intent(getApplicationContext(), VETService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
		serviceBound = true;
	}

	void unbindVetService() {
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The long cast selects the ActionBarSherlock overload, and the window feature must be
		// requested before super.onCreate and setContentView.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait);

		progressDialog = new ProgressDialog(this);
		Config.writeConfigBoolean(this.getApplicationContext(),
				"loginRedirect", true);

		dialogUtils = new DialogUtils(this);
		// The guard is closed for the whole of onCreate so no state request can start before setup
		// finishes; it is reopened at the end.
		requestInProgress = true;

		// Verifica el estado del GPS del dispositivo, si esta apagado muestra
		// un cuadro que permite activarlo...
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked; the dialog is shown, but onCreate continues without
		// waiting for the driver's answer.
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			showGpsDialog();
		}

		idAuto = Config.readConfigString(getApplicationContext(), "idAuto");
		// Credenciales chofer
		driverUser = Config.readConfigString(getApplicationContext(),
				"userChofer");
		driverPassword = Config.readConfigString(getApplicationContext(),
				"passChofer");
		propagandaUrl = Config.readConfigString(getApplicationContext(),
				"urlPropaganda");
		propagandaWeb = Config.readConfigString(getApplicationContext(),
				"webPropaganda");

		applyTitleFont(this);
		// Hides the indeterminate progress
		setSupportProgressBarIndeterminateVisibility(false);

		// Botones
		btnDisponible = (ButtonPlus) findViewById(R.id.btnDisponible);
		btnOcupado = (ButtonPlus) findViewById(R.id.btnNoDisponible);
		imgOcupado = (ImageView) findViewById(R.id.imgOcupado);
		imgDisponible = (ImageView) findViewById(R.id.imgDisponible);
		imgPropaganda = (ImageView) findViewById(R.id.imgPropaganda);
		txtEstado = (TextViewPlus) findViewById(R.id.txtEstado);
		txtPropaganda = (TextViewPlus) findViewById(R.id.txtPropaganda);

		// This must run after the findViewById calls above, because applyStateLayout dereferences
		// the button and image fields. The screen starts in state 0 until the server reports
		// otherwise.
		applyStateLayout(0);

		// When no advertising URL is stored, the image is not loaded.
		if ((propagandaUrl != null) && ((!propagandaUrl.isEmpty()))) {
			new ImageLoadTask(this, imgPropaganda).execute(propagandaUrl);
		}

		TextViewPlus txtNumeroChofer = (TextViewPlus) findViewById(R.id.txtNumeroChofer);
		txtNumeroChofer.setText(Config.readConfigString(
				getApplicationContext(), "userChofer"));
		bindVetService();
		requestInProgress = false;
	}

	private void showGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Because the dialog is not cancelable, only its two buttons can close it.
		builder.setMessage(getString(R.string.wait_no_gps_dialog_message))
				.setCancelable(false)
				.setPositiveButton(
						getString(R.string.wait_no_gps_dialog_accept),
						new OpenLocationSettingsClickListener(this));
		builder.setNegativeButton(getString(R.string.wait_no_gps_dialog_cancel),
				new CancelDialogClickListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The first menu item's title becomes the logged-in label, a space and the stored
		// "matricula" value.
		super.onCreateOptionsMenu(menu);
		// Creamos nuestro menu
		getSupportMenuInflater().inflate(R.menu.wait, menu);

		// Primer item del menu
		MenuItem item = menu.getItem(0);

		// Obtenemos el titulo que tenemos en el string
		String title = getString(R.string.wait_logged_in);
		// Modificamos el titulo
		item.setTitle(title
				+ " "
				+ Config.readConfigString(getApplicationContext(), "matricula"));

		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void applyTitleFont(Activity activity) {
		// Titulo con la fuente de TypefaceSpan
		SpannableString span = new SpannableString(
				getString(R.string.wait_title));
		// The span covers the whole title, from 0 to its length.
		span.setSpan(new TypefaceSpan(activity, "OpenSans-Italic.ttf"), 0,
				span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(span);
	}

	public void btnPropaganda_Click(View v) {
		// When no advertising web address is stored, a tap does nothing.
		if (propagandaWeb != null && !propagandaWeb.isEmpty()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(propagandaWeb));
			startActivity(i);
		}
	}

	public void btnUltimaSolicitud_Click(View v) {
		String fecha = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudFechaHora");
		String solicitante = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudNombre");
		String direccion = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudDireccion");
		String telefono = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudNumero");
		String refOri = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudRefOrigen");
		String refDest = Config.readConfigString(getApplicationContext(),
				"ultimaSolicitudRefDestino");

		// Each of the six last-request values is appended after its label and followed by a
		// newline. For example, the date line is the wait_dialog_date string, then fecha, then
		// "\n".
		String strInfoSolicitud = getString(R.string.wait_dialog_date) + fecha
				+ "\n";
		strInfoSolicitud += getString(R.string.wait_dialog_adress) + direccion
				+ "\n";
		strInfoSolicitud += getString(R.string.wait_dialog_phone) + telefono
				+ "\n";
		strInfoSolicitud += getString(R.string.wait_dialog_user) + solicitante
				+ "\n";
		strInfoSolicitud += getString(R.string.wait_dialog_ref_adress) + refOri
				+ "\n";
		strInfoSolicitud += getString(R.string.wait_dialog_ref_destiny)
				+ refDest + "\n";

		dialogUtils.showInfoDialog(getString(R.string.wait_dialog_title),
				strInfoSolicitud);
	}

	public void btnCreditos_Click(View v) {
		Intent intent = new Intent(this, CreditsActivity.class);
		startActivity(intent);
	}

	public void btnDisponible_Click(View v) {
		setSupportProgressBarIndeterminateVisibility(true);
		// The spinner is shown before changeState, so it appears even when the guard in
		// requestState drops the request.
		changeState(1);
	}

	private void changeState(int state) {
		// Every button-driven change passes 5 as the value for the request task; the logout path
		// passes 1 instead.
		this.requestState(state, 5);
	}

	/**
	 * 
	 * Este método realiza el pedido de 'estado'
	 * 
	 * @param state
	 *            int Nuevo estado
	 * @param successResult
	 *            int Valor que se entrega a la tarea de cambio de estado
	 * 
	 */
	private void requestState(int state, int successResult) {
		String request_uri;
		JSONObject data;
		// When a request is already pending, the call returns without doing anything.
		if (!requestInProgress) {
			requestInProgress = true;

			setSupportProgressBarIndeterminateVisibility(true);
			// Le ponemos el path para el web service
			request_uri = Config.getServerWSTaxiURI() + "cambiarEstado/";

			data = new JSONObject();
			try {
				data.put("idTaxi", idAuto);
				// The state is sent as a string. For state 2 the body is {"idTaxi": idAuto,
				// "idEstado": "2"}.
				data.put("idEstado", Integer.toString(state));
			} catch (JSONException e) {
			}

			// The request object receives this activity twice, the success value wrapped in a
			// one-element array, and the target state.
			ApplyStateRequest asr = new ApplyStateRequest(this, this,
					new Integer[] { successResult }, state);
			asr.execute(request_uri, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// La pantalla no se mantiene encendida; la actividad se muestra sobre
		// la pantalla de bloqueo
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		try {

			// The state query runs only when the app manages states; otherwise applyStateLayout
			// has already hidden the state controls.
			if (Config.readConfigBoolean(getApplicationContext(),
					"appManejaEstados")) {
				String uri = Config.getServerWSTaxiURI()
						+ "consultarEstadoTaxi/";
				// Shows the indeterminate progress
				setSupportProgressBarIndeterminateVisibility(true);
				JSONObject data = new JSONObject();
				try {
					data.put("idTaxi", idAuto);
				} catch (JSONException e) {
				}
				new TaxiStateRequest(this, this, 1).execute(uri, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	public void btnOcupado_Click(View v) {
		setSupportProgressBarIndeterminateVisibility(true);
		changeState(2);
	}

	public void btnCerrarSesion_Click(View v) {
		// Limpiamos los datos de sesion y cerramos activity
		sessionActive = false;
		// The session is cleared before finish, so the disconnect request and the hiding of
		// notifications start while the activity is still alive.
		clearSession();
		setResult(RESULT_OK);
		finish();
	}

	public static void refreshState(WaitActivity instance, int newState) {
		instance.applyStateLayout(newState);
	}

	/**
	 * A state value other than 0, 1 or 2 leaves the views unchanged. In state 1, for example, the
	 * "occupied" button and the available image are shown, while the available button becomes
	 * INVISIBLE and so keeps its layout space. In states 0 and 2 that button is VISIBLE and the
	 * other one is GONE.
	 */
	private void applyStateLayout(int state) {
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.relWaitLayout);

		if (Config.readConfigBoolean(getApplicationContext(),
				"appManejaEstados")) {
			switch (state) {
			case 0:
				layout.setBackgroundResource(R.drawable.desconectar);
				btnOcupado.setVisibility(View.GONE);
				imgOcupado.setVisibility(View.GONE);
				imgDisponible.setVisibility(View.GONE);
				btnDisponible.setVisibility(View.VISIBLE);
				break;
			case 1:
				layout.setBackgroundResource(R.drawable.disponible);
				btnOcupado.setVisibility(View.VISIBLE);
				imgOcupado.setVisibility(View.GONE);
				imgDisponible.setVisibility(View.VISIBLE);
				btnDisponible.setVisibility(View.INVISIBLE);
				break;
			case 2:
				layout.setBackgroundResource(R.drawable.no_disponible);
				btnOcupado.setVisibility(View.GONE);
				imgOcupado.setVisibility(View.VISIBLE);
				imgDisponible.setVisibility(View.GONE);
				btnDisponible.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			// Without state handling, the whole state area and its controls are hidden, and only
			// the advertising image is shown.
			layout.setVisibility(View.GONE);
			btnOcupado.setVisibility(View.GONE);
			btnDisponible.setVisibility(View.GONE);
			imgOcupado.setVisibility(View.GONE);
			imgDisponible.setVisibility(View.GONE);
			txtEstado.setVisibility(View.GONE);
			imgPropaganda.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs only when the activity is really finishing, not when it is destroyed in
		// order to be recreated.
		if (isFinishing()) {
			setResult(RESULT_OK);
			unbindVetService();
			// This cancels the repeating alarm that restarts VETService.
			PeriodicTaskReceiver.detener(this);
		}
		super.onDestroy();
	}

	// Borramos datos de session
	private void clearSession() {
		// Establecemos el valor de la clave iniciado
		Config.writeConfigBoolean(this.getApplicationContext(), "loggedIn",
				false);
		// The stored credentials and ids are blanked, but the driver user name is kept.
		Config.writeConfigString(getApplicationContext(), "passChofer", "");
		Config.writeConfigString(getApplicationContext(), "idChofer", "");
		Config.writeConfigString(getApplicationContext(), "iddevice", "");
		Config.writeConfigString(getApplicationContext(), "matricula", "");
		Config.writeConfigString(getApplicationContext(), "idAuto", "");
		// The idAuto field still holds the old id here, even though the stored value was just
		// blanked. So the disconnect request (state 0) still names this taxi. A state change still
		// pending must not drop it, so the guard is opened first.
		requestInProgress = false;
		requestState(0, 1);
		// hideNotification also unsubscribes the PubNub channels and stops location tracking in
		// the service.
		vetService.hideNotification();
	}
}
