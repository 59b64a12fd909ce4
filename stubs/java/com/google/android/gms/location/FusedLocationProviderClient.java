/*
 * Stand-in for Google Play services location (com.google.android.gms.location), written from the app's callers.
 * It answers from the platform LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Fused location from the platform LocationManager's GPS, network and fused providers. */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};
    /** Shared by all clients, as the real service is: any client removes what another one requested. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the providers, or null when none has one. */
    public Task<Location> getLastLocation() {
        Location best = null;
        // Picks the newest cached fix among the platform providers, where the real client asks the
        // fused location service; the Task is already complete when it is returned.
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        source.setResult(best);
        return source.getTask();
    }

    /** Forwards the providers' updates to the callback on the looper (the main one when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        final int maxUpdates = request.getNumUpdates();
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                synchronized (LISTENERS) {
                    if (LISTENERS.get(callback) != this) {
                        return;
                    }
                    if (++delivered >= maxUpdates) {
                        manager.removeUpdates(this);
                        LISTENERS.remove(callback);
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        Looper target = looper != null ? looper : Looper.getMainLooper();
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                // Only the fastest interval is used, as the minimum time, with no distance limit;
                // the request's priority and interval are ignored, unlike the real client.
                manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, target);
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
