/*
 * Robolectric tests of MainActivity's launch routing: each test expects it to finish itself and
 * start either the login or the wait screen, depending on whether a complete session is stored in
 * preferences.
 */
package com.soldanix.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds and resumes MainActivity, requires that it is finishing, and returns the intent of
	 * the activity it started.
	 */
	private Intent launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Marks the session logged in and gives each of the six stored values a non-empty value.
	 */
	private void saveSession() {
		Config.writeConfigBoolean(context, "loggedIn", true);
		for (String key : new String[] { "userChofer", "passChofer", "idChofer", "iddevice", "matricula", "idAuto" }) {
			Config.writeConfigString(context, key, "v");
		}
	}

	@Test
	public void emptyStoreOpensLoginAndStartsHeartbeatAndService() {
		Intent next = launch();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Even with nothing stored, launching starts VETService and schedules an alarm.
		Intent service = shadowOf((android.app.Application) context).getNextStartedService();
		assertEquals(VETService.class.getName(), service.getComponent().getClassName());
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(am).getNextScheduledAlarm());
	}

	@Test
	public void completeSessionOpensWaitWithClearTop() {
		saveSession();
		Intent next = launch();
		assertEquals(WaitActivity.class.getName(), next.getComponent().getClassName());
		// Masking checks that CLEAR_TOP is set whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void oneMissingValueSendsToLogin() {
		saveSession();
		// Emptying only the plate is enough to send the launch back to login.
		Config.writeConfigString(context, "matricula", "");
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}
}
