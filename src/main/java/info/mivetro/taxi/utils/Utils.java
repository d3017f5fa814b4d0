/*
 * Geographic helpers: shifting a LatLng by metres north and east using a spherical Earth of radius
 * 6366198 m, and formatting the distance between two points as metres or kilometres.
 */
package info.mivetro.taxi.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class Utils {

    /**
     * dy is metres north and dx metres east; negative values move south or west.
     */
    public static LatLng move(LatLng position,double dy, double dx){
        double newLon   = position.longitude + meterToLongitude(dx, position.latitude);
        double newLat   = position.latitude + meterToLatitude(dy);
        return new LatLng(newLat,newLon);
    }

    public static double meterToLongitude(double meterToEast, double latitude) {
        double latArc = Math.toRadians(latitude);
        // The radius of a parallel shrinks with cos(latitude): at 60° it is 3183099 m, so 1000 m
        // east is about 0.018°. At the poles it is 0 and the result is infinite.
        double radius = Math.cos(latArc) * 6366198.0;
        double degToEast = meterToEast / radius;
        return Math.toDegrees(degToEast);
    }

    public static double meterToLatitude(double meterToNorth) {
        // For example, 1000 m north gives 1000 / 6366198 ≈ 0.000157 rad ≈ 0.009°.
        double degToNorth = meterToNorth / 6366198.0;
        return Math.toDegrees(degToNorth);
    }

    public static String calcularDistancia(LatLng latLngTaxi, LatLng latLngPasajero){
        return calcularDistancia(latLngTaxi.latitude, latLngTaxi.longitude, latLngPasajero.latitude, latLngPasajero.longitude);
    }

    public static String calcularDistancia(double lat1, double lon1, double lat2, double lon2){
        Location locationTaxi = new Location("pasajero");
        locationTaxi.setLatitude(lat1);
        locationTaxi.setLongitude(lon1);
        Location locationPassenger = new Location("taxi");
        locationPassenger.setLatitude(lat2);
        locationPassenger.setLongitude(lon2);
        //Distancia en metros
        float distancia = locationTaxi.distanceTo(locationPassenger);
        // Rounded to whole metres: 999.6 m prints as "1000 mts.".
        String texto = String.format("%.0f", distancia) + " mts.";
        //Comprobar si se puede calcular en kilometros
        if(distancia>1000){
            texto = String.format("%.2f", distancia/1000) + " kms.";
        }
        return texto;
    }
}
