/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), written from the app's callers.
 * The map is a plain view backed by a model of what the app put on it (no tiles are drawn).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change made by CameraUpdateFactory, applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition camera, GoogleMap map);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
