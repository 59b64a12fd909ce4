/*
 * Asks for the map at start. Once the map is ready, it switches the traffic layer on and asks
 * LocationFix for a location. The location that arrives replaces any marker and recentres the map
 * on it. LocationFix is created in onCreate and stopped in onDestroy, so its work ends with the
 * screen.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import utils.LocationFix;

/**
 * Traffic near me: the map with its traffic layer on, centred on the current location. Opened
 * from Select_GPS_Activity once location permission is granted.
 */
public class Fenratec_TrafficActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady, and showLocation is reached only from there, after it is set.
     */
    GoogleMap trafficMap;
    LocationFix locationFix;
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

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
        locationFix = new LocationFix(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.trafficMap);
        // The activity is its own callback, so onMapReady runs once the fragment has its map.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        // Stopped as the screen is destroyed, so it does not outlive the activity.
        locationFix.stop();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        trafficMap = googleMap;
        // Turned on before the location is asked for, so traffic shows even before the map is
        // centred.
        trafficMap.setTrafficEnabled(true);
        locationFix.get(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                showLocation(location);
            }
        });
    }

    private void showLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // clear drops the earlier marker, so only one "you are here" marker is on the map, and the
        // camera jumps to zoom 15 on the new point.
        trafficMap.clear();
        trafficMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.gps_you_are_here)));
        trafficMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
    }
}
