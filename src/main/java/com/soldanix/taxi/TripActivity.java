/*
 * Runs the driver's screen for one assigned taxi trip: it reads the trip and passenger details
 * from the launching Intent's extras, shows them, and draws the pickup and taxi markers on a
 * Google map. It subscribes to the Pubnub channel carId + "_trip" for passenger messages and sends
 * its own messages to passengerId + "_trip". Incoming messages reach MyPubnubHandler, which
 * ignores any whose UUID differs from this trip's and reacts to CANCEL, CONFIRM and MESSAGE.
 * Start, finish and cancel post JSON to server endpoints through request task classes. Public
 * static accessors taking the activity let those helper classes read and change its private
 * fields, including the busy flag that stops overlapping driver actions.
 */
package com.soldanix.taxi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelnoNo.NiceSupportMapFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pubnub.api.Pubnub;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.pubnub.PubnubController;
import info.mivetro.taxi.pubnub.PubnubFactory;
import info.mivetro.taxi.ui.ButtonPlus;
import info.mivetro.taxi.utils.DialogUtils;
import info.mivetro.taxi.utils.LocationTracker;
import info.mivetro.taxi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FirstLocationListener;
import unnamed.MarkerAnimator;
import unnamed.TripNoOpTask;
import unnamed.TripPubnubCallback;
import unnamed.TripItemClickListener;
import unnamed.DialogShowListener;
import unnamed.CancelTripClickListener;
import unnamed.HideProgressClickListener;
import unnamed.RemoveMarkerRequest;
import unnamed.CompleteTripRequest;
import unnamed.TripLayoutListener;
import unnamed.TripLocationListener;
import android.os.Message;
import unnamed.FinishActivityClickListener;
import unnamed.HandlerSoundPreparedListener;
import unnamed.HandlerAlertPreparedListener;

/**
 * Holds all trip state as instance fields filled once in onCreate; helper classes reach them only
 * through the static accessors below, each taking the activity as its first argument.
 */
public class TripActivity extends SherlockFragmentActivity {

	private String incentive, distance;
	private String address;
	private String doorNumber;
	private String originReference, destinationReference;
	private String status;
	private String passengerName, passengerPhone;
	private String passengerId;
	private String tripUuid;
	/**
	 * Channel name from the "canal" extra; a value equal to AUTOFLOT in any letter case hides the
	 * navigate button.
	 */
	private String channel;

	private DialogUtils dialogs;
	private MyPubnubHandler pubnubHandler;

	/**
	 * Package-private so MyPubnubHandler can release and replace it; at most one alert sound
	 * player is kept at a time.
	 */
	MediaPlayer player;

	private String carId, driverUser, driverPass;
	/**
	 * Trip cost from the "costo" extra; 0 and -1 both mean no cost is shown.
	 */
	private double cost;
	/**
	 * Token count from "viajeConFichas": a positive value shows that count, -1 shows a generic
	 * token label, and 0 (the default when the extra is absent) shows nothing.
	 */
	private int tokenFare;
	private double pickupLat, pickupLng;
	/**
	 * Taxi coordinates at launch; tripBtnFinalizar_Click also uses them as the default destination
	 * sent to the server.
	 */
	private double taxiLat, taxiLng;

	private LatLng pickupLatLng;
	private LatLng taxiPosition = null;

	private Marker pickupMarker, taxiMarker = null;
	/**
	 * Stays null until addMarkers runs, which happens only when the map is available;
	 * fitMarkersInView iterates it.
	 */
	private List<Marker> markers = null;

	private GoogleMap map;
	private Pubnub pubnub;
	private TripLocationListener positionReporter;
	private LocationTracker locationTracker;
	RelativeLayout rootLayout;
	private Location destinationLocation;

	/**
	 * busy blocks a second driver action while one is running; started, accepted and completed
	 * decide in onDestroy whether a server cancel is sent; active is true after starting and false
	 * once cancel or finish is pressed.
	 */
	private boolean busy = false, active = true, notified = false, completed = false, accepted = false, started = false;

