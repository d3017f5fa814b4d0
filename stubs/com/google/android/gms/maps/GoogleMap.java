// Stand-in for Play services' GoogleMap: keeps the markers added to it and the box the camera
// was last moved to; nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLngBounds cameraBounds;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
    }

    public Projection getProjection() {
        return new Projection();
    }

    /** The markers on the map, for whoever inspects it. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The box the camera shows, or null before the first move. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }
}
