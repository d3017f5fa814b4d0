/*
 * Robolectric tests of the trip flow for the driver of taxi 10: an offer published on a relay
 * channel opens the confirm screen, accepting it opens the trip screen, and finishing the trip
 * opens the pay screen. setUp opens the wait screen with a session, waits until the relay has a
 * listener on all_taxis, feeds one GPS fix and registers the offer with the web service, so that
 * later offers are heard and a taxi position is known. The helpers build on each other: confirm()
 * publishes the offer and opens the confirm screen, tripIntent() accepts it, and tripController()
 * builds the trip screen from the result. The assertions read what the web service and the relay
 * recorded: requests by method name, trip and taxi states, and messages published to the passenger
 * channel.
 */
package com.soldanix.taxi;

import static com.soldanix.taxi.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.Utils;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TripTest {
	private static final String UUID = "viaje-1";
	/**
	 * Per-instance clock for fix timestamps; it starts at the current time and only moves forward.
	 */
	private long clock = System.currentTimeMillis();

	@Before
	public void setUp() throws Exception {
		Host.start();
		Host.open(Host.session());
		until(() -> Host.relay.listening("all_taxis"));
		fix(4.65, -74.05);
		Host.ws.offerTrip(UUID, 12.5);
	}

	private void fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// Each fix is stamped 21000 ms after the previous one, and its elapsed realtime is the
		// same clock converted to nanoseconds (ms × 1000000), so two consecutive fixes never share
		// an instant.
		location.setTime(clock += 21000);
		location.setElapsedRealtimeNanos(clock * 1000000L);
		shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Idling the main looper delivers the simulated fix to its listeners before the caller
		// continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The taxi is at (4.65, -74.05) and the pickup at (4.66, -74.05), a 0.01-degree latitude gap
	 * that the dispatch test turns into the expected distance; IdPasajero "P1", the phone number
	 * and cost 12.5 are the values later screens are expected to carry forward.
	 */
	private static JSONObject offer() throws Exception {
		return new JSONObject().put("Action", "REQUEST").put("direccion", "Calle 10").put("numeroPuerta", "5-20")
				.put("referenciaOrigen", "Parque").put("referenciaDestino", "").put("incentivo", "2000")
				.put("estado", "1").put("nombrePasajero", "Luisa").put("telefono", "3001234567").put("UUID", UUID)
				.put("canal", "app").put("IdPasajero", "P1").put("lat", 4.66).put("lng", -74.05)
				.put("latTaxi", 4.65).put("lngTaxi", -74.05).put("viajeConFichas", 0).put("costo", 12.5);
	}

	/**
	 * Each getNextStartedActivity call removes one intent from the queue, so the one-element array
	 * keeps the intent the polling lambda popped.
	 */
	private static Intent nextScreen() {
		final Intent[] found = new Intent[1];
		until(() -> (found[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
		return found[0];
	}

	private static ConfirmTripActivity confirm() throws Exception {
		// The count is taken before publishing, so the wait below demands exactly one new
		// received-confirmation even when confirm() runs twice in one test.
		int received = Host.ws.requests("confirmarSolicitudRecibida").size();
		Host.publish("10_wait", offer());
		Intent intent = nextScreen();
		assertEquals(ConfirmTripActivity.class.getName(), intent.getComponent().getClassName());
		ConfirmTripActivity activity = Host.open(intent);
		until(() -> Host.ws.requests("confirmarSolicitudRecibida").size() == received + 1);
		return activity;
	}

	private static List<JSONObject> answers() {
		return Host.ws.requests("responderSolicitudViaje");
	}

	/** Each wait-channel action opens its screen; no second offer while one is open. */
	@Test
	public void dispatchOpensScreens() throws Exception {
		// An offer on the shared all_taxis channel is enough to open the confirm screen; distancia
		// must equal Utils.calcularDistancia over the taxi and pickup coordinates from the offer.
		Host.publish("all_taxis", offer());
		Intent intent = nextScreen();
		assertEquals("Luisa", intent.getStringExtra("nombrePasajero"));
		assertEquals(4.66, intent.getDoubleExtra("lat", 0), 0);
		assertEquals(Utils.calcularDistancia(4.65, -74.05, 4.66, -74.05), intent.getStringExtra("distancia"));
		// With the trip-open flag set, a second offer on 10_wait must open nothing: the relay
		// records that one publish, and the next screen found is the SOS one.
		VETService.setTripOpenFlag(true);
		Host.publish("10_wait", offer());
		until(() -> Host.relay.published("10_wait").size() == 1);
		Host.publish("11_city", new JSONObject().put("Action", "SOS").put("telefono", "311").put("nombre", "Pedro")
				.put("numeroTaxi", "ABC123").put("latitud", 4.7).put("longitud", -74.1));
		Intent sos = nextScreen();
		assertEquals(SOSActivity.class.getName(), sos.getComponent().getClassName());
		assertEquals(-74.1, sos.getDoubleExtra("longitud", 0), 0);
		// The flag is cleared before the message action; a MESSAGE on 1_depto opens MsgActivity
		// with Contenido passed as the mensaje extra.
		VETService.setTripOpenFlag(false);
		Host.publish("1_depto", new JSONObject().put("Action", "MESSAGE").put("Contenido", "Hola"));
		Intent msg = nextScreen();
		assertEquals(MsgActivity.class.getName(), msg.getComponent().getClassName());
		assertEquals("Hola", msg.getStringExtra("mensaje"));
	}

	/** Accepting records the last request and opens the trip with the offer. */
	@Test
	public void acceptOpensTrip() throws Exception {
		ConfirmTripActivity activity = confirm();
		assertTrue(VETService.isConfirmTripOpen());
		// The confirm screen plays a sound while open; the player is read from its private field
		// because no accessor is used.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer")).isPlaying());
		// The medium accept answers respuesta "1" with the first dummy time string, moves the trip
		// to ASSIGNED and stores the passenger name as the last request.
		activity.btnConfirmTrip_AcceptMedio_Click(null);
		Intent trip = Host.next(activity);
		assertEquals(TripActivity.class.getName(), trip.getComponent().getClassName());
		assertEquals("P1", trip.getStringExtra("IdPasajero"));
		assertEquals(12.5, trip.getDoubleExtra("costo", 0), 0);
		assertEquals("1", answers().get(0).optString("respuesta"));
		assertEquals(activity.getString(R.string.responseDummyTimeWhenAccepting1), answers().get(0).optString("tiempoEstimado"));
		assertEquals("ASSIGNED", Host.ws.tripState(UUID));
		assertEquals("Luisa", Config.readConfigString(Host.app(), "ultimaSolicitudNombre"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void takenOrCancelledOffersToastAndClose() throws Exception {
		// Assigning the trip to taxi "12" first makes this taxi's accept fail with the
		// already-taken toast.
		Host.ws.assignTrip(UUID, "12");
		ConfirmTripActivity taken = confirm();
		taken.btnConfirmTrip_AcceptBajo_Click(null);
		until(taken::isFinishing);
		assertEquals(taken.getString(R.string.solicitud_ya_tomada), ShadowToast.getTextOfLatestToast());
		Host.ws.cancelTrip(UUID);
		// The flag is cleared by hand so the second offer is not dropped by the open-trip check
		// exercised in dispatchOpensScreens.
		VETService.setTripOpenFlag(false);
		ConfirmTripActivity cancelled = confirm();
		cancelled.btnConfirmTrip_AcceptAlto_Click(null);
		until(cancelled::isFinishing);
		assertEquals(cancelled.getString(R.string.solicitud_anulada), ShadowToast.getTextOfLatestToast());
		// A cancelled trip must close the screen without starting the trip screen.
		assertNull(shadowOf(cancelled).getNextStartedActivity());
	}

	@Test
	public void timeoutRejectsOnce() throws Exception {
		ConfirmTripActivity activity = confirm();
		// Advancing the main looper by 16 s lets the confirm screen's timeout fire and answer
		// respuesta "2"; the cancel and accept taps that follow must not send a second answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		until(() -> answers().size() == 1);
		assertEquals("2", answers().get(0).optString("respuesta"));
		activity.btnConfirmTrip_Cancel_Click(null);
		activity.btnConfirmTrip_AcceptBajo_Click(null);
		until(activity::isFinishing);
		assertEquals(1, answers().size());
	}

	@Test
	public void cancelMessageForItsUuidClosesAndAnswersOnce() throws Exception {
		ActivityController<ConfirmTripActivity> controller =
				Robolectric.buildActivity(ConfirmTripActivity.class, confirmIntent()).setup();
		ConfirmTripActivity activity = controller.get();
		until(() -> Host.relay.listening("10_confirm"));
		// A cancel for another UUID must be ignored; the sleep gives the relay time to deliver it
		// before the looper is drained and the screen is checked.
		Host.publish("10_confirm", new JSONObject().put("UUID", "otro").put("Action", "CANCEL"));
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		Host.publish("10_confirm", new JSONObject().put("UUID", UUID).put("Action", "CANCEL"));
		until(activity::isFinishing);
		// After the matching cancel and the full teardown, exactly one answer is recorded, a
		// rejection with respuesta "2".
		controller.pause().stop().destroy();
		until(() -> answers().size() == 1);
		assertEquals("2", answers().get(0).optString("respuesta"));
	}

	/** A confirm screen closed before the service connects still closes and rejects the offer. */
	@Test
	public void confirmClosedBeforeServiceConnects() throws Exception {
		// Only create() runs, so the screen is finished and destroyed before it is started or
		// resumed, and it must still send one rejection.
		ActivityController<ConfirmTripActivity> controller =
				Robolectric.buildActivity(ConfirmTripActivity.class, confirmIntent()).create();
		controller.get().finish();
		controller.destroy();
		until(() -> answers().size() == 1);
		assertEquals("2", answers().get(0).optString("respuesta"));
	}

	private static Intent confirmIntent() throws Exception {
		Host.publish("10_wait", offer());
		return nextScreen();
	}

	/**
	 * Accepts with the low button and returns the intent the confirm screen starts, which carries
	 * the offer into TripActivity.
	 */
	private static Intent tripIntent() throws Exception {
		ConfirmTripActivity activity = confirm();
		activity.btnConfirmTrip_AcceptBajo_Click(null);
		return Host.next(activity);
	}

	private static ActivityController<TripActivity> tripController() throws Exception {
		return Robolectric.buildActivity(TripActivity.class, tripIntent()).setup();
	}

	private static TripActivity trip() throws Exception {
		return tripController().get();
	}

	/** Start hides the pickup marker, finish sends the destination and opens the pay screen. */
	@Test
	public void tripStartFinishOpensPay() throws Exception {
		TripActivity trip = trip();
		List<Marker> markers = TripActivity.getMap(trip).getMarkers();
		// The trip starts with two markers, one of them the pickup placed at the offer's
		// coordinates; the cost label shows the offer cost with a dollar sign.
		assertEquals(2, markers.size());
		assertEquals(new LatLng(4.66, -74.05), TripActivity.getPickupMarker(trip).getPosition());
		assertEquals("$12.5", ((android.widget.TextView) trip.findViewById(R.id.txtCost)).getText().toString());
		// Starting marks the trip STARTED; the tracked marker list dropping to one, and the pickup
		// marker being invisible after a second of looper time, show that the pickup was hidden.
		trip.tripBtnIniciar_Click(null);
		until(() -> TripActivity.getMarkers(trip).size() == 1);
		assertEquals("STARTED", Host.ws.tripState(UUID));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(TripActivity.getPickupMarker(trip).isVisible());
		assertEquals(View.VISIBLE, trip.findViewById(R.id.btnFinalizar).getVisibility());
		assertEquals(View.GONE, trip.findViewById(R.id.btnIniciar).getVisibility());
		trip.tripBtnFinalizar_Click(null);
		Intent pay = Host.next(trip);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("$12.5", pay.getStringExtra("costoEstimado"));
		assertEquals("Luisa", pay.getStringExtra("nombrePasajero"));
		assertEquals(4.66, pay.getDoubleExtra("latOrigen", 0), 0);
		assertEquals("FINISHED", Host.ws.tripState(UUID));
		// The destination sent on finish is the last fix from setUp, so latDestino is latitude
		// 4.65 as a string.
		assertEquals("4.65", Host.ws.requests("finalizarViaje").get(0).optString("latDestino"));
		assertTrue(trip.isFinishing());
	}

	@Test
	public void cancelAsksThenCancelsOnce() throws Exception {
		TripActivity trip = trip();
		// Back asks for confirmation and the negative button keeps the trip; the cancel button
		// asks again and the positive button cancels it.
		trip.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(trip.getString(R.string.lblCancelConfirmJobMessage), shadowOf(dialog).getMessage().toString());
		Host.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		trip.tripBtnCancelar_Click(null);
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		until(trip::isFinishing);
		assertEquals("CANCELLED", Host.ws.tripState(UUID));
		assertEquals(trip.getString(R.string.txt_trip_cancelled), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingUntouchedTripCancelsIt() throws Exception {
		ActivityController<TripActivity> controller = tripController();
		// Leaving an untouched trip through finish and teardown must cancel it with exactly one
		// cancelarViaje request.
		controller.get().finish();
		controller.pause().stop().destroy();
		until(() -> "CANCELLED".equals(Host.ws.tripState(UUID)));
		assertEquals(1, Host.ws.requests("cancelarViaje").size());
	}

	/**
	 * Number of GPS location requests currently registered, which these tests use as the count of
	 * live trackers.
	 */
	private static int gpsRequests() {
		return shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
				.getLocationRequests(LocationManager.GPS_PROVIDER).size();
	}

	/** A recreated trip screen leaves one tracker; one closed before the location client connects closes. */
	@Test
	public void tripScreenStopsItsTracker() throws Exception {
		// The baseline counts requests held before the trip screen opens, so only the trip
		// screen's own request shows up in the difference.
		int waiting = gpsRequests();
		Intent intent = tripIntent();
		ActivityController<TripActivity> controller = Robolectric.buildActivity(TripActivity.class, intent).setup();
		assertEquals(waiting + 1, gpsRequests());
		// Recreating must replace the tracker rather than add one, so the count stays at baseline
		// + 1; until with an always-true condition lets queued work settle before the count is
		// read.
		controller.recreate();
		until(() -> true);
		assertEquals(waiting + 1, gpsRequests());
		controller.get().finish();
		controller.pause().stop().destroy();
		assertEquals(waiting, gpsRequests());
		// A screen finished after create() alone, before its location client connects, must leave
		// no request behind.
		ActivityController<TripActivity> early = Robolectric.buildActivity(TripActivity.class, intent).create();
		early.get().finish();
		early.destroy();
		until(() -> true);
		assertEquals(waiting, gpsRequests());
	}

	private static List<String> toPassenger() {
		return Host.relay.published("P1_trip");
	}

	/** Messages and alerts reach the passenger; passenger messages act; fixes move the taxi. */
	@Test
	public void tripMessagingAndTracking() throws Exception {
		ActivityController<TripActivity> controller = tripController();
		TripActivity trip = controller.get();
		trip.tripBtnMessage_Click(null);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first positive click, made before any message is chosen, leaves the dialog open;
		// after the first list item is picked, the second click sends it.
		Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.messageList);
		shadowOf(list).performItemClick(0);
		Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		until(() -> toPassenger().size() == 1);
		JSONObject sent = new JSONObject(toPassenger().get(0));
		assertEquals("MESSAGE", sent.getString("Action"));
		assertEquals("Estoy en camino", sent.getString("Contenido"));

		// Of four alert taps only three are published (one message plus three alerts makes four
		// items); the fourth tap shows the error toast, and index 3 holds the last alert.
		for (int i = 0; i < 4; i++) {
			shadowOf(trip).clickMenuItem(R.id.menu_trip_alert);
		}
		until(() -> toPassenger().size() == 4);
		assertEquals(trip.getString(R.string.lblAlertSent3timesError), ShadowToast.getTextOfLatestToast());
		assertEquals("ALERT", new JSONObject(toPassenger().get(3)).getString("Action"));

		// A fix 100 m north of the start is published to the passenger as LOCATION and moves the
		// taxi marker after a second of looper time.
		LatLng moved = Utils.move(new LatLng(4.65, -74.05), 100, 0);
		fix(moved.latitude, moved.longitude);
		until(() -> toPassenger().size() == 5);
		assertEquals("LOCATION", new JSONObject(toPassenger().get(4)).getString("Action"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(moved.latitude, TripActivity.getTaxiMarker(trip).getPosition().latitude, 1e-9);

		// CONFIRM from the passenger turns the root background into a plain color, MESSAGE shows
		// its text in a dialog with sound, and CANCEL shows the passenger-left dialog, whose
		// positive button closes the trip.
		until(() -> Host.relay.listening("10_trip"));
		Host.publish("10_trip", new JSONObject().put("UUID", UUID).put("Action", "CONFIRM"));
		until(() -> trip.findViewById(R.id.tripRootLayout).getBackground() instanceof ColorDrawable);
		Host.publish("10_trip", new JSONObject().put("UUID", UUID).put("Action", "MESSAGE").put("Contenido", "Ya salgo"));
		until(() -> "Ya salgo".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertTrue(trip.player.isPlaying());
		Host.publish("10_trip", new JSONObject().put("UUID", UUID).put("Action", "CANCEL"));
		until(() -> trip.getString(R.string.lblPassengerLeftError1).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertTrue(trip.player.isPlaying());
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		until(trip::isFinishing);
		controller.pause().stop().destroy();
		// After teardown, a further passenger message must raise no dialog, so the latest dialog
		// stays the one captured here.
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		Host.publish("10_trip", new JSONObject().put("UUID", UUID).put("Action", "MESSAGE").put("Contenido", "Sigo aqui"));
		Thread.sleep(1500);
		until(() -> true);
		assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void callAndWazeButtons() throws Exception {
		TripActivity trip = trip();
		trip.btnTripLlamarPasajero_Click(null);
		Intent call = shadowOf(trip).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:3001234567", call.getDataString());
		// checkActivities(true) makes starting an unresolvable intent fail, so with no Waze
		// installed the button has to reach the store page, which is made resolvable below.
		shadowOf(Host.app()).checkActivities(true);
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.android.vending";
		info.activityInfo.name = "Store";
		shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(market, info);
		trip.btnTripWaze_Click(null);
		assertEquals("market://details?id=com.waze", shadowOf(trip).getNextStartedActivity().getDataString());
	}
}