	final CharSequence[] alertOptions = { "El taxi tarda mucho", "Tom\ufffd uno en la calle",
			"El taxi no se mueve en el mapa" };
	/**
	 * Number of the next alert to send; sendAlert allows it while it is at most 3, so three alerts
	 * can go out per screen.
	 */
	private int alertCount = 1;

	/**
	 * Static, so the value is shared by every instance of the screen and outlives a recreated
	 * activity.
	 */
	private static String pendingMessage = "";

	/**
	 * Static accessors that take the activity as a parameter give outside helper classes access to
	 * private fields without making those fields public.
	 */
	public static Pubnub getPubnub(TripActivity activity) {
		return activity.pubnub;
	}

	public static void setTaxiPosition(TripActivity activity, LatLng latLng) {
		activity.taxiPosition = latLng;
	}

	public static LatLng getTaxiPosition(TripActivity activity) {
		return activity.taxiPosition;
	}

	public static GoogleMap getMap(TripActivity activity) {
		return activity.map;
	}

	public static Marker getPickupMarker(TripActivity activity) {
		return activity.pickupMarker;
	}

	public static void setTaxiMarker(TripActivity activity, Marker taxiMarker) {
		activity.taxiMarker = taxiMarker;
	}

	public static Marker getTaxiMarker(TripActivity activity) {
		return activity.taxiMarker;
	}

	/**
	 * Returns the same list built in addMarkers, or null before the map is set up.
	 */
	public static List getMarkers(TripActivity activity) {
		return activity.markers;
	}

	public static void setDestinationLocation(TripActivity activity, Location location) {
		activity.destinationLocation = location;
	}

	public static Location getDestinationLocation(TripActivity activity) {
		return activity.destinationLocation;
	}

	public static String getPassengerName(TripActivity activity) {
		return activity.passengerName;
	}

	public static double getPickupLat(TripActivity activity) {
		return activity.pickupLat;
	}

	public static double getPickupLng(TripActivity activity) {
		return activity.pickupLng;
	}

	public static String getPassengerId(TripActivity activity) {
		return activity.passengerId;
	}

	public static String getTripUuid(TripActivity activity) {
		return activity.tripUuid;
	}

	public static MyPubnubHandler getPubnubHandler(TripActivity activity) {
		return activity.pubnubHandler;
	}

	/**
	 * The only way for other classes to clear the busy flag that confirmCancel and the start and
	 * finish buttons leave set.
	 */
	public static void setBusy(TripActivity activity, boolean value) {
		activity.busy = value;
	}

	public static boolean isTripActive(TripActivity activity) {
		return activity.active;
	}

	public static void setNotified(TripActivity activity, boolean value) {
		activity.notified = value;
	}

	public static void setCompleted(TripActivity activity, boolean value) {
		activity.completed = value;
	}

	public static void setAccepted(TripActivity activity, boolean value) {
		activity.accepted = value;
	}

	public static void setStarted(TripActivity activity, boolean value) {
		activity.started = value;
	}

	public static DialogUtils getDialogs(TripActivity activity) {
		return activity.dialogs;
	}

	/**
	 * @param message
	 *            : El mensaje elegido o escrito se guarda en una variable estática
	 */
	public static void setPendingMessage(String message) {
		pendingMessage = message;
	}

	public static String getPendingMessage() {
		return pendingMessage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip);

		// The flag is held for the whole setup and cleared at the end, so actions that check it
		// are refused until onCreate completes.
		busy = true;

		dialogs = new DialogUtils(this);
		// Created with no Looper argument on the main thread, so handleMessage runs on the UI
		// thread and may touch views directly.
		pubnubHandler = new MyPubnubHandler(this);

