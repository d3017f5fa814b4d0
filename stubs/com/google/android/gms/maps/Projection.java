// Stand-in for Play services' maps Projection: Web Mercator pixels at a fixed zoom, so screen
// points and positions convert both ways.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double WORLD_PIXELS = 256.0 * (1 << 20);

    public Point toScreenLocation(LatLng position) {
        double x = (position.longitude + 180.0) / 360.0 * WORLD_PIXELS;
        double sin = Math.sin(Math.toRadians(position.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD_PIXELS;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = point.x / WORLD_PIXELS * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * point.y / WORLD_PIXELS;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), longitude);
    }
}
