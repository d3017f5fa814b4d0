package com.soldanix.taxi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import info.mivetro.taxi.config.Config;
import info.mivetro.taxi.utils.DialogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginEditorActionListener;
import unnamed.LoginClickListener;
import unnamed.LoginTask;
import unnamed.ShowViewAnimListener;
import unnamed.HideViewAnimListener;

/**
 * Login screen for drivers. It collects user and password, sends them with the device ID to the
 * taxi web service, and swaps the form for a progress view while the request runs.
 */
public class LoginActivity extends SherlockActivity {
	/**
	 * The default email to populate the email field with.
	 */
	public static final String EXTRA_EMAIL = "com.example.android.authenticatordemo.extra.EMAIL";

	// Values for email and password at the time of the login attempt.
	private String email;
	private String password;

	/**
	 * A dummy authentication store containing known user names and passwords.
	 */
	private static final String[] dummyCredentials = new String[] { "foo@example.com:hello", "bar@example.com:world" };

	// UI references.
	private EditText emailView;
	private EditText passwordView;
	private View loginFormView;
	private View progressView;
	private TextView progressMessageView;

	private DialogUtils dialogUtils;

	private boolean loginInProgress = false;

	/**
	 * These static accessors let other classes read private state. getEmail and getPassword return
	 * the values captured at the last attemptLogin call, not the live field text.
	 */
	public static String getEmail(LoginActivity activity) {
		return activity.email;
	}

	public static String getPassword(LoginActivity activity) {
		return activity.password;
	}

	public static View getLoginFormView(LoginActivity activity) {
		return activity.loginFormView;
	}

	public static View getProgressView(LoginActivity activity) {
		return activity.progressView;
	}

	public static DialogUtils getDialogUtils(LoginActivity activity) {
		return activity.dialogUtils;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before the content view is set, so this call has to
		// stay ahead of setContentView.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.activity_login);
		dialogUtils = new DialogUtils(this);
		// Set up the login form.
		email = getIntent().getStringExtra(EXTRA_EMAIL);
		emailView = (EditText) findViewById(R.id.et_email);
		
		passwordView = (EditText) findViewById(R.id.et_password);
		
		passwordView.setOnEditorActionListener(new LoginEditorActionListener(this));
		// Every creation of this screen replaces the shared dictionary with an empty map,
		// discarding earlier entries.
		Config.dictionaryAutos = new HashMap<>();

		loginFormView = findViewById(R.id.scrView);
		progressView = findViewById(R.id.login_status);
		progressMessageView = (TextView) findViewById(R.id.login_status_message);

		findViewById(R.id.iv_logueo).setOnClickListener(new LoginClickListener(this));
		
		try {
			// The version menu item shows this value. 0 means the package info lookup failed.
			Config.cfg_version = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			Config.cfg_version = 0;
			e1.printStackTrace();
		}
		
		// Prefills the email field with the last saved driver user, if there is one.
		if (!Config.readConfigString(this.getApplicationContext(), "userChofer").isEmpty()) {
			emailView.setText(Config.readConfigString(this.getApplicationContext(), "userChofer"));
		}
		
	}

