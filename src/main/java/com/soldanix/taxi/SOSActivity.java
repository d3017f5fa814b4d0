/*
 * Shows three strings and a location received through the launching intent, placing that location
 * as one marker on a map. onCreate reads the extras, fills three labels and calls addMarker.
 * addMarker adds the marker, keeps it in a list and registers a layout listener on the table
 * layout. fitCameraToMarkers later fits the camera around that list, and the static zoomToMarkers
 * is its only entry from outside the class.
 */
package com.soldanix.taxi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TableLayout;
import android.widget.TextView;

import com.MelnoNo.NiceSupportMapFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import info.mivetro.taxi.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.SosLayoutListener;

public class SOSActivity extends SherlockFragmentActivity {
	/*
	 * Este es un modal que muestra la información del pasajero en ayuda y la
	 * ubicación del mismo en un mapa. Básicamente muestra la ubicación y sus
	 * datos.
	 */
	private GoogleMap map;
	/**
	 * Raw list of Marker that stays null until addMarker finds a map, so fitCameraToMarkers can
	 * only run after a map was obtained.
	 */
	private ArrayList markers;
	private double latitude, longitude;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sos);

		// Obtener coordenadas
		Bundle extras = getIntent().getExtras();
		// getDouble yields 0.0 when a key is absent, while an intent with no extras makes
		// getExtras return null and this line throw.
		latitude = extras.getDouble("latitud");
		longitude = extras.getDouble("longitud");
		// Obtener datos
		String telefono = extras.getString("telefono");
		String numeroTaxi = extras.getString("numeroTaxi");
		String nombre = extras.getString("nombre");

		// A missing string extra arrives as null, and TextView.setText shows null as empty text.
		TextView lblTelefono = (TextView) findViewById(R.id.lblSOS_Dato3);
		TextView lblNombre = (TextView) findViewById(R.id.lblSOS_Dato1);
		TextView lblNumeroTaxi = (TextView) findViewById(R.id.lblSOS_Dato5);

		lblTelefono.setText(telefono);
		lblNombre.setText(nombre);
		lblNumeroTaxi.setText(numeroTaxi);
		addMarker();

	}

	public void btnSOScerrar_Click(View v) {
		// cerrar activity
		finish();

	}

	public void addMarker() {
		// Crear mapa con zoom a ubicación del pasajero en S.O.S.
		// obtener el mapa del fragment
		NiceSupportMapFragment fragment = (NiceSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.sosMapView);
		// getMap can return null when the map is not available yet, and then no marker, list or
		// listener is created.
		map = fragment.getMap();
		if (map != null) {

			LatLng destPoint = new LatLng(latitude, longitude);

			Marker mDestMarker = map.addMarker(new MarkerOptions().position(destPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.custom_marker_locate)));

			markers = new ArrayList();

			markers.add(mDestMarker);

			// newLatLngBounds without an explicit size throws IllegalStateException until the map
			// view has been measured, so the camera work waits for a global layout pass on this
			// layout.
			TableLayout t = (TableLayout) findViewById(R.id.map_sos_table_layout);

			// Ajustar la cámara cuando el layout ya tiene tamaño
			ViewTreeObserver vto = t.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new SosLayoutListener(this));
		}
	}

	/**
	 * Static wrapper so code holding the activity can trigger the private camera fit.
	 */
	public static void zoomToMarkers(SOSActivity sosAct) {
		sosAct.fitCameraToMarkers();
	}

	private void fitCameraToMarkers() {
		// With the single marker added by addMarker, the bounds collapse to that point and
		// getCenter returns the marker position itself.
		LatLngBounds.Builder bc = new LatLngBounds.Builder();

		Iterator itr = markers.iterator();
		while (itr.hasNext()) {
			Marker m = (Marker) itr.next();
			bc.include(m.getPosition());
		}

		LatLngBounds latLngB = bc.build();
		LatLng center = latLngB.getCenter();
		// Example: for a marker at (10.0, -84.0), both corners come from Utils.move applied to
		// (10.0, -84.0) with offsets 79,79 and -79,-79, and the rebuilt bounds span at least the
		// area between those two points.
		LatLng northeast = Utils.move(center, 79, 79);
		LatLng southwest = Utils.move(center, -79, -79);

		bc.include(southwest);
		bc.include(northeast);

		// The padding of 70 pixels keeps the corners away from the map edges, and moveCamera jumps
		// without animation.
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bc.build(), 70);
		map.moveCamera(cu);

	}
}
