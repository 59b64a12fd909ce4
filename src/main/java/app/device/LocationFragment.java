/*
 * Lets the user type a city, look it up in a CityDatabase, show its code in a result card and mark
 * the place on a Google map. onCreateView fills the autocomplete input with the database's city
 * names and sets up a GPS icon whose click leads to a search. A search runs only once GPS is on: a
 * location-permission dialog or a prompt to open the location settings may come first, and the
 * return from the settings comes back through onActivityResult. searchCity then fills the card,
 * geocodes the typed name with the platform Geocoder and moves the map to the result.
 */
package app.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import app.announcer.StateHolder;
import database.CityDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;

public class LocationFragment extends Fragment {


    Dialog gpsDialog;
    int permissionState;
    boolean hasPermission;
    CardView cardView;
    ImageView gpsIcon;
    TextView foundCityText;
    TextView zipText;
    RelativeLayout container;
    AutoCompleteTextView cityInput;
    SupportMapFragment mapFragment;
    CityDatabase cityDatabase;
    View rootView;
    /**
     * Tags the settings screen started by the "Yes" button so onActivityResult can recognise its
     * return.
     */
    int requestCode = 1;
    String[] cities;
    /**
     * Rows found by the latest searchCity call.
     */
    List<StateHolder> matches;


    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must pick Yes or No. Yes
     * opens the system location settings for a result, and No only closes the dialog.
     */
    private void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Your GPS disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Hides the result views first, so they reappear only when a match is found. Any exception is
     * swallowed, which leaves them hidden.
     */
    private void searchCity() {
        try {
            container.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);

            String cityNameS = cityInput.getText().toString().trim();

            cityDatabase = new CityDatabase(getContext());
            matches = cityDatabase.findByCity(cityNameS);
            if (matches.size() > 0) {
                // Every match writes into the same two views, so the card ends up showing the last
                // match's code.
                for (StateHolder item : matches) {
                    foundCityText.setText(cityNameS);
                    // The code gets a leading zero, e.g. code 2134 is shown as "02134".
                    zipText.setText("0"+String.valueOf(item.stdCode));
                    container.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                }

                // Reads back the city text, which is the trimmed input typed by the user.
                String selectedCity = foundCityText.getText().toString();
                // Geocoder lookups block, and here this runs on the calling thread, which is the
                // click or activity-result callback.
                LatLng selected = geocodeCity(getContext(), selectedCity);
                if (selected != null) {
                    // Clear the map, mark the city and zoom to it
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            googleMap.clear();
                            googleMap.addMarker(new MarkerOptions().position(selected));
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(selected));
                            // Zooms to level 5 over 2000 ms after jumping to the marker.
                            googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0F), 2000, null);
                        }
                    });
                }


                hideKeyboard(getContext(), rootView);
            } else {
                // With no matching rows, the error appears on the input field and the card stays
                // hidden.
                showError(true, "Invalid City name.");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Static, so it needs the context and a view whose window token identifies the window that
     * holds the keyboard.
     */
    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Sets a red error on cityInput only when show is true. Otherwise nothing is shown.
     */
    protected void showError(boolean show, String message) {
        try {
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(message);
            // The red colour spans the whole message, from index 0 to its length.
            ssbuilder.setSpan(fgcspan, 0, message.length(), 0);
            if (show) {
                this.cityInput.setError(ssbuilder);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for at most five matches and uses only the first one. An empty list makes get(0) throw,
     * and that exception and any other caught here leave the result null, as does a null list.
     */
    public LatLng geocodeCity(Context context, String cityName) {
        Geocoder geocoder = new Geocoder(context);
        Address address;
        LatLng latLng = null;
        try {
            List<Address> addressList = geocoder.getFromLocationName(cityName, 5);
            if (addressList == null) {
                return null;
            }
            address = addressList.get(0);

            latLng = new LatLng(address.getLatitude(), address.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return latLng;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen's request is handled. When it returns cancelled with GPS now
        // on, the case falls through to RESULT_OK and searches. When GPS is still off, the prompt
        // is shown again. Other result codes do nothing.
        if (requestCode == this.requestCode) {
            // Back from the location settings: search only if GPS is on now
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    if (!((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showGpsDisabledDialog();
                        return;
                    }
                case Activity.RESULT_OK:

                    searchCity();
            }
            return;
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_location, viewGroup, false);
        container = rootView.findViewById(R.id.container);
        cardView = rootView.findViewById(R.id.cardView);
        gpsIcon = rootView.findViewById(R.id.gpsIcon);
        foundCityText = rootView.findViewById(R.id.city);
        zipText = rootView.findViewById(R.id.zip);
        cityInput = rootView.findViewById(R.id.search_city);
        // The map is a child fragment declared in this layout, so it is found through the child
        // fragment manager.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // Failures here are swallowed, leaving cities null.
        try {
            cityDatabase = new CityDatabase(getContext());
            cities = cityDatabase.getCityNames();
        } catch (Exception e) {

        }

        cityInput.setAdapter(new ArrayAdapter<String>(getContext(),
                R.layout.support_simple_spinner_dropdown_item, cities));

        // Each click builds a new borderless, full-width dialog from permission_dialog and checks
        // the fine-location permission.
        gpsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gpsDialog = new Dialog(getContext());
                gpsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                gpsDialog.setContentView(R.layout.permission_dialog);
                gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                gpsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                permissionState = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
                hasPermission = permissionState == PackageManager.PERMISSION_GRANTED;
                // Without the permission, the custom dialog is shown. Its allow button does not
                // request the permission; it only closes the dialog and goes on with the same GPS
                // check as the granted path. Deny only closes the dialog.
                if (!hasPermission) {
                    gpsDialog.show();
                    ImageView ok = gpsDialog.findViewById(R.id.permission_allow);
                    ImageView deny = gpsDialog.findViewById(R.id.permission_deny);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gpsDialog.dismiss();
                            if (!((LocationManager) getContext().getSystemService(getContext().LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                showGpsDisabledDialog();
                            } else {
                                searchCity();
                            }
                        }
                    });
                    deny.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gpsDialog.dismiss();

                        }
                    });
                } else {
                    // With the permission granted: if GPS is off, the settings prompt appears; if
                    // it is on, the search runs at once.
                    if (!((LocationManager) getContext().getSystemService(getContext().LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showGpsDisabledDialog();
                    } else {
                        searchCity();
                    }
                }
            }
        });
        return rootView;
    }


}
