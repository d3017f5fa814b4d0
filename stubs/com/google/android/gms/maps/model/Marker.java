// Stand-in for Play services' maps Marker: a position and a visibility on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private boolean visible;
    private final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.visible = options.isVisible();
        this.icon = options.getIcon();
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

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The map adds markers through this, as the real map builds them from options. */
    public static Marker from(MarkerOptions options) {
        return new Marker(options);
    }
}
