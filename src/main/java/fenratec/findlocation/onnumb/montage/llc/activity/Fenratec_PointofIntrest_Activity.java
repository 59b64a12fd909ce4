/*
 * Fills a three-column grid with the place kinds at once, then asks for the last known location.
 * When a location arrives, " near lat,lng" is added to each kind. The grid then gets a new adapter
 * with these queries, and the header text shows the same suffix. With no location, the header says
 * so and the bare kinds stay in the grid.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AnnouncerPreferences;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.ImageGridAdapter;

/**
 * Points of interest around the current location: the kinds of place of "places around"
 * (ImageGridAdapter and its place list), each opening a maps search for that kind near the
 * device's last known position.
 */
public class Fenratec_PointofIntrest_Activity extends AppCompatActivity {
    RecyclerView placeGrid;
    TextView locationText;

    private AnnouncerPreferences settings = new AnnouncerPreferences();

    /**
     * Silences lint's runtime permission warning on getLastLocation.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_of_interest);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.root_layout).setKeepScreenOn(settings.isKeepScreen(this));

        locationText = findViewById(R.id.location_text);
        placeGrid = findViewById(R.id.place_grid);
        placeGrid.setLayoutManager(new GridLayoutManager(this, 3));
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reached only after the home screen's location permission grant. Without a known
        // position each search is left to the maps app's own idea of "near me".
        final String[] kinds = getResources().getStringArray(R.array.near_place_kinds);
        // Set before the location arrives, so the grid works at once and stays usable if no
        // location is found.
        placeGrid.setAdapter(new ImageGridAdapter(this, kinds));
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location == null) {
                            locationText.setText(R.string.location_not_found);
                            return;
                        }
                        // Locale.ENGLISH keeps a dot as the decimal separator, and four decimals
                        // are kept. Example: 12.345678, 77.5 gives " near 12.3457,77.5000", so
                        // "Bank" becomes "Bank near 12.3457,77.5000".
                        String near = String.format(Locale.ENGLISH, " near %.4f,%.4f", location.getLatitude(), location.getLongitude());
                        // Same length and order as kinds, so each grid position keeps its kind.
                        String[] queries = new String[kinds.length];
                        for (int i = 0; i < kinds.length; i++) {
                            queries[i] = kinds[i] + near;
                        }
                        locationText.setText(getString(R.string.location_poi) + near);
                        // A new adapter redraws the whole grid with the located queries.
                        placeGrid.setAdapter(new ImageGridAdapter(Fenratec_PointofIntrest_Activity.this, queries));
                    }
                });
    }
}
