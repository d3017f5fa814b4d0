/*
 * Robolectric tests that drive the login, setup, registration and password-change screens against
 * the local web service that Host resets before each test, then check what the screens show and
 * what ended up in preferences and on the server. Requests complete in the background, so each
 * step waits with Host.until or Host.next instead of asserting at once.
 */
package com.soldanix.taxi;

import static com.soldanix.taxi.Host.click;
import static com.soldanix.taxi.Host.type;
import static com.soldanix.taxi.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.SimpleCrypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TaxiWebService;

@RunWith(RobolectricTestRunner.class)
public class LoginSetupTest {

	@Before
	public void setUp() throws Exception {
		// Resets server state, points Config at the local servers and grants the phone permission
		// before any screen is built.
		Host.start();
	}

	/**
	 * Types the credentials and taps the login image; the request finishes later, so callers must
	 * still wait for its result.
	 */
	private LoginActivity login(String user, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.et_email, user);
		type(activity, R.id.et_password, password);
		click(activity.findViewById(R.id.iv_logueo));
		return activity;
	}

	/**
	 * Null until some alert dialog has been shown, which lets until() poll for the first one.
	 */
	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Login lists the driver's taxis in setup, and saving opens the wait screen. */
	@Test
	public void loginThenSetupOpensWaitWithSettings() throws Exception {
		LoginActivity activity = login("chofer1", "1234");
		// Waits for the login answer to start SetupActivity; login has also filled
		// dictionaryAutos, checked next.
		Intent setupIntent = Host.next(activity);
		assertEquals(SetupActivity.class.getName(), setupIntent.getComponent().getClassName());
		assertEquals("ABC123", Config.dictionaryAutos.get("10"));
		assertEquals("XYZ789", Config.dictionaryAutos.get("11"));
		assertTrue(Config.readConfigBoolean(Host.app(), "loggedIn"));

		SetupActivity setup = Host.open(setupIntent);
		Spinner cars = (Spinner) setup.findViewById(R.id.spinnerCars);
		assertEquals(2, cars.getCount());
		// The selection relies on the spinner listing taxis in the key order of dictionaryAutos.
		cars.setSelection(Config.dictionaryAutos.keySet().stream().toList().indexOf("11"));
		setup.setupBtnGuardar_Click(null);
		Intent wait = Host.next(setup);
		assertEquals(WaitActivity.class.getName(), wait.getComponent().getClassName());
		assertEquals("11", Config.readConfigString(Host.app(), "idAuto"));
		assertEquals("XYZ789", Config.readConfigString(Host.app(), "matricula"));
		assertTrue(Config.readConfigBoolean(Host.app(), "appManejaEstados"));
		assertEquals("11", Config.readConfigString(Host.app(), "idCiudad"));
		assertEquals("1", Config.readConfigString(Host.app(), "idDepto"));
		// The subscribe key is kept encrypted: the raw key must not appear, and decrypting with
		// the shared key gives it back.
		String stored = Config.readConfigString(Host.app(), "pubnubSubscribeKey");
		assertFalse(stored.contains(TaxiWebService.SUBSCRIBE_KEY));
		assertEquals(TaxiWebService.SUBSCRIBE_KEY, new SimpleCrypto().decrypt("ENCRYPTION_KEY_PLACEHOLDER", stored));
	}

	@Test
	public void loginErrors() {
		// A wrong password ends in the incorrect-credentials dialog and opens no next screen.
		LoginActivity activity = login("chofer1", "mala");
		until(() -> latestDialogMessage() != null);
		assertEquals(activity.getString(R.string.error_incorrect_credentials), latestDialogMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Raising the version the server reports makes the same valid credentials end in the
		// new-version dialog.
		Host.ws.version = 46;
		login("chofer1", "1234");
		until(() -> activity.getString(R.string.msg_new_version).equals(latestDialogMessage()));
	}

	@Test
	public void emptyFieldsShowErrorAndRetryWorks() {
		// The empty user is caught on the field itself, which shows the required-field error.
		LoginActivity activity = login("", "1234");
		EditText user = (EditText) activity.findViewById(R.id.et_email);
		assertEquals(activity.getString(R.string.error_field_required), user.getError().toString());
		type(activity, R.id.et_email, "chofer1");
		click(activity.findViewById(R.id.iv_logueo));
		// Filling the field and tapping again proceeds to setup, so the earlier error leaves
		// nothing behind.
		assertEquals(SetupActivity.class.getName(), Host.next(activity).getComponent().getClassName());
	}

	/**
	 * The department spinner may report one selection twice; the second cities answer then
	 * replaces the list and the city chosen. Lets both answers arrive first.
	 */
	private static void citiesSettled() throws InterruptedException {
		// The sleep lets a possible second cities answer arrive; until(() -> true) then idles the
		// main looper once to deliver it.
		Thread.sleep(500);
		until(() -> true);
	}

	/** Lists load from the service, a new driver registers, then logs in as not yet enabled. */
	@Test
	public void registrationStoresDriverWhoMustBeEnabled() throws Exception {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		Spinner deptos = (Spinner) activity.findViewById(R.id.sp_departments);
		Spinner cities = (Spinner) activity.findViewById(R.id.sp_cities);
		Spinner brands = (Spinner) activity.findViewById(R.id.sp_brands);
		Spinner models = (Spinner) activity.findViewById(R.id.sp_models);
		// Departments, brands and models each load from their own request; 3, 2 and 2 are the
		// entries the service returns.
		until(() -> deptos.getCount() == 3 && brands.getCount() == 2 && models.getCount() == 2);
		deptos.setSelection(2);
		// Choosing department 2 triggers a cities request whose entry 1 is Medellín.
		until(() -> cities.getCount() == 3 && "Medellín".equals(cities.getItemAtPosition(1).toString()));
		citiesSettled();
		cities.setSelection(1);
		brands.setSelection(1);
		// Choosing brand 1 reloads the models list, whose first entry becomes Logan.
		until(() -> "Logan".equals(models.getItemAtPosition(0).toString()));
		String[][] fields = { { "et_rg_names", "Ana" }, { "et_rg_lastnames", "Ruiz" }, { "et_rg_idCard", "123" },
				{ "et_rg_phone", "300" }, { "et_rg_username", "ana" }, { "et_rg_password", "4321" },
				{ "et_rg_plateNumber", "NEW001" }, { "et_rg_year", "2014" } };
		// takeAPicture starts a capture intent, which is answered with a 4x4 bitmap in the data
		// extra, as a camera result carries it.
		activity.takeAPicture();
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", picture));
		ImageButton photo = (ImageButton) activity.findViewById(R.id.ib_rg_photo);
		assertSame(picture, ((BitmapDrawable) photo.getDrawable()).getBitmap());
		// Saving with the fields still empty is refused on the screen, marking the names field
		// with an error.
		activity.btnRegistroGuardar_Click(null);
		TextView names = (TextView) activity.findViewById(R.id.et_rg_names);
		assertNotNull(names.getError());
		for (String[] f : fields) {
			// Field ids are looked up by resource name from the table above.
			type(activity, activity.getResources().getIdentifier(f[0], "id", activity.getPackageName()), f[1]);
		}
		activity.btnRegistroGuardar_Click(null);
		until(activity::isFinishing);
		assertEquals("Registro completado", ShadowToast.getTextOfLatestToast());
		// The server stored the new password and received city id 21 for the city chosen.
		assertEquals("4321", Host.ws.driverPassword("ana"));
		assertEquals("21", Host.ws.requests("registrarChofer").get(0).optString("idCiudad"));

		LoginActivity login = login("ana", "4321");
		// The new driver is not yet enabled, so login shows a dialog starting with Para
		// habilitarse and opens nothing.
		until(() -> latestDialogMessage() != null && latestDialogMessage().startsWith("Para habilitarse"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registrationRefusesKnownUserAndPlate() throws Exception {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		Spinner deptos = (Spinner) activity.findViewById(R.id.sp_departments);
		until(() -> deptos.getCount() == 3);
		deptos.setSelection(1);
		Spinner cities = (Spinner) activity.findViewById(R.id.sp_cities);
		until(() -> cities.getCount() == 3);
		citiesSettled();
		cities.setSelection(1);
		until(() -> ((Spinner) activity.findViewById(R.id.sp_models)).getCount() == 2);
		// Every other required field gets 1; only the user name and plate vary below.
		for (int id : new int[] { R.id.et_rg_names, R.id.et_rg_lastnames, R.id.et_rg_idCard, R.id.et_rg_phone,
				R.id.et_rg_password, R.id.et_rg_year }) {
			type(activity, id, "1");
		}
		type(activity, R.id.et_rg_username, "chofer1");
		type(activity, R.id.et_rg_plateNumber, "NEW002");
		activity.btnRegistroGuardar_Click(null);
		// The existing user name chofer1 is refused with a toast.
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ya existe un chofer"));
		type(activity, R.id.et_rg_username, "nuevo");
		// ABC123 is the plate of chofer1's taxi 10, so the plate check refuses it next.
		type(activity, R.id.et_rg_plateNumber, "ABC123");
		activity.btnRegistroGuardar_Click(null);
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ya existe un carro"));
		// Both refusals keep the registration screen open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void setupRefusesForeignTaxi() throws Exception {
		Intent setupIntent = Host.next(login("chofer1", "1234"));
		// Adds a taxi the server does not list for chofer1, so it appears in the spinner and
		// saving it is refused.
		Config.dictionaryAutos.put("12", "OTR999");
		SetupActivity setup = Host.open(setupIntent);
		Spinner cars = (Spinner) setup.findViewById(R.id.spinnerCars);
		for (int i = 0; i < cars.getCount(); i++) {
			if (cars.getItemAtPosition(i).equals("OTR999")) {
				cars.setSelection(i);
			}
		}
		setup.setupBtnGuardar_Click(null);
		until(() -> setup.getString(R.string.error_config_incomplete).equals(latestDialogMessage()));
		// The refusal leaves no taxi id saved.
		assertEquals("", Config.readConfigString(Host.app(), "idAuto"));

		// With no taxi to choose, saving asks the server without one and is refused the same way.
		Config.dictionaryAutos.clear();
		SetupActivity noTaxis = Host.open(setupIntent);
		// Drops the earlier dialog so the wait below must see a new one.
		ShadowAlertDialog.reset();
		noTaxis.setupBtnGuardar_Click(null);
		until(() -> setup.getString(R.string.error_config_incomplete).equals(latestDialogMessage()));
		// The second assignment request, the one sent from the empty screen, carries no idTaxi
		// field.
		assertFalse(Host.ws.requests("asignarTaxiAChofer").get(1).has("idTaxi"));
	}

	/** The changed password is stored and is the one the next login needs. */
	@Test
	public void passwordChangeIsWhatNextLoginNeeds() throws Exception {
		SetupActivity setup = Host.open(Host.next(login("chofer1", "1234")));
		setup.btnSetupChangePassword_Click(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("12");
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		// A two-character password fails the 4 to 10 length rule and the dialog stays open.
		assertEquals("Minimo 4 y máximo 10 caracteres", input.getError().toString());
		assertTrue(dialog.isShowing());
		input.setText("nueva1");
		// Clicked without idling the looper, so the dialog is still up until the server answers.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(dialog.isShowing());
		until(() -> "Contraseña cambiada correctamente".equals(ShadowToast.getTextOfLatestToast()));
		// After the success toast the dialog is closed and the new password is both in preferences
		// and on the server.
		assertFalse(dialog.isShowing());
		assertEquals("nueva1", Config.readConfigString(Host.app(), "passChofer"));
		assertEquals("nueva1", Host.ws.driverPassword("chofer1"));
	}
}
