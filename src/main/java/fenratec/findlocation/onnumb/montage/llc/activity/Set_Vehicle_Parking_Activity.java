/*
 * Records where a vehicle is parked. onCreate applies the keep-screen-on setting, wires the back
 * and save buttons, and asks LocationFix for a location. showLocation stores each delivered
 * location in currentLocation, shows the coordinates, and reverse-geocodes one address into
 * currentAddress. saveVehicle requires a trimmed name and a stored location, then inserts name,
 * address, latitude and longitude and closes the screen. onDestroy stops LocationFix so no
 * location is delivered after the screen is gone.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.announcer.AnnouncerPreferences;
import database.VehicleDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;
import utils.LocationFix;

/**
 * Saves a parked vehicle: the name typed in, and the current location's address, latitude and
 * longitude. Opened from Vehicle_Park_Activity once location permission and a network are
 * present; that list shows the new vehicle on return.
 */
public class Set_Vehicle_Parking_Activity extends AppCompatActivity {

    EditText nameInput;
    TextView addressText;
    TextView latText;
    TextView lngText;
    VehicleDatabase database;
    LocationFix locationFix;
    Geocoder geocoder;
    /**
     * Stays null until the first location arrives. saveVehicle refuses to save until then.
     */
    Location currentLocation;
    /**
     * Starts empty rather than null, so a vehicle saved before any address is found stores an
     * empty address.
     */
    String currentAddress = "";
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_vehicle_parking);
        ConstraintLayout rootLayout = findViewById(R.id.setParkingRoot);
        // The keep-screen-on preference is read once, when the screen is created.
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));

        nameInput = findViewById(R.id.vehicleNameInput);
        addressText = findViewById(R.id.vehicleAddressText);
        latText = findViewById(R.id.vehicleLatText);
        lngText = findViewById(R.id.vehicleLngText);
        database = new VehicleDatabase(this);
        // The default locale makes looked-up addresses come back in the device's language.
        geocoder = new Geocoder(this, Locale.getDefault());

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView saveButton = findViewById(R.id.saveVehicleButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVehicle();
            }
        });

        // The location saved is always the last one delivered to showLocation.
        locationFix = new LocationFix(this);
        locationFix.get(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                showLocation(location);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping here pairs with the get call in onCreate.
        locationFix.stop();
        super.onDestroy();
    }

    /**
     * Shows the location and looks up its address. When the geocoder finds none, the address is
     * left empty and the vehicle can still be saved by its coordinates.
     */
    private void showLocation(Location location) {
        currentLocation = location;
        latText.setText("Latitude : " + location.getLatitude());
        lngText.setText("Longitude : " + location.getLongitude());
        try {
            // The lookup runs synchronously inside the location callback, asking for at most one
            // address. An IOException, for example when no geocoding service is reachable, is only
            // logged.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null or empty result leaves currentAddress as it was.
            if (addresses != null && !addresses.isEmpty()) {
                currentAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        addressText.setText(currentAddress);
    }

    /**
     * A name is required, and so is a location fix. The row is stored as name, address, latitude,
     * longitude, the order VehicleAdapter reads back.
     */
    private void saveVehicle() {
        // Trimming means a name of only spaces counts as empty.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.makeText(this, getString(R.string.gps_enter_vehicle_name), Toast.LENGTH_SHORT, ToastUtils.WARNING, false).show();
            return;
        }
        if (currentLocation == null) {
            ToastUtils.makeText(this, getString(R.string.gps_location_not_found), Toast.LENGTH_SHORT, ToastUtils.WARNING, false).show();
            return;
        }
        // Coordinates are stored as text through String.valueOf, so a latitude of 12.9716 is
        // stored as "12.9716".
        database.insertVehicle(name, currentAddress, String.valueOf(currentLocation.getLatitude()),
                String.valueOf(currentLocation.getLongitude()));
        ToastUtils.makeText(this, getString(R.string.gps_vehicle_saved), Toast.LENGTH_SHORT, ToastUtils.SUCCESS, false).show();
        // The screen closes only after the insert, so the row already exists when the previous
        // screen comes back.
        finish();
    }
}
