/*
 * Presents an incoming trip offer and collects the driver's answer. onCreate reads the offer from
 * intent extras and shows it, then binds VETService and subscribes to the Pubnub channel taxiId +
 * "_confirm". It picks an alert sound, tells the server the offer arrived, and starts a 15-second
 * countdown. The driver can accept with one of three estimated times or reject. A timer expiry, or
 * destroying the activity while it is finishing and still unanswered, also rejects. The responded
 * flag limits each instance to one answer request. Pubnub messages with this offer's UUID and
 * action CANCEL or ASSIGNED close the screen.
 */
package com.soldanix.taxi;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Window;
import com.soldanix.taxi.service.VETService;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.pubnub.PubnubController;
import info.mivetro.taxi.pubnub.PubnubFactory;
import info.mivetro.taxi.ui.TextViewPlus;
import info.mivetro.taxi.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PubnubMessageCallback;
import unnamed.StartOnPreparedListener;
import unnamed.ConfirmTripRequest;
import unnamed.TripRejectedTask;
import unnamed.TripRequestResultTask;
import unnamed.TripServiceConnection;

public class ConfirmTripActivity extends SherlockActivity {

	/**
	 * Set when binding is requested and cleared in unbindFromService, so a second unbind call does
	 * nothing.
	 */
	private boolean bound;
	private VETService vetService;
	
	private TextView distanceView;

	/**
	 * A value above 0 is a token count shown as "N FICHAS"; -1 shows "CON FICHAS"; any other value
	 * uses the normal ring.
	 */
	private int tripWithTokens;
    private MyPubnubHandler pubnubHandler;
    /**
     * Guards both acceptTrip and rejectTrip, so only the first answer sends a request.
     */
    private boolean responded = false;
    private MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    private String address;
    private String doorNumber;
    private String originReference;
    private String destinationReference;
    private String incentive;
    private Time tripTime;
    private String status;
    private String passengerName;
    private String phone;
    private String uuid;
    private String channel;
    private String passengerId;

    MyTimer timer;
    private double originLat;
    private double originLng;

    private String distance;
    private double taxiLat;
    private double taxiLng;
    /**
     * 0 and -1 both mean no cost is shown.
     */
    private double cost;

    String taxiId = "";
    String driverUser = "";
    String driverPass = "";

    // Pubnub
    private Pubnub pubnub;


	private ServiceConnection serviceConnection = new TripServiceConnection(this);
	private int requestCode = 44;
	private DialogUtils dialogUtils;

	/**
	 * These static accessors expose private fields to code outside the class; values read before
	 * onCreate are Java defaults (null, 0, 0.0).
	 */
	public static TextView getDistanceView(ConfirmTripActivity activity) {
		return activity.distanceView;
	}

	public static String getAddress(ConfirmTripActivity activity) {
		return activity.address;
	}

	public static String getDoorNumber(ConfirmTripActivity activity) {
		return activity.doorNumber;
	}

	public static String getOriginReference(ConfirmTripActivity activity) {
		return activity.originReference;
	}

	public static String getDestinationReference(ConfirmTripActivity activity) {
		return activity.destinationReference;
	}

	public static String getIncentive(ConfirmTripActivity activity) {
		return activity.incentive;
	}

	public static String getStatus(ConfirmTripActivity activity) {
		return activity.status;
	}

	public static String getPassengerName(ConfirmTripActivity activity) {
		return activity.passengerName;
	}

	public static String getPhone(ConfirmTripActivity activity) {
		return activity.phone;
	}

	public static String getUuid(ConfirmTripActivity activity) {
		return activity.uuid;
	}

	public static double getOriginLat(ConfirmTripActivity activity) {
		return activity.originLat;
	}

	public static double getOriginLng(ConfirmTripActivity activity) {
		return activity.originLng;
	}

	public static String getPassengerId(ConfirmTripActivity activity) {
		return activity.passengerId;
	}

	public static double getTaxiLat(ConfirmTripActivity activity) {
		return activity.taxiLat;
	}

	public static double getTaxiLng(ConfirmTripActivity activity) {
		return activity.taxiLng;
	}

	public static int getTripWithTokens(ConfirmTripActivity activity) {
		return activity.tripWithTokens;
	}

	public static double getCost(ConfirmTripActivity activity) {
		return activity.cost;
	}

