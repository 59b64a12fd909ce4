package fenratec.findlocation.onnumb.montage.llc.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Traffic near me: the map with its traffic layer on, centred on the current location. Opened
 * from Select_GPS_Activity once location permission is granted.
 */
public class Fenratec_TrafficActivity extends AppCompatActivity implements OnMapReadyCallback {

    GoogleMap trafficMap;
    FusedLocationProviderClient locationClient;
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    /**
     * Used only when no last known location exists: the first fix centres the map.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            showLocation(locationResult.getLastLocation());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        ConstraintLayout rootLayout = findViewById(R.id.trafficRoot);
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.trafficMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        trafficMap = googleMap;
        trafficMap.setTrafficEnabled(true);
        locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                if (task.getResult() != null) {
                    showLocation(task.getResult());
                } else {
                    LocationRequest request = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(5000)
                            .setNumUpdates(1);
                    locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
                }
            }
        });
    }

    private void showLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        trafficMap.clear();
        trafficMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.gps_you_are_here)));
        trafficMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
    }
}
