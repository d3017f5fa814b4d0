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
 * Run with: mvn -q test -Dtest=StartApp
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