	public static MyPubnubHandler getPubnubHandler(ConfirmTripActivity activity) {
		return activity.pubnubHandler;
	}

	public static void setTripTime(ConfirmTripActivity activity, Time time) {
		activity.tripTime = time;
	}

	public static Time getTripTime(ConfirmTripActivity activity) {
		return activity.tripTime;
	}

	public static String getChannel(ConfirmTripActivity activity) {
		return activity.channel;
	}

	public static VETService getVetService(ConfirmTripActivity activity) {
		return activity.vetService;
	}

	/**
	 * vetService stays null until this setter is called; bindToService does not set it.
	 */
	public static void setVetService(ConfirmTripActivity activity, VETService service) {
		activity.vetService = service;
	}

	void bindToService() {
		Intent intent = new Intent(this, VETService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		// The flag is set as soon as binding is requested, before any connection callback, so
		// unbindFromService still unbinds if the connection never arrived.
		bound = true;
	}

	/**
	 * Does nothing if never bound; clears the service's open flag before unbinding. The flag is
	 * static, so it is cleared even when the connection has not arrived yet.
	 */
	void unbindFromService() {
		if (bound) {
			VETService.setTripOpenFlag(false);
			unbindService(serviceConnection);
			bound = false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, and the indeterminate indicator
		// starts hidden until an answer is sent.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setSupportProgressBarIndeterminateVisibility(false);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);

        bindToService();
        pubnubHandler = new MyPubnubHandler(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setProgress(0);
		
		// The layout must declare this view as TextViewPlus, or the cast throws.
		TextView txtPassenger = (TextViewPlus) findViewById(R.id.txtPassenger);
		TextView txtOrigin = (TextView) findViewById(R.id.txtOrigin);
		TextView txtOriginReferencia = (TextView) findViewById(R.id.txtOriginReferencia);
		TextView txtDestination = (TextView) findViewById(R.id.txtDestination);
		TextView txtIncentive = (TextView) findViewById(R.id.txtIncentive);
		distanceView = (TextView) findViewById(R.id.txtDistanceFromTaxi);
		TextView costView = (TextView) findViewById(R.id.txtCost);
		TextView txtPassengerID = (TextView) findViewById(R.id.txtPassengerID);

		// getExtras() must be non-null. A missing string key yields null, a missing double 0.0 and
		// a missing int 0, so an absent viajeConFichas takes the ring-tone branch below.
		address = getIntent().getExtras().getString("direccion");
		doorNumber = getIntent().getExtras().getString("numeroPuerta");
		originReference = getIntent().getExtras().getString("referenciaOrigen");
		destinationReference = getIntent().getExtras().getString("referenciaDestino");
		incentive = getIntent().getExtras().getString("incentivo");
		status = getIntent().getExtras().getString("estado");
		passengerName = getIntent().getExtras().getString("nombrePasajero");
		phone = getIntent().getExtras().getString("telefono");
		uuid = getIntent().getExtras().getString("UUID");
		channel = getIntent().getExtras().getString("canal");
		passengerId = getIntent().getExtras().getString("IdPasajero");
		originLat = getIntent().getExtras().getDouble("lat");
		originLng = getIntent().getExtras().getDouble("lng");
		distance = getIntent().getExtras().getString("distancia");
		taxiLat = getIntent().getExtras().getDouble("latTaxi");
		taxiLng = getIntent().getExtras().getDouble("lngTaxi");
		tripWithTokens = getIntent().getExtras().getInt("viajeConFichas");
		cost = getIntent().getExtras().getDouble("costo");

		txtOrigin.setText(address + " " + doorNumber);
		txtPassenger.setText(passengerName);
		// Both references must be non-null for length(); an empty string leaves the layout's own
		// text in place.
		if (originReference.length() > 0) {
			txtOriginReferencia.setText(originReference);
		}
		if (destinationReference.length() > 0) {
			txtDestination.setText(destinationReference);
		}
		txtIncentive.setText("$"+incentive);
		distanceView.setText(distance);

        // Conseguir el IDTaxi y los datos del chofer de la configuración
        taxiId = Config.readConfigString(getApplicationContext(), "idAuto");
        driverUser = Config.readConfigString(getApplicationContext(), "userChofer");
        driverPass = Config.readConfigString(getApplicationContext(), "passChofer");
        dialogUtils = new DialogUtils(this);

        // Intentar subscribir al pubnub o terminar la actividad
        try {
            pubnub = PubnubFactory.getPubnub(getApplicationContext());
            PubnubController.subscribirCanal(pubnub, taxiId + "_confirm", new PubnubMessageCallback(this));
        } catch (Exception e) {
            Log.w("PubnubService", "Error al subscribir al  pubnub: " + e.getMessage());
            dialogUtils.showInfoDialog(getString(R.string.dialog_connection_error_title), getString(R.string.dialog_connection_error_message));
            finish();
        }

		// Each branch assigns mediaPlayer. Token trips get a red background and the ding sound,
		// and other trips the phone ring.
		if(tripWithTokens > 0){
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
			rl.setBackgroundColor(Color.parseColor("red"));
			costView.setVisibility(View.VISIBLE);
			costView.setText(tripWithTokens + " FICHAS");
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ding);
		}else if(tripWithTokens == -1){
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
			rl.setBackgroundColor(Color.parseColor("red"));
			costView.setVisibility(View.VISIBLE);
			costView.setText("CON FICHAS");
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ding);
		}else{
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.phone_ring);
		}
		mediaPlayer.setLooping(false);

		// This runs after the token branch and overwrites costView's text. For example,
		// tripWithTokens 3 with cost 120.0 ends up showing "Costo: $120.0", not "3 FICHAS".
		if (cost != 0 && cost != -1) {
			costView.setVisibility(View.VISIBLE);
			costView.setText("Costo: $" + cost);
		}
		
		mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(this));
		// Confirmar al servidor que la solicitud fue recibida
		String url = Config.getServerWSTaxiURI() + "confirmarSolicitudRecibida";
		JSONObject req = new JSONObject();
	    // A failing put is swallowed, so that key is simply left out of the request.
	    try {
	    	// Reads idAuto again instead of reusing taxiId; both come from the same config key.
	    	req.put("idTaxi", Config.readConfigString(getApplicationContext(), "idAuto"));
	    	req.put("UUID", uuid);
	      String deviceId = Config.readConfigString(getApplicationContext(), "iddevice");
	      req.put("numeroDispositivo", deviceId);
	    } catch (JSONException jsonEx) {
	    }
	    
