package com.soldanix.taxi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: starts the stand-in web service and PubNub relay on this machine, runs the app in its
 * host from the launcher activity and prints the screen it reaches.
 * Run with: mvn -q test -Dtest=StartApp (add -Dviaje=true to have a trip offered to a logged-in driver)
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Host.start();
		System.out.println("Servicio web: " + Host.ws.base() + "  PubNub: " + Host.relay.origin());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		Robolectric.buildActivity(classOf(next), next).setup();
		System.out.println("Pantalla: " + next.getComponent().getShortClassName());
		if (Boolean.getBoolean("viaje")) {
			// Asked for: chofer1 logs in with taxi 10 and the dispatcher offers a trip.
			Intent wait = Host.session();
			Host.open(wait);
			System.out.println("Pantalla: " + wait.getComponent().getShortClassName());
			Host.until(() -> Host.relay.listening("all_taxis"));
			Host.ws.offerTrip("viaje-demo", 12.5);
			Host.publish("10_wait", new org.json.JSONObject().put("Action", "REQUEST").put("UUID", "viaje-demo")
					.put("nombrePasajero", "Luisa").put("direccion", "Calle 10").put("referenciaOrigen", "")
					.put("referenciaDestino", "").put("lat", 4.66).put("lng", -74.05).put("latTaxi", 4.65).put("lngTaxi", -74.05));
			final Intent[] offer = new Intent[1];
			Host.until(() -> (offer[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
			Host.open(offer[0]);
			System.out.println("Pantalla: " + offer[0].getComponent().getShortClassName() + " (" + offer[0].getStringExtra("nombrePasajero") + ", " + offer[0].getStringExtra("distancia") + ")");
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends android.app.Activity> classOf(Intent intent) {
		try {
			return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
