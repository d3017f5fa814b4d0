package com.soldanix.taxi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.config.Config;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.PubnubRelay;
import standin.TaxiWebService;

/**
 * Does what Android and the network would do for the tests: the two stand-in servers on this
 * machine, the device id and permission, the service MainActivity starts, and waiting for
 * background requests to come back to the main thread.
 */
final class Host {
	static TaxiWebService ws;
	static PubnubRelay relay;
	static VETService service;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Fresh server state, the app pointed at it, and the service created as Android would. */
	static void start() throws Exception {
		if (ws == null) {
			ws = new TaxiWebService();
		}
		// A new PubNub network each test, so clients left by an earlier test hear nothing.
		if (relay != null) {
			relay.stop();
		}
		relay = new PubnubRelay();
		ws.reset();
		// Each test is a fresh process: no confirm screen is open yet.
		VETService.setTripOpenFlag(false);
		Config.cfg_serverWSTaxiURI = ws.base();
		Config.cfg_pubnubOrigin = relay.origin();
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		service = bindable();
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Dispatcher and passenger: publish {"mensaje": text} through the real SDK to the relay. */
	static void publish(String channel, org.json.JSONObject text) throws Exception {
		info.mivetro.taxi.pubnub.PubnubController.enviarMensaje(info.mivetro.taxi.pubnub.PubnubFactory.getPubnub(app()),
				channel, new org.json.JSONObject().put("mensaje", text.toString()));
	}

	/** Logs chofer1 in and assigns taxi 10 through the screens; returns the wait screen's intent. */
	static Intent session() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_email, "chofer1");
		type(login, R.id.et_password, "1234");
		click(login.findViewById(R.id.iv_logueo));
		SetupActivity setup = open(next(login));
		android.widget.Spinner cars = (android.widget.Spinner) setup.findViewById(R.id.spinnerCars);
		cars.setSelection(new java.util.ArrayList<String>(Config.dictionaryAutos.keySet()).indexOf("10"));
		setup.setupBtnGuardar_Click(null);
		return next(setup);
	}

	/** Binds VETService as Android would: the service is created and its binder handed over. */
	static VETService bindable() {
		VETService service = Robolectric.buildService(VETService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new android.content.ComponentName(app(), VETService.class), service.onBind(null));
		return service;
	}

	/**
	 * Runs the main looper until the condition holds (20 s at most, so a PubNub subscribe the SDK
	 * retries after its 5 s interval still arrives).
	 */
	static void until(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out");
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity started from this one, waiting for it. */
	static Intent next(Activity activity) {
		final Intent[] found = new Intent[1];
		until(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return found[0];
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}
}
