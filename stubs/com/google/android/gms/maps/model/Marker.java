// Stand-in for Play services' maps Marker: a position and a visibility on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private boolean visible;

    /** Built by the map from the options, as the real map does. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
