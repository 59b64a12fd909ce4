/*
 * Stand-in for Google Play services location (com.google.android.gms.location), written from the app's callers.
 * It answers from the platform LocationManager.
 */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
