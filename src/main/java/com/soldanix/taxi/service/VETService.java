/*
 * A bound, sticky service. Once showNotification runs, it subscribes the taxi to PubNub channels,
 * starts a LocationTracker, listens for connectivity changes and posts two ongoing notifications:
 * one opens MainActivity and the other opens ConfirmSOSActivity. hideNotification undoes all of
 * these, and onDestroy calls it when the service was started. serviceStarted stops a repeat PubNub
 * and tracker setup. A partial wake lock is held from onCreate until onDestroy, and activities
 * reach the instance through LocalBinder.
 */
package com.soldanix.taxi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.soldanix.taxi.ConfirmSOSActivity;
import com.soldanix.taxi.MainActivity;
import com.pubnub.api.Pubnub;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.pubnub.PubnubFactory;
import info.mivetro.taxi.utils.Cryptovet;
import info.mivetro.taxi.utils.LocationTracker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FirstLocationReporter;
import unnamed.WaitMessageHandler;
import unnamed.LocationReportListener;
import unnamed.ReportTimeRequest;
import unnamed.ResubscribeReceiver;
import unnamed.VetPubnubCallback;
import android.os.Binder;

public class VETService extends Service {
	private String idAuto, lastReportText, channelName;
	// The city, department and all-taxis channels subscribed beside channelName.
	private String[] sharedChannels = {};
	private Location lastLocation;
	private Pubnub pubnub;
	private Time lastReportTime;
	private NotificationManager notificationManager;
	/**
	 * The ids are fixed so that notify replaces, and cancel removes, the same two notifications.
	 */
	private int taxiNotificationId = 101, sosNotificationId = 102;
	private WaitMessageHandler messageHandler;
	Context context;
	private boolean serviceStarted, showToasts = false;
	private LocationTracker locationTracker;
	private LocationReportListener trackerCallback;
	private BroadcastReceiver connectivityReceiver = new ResubscribeReceiver(
			this);
	PowerManager.WakeLock wakeLock = null;
	/**
	 * Static, so the flag is shared by every instance; setTripOpenFlag and setConfirmTripAbierto
	 * both write it.
	 */
	private static boolean confirmTripOpen;

	public static Pubnub getPubnub(VETService instance) {
		return instance.pubnub;
	}

	public static WaitMessageHandler getMessageHandler(VETService instance) {
		return instance.messageHandler;
	}

	public static void setTripOpenFlag(boolean flag) {
		VETService.confirmTripOpen = flag;
	}

	public static boolean isConfirmTripOpen() {
		return VETService.confirmTripOpen;
	}

	public static Time getLastTime(VETService instance) {
		return instance.lastReportTime;
	}

	public static void setLastReportText(VETService instance, String lastReportText) {
		instance.lastReportText = lastReportText;
	}

	public static void showToast(VETService instance, String message) {
		instance.showToastIfEnabled(message);
	}

	private void showToastIfEnabled(String message) {
		if (showToasts) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void setConfirmTripAbierto(boolean confirmTripAbierto) {
		VETService.confirmTripOpen = confirmTripAbierto;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Cryptovet.setKey("CRYPTO_KEY_PLACE");
		context = this;
		lastReportTime = new Time();
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off. It is acquired
		// without a timeout and released only in onDestroy.
		this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"SubscribeAtBoot");
		if (wakeLock != null) {
			wakeLock.acquire();
		}
	}