		carId = Config.readConfigString(getApplicationContext(), "idAuto");
		driverUser = Config.readConfigString(getApplicationContext(), "userChofer");
		driverPass = Config.readConfigString(getApplicationContext(), "passChofer");

		rootLayout = (RelativeLayout) findViewById(R.id.tripRootLayout);

		// The Intent must carry extras; getDouble returns 0.0 for a missing key, while getExtras
		// returning null would throw here.
		taxiLat = this.getIntent().getExtras().getDouble("latTaxi");
		taxiLng = this.getIntent().getExtras().getDouble("lngTaxi");

		// Position reporting is optional; when the setting is off, locationTracker stays null and
		// onDestroy skips stopping it.
		if (Config.readConfigBoolean(getApplicationContext(), "appReportaPosicion")) {

			positionReporter = new TripLocationListener(this, null);
			// The same configured interval is passed for both timing arguments of LocationTracker.
			locationTracker = new LocationTracker(this, positionReporter, new FirstLocationListener(this),
					Config.cfg_intervaloTripReportarPosicionMilisegundos,
					Config.cfg_intervaloTripReportarPosicionMilisegundos);
			locationTracker.start();
		}

		// getString gives null for a missing key; the origin reference, destination reference and
		// channel are dereferenced below, so those three extras must be present.
		address = this.getIntent().getExtras().getString("direccion");
		doorNumber = this.getIntent().getExtras().getString("numeroPuerta");
		originReference = this.getIntent().getExtras().getString("referenciaOrigen");
		destinationReference = this.getIntent().getExtras().getString("referenciaDestino");
		incentive = this.getIntent().getExtras().getString("incentivo");
		status = this.getIntent().getExtras().getString("estado");

		passengerName = this.getIntent().getExtras().getString("nombrePasajero");
		passengerPhone = this.getIntent().getExtras().getString("telefono");

		tripUuid = this.getIntent().getExtras().getString("UUID");
		passengerId = this.getIntent().getExtras().getString("IdPasajero");
		pickupLat = this.getIntent().getExtras().getDouble("lat");
		pickupLng = this.getIntent().getExtras().getDouble("lng");

		distance = this.getIntent().getExtras().getString("distancia");
		channel = this.getIntent().getExtras().getString("canal");

		tokenFare = this.getIntent().getExtras().getInt("viajeConFichas");
		cost = this.getIntent().getExtras().getDouble("costo");

		TextView txtTripincentive = (TextView) findViewById(R.id.txtTripincentive);
		TextView txtTripAddress = (TextView) findViewById(R.id.txtTripAddress);
		TextView txtTripOriginReference = (TextView) findViewById(R.id.txtTripOriginReference);
		TextView txtTripDestinationReference = (TextView) findViewById(R.id.txtTripDestinationReference);
		TextView txtAgreementName = (TextView) findViewById(R.id.txtAgreementName);
		TextView txtCost = (TextView) findViewById(R.id.txtCost);
		TextView txtCostLabel = (TextView) findViewById(R.id.txtCostLabel);

		txtTripincentive.setText(getString(R.string.lblAmount2) + incentive);
		txtTripAddress.setText(address + " " + doorNumber);

		// An empty reference leaves the text view with whatever the layout gave it.
		if (originReference.length() > 0) {
			txtTripOriginReference.setText(originReference);
		}

		if (destinationReference.length() > 0) {
			txtTripDestinationReference.setText(destinationReference);
		}

		// Example: tokenFare 5 shows "5 FICHAS", -1 shows "CON FICHAS", and 0 or any other
		// negative value leaves the label as laid out.
		if (tokenFare > 0) {
			txtAgreementName.setText(tokenFare + " FICHAS");
			txtAgreementName.setVisibility(View.VISIBLE);
		} else if (tokenFare == -1) {
			txtAgreementName.setText("CON FICHAS");
			txtAgreementName.setVisibility(View.VISIBLE);
		}

