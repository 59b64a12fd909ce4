/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), written from the app's callers.
 * The map is a plain view backed by a model of what the app put on it (no tiles are drawn).
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map shown by a MapView: its markers, shapes, camera, type, layers and listeners. */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker, polygon and polyline. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        view.invalidate();
    }

    /** What the map shows (the stand-in's view of the drawn markers and shapes). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera, this);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt,
                next.bearing);
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Moves the camera; the callback hears onFinish once durationMs has passed on the main looper. */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        // The camera jumps at once, and the callback hears only onFinish after the delay, never
        // onCancel; the real map animates and calls onCancel when another camera change interrupts
        // it.
        moveCamera(update);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            }, durationMs);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight(), density());
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        view.invalidate();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && view.getContext().checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // Only the flag is kept: no location dot or button is shown, unlike the real map.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on the map at this point, as the view reports it: a marker within 24 dp gets it first. */
    public void performMapClick(LatLng point) {
        Projection projection = getProjection();
        Point tap = projection.toScreenLocation(point);
        float reach = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point at = projection.toScreenLocation(markers.get(i).getPosition());
            if (Math.hypot(at.x - tap.x, at.y - tap.y) <= reach) {
                if (markerClickListener != null && markerClickListener.onMarkerClick(markers.get(i))) {
                    return;
                }
                // A marker whose listener is absent or returns false lets the tap fall through to
                // the map click listener; the real map instead runs its default marker behaviour
                // (centring the camera, opening the info window) and reports no map click.
                break;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : (int) (256 * density());
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : (int) (256 * density());
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