	public void showNotification() {
		// Only the first call after a start or after hideNotification sets up PubNub and the
		// tracker. Later calls still register the receiver and post the notifications again.
		if (!serviceStarted) {
			showToastIfEnabled("El servicio no estaba iniciado, se inicia!");
			serviceStarted = true;
			configurarPubnub();
			// Configuracion useLocationTracker
			trackerCallback = new LocationReportListener(this, null);
			locationTracker = new LocationTracker(this, trackerCallback,
					new FirstLocationReporter(this),
					Config.cfg_intervaloWaitReportarPosicionMilisegundos,
					Config.cfg_intervaloWaitReportarPosicionMilisegundos);
			locationTracker.start();
		} else {
			showToastIfEnabled("Servicio ya iniciado, no se configura pubnub nuevamente");
		}

		registerReceiver(connectivityReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		Context context = getApplicationContext();
		int icon = context.getResources().getIdentifier(
				"ic_logo",
				"drawable",
				getPackageName());
		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Both PendingIntents use request code 0, but they target different activities, so each
		// one stays distinct. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		String ns = Context.NOTIFICATION_SERVICE;
		Notification notification = new Notification(icon,
				"Pido mi Taxi en ejecución!", System.currentTimeMillis());

		CharSequence contentTitle = "Pido mi Taxi en ejecución!";
		CharSequence contentText = "Haz click aquí para abrir la aplicación";
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notificationManager = (NotificationManager) getSystemService(ns);

		// Ongoing plus no-clear means the user cannot dismiss the notification; only the cancel
		// calls in hideNotification remove it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notificationManager.notify(taxiNotificationId, notification);

		Intent notificationIntent2 = new Intent(context, ConfirmSOSActivity.class);
		notificationIntent2.setAction(Intent.ACTION_MAIN);
		notificationIntent2.addCategory(Intent.CATEGORY_LAUNCHER);
		int sosIcon = context.getResources().getIdentifier("ic_emergency", "drawable", getPackageName());
		PendingIntent contentIntent2 = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification2 = new Notification(sosIcon, "Pido mi Taxi en ejecución!", System.currentTimeMillis());
		CharSequence contentTitle2 = "Pido mi Taxi - Modo emergencia";
		CharSequence contentText2 = "Activar modo emergencia!";
		notification2.setLatestEventInfo(context, contentTitle2, contentText2, contentIntent2);
		notification2.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notificationManager.notify(sosNotificationId, notification2);
	}

	public void hideNotification() {
		// This assumes showNotification has run, since it uses the notification manager, PubNub
		// client, receiver and tracker set up there.
		notificationManager.cancel(taxiNotificationId);
		notificationManager.cancel(sosNotificationId);
		pubnub.unsubscribe(channelName);
		pubnub.unsubscribe(sharedChannels);
		unregisterReceiver(connectivityReceiver);
		locationTracker.stop();
		// Resetting the flag makes the next showNotification configure PubNub and the tracker
		// again.
		serviceStarted = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The check keeps onDestroy from undoing a setup that never happened.
		if (serviceStarted) {
			hideNotification();
		}
		if (wakeLock != null) {
			wakeLock.release();
			showToastIfEnabled("Partial Wake Lock : " + wakeLock.isHeld());
			wakeLock = null;
		}
		showToastIfEnabled("PubnubService destroyed...");
	}

	private final IBinder binder = new LocalBinder(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, and no work is
		// done per start.
		return Service.START_STICKY;
	}

	public void configurarPubnub() {
		showToastIfEnabled("Inicio configuracion Pubnub");
		// The message handler is created before the subscriptions.
		messageHandler = new WaitMessageHandler(getApplicationContext());
		try {
			pubnub = PubnubFactory.getPubnub(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		idAuto = Config.readConfigString(getApplicationContext(), "idAuto");

		// With an empty taxi id, no channel is subscribed, and channelName and sharedChannels keep
		// their earlier values.
		if (!idAuto.isEmpty()) {
			try {
				showToastIfEnabled("PubnubService created...");
				// For example, taxi id "57" gives channel "57_wait", and city id "3" gives
				// "3_city".
				channelName = idAuto + "_wait";
				VetPubnubCallback callback = new VetPubnubCallback(this);
				pubnub.subscribe(idAuto + "_wait", callback);
				String idCiudad = Config.readConfigString(
						getApplicationContext(), "idCiudad");
				String idDepto = Config.readConfigString(
						getApplicationContext(), "idDepto");
				pubnub.subscribe(idCiudad + "_city", callback);
				pubnub.subscribe(idDepto + "_depto", callback);
				pubnub.subscribe("all_taxis", callback);
				// The shared channel names are recorded so that hideNotification can unsubscribe
				// exactly these.
				sharedChannels = new String[] { idCiudad + "_city", idDepto + "_depto", "all_taxis" };
			} catch (Exception e) {
				Toast.makeText(context,
						"ErrorCallback (pubnub): " + e.toString(),
						Toast.LENGTH_SHORT).show();
				Log.e("Pubnub", "entro al catch");
			}
		}
		Log.i("PubnubService", "Fin configuracion Pubnub");
	}

	/**
	 * Envio la ubicación al servidor
	 * 
	 * @param location
	 *            Nueva ubicación
	 */
	public void reportarLocation(Location location) {
		if (location != null) {
			// Only the first fix, or a fix farther than the configured metre threshold from the
			// last reported one, is sent. With a 50 m threshold, for example, a move of 30 m is
			// skipped.
			if ((lastLocation == null)
					|| (lastLocation.distanceTo(location) > Config.cfg_intervaloWaitReportarPosicionMetros)) {
				// This is a reference comparison, so it only skips the very same Location object.
				if (lastLocation != location) {
					lastLocation = location;
					String request_uri = Config.getServerWSTaxiURI()
							+ "reportarPosicion/";
					JSONObject data = new JSONObject();
					try {
						data.put("idTaxi", idAuto);
						data.put("lat",
								Double.toString(lastLocation.getLatitude()));
						data.put("long",
								Double.toString(lastLocation.getLongitude()));
					} catch (JSONException e) {
					}
					// The report task receives this service twice and the value 1.
					new ReportTimeRequest(
							this, 
							this, 
							1).execute(request_uri, data);
				}
			}
		}

	}

	/**
	 * Returns the service object itself, so callers in the same process can call its methods
	 * directly.
	 */
	public static class LocalBinder extends Binder {
		final VETService service;

		public LocalBinder(VETService service) {
			super();
			this.service = service;
		}

		public VETService getService() {
			return this.service;
		}
	}
}