		ButtonPlus btnTripNavigate = (ButtonPlus) findViewById(R.id.btnTripNavigate);

		if (channel.toUpperCase().equals("AUTOFLOT")) {
			btnTripNavigate.setVisibility(View.GONE);
		}

		// Example: a cost of 12.5 shows "$12.5" plus its label; 0 or -1 leave both as laid out.
		if (!(cost == 0) && !(cost == -1)) {
			txtCost.setText("$" + cost);
			txtCost.setVisibility(View.VISIBLE);
			txtCostLabel.setVisibility(View.VISIBLE);
		}

		// Subscripción al canal de comunicación
		try {
			// Subscribes to this car's own trip channel; resume-on-reconnect keeps the
			// subscription across network drops until onDestroy turns it off.
			pubnub = PubnubFactory.getPubnub(getApplicationContext());
			pubnub.setResumeOnReconnect(true);
			pubnub.subscribe(carId + "_trip", new TripPubnubCallback(this));
		} catch (Exception ex) {
			dialogs.showInfoDialog(getString(R.string.txtAttention), getString(R.string.lblRetryNotification));
			finish();
		}

		// This local int is the Play services result code and hides the status field read from the
		// extras.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getBaseContext());

        if (status != ConnectionResult.SUCCESS) {
			// The map is set up only when Google Play services is available; otherwise the error
			// dialog (request code 10) is shown and map and markers stay null.
			GooglePlayServicesUtil.getErrorDialog(status, this, 10).show();
		} else {
			initMap();
		}

		busy = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// These flags keep the screen on, show the activity over the lock screen, turn the display
		// on and dismiss the keyguard, so the trip is visible on a locked phone.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.trip, menu);

		setTitle("Pasajero: " + passengerName);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_trip_alert:
			// sendAlert runs synchronously, so busy is cleared again right after it returns.
			if (busy == false) {
				busy = true;
				sendAlert(passengerId);
				busy = false;
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * The cancel button and the back key both lead to the same confirmation dialog.
	 */
	public void tripBtnCancelar_Click(View view) {
		confirmCancel();
	}

	// Navegación con Waze
	public void btnTripWaze_Click(View v) {
		try {
			// Navigation deep link to the pickup point; when no installed app handles it, the
			// catch opens the app's store page instead.
			String url = "waze://?ll=" + pickupLat + "," + pickupLng + "&navigate=yes";

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException ex) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			startActivity(intent);
		}
	}