		new ConfirmTripRequest(this, this).execute(url, req);

        // 15000 ms total with a tick every 1000 ms; onFinish rejects the offer if nothing was
        // answered.
        timer = new MyTimer(this, 15000, 1000);
        timer.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// Para el Clicler de btnConfirmTrip_AcceptBajo
	public void btnConfirmTrip_AcceptBajo_Click(View v) {
		// The three accept buttons differ only in the estimated-time string resource passed as
		// tiempoEstimado.
		acceptTrip(getString(R.string.responseDummyTimeWhenAccepting0));
	}
	
	// Para el Clicler de btnConfirmTrip_AcceptMedio
	public void btnConfirmTrip_AcceptMedio_Click(View v) {
		acceptTrip(getString(R.string.responseDummyTimeWhenAccepting1));
	}
	
	// Para el Clicler de btnConfirmTrip_AcceptAlto
	public void btnConfirmTrip_AcceptAlto_Click(View v) {
		acceptTrip(getString(R.string.responseDummyTimeWhenAccepting2));
	}
	
	// Para el Clicler de btnConfirmTrip_Cancel
	public void btnConfirmTrip_Cancel_Click(View v) {
		rejectTrip();
	}

	private void acceptTrip(String tiempoEstimado) {
		// Habilitar el animacion de progreso
		setSupportProgressBarIndeterminateVisibility(true);

		if (!responded) {
			responded = true;

			// 'respuesta' es 1 si fue aceptado y 2 si fue rechazado
			String url = Config.getServerWSTaxiURI() + "responderSolicitudViaje/";
			JSONObject req = new JSONObject();
			try {
				req.put("UUID", uuid);
				req.put("idTaxi", taxiId);
				req.put("respuesta", "1");
				req.put("tiempoEstimado", tiempoEstimado);
			} catch (JSONException jsonEx) {
			}
			new TripRequestResultTask(this, this).execute(url, req);
		}
		// The timer is cancelled on every call, so a later expiry cannot send a rejection after an
		// accept.
		timer.cancel();
	}

