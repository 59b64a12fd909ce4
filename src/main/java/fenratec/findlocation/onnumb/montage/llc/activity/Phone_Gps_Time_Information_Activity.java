/*
 * Compares GPS time with the device clock. onCreate requests high-accuracy updates every 1000 ms
 * on the main looper. Each fix writes its own time and the current device time, both through one
 * formatter. Nothing is shown until the first fix arrives, because no last known location is read.
 * onDestroy removes the updates with the same callback instance.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * GPS time: the time of each new fix beside the device's own clock at that moment. Opened from
 * Select_Information_Activity only after the location permission is granted.
 */
public class Phone_Gps_Time_Information_Activity extends AppCompatActivity {

    FusedLocationProviderClient locationClient;
    /**
     * The formatter is shared across callbacks, but all of them run on the main looper, so it is
     * only used from one thread. It formats in the device's default time zone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            // A result without a location leaves both times unchanged.
            if (location == null) {
                return;
            }
            ((TextView) findViewById(R.id.gps_fix_time)).setText(timeFormat.format(new Date(location.getTime())));
            ((TextView) findViewById(R.id.device_time)).setText(timeFormat.format(new Date()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_gps_time_information);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The interval is 1000 ms, so both times refresh about once a second while fixes keep
        // coming.
        locationClient.requestLocationUpdates(new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000).build(),
                locationCallback, Looper.getMainLooper());
    }

    @Override
    protected void onDestroy() {
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
