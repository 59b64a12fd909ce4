/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), written from the app's callers.
 * The map is a plain view backed by a model of what the app put on it (no tiles are drawn).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition camera, GoogleMap map) {
                return new CameraPosition.Builder(camera).target(latLng).build();
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return newCameraPosition(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition camera, GoogleMap map) {
                return position;
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition camera, GoogleMap map) {
                return new CameraPosition.Builder(camera).zoom(zoom).build();
            }
        });
    }

    /** Centres the bounds and takes the largest zoom that shows them inside the view less padding pixels. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition camera, GoogleMap map) {
                double spanX = Projection.x(bounds.northeast) - Projection.x(bounds.southwest);
                if (spanX < 0) {
                    spanX += 1.0;
                }
                double spanY = Projection.y(bounds.southwest) - Projection.y(bounds.northeast);
                // Before layout, the view size falls back to 256 dp through viewWidth and
                // viewHeight, where the real SDK throws IllegalStateException for this update
                // until the map is laid out.
                double width = Math.max(1, map.viewWidth() - 2 * padding);
                double height = Math.max(1, map.viewHeight() - 2 * padding);
                double world = Math.min(width / Math.max(spanX, 1e-9), height / Math.max(spanY, 1e-9));
                float zoom = (float) (Math.log(world / (256.0 * map.density())) / Math.log(2));
                return new CameraPosition.Builder(camera).target(bounds.getCenter()).zoom(zoom).build();
            }
        });
    }
}
