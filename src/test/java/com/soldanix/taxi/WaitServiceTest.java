/*
 * Robolectric tests of the wait screen and the background service it binds. They cover the
 * availability buttons following the web service's answers, the no-GPS dialog, the last-request
 * dialog, the ad, the credits link, log-out, the credits screen, and the service's relay
 * subscriptions, notifications, position reports and restart. waitController() opens the screen
 * with a session and waits until the taxi state has been queried and the service handle is set, so
 * a test only starts once the bind is complete. The tests check what the web service and relay
 * recorded next to the layout.
 */
package com.soldanix.taxi;

import static com.soldanix.taxi.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.taxi.service.PeriodicTaskReceiver;
import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.Utils;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WaitServiceTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private ActivityController<WaitActivity> waitController() throws Exception {
		ActivityController<WaitActivity> controller = Robolectric.buildActivity(WaitActivity.class, Host.session()).setup();
		WaitActivity wait = controller.get();
		// Both conditions are needed: the first state query alone does not mean the service is
		// bound yet.
		until(() -> Host.ws.requests("consultarEstadoTaxi").size() > 0 && WaitActivity.getVetService(wait) != null);
		return controller;
	}

	private WaitActivity openWait() throws Exception {
		return waitController().get();
	}

	private static int visibility(WaitActivity wait, int id) {
		return wait.findViewById(id).getVisibility();
	}

	/** The layout follows the stored state and each code-1 answer; a second tap is dropped. */
	@Test
	public void availabilityFollowsServer() throws Exception {
		WaitActivity wait = openWait();
		// Opening makes exactly one state query; the stored state shows the available button and
		// hides the not-available one.
		until(() -> Host.ws.requests("consultarEstadoTaxi").size() == 1);
		assertEquals(View.VISIBLE, visibility(wait, R.id.btnDisponible));
		assertEquals(View.GONE, visibility(wait, R.id.btnNoDisponible));
		// The double tap must send one cambiarEstado; the answer sets state "1", hides the
		// available button and shows its image.
		wait.btnDisponible_Click(null);
		wait.btnDisponible_Click(null);
		until(() -> visibility(wait, R.id.btnNoDisponible) == View.VISIBLE);
		assertEquals(1, Host.ws.requests("cambiarEstado").size());
		assertEquals("1", Host.ws.taxiState("10"));
		assertEquals(View.INVISIBLE, visibility(wait, R.id.btnDisponible));
		assertEquals(View.VISIBLE, visibility(wait, R.id.imgDisponible));
		// Busy sets state "2" and shows the busy image, and the not-available button disappears
		// again.
		wait.btnOcupado_Click(null);
		until(() -> visibility(wait, R.id.imgOcupado) == View.VISIBLE);
		assertEquals("2", Host.ws.taxiState("10"));
		assertEquals(View.GONE, visibility(wait, R.id.btnNoDisponible));
	}

	@Test
	public void stateRefusedKeepsLayoutAndNoStatesShowsOnlyAd() throws Exception {
		// With state management off, the wait layout and its buttons are hidden and only the ad
		// image shows.
		Host.ws.manageStates = false;
		WaitActivity wait = Host.open(Host.session());
		assertEquals(View.GONE, visibility(wait, R.id.relWaitLayout));
		assertEquals(View.GONE, visibility(wait, R.id.btnDisponible));
		assertEquals(View.VISIBLE, visibility(wait, R.id.imgPropaganda));
		// States are turned on and the unknown taxi 99 is stored, so the server refuses the
		// change; after the request and a short pause the buttons are still as before.
		Config.writeConfigBoolean(Host.app(), "appManejaEstados", true);
		Config.writeConfigString(Host.app(), "idAuto", "99");
		WaitActivity unknownTaxi = Host.open(new Intent(Host.app(), WaitActivity.class));
		unknownTaxi.btnDisponible_Click(null);
		until(() -> Host.ws.requests("cambiarEstado").size() == 1);
		Thread.sleep(300);
		until(() -> true);
		assertEquals(View.VISIBLE, visibility(unknownTaxi, R.id.btnDisponible));
		assertEquals(View.GONE, visibility(unknownTaxi, R.id.btnNoDisponible));
	}

	@Test
	public void gpsOffDialogOpensLocationSettings() throws Exception {
		Intent intent = Host.session();
		// GPS is disabled before the screen opens, so the dialog appears during opening.
		shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		WaitActivity wait = Host.open(intent);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(wait.getString(R.string.wait_no_gps_dialog_message), shadowOf(dialog).getMessage().toString());
		Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(wait).getNextStartedActivity().getAction());
	}

	/** Last request, ad image and link, credits, and log out. */
	@Test
	public void waitScreenExtrasAndLogOut() throws Exception {
		// The ad image is served under the web service base so it can load as a bitmap; the link
		// is what a click on the ad opens.
		Host.ws.adImage = Host.ws.base() + "propaganda.png";
		Host.ws.adWeb = "http://127.0.0.1/promo";
		String[] keys = { "ultimaSolicitudFechaHora", "ultimaSolicitudNombre", "ultimaSolicitudDireccion",
				"ultimaSolicitudNumero", "ultimaSolicitudRefOrigen", "ultimaSolicitudRefDestino" };
		ActivityController<WaitActivity> controller = waitController();
		WaitActivity wait = controller.get();
		// The values are written after the screen opens, and the dialog still shows them, so they
		// are read at click time.
		for (String key : keys) {
			Config.writeConfigString(Host.app(), key, key + "-valor");
		}
		wait.btnUltimaSolicitud_Click(null);
		String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		for (String key : keys) {
			assertTrue(text.contains(key + "-valor"));
		}
		// The address line is expected under the Dirección label.
		assertTrue(text.contains("Dirección: ultimaSolicitudDireccion-valor"));
		ImageView ad = (ImageView) wait.findViewById(R.id.imgPropaganda);
		until(() -> ad.getDrawable() instanceof BitmapDrawable);
		Host.click(ad);
		assertEquals("http://127.0.0.1/promo", shadowOf(wait).getNextStartedActivity().getDataString());
		wait.btnCreditos_Click(null);
		assertEquals(CreditsActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());

		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Two notifications are shown while logged in; logging out must remove both.
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		// Clearing the recorded requests lets the wait below rely on this tap alone.
		Host.ws.requests("cambiarEstado").clear();
		wait.btnDisponible_Click(null);
		until(() -> visibility(wait, R.id.btnNoDisponible) == View.VISIBLE);
		// Logging out while a state change is pending still disconnects the taxi and unbinds.
		wait.btnOcupado_Click(null);
		// Log-out followed by teardown leaves taxi state "0", no bound connections, no
		// notifications and an empty stored taxi id.
		wait.btnCerrarSesion_Click(null);
		controller.pause().stop().destroy();
		until(() -> "0".equals(Host.ws.taxiState("10")));
		assertTrue(shadowOf(Host.app()).getBoundServiceConnections().isEmpty());
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals("", Config.readConfigString(Host.app(), "idAuto"));
		// Logged out, the taxi hears no offer on any of its channels.
		while (shadowOf(Host.app()).getNextStartedActivity() != null) {
		}
		// The started-activity queue is drained first, so after the sleep a null result means the
		// offer opened nothing.
		Host.publish("all_taxis", new org.json.JSONObject().put("Action", "REQUEST").put("UUID", "u0"));
		Thread.sleep(1500);
		until(() -> true);
		assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());
		// With the taxi id cleared, the launcher forwards to the login screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Logging in again leaves one subscription to all_taxis: one offer, one confirm screen.
		Host.open(Host.session());
		// Waiting for 10_wait means the new session's subscriptions are in place; after draining,
		// one offer must open a confirm screen and no second one may follow within the sleep.
		until(() -> Host.relay.listening("10_wait"));
		while (shadowOf(Host.app()).getNextStartedActivity() != null) {
		}
		Host.publish("all_taxis", new org.json.JSONObject().put("Action", "REQUEST").put("UUID", "u1"));
		assertEquals(ConfirmTripActivity.class.getName(), Host.next(main).getComponent().getClassName());
		Thread.sleep(1500);
		until(() -> true);
		assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());
	}

	/** Balance on open, a code credits and refreshes, a used code changes nothing. */
	@Test
	public void creditsBalanceAndCodes() throws Exception {
		// Host.session() is called only for its effect here; the balance starts at $20.0 and
		// CODIGO10 adds 10.0, giving $30.0, which is also the server balance for "7".
		Host.session();
		CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		TextView balance = (TextView) credits.findViewById(R.id.txtBalance);
		until(() -> " $20.0".equals(balance.getText().toString()));
		Host.type(credits, R.id.txtCode, "CODIGO10");
		credits.btnCargarCodigo_Click(null);
		until(() -> " $30.0".equals(balance.getText().toString()));
		assertEquals(30.0, Host.ws.balance("7"), 0);
		// The reused code sends a second activarCodigo and changes nothing; refresh makes the
		// third consultaSaldo (open, after the good code, refresh).
		credits.btnCargarCodigo_Click(null);
		until(() -> Host.ws.requests("activarCodigo").size() == 2);
		credits.btnActualizarCreditos_Click(null);
		until(() -> Host.ws.requests("consultaSaldo").size() == 3);
		until(() -> true);
		assertEquals(" $30.0", balance.getText().toString());
		assertEquals(30.0, Host.ws.balance("7"), 0);
	}

	/**
	 * Static, so fix timestamps keep rising across every test in this class.
	 */
	private static long clock = System.currentTimeMillis();

	/** A GPS fix; fixes come past the 20 s reporting interval apart. */
	private static Location fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// 21000 ms steps keep fixes past the interval; elapsed realtime is the same clock in
		// nanoseconds.
		location.setTime(clock += 21000);
		location.setElapsedRealtimeNanos(clock * 1000000L);
		return location;
	}

	/** Channels, notifications, positions past the threshold, resubscribe and heartbeat. */
	@Test
	public void serviceSubscribesTracksAndRestarts() throws Exception {
		openWait();
		until(() -> Host.relay.subscriptions().size() > 0);
		// Waits for a subscription entry naming four comma-separated channels, then checks that
		// each expected channel appears in one.
		until(() -> Host.relay.subscriptions().stream().anyMatch(s -> s.split(",").length == 4));
		for (String c : new String[] { "10_wait", "11_city", "1_depto", "all_taxis" }) {
			assertTrue(c, Host.relay.subscriptions().stream().anyMatch(s -> s.contains(c)));
		}
		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		// The notification with id 102 must open the SOS confirmation.
		assertEquals(ConfirmSOSActivity.class.getName(),
				shadowOf(shadowOf(nm).getNotification(102).contentIntent).getSavedIntent().getComponent().getClassName());

		LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
		LatLng start = new LatLng(4.65, -74.05);
		// The first fix is reported; a 20 m move is not, but an 80 m move is, so the second
		// position recorded begins with taxi 10 and the far latitude.
		shadowOf(lm).simulateLocation(fix(start.latitude, start.longitude));
		until(() -> Host.ws.positions().size() == 1);
		LatLng near = Utils.move(start, 20, 0);
		shadowOf(lm).simulateLocation(fix(near.latitude, near.longitude));
		LatLng far = Utils.move(start, 80, 0);
		shadowOf(lm).simulateLocation(fix(far.latitude, far.longitude));
		until(() -> Host.ws.positions().size() == 2);
		assertTrue(Host.ws.positions().get(1).startsWith("10 " + far.latitude));

		// A connectivity broadcast must make the service subscribe again, adding a new entry to
		// the relay's subscription list.
		int before = Host.relay.subscriptions().size();
		Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		until(() -> Host.relay.subscriptions().size() > before);

		while (shadowOf(Host.app()).getNextStartedService() != null) {
		}
		// After the started-service queue is drained, the heartbeat broadcast must start
		// VETService again.
		new PeriodicTaskReceiver().onReceive(Host.app(), new Intent("com.soldanix.taxi.PERIODIC_TASK_HEART_BEAT"));
		assertEquals(VETService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
	}
}
