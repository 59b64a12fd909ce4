/*
 * At start, asks the fused location provider for the last known location. When one comes back,
 * showDetails writes its coordinates and reverse-geocodes it to one address whose parts fill four
 * labelled texts. A null location, an empty result or a lookup failure each ends in a toast
 * instead, and the texts not yet set keep what the layout gave them. The window is marked secure,
 * and the screen stays on only if the stored preference asks for it.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.announcer.AnnouncerPreferences;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import toast.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * The device's current address details: the last known location, reverse-geocoded to its country,
 * region, city and postal code, with its latitude and longitude.
 */
public class Fenratec_LocationDetails extends AppCompatActivity {
    TextView countryText, regionText, cityText, postalCodeText, latitudeText, longitudeText;
    Geocoder geocoder;

    private AnnouncerPreferences settings = new AnnouncerPreferences();

    /**
     * Silences the lint warning on getLastLocation, which needs a location permission at runtime.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.root_layout).setKeepScreenOn(settings.isKeepScreen(this));

        // English is fixed, so country and region names do not follow the device language.
        geocoder = new Geocoder(this, Locale.ENGLISH);
        countryText = findViewById(R.id.country_text);
        regionText = findViewById(R.id.region_text);
        cityText = findViewById(R.id.city_text);
        postalCodeText = findViewById(R.id.postal_code_text);
        latitudeText = findViewById(R.id.latitude_text);
        longitudeText = findViewById(R.id.longitude_text);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reached only after the menu's location permission grant.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation gives null when the device holds no recent fix, for
                        // example after location was switched off.
                        if (location == null) {
                            ToastUtils.makeText(Fenratec_LocationDetails.this, getString(R.string.location_not_found), Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                            return;
                        }
                        showDetails(location);
                    }
                });
    }

    /**
     * Shows the coordinates at once and the address parts of the first Geocoder result; a part the
     * Geocoder does not know is shown as "-".
     */
    void showDetails(Location location) {
        // Coordinates are written first, so they show even when the address lookup below fails.
        latitudeText.setText(getString(R.string.location_latitude, String.valueOf(location.getLatitude())));
        longitudeText.setText(getString(R.string.location_longitude, String.valueOf(location.getLongitude())));
        try {
            // A blocking lookup that may need the network; an IOException from it is reported as a
            // connection problem in the catch below.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Null is checked too, so neither kind of empty answer reaches get(0).
            if (addresses == null || addresses.isEmpty()) {
                ToastUtils.makeText(this, getString(R.string.location_address_not_found), Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                return;
            }
            Address address = addresses.get(0);
            // Each part goes through orDash, so a missing region, say, shows as "-" and the format
            // string never receives null.
            countryText.setText(getString(R.string.location_country, orDash(address.getCountryName())));
            regionText.setText(getString(R.string.location_region, orDash(address.getAdminArea())));
            cityText.setText(getString(R.string.location_city, orDash(address.getLocality())));
            postalCodeText.setText(getString(R.string.location_postal_code, orDash(address.getPostalCode())));
        } catch (IOException e) {
            ToastUtils.makeText(this, "Please Check Your Internet Connection!", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
        }
    }

    private static String orDash(String value) {
        return value == null ? "-" : value;
    }
}