	/**
	 * This is reached from the cancel button, the timer's onFinish and onDestroy; the responded
	 * guard makes repeated calls send nothing.
	 */
	final void rejectTrip() {
		if (!responded) {
			responded = true;
			// Habilitar el animacion de progreso
			setSupportProgressBarIndeterminateVisibility(true);

			// 'respuesta' es 1 si fue aceptado y 2 si fue rechazado
			String url = Config.getServerWSTaxiURI() + "responderSolicitudViaje/";
			JSONObject req = new JSONObject();
			try {
				req.put("UUID", uuid);
				req.put("idTaxi", taxiId);
				req.put("respuesta", "2");
			} catch (JSONException jsonEx) {
			}
			new TripRejectedTask(this, this).execute(url, req);
		}
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
        // The timer and media player are stopped on every destroy, including configuration
        // changes. The player is released here, so it cannot be reused afterward.
        timer.cancel();
        mediaPlayer.stop();
        mediaPlayer.release();
		// Unbinding, unsubscribing and the automatic rejection happen only when the activity is
		// really finishing, not when it is recreated.
		if (isFinishing()) {
			unbindFromService();
			try {
				// Unsubscribe errors are ignored so teardown continues.
				PubnubController.dessubscribirCanal(pubnub, taxiId + "_confirm");
			} catch (PubnubException e) {
			}
			// Rechazar la solicitud si todavía no se respondió
			if (!responded) {
                rejectTrip();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // These flags keep the screen on, show the offer above the lock screen, dismiss the
        // keyguard and wake the display, so the offer is visible on a sleeping device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	/**
	 * Created on the main thread in onCreate, so the no-argument Handler constructor ties it to
	 * the main looper and handleMessage may touch views.
	 */
	public static class MyPubnubHandler extends Handler {

	    final ConfirmTripActivity activity;

	    public MyPubnubHandler(ConfirmTripActivity confirmtrip) {
	        super();
	        activity = confirmtrip;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        // The payload is a JSON string under "mensaje". Malformed JSON or a missing UUID or
	        // Action key is only printed. Other UUIDs and other actions are ignored.
	        Bundle bundle = msg.getData();
	        String mensaje = bundle.getString("mensaje");

	        JSONObject jsonObj = null;
	        try {
	            jsonObj = new JSONObject(mensaje);

	            // Si es el mismo mensaje que estoy esperando
	            if (jsonObj.getString("UUID").equals(ConfirmTripActivity.getUuid(activity))) {
	            	String estado = jsonObj.getString("Action");
	                // Mensaje recibido, detener el timer
	            	// Si el mensaje recibido es CANCEL
	            	if (estado.equals("CANCEL")) {
	            		activity.timer.cancel();
	            		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ClientCanceledMessage), Toast.LENGTH_LONG).show();
	            		// When responded is still false, the finish here leads onDestroy to call
	            		// rejectTrip, so a rejection is also sent for a cancelled offer.
	            		activity.finish();
	            	}
	                if (estado.equals("ASSIGNED")) {
	                    activity.timer.cancel();
	                    // Mostrar un mensaje al usuario y cerrar la actividad
	                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ClientAssignedMessage), Toast.LENGTH_LONG).show();
	                    activity.finish();
	            	}
	            }
	        } catch (JSONException jsonEx) {
	            jsonEx.printStackTrace();
	        }
	    }
	}

	/**
	 * Drives the progress bar once per second and rejects the offer when the countdown ends.
	 */
	public static class MyTimer extends CountDownTimer {

	    final ConfirmTripActivity activity;

	    public MyTimer(
	            ConfirmTripActivity confirmTripActivity, long millisInFuture, long countDownInterval)
	    {
	        super(millisInFuture, countDownInterval);
	        activity = confirmTripActivity;
	    }

	    @Override
	    public void onFinish()
	    {
	        // This sends nothing if the driver already answered, because rejectTrip checks
	        // responded.
	        activity.rejectTrip();
	    }

	    @Override
	    public void onTick(long millisUntilFinished)
	    {
	        // Progress is the elapsed seconds measured against 16000 plus one, using integer
	        // division. For example, 14000 ms left gives (16000-14000)/1000+1 = 3, and 1000 ms
	        // left gives 16.
	        int progress = (int)((16000L - millisUntilFinished) / 1000L) + 1;
	        activity.progressBar.setProgress(progress);
	    }
	}
}
