/*
 * Driver registration form. It loads department and brand lists from the taxi web service, loads
 * cities and models when a department or brand is chosen, lets the user attach a photo, and posts
 * the filled form. Each load posts a JSON object to a URL built from Config.getServerWSTaxiURI()
 * and hands it to a task that receives this activity; the static accessors expose the spinners and
 * save button. Selection listeners call the static loadCities and loadModels bridges, which
 * forward to the private loaders. Photo results return through onActivityResult under request code
 * 1 for the gallery and 10 for the camera.
 */
package com.soldanix.taxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import info.mivetro.taxi.config.Config;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CityListTask;
import unnamed.DepartmentListTask;
import unnamed.ModelListTask;
import unnamed.BrandListTask;
import unnamed.RegisterResponseTask;

public class RegisterActivity extends SherlockActivity {

	private Spinner modelSpinner;
	private Spinner brandSpinner;

	private Spinner citySpinner;

	private Spinner departmentSpinner;

	/**
	 * These static accessors expose the spinners to the list and response tasks.
	 */
	public static Spinner getDepartmentSpinner(RegisterActivity activity) {
		return activity.departmentSpinner;
	}

	public static Spinner getCitySpinner(RegisterActivity activity) {
		return activity.citySpinner;
	}

	/**
	 * saveButton is assigned only in btnRegistroGuardar_Click, so this returns null before the
	 * first save attempt.
	 */
	public static Button getSaveButton(RegisterActivity activity) {
		return activity.saveButton;
	}

	public static Spinner getBrandSpinner(RegisterActivity activity) {
		return activity.brandSpinner;
	}

	public static Spinner getModelSpinner(RegisterActivity activity) {
		return activity.modelSpinner;
	}

