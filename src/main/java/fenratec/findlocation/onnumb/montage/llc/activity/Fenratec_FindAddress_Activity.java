/*
 * When the search button is tapped, the trimmed address goes to the Geocoder with a request for
 * one match. The result goes to showAddress, which fills the latitude and longitude texts and puts
 * a marker on the map. From Android 13 the lookup is asynchronous and before that it blocks. Both
 * paths end in showAddress on the UI thread, with either a list or null for a failure. The window
 * is marked secure, which keeps its content out of screenshots.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.announcer.AnnouncerPreferences;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import toast.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Find address: an address typed in is geocoded; its latitude and longitude are shown and a marker
 * is put on the map at that point.
 */
public class Fenratec_FindAddress_Activity extends AppCompatActivity {
    EditText addressInput;
    TextView latitudeText, longitudeText;
    SupportMapFragment mapFragment;
    Geocoder geocoder;

    private AnnouncerPreferences settings = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_address);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.root_layout).setKeepScreenOn(settings.isKeepScreen(this));

        // English is fixed, so address results do not follow the device language.
        geocoder = new Geocoder(this, Locale.ENGLISH);
        addressInput = findViewById(R.id.address_input);
        latitudeText = findViewById(R.id.latitude_text);
        longitudeText = findViewById(R.id.longitude_text);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findAddress(addressInput.getText().toString().trim());
            }
        });
    }

    void findAddress(final String name) {
        // Spaces alone were trimmed away before this check, so they also get the warning and no
        // lookup is made.
        if (name.isEmpty()) {
            ToastUtils.makeText(this, "Please Enter Address", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
            return;
        }
        // From Android 13 the Geocoder answers through a listener; the blocking call is deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for at most one result; only the first is ever used.
            geocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    // The listener may be called off the main thread, so the views are touched
                    // only inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddress(name, addresses);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An error becomes null, which showAddress reports as a connection
                            // problem, the same as an IOException from the blocking call below.
                            showAddress(name, null);
                        }
                    });
                }
            });
            return;
        }
        try {
            showAddress(name, geocoder.getFromLocationName(name, 1));
        } catch (IOException e) {
            showAddress(name, null);
        }
    }

    /**
     * Shows the first result; null (a failed lookup) asks for a connection, an empty result says
     * the address was not found.
     */
    void showAddress(final String name, List<Address> addresses) {
        if (addresses == null) {
            ToastUtils.makeText(this, "Please Check Your Internet Connection!", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
            return;
        }
        if (addresses.isEmpty()) {
            ToastUtils.makeText(this, getString(R.string.location_address_not_found), Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
            return;
        }
        final LatLng latLng = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        latitudeText.setText(getString(R.string.location_latitude, String.valueOf(latLng.latitude)));
        longitudeText.setText(getString(R.string.location_longitude, String.valueOf(latLng.longitude)));
        // The keyboard is hidden only once a result is found, so after a failed search it stays up
        // for another try.
        Location_LatLng_Activity.hideKeyboard(this, addressInput);
        // getMapAsync calls back once the map is ready. clear removes the marker of an earlier
        // search so only the latest one shows, and the camera jumps without animation to zoom 15.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(latLng).title(name));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            }
        });
    }
}