	public void btnTerminos_Click(View v)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/terminos.html"));
		startActivity(browserIntent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu_login, menu);

		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_version:
			String strVersion = this.getString(R.string.title_version) + ": " + Config.cfg_version;
			dialogUtils.showInfoDialog(this.getString(R.string.title_info), strVersion);
			// The version item is handled here, yet it returns false just like an unrecognised
			// item.
			return false;
		}
		return false;
	}
	
	public void btnLoginRegistro_Click(View v) {
		Intent i = new Intent(this.getApplicationContext(), RegisterActivity.class);
		startActivity(i);
	}
	
	/**
	 * attemptLogin ignores every call while this flag is true, so it must be cleared before
	 * another request can start.
	 */
	public static void setLoginInProgress(LoginActivity activity, boolean loginInProgress) {
		activity.loginInProgress = loginInProgress;
	}
	
	/**
	 * The loginInProgress guard means repeated taps or keyboard actions start at most one request.
	 */
	public void attemptLogin() {
		if (loginInProgress) {
			return;
		}
		loginInProgress = true;

		// Reset errors.
		emailView.setError(null);
		passwordView.setError(null);

		// Store values at the time of the login attempt.
		email = emailView.getText().toString();
		password = passwordView.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Check for a valid password.
		if (TextUtils.isEmpty(password)) {
			passwordView.setError(getString(R.string.error_field_required));
			focusView = passwordView;
			cancel = true;
		}

		// Check for a valid email address.
		if (TextUtils.isEmpty(email)) {
			emailView.setError(getString(R.string.error_field_required));
			focusView = emailView;
			cancel = true;
		}

		// Email is checked after password, so when both are empty the focus lands on the email
		// field.
		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
			loginInProgress = false;
		} else {
			// Show a progress screen and attempt to login.
			progressMessageView.setText(R.string.title_log_in);
			showProgress(true);

			// The device ID is stored and sent along with the credentials
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			// The device ID is written to config and then read back for the payload, so the value
			// sent is whatever the config store returns.
			String IdDevice = tm.getDeviceId();
			Config.writeConfigString(this.getApplicationContext(), "iddevice", IdDevice);
			String url = Config.getServerWSTaxiURI() + "logueoTaxista/";

			// This is reset to false on every attempt, before the request is sent.
			Config.writeConfigBoolean(this.getApplicationContext(), "loginRedirect", false);
			
			JSONObject json_post = new JSONObject();
			try {
				json_post.put("usuario", email);
				json_post.put("contrasenia", password);
				json_post.put("numeroDispositivo", Config.readConfigString(this.getApplicationContext(),"iddevice"));
			} catch (JSONException e) {
			}
			// The task receives the URL and the JSON body. The request runs in the task, not here.
			new LoginTask(this, this, 1).execute(url, json_post);}
	}

	/**
	 * Attempts to open the specified URL in a viewing activity
	 * 
	 * @param contextActivity - the activity that opens the URL
	 * @param activityClass - the activity that is calling this
	 * @param url - the URL to be opened
	 */
	public static boolean openUrl(LoginActivity contextActivity, Activity activityClass, String url) {
		// Returns true only if the view intent was started without throwing.
		return contextActivity.openUrl(activityClass, url);
	}

	/**
	 * Attempts to open the specified URL in a viewing activity
	 * 
	 * @param activityClass - the activity that is calling this
	 * @param url - the URL to be opened
	 */
	private boolean openUrl(Activity activityClass, String url) {
		boolean result = false;

		// A null URL skips the attempt and returns false.
		if (url != null) {
			try {
				Uri uri = Uri.parse(url);
				 startActivity(new Intent(Intent.ACTION_VIEW, uri));
				result = true;
			} catch (Exception ex) { 
			}
		}

		return result;
	}

	/**
	 * Shows the progress UI and hides the login form, or the reverse.
	 */
	public static void showProgress(LoginActivity activity, boolean show) {
		activity.showProgress(show);
	}

	/**
	 * Shows the progress UI and hides the login form, or the reverse.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private void showProgress(boolean show) {
		// On API 13 and later, both views are made visible and cross-faded, and the listeners
		// receive show. Older versions simply toggle visibility.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Each view must be visible before its alpha animation, or a fade would not be seen.
			progressView.setVisibility(View.VISIBLE);
			progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new ShowViewAnimListener(this, show));

			loginFormView.setVisibility(View.VISIBLE);
			loginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new HideViewAnimListener(this, show));
		} else {
			progressView.setVisibility(show ? View.VISIBLE : View.GONE);
			loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	protected void FinalizarYPrincipal() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back closes this screen directly.
		finish();
	}
	
}
