/*
 * Stand-in for Google Play services location (com.google.android.gms.location), written from the app's callers.
 * It answers from the platform LocationManager.
 */
package com.google.android.gms.location;

/** Receives the locations of FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
