/*
 * Shows the live GPS fix. onCreate first asks the fused client for the last known location, then
 * requests high-accuracy updates every 1000 ms on the main looper. Both paths go through
 * showLocation, which ignores null and writes each field with US-locale formatting. onDestroy
 * removes the updates using the same callback object that was registered.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * GPS information: latitude, longitude, altitude, accuracy, speed, bearing and provider of the
 * current fix. Opened from Select_Information_Activity only after the location permission is
 * granted.
 */
public class Phone_Gps_Information_Activity extends AppCompatActivity {

    FusedLocationProviderClient locationClient;

    /**
     * Removal matches by callback instance, so this single field object is passed to both
     * requestLocationUpdates and removeLocationUpdates.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            showLocation(locationResult.getLastLocation());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_gps_information);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The last known fix fills the screen at once; updates replace it every second.
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation can succeed with null when no fix is cached. showLocation
                // returns early on null.
                showLocation(location);
            }
        });
        // Updates arrive on the main looper, so the callback can write to the views directly.
        locationClient.requestLocationUpdates(new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000).build(),
                locationCallback, Looper.getMainLooper());
    }

    void showLocation(Location location) {
        // A null location leaves the previous values on screen.
        if (location == null) {
            return;
        }
        ((TextView) findViewById(R.id.gps_latitude)).setText(String.valueOf(location.getLatitude()));
        ((TextView) findViewById(R.id.gps_longitude)).setText(String.valueOf(location.getLongitude()));
        ((TextView) findViewById(R.id.gps_altitude)).setText(String.format(Locale.US, "%.1f m", location.getAltitude()));
        ((TextView) findViewById(R.id.gps_accuracy)).setText(String.format(Locale.US, "%.1f m", location.getAccuracy()));
        ((TextView) findViewById(R.id.gps_speed)).setText(String.format(Locale.US, "%.1f m/s", location.getSpeed()));
        ((TextView) findViewById(R.id.gps_bearing)).setText(String.format(Locale.US, "%.1f°", location.getBearing()));
        ((TextView) findViewById(R.id.gps_provider)).setText(location.getProvider());
    }

    @Override
    protected void onDestroy() {
        // Updates run until the activity is destroyed, including while it is in the background.
        // Removing them here stops the callback from writing into views after the screen is gone.
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