	public void btnTripLlamarPasajero_Click(View view) {
		// The button is disabled only while startActivity runs; ACTION_CALL dials at once rather
		// than opening the dialer, and needs the CALL_PHONE permission.
		ImageButton btnTripLlamarPasajero = (ImageButton) findViewById(R.id.btnTripLlamarPasajero);
		btnTripLlamarPasajero.setEnabled(false);

		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + passengerPhone));
		startActivity(callIntent);

		btnTripLlamarPasajero.setEnabled(true);
	}

	public void tripBtnMessage_Click(View view) {
		AlertDialog alert = null;
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.message_dialog, null);

		ListView list = (ListView) dialogLayout.findViewById(R.id.messageList);

		// Fixed quick replies; a tap on one goes to TripItemClickListener, and the free-text field
		// below is an alternative.
		String[] options = { "Estoy en camino", "Tráfico trancado. Por favor espere unos mins más.",
				"Ya estoy en el punto de encuentro", "OK" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
				options);

		list.setAdapter(adapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new TripItemClickListener(this));

		final EditText editText = (EditText) dialogLayout.findViewById(R.id.message);

		final AlertDialog.Builder builder = new AlertDialog.Builder(TripActivity.this);

		// No click handler is set on either button here; the dialog and its text field are given
		// to DialogShowListener, which runs when the dialog appears.
		builder.setTitle(getString(R.string.lblMessage)).setPositiveButton("Enviar", null)
				.setNegativeButton("Cancelar", null).setView(dialogLayout);

		alert = builder.create();

		alert.setOnShowListener(new DialogShowListener(this, alert, editText));

		alert.show();
	}

	private void confirmCancel() {
		// active is cleared before the busy check, so it changes even when an earlier action makes
		// this call show no dialog.
		active = false;

		if (busy == false) {
			busy = true;

			AlertDialog.Builder alert = new AlertDialog.Builder(TripActivity.this);

			alert.setTitle(getString(R.string.txtCancel));
			alert.setMessage(getString(R.string.lblCancelConfirmJobMessage));
			// Yes goes to CancelTripClickListener and No to HideProgressClickListener; this method
			// leaves busy set to true.
			alert.setPositiveButton(R.string.lblYes, new CancelTripClickListener(this));
			alert.setNegativeButton(R.string.lblNo, new HideProgressClickListener(this));

			AlertDialog alertDialog = alert.create();

			alertDialog.show();
		}
	}

	public void tripBtnIniciar_Click(View view) {
		active = true;

		if (busy == false) {
			busy = true;

			// Starting swaps the controls: cancel and start disappear and only the finish button
			// remains.
			View btnCancelar = findViewById(R.id.btnCancelar);
			ButtonPlus btnIniciar = (ButtonPlus) findViewById(R.id.btnIniciar);
			ButtonPlus btnFinalizar = (ButtonPlus) findViewById(R.id.btnFinalizar);
			btnCancelar.setVisibility(View.GONE);
			btnIniciar.setVisibility(View.GONE);
			btnFinalizar.setVisibility(View.VISIBLE);

			// Posts the trip UUID and car id to iniciarViaje; RemoveMarkerRequest receives the
			// activity twice, once for each of its constructor parameters.
			String requestUrl = Config.getServerWSTaxiURI() + "iniciarViaje";
			JSONObject parameter = new JSONObject();

			try {
				parameter.put("UUID", tripUuid);
				parameter.put("idTaxi", carId);
			} catch (JSONException e) {
			}

			new RemoveMarkerRequest(this, this).execute(requestUrl, parameter);
		}
	}

	public void tripBtnFinalizar_Click(View view) {
		active = false;

		if (busy == false) {
			busy = true;

			String requestUrl = Config.getServerWSTaxiURI() + "finalizarViaje";
			JSONObject parameter = new JSONObject();

			try {
				parameter.put("UUID", tripUuid);
				parameter.put("idTaxi", carId);
				parameter.put("respuesta", "2");
				// The taxi's launch coordinates are the default destination; each coordinate is
				// replaced separately by destinationLocation when that one is non-zero.
				parameter.put("latDestino", Double.toString(taxiLat));
				parameter.put("lonDestino", Double.toString(taxiLng));

				// Example: destinationLocation at latitude -34.9 and longitude 0 sends latDestino
				// "-34.9" but keeps lonDestino as the launch taxiLng.
				if (destinationLocation != null && destinationLocation.getLatitude() != 0) {
					parameter.put("latDestino", Double.toString(destinationLocation.getLatitude()));
				}

				if (destinationLocation != null && destinationLocation.getLongitude() != 0) {
					parameter.put("lonDestino", Double.toString(destinationLocation.getLongitude()));
				}

			} catch (JSONException e) {
			}

			new CompleteTripRequest(this, this).execute(requestUrl, parameter);
		}
	}

	private void sendAlert(String passengerId) {
		// alertCount starts at 1, so the first three calls send and the fourth shows the limit
		// error toast.
		if (alertCount > 3) {
			dialogs.showToast(getString(R.string.lblAlertSent3timesError));
		} else {

			JSONObject item = new JSONObject();

			try {

				item.put("Action", "ALERT");
				item.put("UUID", tripUuid);
				item.put("mensaje", "El taxi lo est\ufffd esperando en el punto de encuentro!");

				// The count only rises after the send returns, so an exception leaves it unchanged
				// and the attempt is not counted; the toast shows, for example, "(1/3)" for the
				// first alert.
				PubnubController.enviarMensaje(pubnub, passengerId + "_trip", item);
				dialogs.showToast(
						getString(R.string.lblAlertSentOK) + " (" + String.valueOf(alertCount) + "/" + "3" + ")");
				alertCount++;
			} catch (Exception ex) {
			}
		}
	}

	private void initMap() {
		// The map is fetched once; getMap can return null, and then no markers are added and
		// markers stays null.
		if (map == null) {
			map = ((NiceSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tripMap)).getMap();
			if (map != null) {
				addMarkers();
			}
		}
	}

	// Añadir los marcadores
	private void addMarkers() {
		// Pickup and taxi get different marker icons; both go into markers so fitMarkersInView can
		// frame them together.
		pickupLatLng = new LatLng(pickupLat, pickupLng);

		pickupMarker = map.addMarker(new MarkerOptions()
				.position(pickupLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.car_marker3)));

		taxiPosition = new LatLng(taxiLat, taxiLng);

		taxiMarker = map.addMarker(new MarkerOptions()
				.position(taxiPosition)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.car_marker2)));

		markers = new ArrayList<Marker>();
		markers.add(pickupMarker);
		markers.add(taxiMarker);

		RelativeLayout tripContentLayout = (RelativeLayout) findViewById(R.id.tripContentLayout);

		// The listener runs after layout passes of the content view; newLatLngBounds with padding,
		// used in fitMarkersInView, needs a map view that has been laid out.
		tripContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new TripLayoutListener(this));
	}

	public static void fitCamera(TripActivity activity) {
		activity.fitMarkersInView();
	}

	private void fitMarkersInView() {
		// Mover la cámara a la vista adecuada
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		// Requires markers to be non-null, which holds only after addMarkers has run.
		for (Marker marker : markers) {
			builder.include(marker.getPosition());
		}

		// Ampliar los límites alrededor del centro de los marcadores
		LatLng center = builder.build().getCenter();

		// Points from Utils.move at offsets 79 and -79 around the markers' center are included, so
		// the bounds reach past the markers themselves.
		LatLng northeast = Utils.move(center, 79, 79);
		LatLng southwest = Utils.move(center, -79, -79);
		builder.include(southwest);
		builder.include(northeast);

		CameraUpdate update = CameraUpdateFactory
				.newLatLngBounds(builder.build(), 70);

		map.moveCamera(update);
	}

	public void animateMarker(final Marker marker, final LatLng toPosition,
			final boolean hideMarker) {
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		// The start position is projected to a screen point and back, so it matches the marker's
		// on-screen pixel; MarkerAnimator is then posted with the start time, both positions and
		// the handler that runs it.
		Projection proj = map.getProjection();
		Point startPoint = proj.toScreenLocation(marker.getPosition());
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);

		final LinearInterpolator interpolator = new LinearInterpolator();

		handler.post(new MarkerAnimator(this, start, interpolator, toPosition,
				startLatLng, marker, handler, hideMarker));
	}

	/**
	 * Static entry point that lets location listeners reach the private send method.
	 */
	public static void sendLocation(TripActivity activity, Location location, String calledFrom) {
		activity.sendLocationUpdate(location, calledFrom);
	}

	private void sendLocationUpdate(Location location, String calledFrom) {

		// Enviar la posición actual al canal del pasajero
		JSONObject item = new JSONObject();

		try {
			item.put("Action", "LOCATION");
			item.put("UUID", tripUuid);
			item.put("idTaxi", carId);
			item.put("lat", location.getLatitude());
			item.put("lon", location.getLongitude());

			// The Pubnub client is fetched again from the factory on each send and stored over the
			// field.
			pubnub = PubnubFactory.getPubnub(getApplicationContext());

			// Locations go to the passenger's trip channel, not this car's own subscribed channel.
			PubnubController.enviarMensaje(pubnub, passengerId + "_trip", item);

		} catch (Exception ex) {
		}
	}

	@Override
	protected void onDestroy() {
		// pubnub stays null when getting the client failed in onCreate.
		if (pubnub != null) {
			pubnub.setResumeOnReconnect(false);
		}

		// Cancel and unsubscribe happen only on a real finish, not when the activity is recreated.
		// The server cancel is sent only if the trip was never accepted, started or completed.
		if (isFinishing()) {

			if (!(started || accepted || completed)) {
				String requestUrl = Config.getServerWSTaxiURI() + "cancelarViaje";
				JSONObject parameter = new JSONObject();

				try {
					parameter.put("UUID", tripUuid);
					parameter.put("idTaxi", carId);
				} catch (JSONException e) {
				}

				new TripNoOpTask(this, this).execute(requestUrl, parameter);
			}

			if (pubnub != null) {
				pubnub.unsubscribe(carId + "_trip");
			}
		}
		// The tracker is this instance's, so it stops on every destroy; a recreated screen starts its own.
		if (locationTracker != null) {
			locationTracker.stop();
		}

		super.onDestroy();

		// Runs after super.onDestroy; rootLayout is assigned early in onCreate.
		rootLayout.setBackgroundColor(Color.parseColor("black"));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never closes the screen directly; it always goes
		// through the cancel confirmation.
		confirmCancel();
	}

	/**
	 * Static nested Handler that keeps an explicit reference to its activity; each Message carries
	 * the JSON text in its data bundle under "mensaje".
	 */
	public static class MyPubnubHandler extends Handler {
	
		final TripActivity activity;
	
		public MyPubnubHandler(TripActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void handleMessage(Message msg) {// Interpretar la acción

			String res = msg.getData().getString("mensaje");

			JSONObject json;
			String uuid, action;

			try {
				// A missing "UUID" or "Action" key throws JSONException, which is caught below, so
				// the message is dropped.
				json = new JSONObject(res);

				uuid = json.getString("UUID");

				// Only messages for this trip's UUID are handled; messages for other trips fall
				// through silently.
				if (uuid.equals(TripActivity.getTripUuid(this.activity))) {

					action = json.getString("Action");

					// The three action checks are separate ifs, but equals lets at most one match
					// per message.
					if (action.equals("CANCEL")) {
						// The attention dialog's button goes to FinishActivityClickListener, which
						// receives this handler.
						TripActivity.getDialogs(this.activity).showAttentionDialog(this.activity.getString(R.string.lblWarning),
								this.activity.getString(R.string.lblPassengerLeftError1), new FinishActivityClickListener(this));

						// The player is stored on the activity, and a new one replaces any earlier
						// one, which is released first.
						if (this.activity.player != null) {
							this.activity.player.release();
						}
						this.activity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.accident);
						this.activity.player.setOnPreparedListener(new HandlerSoundPreparedListener(this));

					}

					if (action.equals("CONFIRM")) {
						// Turns the whole screen background dark green.
						this.activity.rootLayout.setBackgroundColor(Color.parseColor("#008B00"));
					}

					if (action.equals("MESSAGE")) {
						// A MESSAGE must carry "Contenido"; its text is shown in an info dialog
						// and an alert sound player replaces any earlier one.
						String text = json.getString("Contenido");

						String title = this.activity.getString(R.string.lblCcAlert);

						TripActivity.getDialogs(this.activity).showInfoDialog(title, text);

						if (this.activity.player != null) {
							this.activity.player.release();
						}
						this.activity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.alert);
						this.activity.player.setOnPreparedListener(new HandlerAlertPreparedListener(this));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		/**
		 * Static accessor so helper classes given the handler can reach its activity.
		 */
		public static TripActivity getActivity(MyPubnubHandler handler) {
			return handler.activity;
		}
	}
}