	private ImageButton photoButton;
	private Button saveButton;
	/**
	 * Static, so the last picked photo and its rotated copy are shared by every RegisterActivity
	 * instance and outlive this one; rotatedBitmap is recycled before it is replaced.
	 */
	private static Bitmap photoBitmap = null;
	private static Bitmap rotatedBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);

		departmentSpinner = (Spinner)findViewById(R.id.sp_departments);
		citySpinner = (Spinner)findViewById(R.id.sp_cities);
		modelSpinner = (Spinner)findViewById(R.id.sp_models);
		brandSpinner = (Spinner)findViewById(R.id.sp_brands);
		photoButton = (ImageButton)findViewById(R.id.ib_rg_photo);

		// Both independent lists are requested up front; cities and models depend on a selection
		// and are loaded later by the listeners.
		loadDepartments();
		loadBrands();

		// Listeners are attached after the initial requests; each department or brand selection
		// starts a new city or model request.
		departmentSpinner.setOnItemSelectedListener(new DepartmentSelectedListener(this));
		brandSpinner.setOnItemSelectedListener(new BrandSelectedListener(this));
	}

	static void loadCities(RegisterActivity activity, String idDepartamento) {
		activity.loadCities(idDepartamento);
	}

	/**
	 * Posts {"idDepartamento": id} to the obtenerCiudades endpoint, where the id is the value of
	 * the chosen department SpinnerRow.
	 */
	private void loadCities(String idDepartamento) {
		String url = Config.getServerWSTaxiURI() + "obtenerCiudades";
		JSONObject json_post = new JSONObject();
		try {
			json_post.put("idDepartamento", idDepartamento);
		} catch (JSONException e) { }

		new CityListTask(this, this).execute(url, json_post);
	}

	private void loadDepartments() {
		// Departments and brands need no parameters, so an empty JSON object is posted.
		String url = Config.getServerWSTaxiURI() + "obtenerDepartamentos";
		JSONObject json_post = new JSONObject();
		new DepartmentListTask(this, this).execute(url, json_post);
	}

	static void loadModels(RegisterActivity activity, String idMarca) {
		activity.loadModels(idMarca);
	}

	/**
	 * Same pattern as loadCities, keyed by the brand's value under idMarca.
	 */
	private void loadModels(String idMarca) {
		String url = Config.getServerWSTaxiURI() + "obtenerModelos";
		JSONObject json_post = new JSONObject();
		try {
			json_post.put("idMarca", idMarca);
		} catch (JSONException e) { }

		new ModelListTask(this, this).execute(url, json_post);
	}

	private void loadBrands() {
		String url = Config.getServerWSTaxiURI() + "obtenerMarcas";
		JSONObject json_post = new JSONObject();
		new BrandListTask(this, this).execute(url, json_post);
	}
	
	/**
	 * setAction replaces the capture action set in the constructor, so the chooser lists apps that
	 * return content of any image type; the pick arrives in onActivityResult with request code 1.
	 */
	public void getImageFromGallery() {
		Intent photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
		photoPickerIntent.setType("image/*");
		photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);
	}

	/**
	 * Launches the camera under request code 10; onActivityResult then reads the bitmap from the
	 * result's data extra.
	 */
	public void takeAPicture() {
		Intent photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoPickerIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, true);
		photoPickerIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(photoPickerIntent, 10);
	} 

	public void btnRegistroGuardar_Click (View v)
	{
		// Disabling the button first blocks repeat submissions while this attempt runs; the cancel
		// path re-enables it, and a valid form leaves it disabled after this method returns.
		saveButton = (Button)findViewById(R.id.registro_save_btn);
		saveButton.setEnabled(false);

		TextView namesView = (TextView) findViewById(R.id.et_rg_names);
		TextView lastNamesView = (TextView) findViewById(R.id.et_rg_lastnames);
		TextView idNumberView = (TextView) findViewById(R.id.et_rg_idCard);
		TextView phoneNumberView = (TextView) findViewById(R.id.et_rg_phone);
		TextView usernameView = (TextView) findViewById(R.id.et_rg_username);
		TextView passwordView = (TextView) findViewById(R.id.et_rg_password);
		TextView plateNumberView = (TextView) findViewById(R.id.et_rg_plateNumber);
		TextView yearView = (TextView) findViewById(R.id.et_rg_year);

		// Each spinner item is a SpinnerRow; getSelectedItem returns null when the spinner has no
		// selection, for example before its list has loaded.
		SpinnerRow departmentSelected = (SpinnerRow)departmentSpinner.getSelectedItem();
		SpinnerRow citySelected = (SpinnerRow)citySpinner.getSelectedItem();

		SpinnerRow brandSelected = (SpinnerRow)brandSpinner.getSelectedItem();
		SpinnerRow modelSelected = (SpinnerRow)modelSpinner.getSelectedItem();



		// Reset errors.
		namesView.setError(null);
		lastNamesView.setError(null);
		idNumberView.setError(null);
		phoneNumberView.setError(null);
		usernameView.setError(null);
		passwordView.setError(null);
		yearView.setError(null);
		plateNumberView.setError(null);

		// Store values at the time of the registration attempt.
		String names = namesView.getText().toString();
		String lastNames = lastNamesView.getText().toString();
		String idNumber = idNumberView.getText().toString();
		String phoneNumber = phoneNumberView.getText().toString();
		String username = usernameView.getText().toString();
		String password = passwordView.getText().toString();
		String plateNumber = plateNumberView.getText().toString();
		String year = yearView.getText().toString();

		// Unlike the login form, the checks form an else-if chain, so only the first failing field
		// is flagged: with names filled and last names empty, only the last-names field gets an
		// error and focus.
		boolean cancel = false;
		View focusView = null;

		// Check the required fields.
		if (TextUtils.isEmpty(names)) {
			namesView.setError(getString(R.string.error_field_required));
			focusView = namesView;
			cancel = true;
		} 
		else if (TextUtils.isEmpty(lastNames)) {
			lastNamesView.setError(getString(R.string.error_field_required));
			focusView = lastNamesView;
			cancel = true;
		}
		else if (TextUtils.isEmpty(idNumber)) {
			idNumberView.setError(getString(R.string.error_field_required));
			focusView = idNumberView;
			cancel = true;
		} 
		else if (TextUtils.isEmpty(phoneNumber)) {
			phoneNumberView.setError(getString(R.string.error_field_required));
			focusView = phoneNumberView;
			cancel = true;
		}
		else if (TextUtils.isEmpty(username)) {
			usernameView.setError(getString(R.string.error_field_required));
			focusView = usernameView;
			cancel = true;
		} 
		else if (TextUtils.isEmpty(password)) {
			passwordView.setError(getString(R.string.error_field_required));
			focusView = passwordView;
			cancel = true;
		} 
		else if (TextUtils.isEmpty(plateNumber)) {
			plateNumberView.setError(getString(R.string.error_field_required));
			focusView = plateNumberView;
			cancel = true;
		} 
		else if (TextUtils.isEmpty(year)) {
			yearView.setError(getString(R.string.error_field_required));
			focusView = yearView;
			cancel = true;
		} 
		else if (departmentSelected == null || departmentSelected.value.isEmpty()) {
			// Department and city must be selected with a non-empty value, while brand and model
			// only need a selected row; these spinner failures show a toast and leave focusView
			// null.
			Toast.makeText(getApplicationContext(), "El campo departamento es obligatorio.", Toast.LENGTH_SHORT).show();
			cancel = true;
		} 
		else if (citySelected == null || citySelected.value.isEmpty()) {
			Toast.makeText(getApplicationContext(), "El campo ciudad es obligatorio", Toast.LENGTH_SHORT).show();
			cancel = true;
		}
		else if (brandSelected == null)
		{
			Toast.makeText(getApplicationContext(), "El campo marca es obligatorio", Toast.LENGTH_SHORT).show();
			cancel = true;
		}
		else if (modelSelected == null)
		{
			Toast.makeText(getApplicationContext(), "El campo modelo es obligatorio", Toast.LENGTH_SHORT).show();
			cancel = true;
		}

		// focusView is null when the failure came from a spinner, hence the null check before
		// requesting focus.
		if (cancel) {
			// There was an error; don't register and focus the first
			// form field with an error.
			if (focusView != null)
			{
				focusView.requestFocus();

			}
			saveButton.setEnabled(true);
		} 

		if (!cancel) {

			String url;
			// Only reached when every check passed, so all four selected rows are non-null here.
			url = Config.getServerWSTaxiURI() + "registrarChofer";



			JSONObject json_post = new JSONObject();

			try {
				json_post.put("usuario", username);
				json_post.put("contrasenia", password);
				json_post.put("nombre1", names);
				json_post.put("apellido1", lastNames);
				json_post.put("telefono", phoneNumber);
				// Department and city are sent by their value, while brand and model are sent by
				// their displayed text.
				json_post.put("idDepartamento", departmentSelected.value);
	
				json_post.put("idCiudad", citySelected.value);
				json_post.put("documento", idNumber);
				json_post.put("matricula", plateNumber);
				json_post.put("marca", brandSelected.text);
				json_post.put("modelo", modelSelected.text);
				json_post.put("anio", year);
				// Second name, second surname and company are not on the form and are sent as
				// fixed values: two empty strings and "-1".
				json_post.put("apellido2", "");
				json_post.put("nombre2", "");
				json_post.put("empresa", "-1");
			} catch (JSONException e) {

			}

			// The registration request runs asynchronously, and this method returns right after
			// starting it.
			new RegisterResponseTask(this, this, 1).execute(url, json_post);


		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
		// Request code 1 is the gallery pick; cancelled results are ignored, and any other result
		// code is treated as success.
		if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
			Uri selectedImage = imageReturnedIntent.getData();
			try {
				// Loads the full-size image behind the picked URI; FileNotFoundException and
				// IOException are only logged and leave the photo button unchanged.
				photoBitmap = MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), selectedImage);

				// getOrientation returns degrees. For example, 90 turns the bitmap a quarter turn
				// clockwise; 0 and the -1 of an unknown orientation leave it as is.
				if (getOrientation(getApplicationContext(), selectedImage) > 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(getOrientation(getApplicationContext(), selectedImage));
					if (rotatedBitmap != null )
						rotatedBitmap.recycle();

					// Rotating by 90 or 270 swaps the dimensions, e.g. a 4000x3000 picture becomes
					// 3000x4000; filtering is on for the resampling.
					rotatedBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true); 
					photoButton.setImageBitmap(rotatedBitmap);

				}
				else
				{
					photoButton.setImageBitmap(photoBitmap);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 10 && resultCode != Activity.RESULT_CANCELED) {
			// Request code 10 is the camera, whose result carries a bitmap in the data extra
			// rather than a URI.
			Bitmap theImage = (Bitmap) imageReturnedIntent.getExtras().get("data");
			photoButton.setImageBitmap(theImage);
		}
	}

	/**
	 * Returns the ORIENTATION column of the MediaStore row for the URI, or -1 when the query
	 * yields anything other than exactly one row.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		int orientation = 0;

		if (cursor.getCount() != 1  ) {
			orientation = -1;
		} else {
			cursor.moveToFirst();
			// The single projected column is at index 0.
			orientation = cursor.getInt(0);
		}
		// The cursor is closed on both branches before returning.
		cursor.close();

		return orientation;
	}

	/**
	 * A spinner entry pairing a display text with a value; toString returns text, so adapters that
	 * render items with toString show it.
	 */
	public static class SpinnerRow {
		public String text;
		/**
		 * value holds the identifier sent to the server for departments and cities, and passed on
		 * when loading cities and models.
		 */
		public String value;
		final RegisterActivity activity;

		public SpinnerRow(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public String toString() {
			return text;
		}

	}

	public static class DepartmentSelectedListener implements AdapterView.OnItemSelectedListener {

		final RegisterActivity activity;
		public DepartmentSelectedListener(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Spinner items must be RegisterActivity.SpinnerRow, or this cast throws.
			RegisterActivity.SpinnerRow row = (RegisterActivity.SpinnerRow) parent.getItemAtPosition(pos);
			// Each selection reloads cities for the chosen department's value.
			String value = row.value;

			RegisterActivity.loadCities(activity, value);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}

	/**
	 * On brand selection, loads the models for the chosen row's value. Items must be
	 * RegisterActivity.SpinnerRow.
	 */
	public static class BrandSelectedListener implements AdapterView.OnItemSelectedListener {

		final RegisterActivity activity;
		public BrandSelectedListener(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			RegisterActivity.SpinnerRow row = (RegisterActivity.SpinnerRow) parent.getItemAtPosition(pos);
			String value = row.value;

			RegisterActivity.loadModels(activity, value);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
}
