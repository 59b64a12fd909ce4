/*
 * get first asks for the last known location and passes it straight to the listener. If there is
 * none, it requests one high-accuracy update, which arrives in onLocationResult on the main thread
 * and goes to the same listener.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Where the device is, for a screen that shows it once: the last known location, else the first fresh
 * fix. The screen calls stop() as it closes, in case it is still waiting.
 */
public class LocationFix extends LocationCallback {

    private final FusedLocationProviderClient locationClient;
    private OnSuccessListener<Location> listener;

    public LocationFix(Context context) {
        locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /** The screens that use it are opened only once location permission is granted. */
    @SuppressLint("MissingPermission")
    public void get(OnSuccessListener<Location> listener) {
        // Stored before any request, so onLocationResult, which receives no listener, can reach
        // it. A second call to get replaces it.
        this.listener = listener;
        locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                if (task.getResult() != null) {
                    listener.onSuccess(task.getResult());
                } else {
                    // setNumUpdates(1) ends the request after one update; 5000 ms is the requested
                    // spacing between updates.
                    LocationRequest request = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(5000)
                            .setNumUpdates(1);
                    locationClient.requestLocationUpdates(request, LocationFix.this, Looper.getMainLooper());
                }
            }
        });
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // getLastLocation of the result is the newest location in that batch.
        listener.onSuccess(locationResult.getLastLocation());
    }

    public void stop() {
        // Removes this callback from the client. The last-location branch never registers it.
        locationClient.removeLocationUpdates(this);
    }
}
