/*
 * Map screen that turns taps into a polygon and shows its area. onCreate sets up the layout and
 * asks for the map; onMapReady registers this class for taps and centers the camera on the last
 * known location. Each tap appends to points, adds a marker, draws or reshapes the single polygon
 * and recomputes the area from scratch with computeArea. The clear button resets all three.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.announcer.AnnouncerPreferences;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Area measure: each tap on the map adds a corner, the corners make a polygon, and the polygon's
 * area on the earth's surface is shown in square meters. The map starts at the current location.
 */
public class Area_Messure_Activity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {
    /**
     * Mean earth radius in meters.
     */
    static final double EARTH_RADIUS = 6371009;

    TextView areaText;
    GoogleMap googleMap;
    Polygon polygon;
    /**
     * Corners in tap order, which is also the order the polygon's edges follow.
     */
    ArrayList<LatLng> points = new ArrayList<>();

    private AnnouncerPreferences settings = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_messure);
        // FLAG_SECURE keeps the screen out of screenshots and the recent apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.root_layout).setKeepScreenOn(settings.isKeepScreen(this));

        areaText = findViewById(R.id.area_text);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                points.clear();
                // Set back to null because googleMap.clear removes the drawn polygon, so the next
                // tap must add a new one.
                polygon = null;
                // A tap on clear can come before the map is ready.
                if (googleMap != null) {
                    googleMap.clear();
                }
                areaText.setText(R.string.location_area_hint);
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMapClickListener(this);
        // Reached only after the menu's location permission grant.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // getLastLocation gives null when no location is cached, and the
                            // camera then stays where it is.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f));
                        }
                    }
                });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        points.add(latLng);
        googleMap.addMarker(new MarkerOptions().position(latLng));
        if (polygon == null) {
            polygon = googleMap.addPolygon(new PolygonOptions().addAll(points).strokeColor(Color.RED).fillColor(0x44FF0000));
        } else {
            // setPoints replaces the polygon's path with the whole list, not just the new point.
            polygon.setPoints(points);
        }
        // Locale.ENGLISH keeps the decimal separator a dot; e.g. 1234.567 shows as 1234.57.
        areaText.setText(getString(R.string.location_area_value, String.format(Locale.ENGLISH, "%.2f", computeArea(points))));
    }

    /**
     * Area in square meters of the polygon on a sphere of the earth's radius, summed from the
     * signed areas of the triangles each edge makes with the pole; 0 for fewer than three points.
     */
    public static double computeArea(List<LatLng> path) {
        if (path.size() < 3) {
            return 0;
        }
        double total = 0;
        // Starts from the last point, so the first pass covers the closing edge back to the first
        // point.
        LatLng previous = path.get(path.size() - 1);
        // Tangent of half the colatitude: 1 at the equator, about 0.268 at 60 degrees north, 0 at
        // the north pole.
        double previousTanLat = Math.tan((Math.PI / 2 - Math.toRadians(previous.latitude)) / 2);
        double previousLng = Math.toRadians(previous.longitude);
        for (LatLng point : path) {
            double tanLat = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2);
            double lng = Math.toRadians(point.longitude);
            double product = tanLat * previousTanLat;
            double deltaLng = lng - previousLng;
            // Twice this atan2 is the signed spherical excess of the triangle this edge makes with
            // the north pole; over a closed path the parts outside the polygon cancel.
            total += 2 * Math.atan2(product * Math.sin(deltaLng), 1 + product * Math.cos(deltaLng));
            previousTanLat = tanLat;
            previousLng = lng;
        }
        // The summed excess is in steradians; times the radius squared it gives square meters, and
        // abs makes clockwise and counter-clockwise taps give the same result.
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS);
    }
}
