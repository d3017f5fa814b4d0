/*
 * Robolectric tests of the small single-purpose screens: the SOS confirmation, the SOS map view,
 * and the message, pay and notification screens. Each test builds an activity, usually from an
 * Intent carrying the extras that screen reads, and calls its click handlers directly with a null
 * view. It then checks the text shown and whether the activity finishes, and for the SOS
 * confirmation it also checks what the web service recorded. setUp runs Host.start() before every
 * test and stores the taxi id that the panic request is expected to carry.
 */
package com.soldanix.taxi;

import static com.soldanix.taxi.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.MelnoNo.NiceSupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import info.mivetro.taxi.config.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
		// The stored taxi id "10" is the value the panic assertion below expects as "[10]", so the
		// two change together.
		Config.writeConfigString(Host.app(), "idAuto", "10");
	}

	/** Confirming sends the panic, which the service records; cancelling sends nothing. */
	@Test
	public void emergencyConfirmAndCancel() {
		ConfirmSOSActivity cancel = Robolectric.buildActivity(ConfirmSOSActivity.class).setup().get();
		// Cancelling only finishes the screen; the request count of 1 checked after confirming
		// shows that cancel sent nothing.
		cancel.btnSOS_Cancel_Click(null);
		assertTrue(cancel.isFinishing());
		ConfirmSOSActivity confirm = Robolectric.buildActivity(ConfirmSOSActivity.class).setup().get();
		confirm.btnSOS_Confirm_Click(null);
		// The confirm result arrives asynchronously, so the test polls for the toast before
		// reading what the service recorded.
		until(() -> "Modo emergencia ACTIVADO".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[10]", Host.ws.panics().toString());
		assertEquals(1, Host.ws.requests("activarModoPanico").size());
	}

	@Test
	public void sosShowsDataAndOneFittedMarker() {
		Intent intent = new Intent(Host.app(), SOSActivity.class).putExtra("telefono", "311").putExtra("nombre", "Pedro")
				.putExtra("numeroTaxi", "ABC123").putExtra("latitud", 4.7).putExtra("longitud", -74.1);
		SOSActivity sos = Robolectric.buildActivity(SOSActivity.class, intent).setup().visible().get();
		// Idling the main looper runs the map work posted during setup before the labels, markers
		// and camera are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("311", ((TextView) sos.findViewById(R.id.lblSOS_Dato3)).getText().toString());
		assertEquals("Pedro", ((TextView) sos.findViewById(R.id.lblSOS_Dato1)).getText().toString());
		assertEquals("ABC123", ((TextView) sos.findViewById(R.id.lblSOS_Dato5)).getText().toString());
		GoogleMap map = ((NiceSupportMapFragment) sos.getSupportFragmentManager().findFragmentById(R.id.sosMapView)).getMap();
		assertEquals(1, map.getMarkers().size());
		LatLng at = new LatLng(4.7, -74.1);
		assertEquals(at, map.getMarkers().get(0).getPosition());
		// The camera bounds must contain the marker and reach strictly north of it, so the view
		// was fitted around the point rather than collapsed onto it.
		assertTrue(map.getCameraBounds().contains(at));
		assertTrue(map.getCameraBounds().northeast.latitude > at.latitude);
	}

	/** Message, pay and notification screens. */
	@Test
	public void messagePayAndNotificationScreens() {
		MsgActivity msg = Robolectric.buildActivity(MsgActivity.class,
				new Intent(Host.app(), MsgActivity.class).putExtra("mensaje", "Hola")).setup().get();
		assertEquals("Hola", ((TextView) msg.findViewById(R.id.txtMensajeAceptar)).getText().toString());
		msg.btnMsgOk(null);
		assertTrue(msg.isFinishing());
		Intent payIntent = new Intent(Host.app(), PayActivity.class).putExtra("nombrePasajero", "Luisa").putExtra("costoEstimado", "$12.5");
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
		assertEquals("Luisa", ((TextView) pay.findViewById(R.id.tv_passengerName)).getText().toString());
		assertEquals("$12.5", ((TextView) pay.findViewById(R.id.tv_finalCost)).getText().toString());
		pay.btnPayPagoAceptado_Click(null);
		assertTrue(pay.isFinishing());
		// A second pay screen built from the same intent tests the cancel handler on its own,
		// because the first screen is already finishing.
		PayActivity other = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
		other.btnPay_Cancel_Click(null);
		assertTrue(other.isFinishing());
		// With no extras, the notification screen is expected to be finishing as soon as setup
		// returns.
		assertTrue(Robolectric.buildActivity(NotificationActivity.class).setup().get().isFinishing());
	}
}
