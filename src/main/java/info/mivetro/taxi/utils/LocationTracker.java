/*
 * Wraps a Google Play services LocationClient. The constructor builds a high-accuracy request with
 * the given intervals and starts connecting. When the connection comes up, onConnected reports the
 * last known fix once to the FirstTimeLocation callback and starts streaming updates to the
 * listener. stop removes the updates and disconnects. start reconnects, so onConnected runs again
 * and the first-fix callback fires again.
 */
package info.mivetro.taxi.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public class LocationTracker implements
        ConnectionCallbacks,
        OnConnectionFailedListener {


    private Location                lastLocation;
    private LocationListener        locationListener;
    private LOCATION_SOURCE         locationSource;
    private LocationClient          locationClient;
    private LocationRequest         locationRequest;
    private FirstTimeLocation       firstTimeLocation;
    Context                         context;
    /**
     * These defaults are overwritten by the constructor.
     */
    private long updateInterval     = 20000;    //en milisegundos
    private long fastestInterval    = 20000;    //en milisegundos
    public enum LOCATION_SOURCE{NONE,LOCATION_SERVICES,GPS,NETWORK,GOOGLEMAP};

    public LocationTracker(Context context, LocationListener locationListener, FirstTimeLocation firstTimeLocation, long updateInterval, long fastestInterval){
        this.updateInterval     = updateInterval;
        this.fastestInterval    = fastestInterval;
        this.context            = context;
        this.locationListener   = locationListener;
        locationClient          = new LocationClient(this.context, this, this);
        locationRequest         = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(this.updateInterval);
        locationRequest.setFastestInterval(this.fastestInterval);
        locationClient.connect();
        lastLocation            = null;
        locationSource          = LOCATION_SOURCE.NONE;
        this.firstTimeLocation  = firstTimeLocation;
    }

    //Inicia la conexion
    public void start(){
        locationClient.connect();
    }

    //Detiene la conexion
    public void stop(){
        // Updates can only be removed on a live connection, but disconnect runs in either case.
        if(locationListener != null && locationClient.isConnected()){
            locationClient.removeLocationUpdates(locationListener);
        }
        locationClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnected(Bundle arg0) {
        this.lastLocation = locationClient.getLastLocation();
        // With a cached fix the source is LOCATION_SERVICES; with none it is GPS, and the reported
        // location is null.
        this.locationSource = LOCATION_SOURCE.LOCATION_SERVICES;
        if (this.lastLocation == null) {
            this.locationSource =  LOCATION_SOURCE.GPS;
        }
        if(locationListener != null){
            locationClient.requestLocationUpdates(locationRequest, locationListener);
        }

        // Called even when lastLocation is null, and firstTimeLocation must be non-null or this
        // throws.
        this.firstTimeLocation.findFirstTimeLocation(this.lastLocation,this.locationSource);
    }

    @Override
    public void onDisconnected() {

    }


}
