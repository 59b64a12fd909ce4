/*
 * Turns a typed latitude and longitude into a street address with the platform Geocoder, shows
 * that address, and marks the point on an embedded map; it can also open the point in the Google
 * Maps app. The search path runs the GPS check, then the input checks, then opens the loading
 * dialog and calls geocodeAddress. geocodeAddress fills the shared addresses field, and
 * formatAddress reads that field back. loadingDialog is closed by whichever step ends the lookup.
 * A return from location settings reaches onActivityResult, which repeats the lookup with fewer
 * input checks. The geocoder call runs synchronously inside the click or result handler, so the
 * screen waits for it.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.announcer.AnnouncerPreferences;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import toast.ToastUtils;

import ads.AdManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Silences lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public class Location_LatLng_Activity extends AppCompatActivity {
    ImageView loadingImage, backButton, searchButton, mapsButton;
    private Dialog loadingDialog;
    private TextView loadingText;

    /**
     * Result of the latest lookup; it is overwritten on each search and read by formatAddress.
     */
    List<Address> addresses;
    Geocoder geocoder;
    LinearLayout resultLayout;
    AutoCompleteTextView latitudeInput;
    AutoCompleteTextView longitudeInput;
    TextView addressText;

    SupportMapFragment mapFragment;

    ConstraintLayout rootLayout;

    /**
     * Request code for the location settings screen, matched in onActivityResult.
     */
    int gpsRequestCode = 1;
    /**
     * Only one address is asked for, and formatAddress reads just the first.
     */
    int maxResults = 1;

    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_latlng);
        // FLAG_SECURE blocks screenshots and blanks the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootLayout = findViewById(R.id.root_layout);

        boolean keepscreen = settingsHelper.isKeepScreen(this);
        rootLayout.setKeepScreenOn(keepscreen);

        initViews();
    }

    /**
     * Creates a new dialog on each call and replaces the field. The lookup paths dismiss it on
     * success, and geocodeAddress dismisses it on failure or when no address is found.
     */
    private void showLoadingDialog(String message) {
        loadingDialog = new Dialog(Location_LatLng_Activity.this);


        // The back key can close the dialog while a lookup is shown as running.
        loadingDialog.setCancelable(true);

        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setContentView(R.layout.dialog_loading);

        loadingText = loadingDialog.findViewById(R.id.text);
        loadingText.setMaxEms(100);
        loadingText.setText(message);

        loadingImage = loadingDialog.findViewById(R.id.loadingImage);


        // Glide binds this load to the activity's lifecycle.
        Glide.with(Location_LatLng_Activity.this)
                .load(R.drawable.loading_icon)
                .into(loadingImage);

        loadingDialog.show();


        // The transparent background is set after show, so the dialog window already exists.
        loadingDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
    }

    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), gpsRequestCode);
                        AdManager.onExternalActivityLaunched();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // No closes this screen, since the lookup cannot run without GPS.
                        finish();

                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void initViews() {
        backButton = findViewById(R.id.back_button);
        resultLayout = findViewById(R.id.result_layout);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);

        latitudeInput = findViewById(R.id.latitude);
        longitudeInput = findViewById(R.id.longitude);
        searchButton = findViewById(R.id.search_button);
        addressText = findViewById(R.id.address);
        mapsButton = findViewById(R.id.maps_button);
        // English results are requested whatever the device locale is.
        geocoder = new Geocoder(getApplicationContext(), Locale.ENGLISH);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isGpsEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGpsEnabled) {
                    showGpsDisabledDialog();
                    return;
                }

                // The checks run in order: GPS enabled, both fields filled in, then both numbers
                // and in range. The lookup starts only after all three pass.
                if (latitudeInput.getText().toString().equalsIgnoreCase("") || longitudeInput.getText().toString().equalsIgnoreCase("")) {
                    ToastUtils.makeText(Location_LatLng_Activity.this, "Please Enter Value", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                    return;
                } else if (!isNumber(latitudeInput.getText().toString()) || !isNumber(longitudeInput.getText().toString())
                        || !isValidLatLng(Double.parseDouble(latitudeInput.getText().toString()), Double.parseDouble(longitudeInput.getText().toString()))) {
                    ToastUtils.makeText(Location_LatLng_Activity.this, "Enter Valid Latitude And Longitude", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                    return;


                }
                showLoadingDialog("Please wait....");
                addresses = geocodeAddress(getApplicationContext(), latitudeInput.getText().toString(), longitudeInput.getText().toString());
                // Null and empty results were already handled inside geocodeAddress, which
                // dismissed the dialog and showed a toast.
                if (addresses != null && addresses.size() > 0) {

                    String formatedAddress = formatAddress(getApplicationContext());
                    loadingDialog.dismiss();
                    resultLayout.setVisibility(View.VISIBLE);
                    addressText.setText(formatedAddress);
                    hideKeyboard(Location_LatLng_Activity.this, rootLayout);

                    // Supply the map to the mapFragment.
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onMapReady(GoogleMap googleMap) {

                            // clear removes the previous marker. The fields are parsed again when
                            // the map is ready, so the marker sits on the typed point rather than
                            // on the geocoded address.
                            googleMap.clear();
                            double lat = Double.parseDouble(latitudeInput.getText().toString());
                            double lng = Double.parseDouble(longitudeInput.getText().toString());
                            LatLng latLng = new LatLng(lat, lng);
                            googleMap.addMarker(new MarkerOptions().position(latLng));
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            // The camera first jumps to the point, then animates to zoom level 5
                            // over 2000 ms.
                            googleMap.animateCamera(
                                    CameraUpdateFactory.zoomTo(5.0f),
                                    2000,
                                    null
                            );

                        }
                    });
                }
            }
        });

        mapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Create a Uri from an intent string. Use the result to create an Intent.

                if (!isNumber(latitudeInput.getText().toString()) || !isNumber(longitudeInput.getText().toString())) {
                    ToastUtils.makeText(Location_LatLng_Activity.this, "Enter Valid Latitude And Longitude", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                    return;
                }
                double latitude = Double.parseDouble(latitudeInput.getText().toString());
                double longitude = Double.parseDouble(longitudeInput.getText().toString());

                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", latitude, longitude);

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                // Make the Intent explicit by setting the Google Maps activity
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                // Start Google Maps with the Intent
                startActivity(mapIntent);
                AdManager.onExternalActivityLaunched();

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


    /**
     * Hides the soft keyboard attached to the view's window; the flags value 0 adds no hide
     * conditions.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * False for text that is no number, such as a lone minus sign or dot.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Both bounds are inclusive: -90 and 180 are valid, while 90.0001 is not.
     */
    public boolean isValidLatLng(double latitude, double longitude) {
        if (latitude < -90 || latitude > 90) {
            return false;
        } else if (longitude < -180 || longitude > 180) {
            return false;
        }
        return true;
    }

    public String formatAddress(Context context) {
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            LinkedHashMap<String, String> addressMap = new LinkedHashMap<>();
            addressMap.put("Address Line 0", address.getAddressLine(0));
            addressMap.put("Address Line 1", address.getAddressLine(1));
            addressMap.put("Address Line 2", address.getAddressLine(2));
            addressMap.put("Address Line 3", address.getAddressLine(3));

            String addressText = "";
            if (addressMap.get("Address Line 0") != null) {
                addressText = addressText + addressMap.get("Address Line 0");
            }

            if (addressMap.get("Address Line 1") != null) {
                addressText = addressText + addressMap.get("Address Line 1");
            }
            if (addressMap.get("Address Line 2") != null) {
                addressText = addressText + addressMap.get("Address Line 2");
            }

            if (addressMap.get("Address Line 3") != null) {
                addressText = addressText + " [" + addressMap.get("Address Line 3") + "].";
            }
            return addressText;
        }
        return null;
    }

    /**
     * Stores the result in the addresses field as well as returning it, and asks for English
     * results. On an I/O failure, unparsable text or a value out of range, it dismisses the
     * loading dialog, shows a toast and returns null. With no address found, it dismisses the
     * dialog and says so.
     */
    public List<Address> geocodeAddress(Context context, String lat, String lng) {
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);

            // Overwrites the field directly. The platform throws IllegalArgumentException for
            // coordinates out of range, and IOException when the lookup service cannot be reached.
            addresses = geocoder.getFromLocation(latitude, longitude, maxResults);
            if (addresses == null || addresses.isEmpty()) {
                loadingDialog.dismiss();
                ToastUtils.makeText(context, "Address not found", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
            }


            return addresses;
        } catch (IOException | IllegalArgumentException e) {
            loadingDialog.dismiss();
            ToastUtils.makeText(context, "Check Your Latitude & Longitude", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
            // The exception is dropped; only the toast tells the user.
            e.toString();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // GPS is not checked again on return. Empty fields stop the lookup with a toast; otherwise
        // it runs without the number and range checks. Text that is not a number makes
        // geocodeAddress throw and catch a NumberFormatException, which ends in its error toast.
        if (requestCode == gpsRequestCode) {
            if (latitudeInput.getText().toString().isEmpty() || longitudeInput.getText().toString().isEmpty()) {
                ToastUtils.makeText(Location_LatLng_Activity.this, "Please Enter Value", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                return;
            }
            showLoadingDialog("Please wait....");
            addresses = geocodeAddress(getApplicationContext(), latitudeInput.getText().toString(), longitudeInput.getText().toString());
            if (addresses != null && addresses.size() > 0) {

                String formatedAddress = formatAddress(getApplicationContext());
                loadingDialog.dismiss();
                addressText.setText(formatedAddress);
                hideKeyboard(Location_LatLng_Activity.this, rootLayout);

                // Supply the map to the mapFragment.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onMapReady(GoogleMap googleMap) {

                        googleMap.clear();
                        double lat = Double.parseDouble(latitudeInput.getText().toString());
                        double lng = Double.parseDouble(longitudeInput.getText().toString());
                        LatLng latLng = new LatLng(lat, lng);
                        googleMap.addMarker(new MarkerOptions().position(latLng));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        googleMap.animateCamera(
                                CameraUpdateFactory.zoomTo(5.0f),
                                2000,
                                null
                        );

                    }
                });
            }


        } else {
            // Any request code other than gpsRequestCode brings the GPS dialog up again.
            showGpsDisabledDialog();
        }

    }


}
