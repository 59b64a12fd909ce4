/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), written from the app's callers.
 * The map is a plain view backed by a model of what the app put on it (no tiles are drawn).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Web Mercator between the map view's pixels and LatLng, for the camera at the time it was taken. */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Size of the whole world in pixels at the camera's zoom (256 dp at zoom 0). */
    private double worldSize() {
        return 256.0 * density * Math.pow(2.0, camera.zoom);
    }

    static double x(LatLng p) {
        return (p.longitude + 180.0) / 360.0;
    }

    static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The camera's tilt and bearing are ignored here, so points are placed as for a flat, north-up
     * map; the real projection accounts for both.
     */
    public Point toScreenLocation(LatLng location) {
        double world = worldSize();
        double dx = x(location) - x(camera.target);
        dx -= Math.rint(dx);
        return new Point((int) Math.round(width / 2.0 + dx * world),
                (int) Math.round(height / 2.0 + (y(location) - y(camera.target)) * world));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize();
        double mx = x(camera.target) + (point.x - width / 2.0) / world;
        double my = y(camera.target) + (point.y - height / 2.0) / world;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - my) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, mx * 360.0 - 180.0);
    }
}
