/*
 * Offers a menu of location, navigation and voice features and gates some of them on fine-location
 * permission, network state or both before starting their screens. onClick reads the fine-location
 * permission on every tap. Route finder, traffic, weather and world clock first show the shared
 * permissionDialog when it is missing, and the dialog's buttons are rebound on each show for the
 * feature that was tapped. Traffic, weather and world clock then ask for coarse and fine location
 * and call the matching open method only on a full grant. Voice search needs a network and uses
 * request code 1, and onActivityResult turns the first result into a maps directions intent, while
 * park locations, compass and nearby places open with no check.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.PreferencesStore;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import toast.ToastUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;

public class Select_GPS_Activity extends AppCompatActivity implements View.OnClickListener {

    private AnnouncerPreferences helper = new AnnouncerPreferences();
    ConstraintLayout rootLayout;

    /**
     * Built once in onCreate and reused by four features; whichever feature showed it last owns
     * its button listeners.
     */
    Dialog permissionDialog;
    /**
     * Refreshed at the top of every onClick, so it reflects the permission only as of the latest
     * tap.
     */
    int permissionStatus;
    private FirebaseAnalytics analytics;
    /**
     * Derived from permissionStatus on each tap; true only for PERMISSION_GRANTED.
     */
    boolean permissionGranted;
    ImageView weatherButton;
    ImageView worldClockButton;
    ImageView routeButton;
    ImageView parkButton;
    ImageView compassButton;
    ImageView speechButton;
    ImageView nearbyButton;
    ImageView trafficButton;
    ImageView backButton;
    PreferencesStore preferencesStore;

    /**
     * Launches the system speech recognizer for up to five free-form results, with tr_TR as the
     * language preference. Request code 1 is what onActivityResult matches, and AdManager is
     * notified once the recognizer has started.
     */
    private void startVoiceSearch() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// The calling package passed to the recognizer is the Java package name of this class.
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getClass().getPackage().getName());

		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Recognition");

		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "tr_TR");

		startActivityForResult(intent, 1);
		ads.AdManager.onExternalScreenOpened();
    }


    /**
     * Asks for coarse and fine location together, and onGranted goes on only when all_granted is
     * true. A never-ask-again denial shows AppUtils.showPermissionDialog, because the system
     * prompt will not appear again, while a plain denial does nothing and the next tap asks again.
     */
    private void requestTrafficPermission() {
        PermissionRequest.with(this)
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> denied, boolean never_ask_again) {
                        if (never_ask_again) {
                            AppUtils.showPermissionDialog(Select_GPS_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all_granted) {
                        if (!all_granted) return;
                        openTraffic();
                    }
                });
    }

    /**
     * Same request and denial handling as requestTrafficPermission, ending in openWeather.
     */
    private void requestWeatherPermission() {
        PermissionRequest.with(this)
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> denied, boolean never_ask_again) {
                        if (never_ask_again) {
                            AppUtils.showPermissionDialog(Select_GPS_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all_granted) {
                        if (!all_granted) return;
                        openWeather();
                    }
                });
    }

    /**
     * Same request and denial handling as requestTrafficPermission, ending in openWorldClock.
     */
    private void requestWorldClockPermission() {
        PermissionRequest.with(this)
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> denied, boolean never_ask_again) {
                        if (never_ask_again) {
                            AppUtils.showPermissionDialog(Select_GPS_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all_granted) {
                        if (!all_granted) return;
                        openWorldClock();
                    }
                });
    }

    /**
     * Reached only from a full grant in requestTrafficPermission; it logs the tap and starts the
     * traffic screen.
     */
    private void openTraffic() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickTrafficNearMe");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Fenratec_TrafficActivity.class));
    }

    private void openWeather() {
        // The weather-clicked flag is set only on the granted path, just before the screen opens.
        this.helper.setWeatherClicked(this, true);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickWeatherDetailActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Fenratec_WeatherDetailActivity.class));
    }

    private void openWorldClock() {
        // Records in AnnouncerPreferences that the world clock was opened, before logging the tap
        // and starting the screen; it is reached only from a full grant.
        this.helper.setWorldClockClicked(this, true);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickWorldClockActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Fenratec_CityWiseClockActivity.class));
    }

    /**
     * The recognized text becomes the daddr (destination) parameter of a maps directions URL,
     * encoded apart from its spaces so that a '&', '#' or '?' stays part of it. The URL is sent to
     * the Google Maps activity by explicit class name.
     */
    private void openMapsDirections(String place) {
        // Example: the recognized text "Cafe & Bar" becomes daddr=Cafe %26 Bar, with the space
        // kept and the ampersand encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(place, " ")));
        // Because the target class is named explicitly, startActivity throws
        // ActivityNotFoundException when that app is absent, and the catch in onActivityResult
        // absorbs it.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
        ads.AdManager.onExternalScreenOpened();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenratec_get_select_gps);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        preferencesStore = new PreferencesStore(Select_GPS_Activity.this);
        rootLayout = findViewById(R.id.fenratec_compass_layout_rootlayout);
        // The stored keep-screen-on preference decides whether this screen stays awake.
        boolean isKeepScreenOn = helper.isKeepScreen(Select_GPS_Activity.this);
        rootLayout.setKeepScreenOn(isKeepScreenOn);
        analytics = FirebaseAnalytics.getInstance(this);
        parkButton = findViewById(R.id.fenratec_park_locations);
        routeButton = findViewById(R.id.fenratec_route_finder);
        compassButton = findViewById(R.id.fenratec_gps_compass);
        trafficButton = findViewById(R.id.fenratec_traffic_near_me);
        nearbyButton = findViewById(R.id.fenratec_places_around);
        speechButton = findViewById(R.id.fenratec_speech);
        weatherButton = findViewById(R.id.fenratec_weather_conditions);
        worldClockButton = findViewById(R.id.fenratec_world_clock);
        backButton = findViewById(R.id.backButton);

        parkButton.setOnClickListener(this);
        routeButton.setOnClickListener(this);
        compassButton.setOnClickListener(this);
        trafficButton.setOnClickListener(this);
        nearbyButton.setOnClickListener(this);
        speechButton.setOnClickListener(this);
        weatherButton.setOnClickListener(this);
        worldClockButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        permissionDialog = new Dialog(this);
        // Removes the title bar and, together with the transparent background below, leaves only
        // the custom layout visible.
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.dialog_location_permission_cutom);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, with height fitted to the content.
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * True only when an active network exists and is connected-or-connecting, available and
     * connected. A network that is still connecting passes the first test but fails the last, and
     * getActiveNetworkInfo is queried again for the later tests.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from startVoiceSearch. resultCode is not read, so a cancelled
        // recognition also reaches the try, with data that may be null.
        if (requestCode == 1) {
            try {
                // A null intent or a missing results list throws inside the try and is caught, so
                // nothing opens.
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // An empty list opens nothing, and of up to five results only the first is used.
                if (results.size() > 0) {
                    openMapsDirections(results.get(0));
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // AdManager is told about the back navigation before the default back handling finishes
        // the activity.
        ads.AdManager.onBackNavigation(this, 500);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Permission is read on every tap because the user can change it in settings at any time.
        // Only fine location is checked.
        this.permissionStatus = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        this.permissionGranted = this.permissionStatus == PackageManager.PERMISSION_GRANTED;
        View.OnClickListener onClickListener;
        // Without fine location, location features first show the explanation dialog
        switch (view.getId()) {
            // The back case uses break rather than return, which has the same effect because
            // nothing follows the switch.
            case R.id.backButton:
                onBackPressed();
                break;
            // Park locations need neither permission nor network and open directly.
            case R.id.fenratec_park_locations:

                Bundle params3 = new Bundle();
                params3.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickParkLocationActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params3);
                intent = new Intent(this, Vehicle_Park_Activity.class);
                startActivity(intent);
                return;
            case R.id.fenratec_route_finder:
                // Without permission, the continue button here opens the route finder directly;
                // unlike the other gated features it requests no location permission.
                if (!this.permissionGranted) {
                    permissionDialog.show();
                    // The listeners are set after show() on the shared dialog and replace those
                    // left by any earlier feature.
                    final ImageView continueButton = permissionDialog.findViewById(R.id.descBtn);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickRouteFinderActivity");
                            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                            startActivity(new Intent(Select_GPS_Activity.this, Fenratec_Route_Finder.class));
                        }
                    });
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    };
                    // Cancel only closes the dialog, so no screen opens and no permission is asked
                    // for.
                    permissionDialog.findViewById(R.id.cancelBTn).setOnClickListener(onClickListener);
                    return;
                }
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickRouteFinderActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                intent = new Intent(this, Fenratec_Route_Finder.class);
                startActivity(intent);
                return;
            // The compass selection screen opens with no permission or network check.
            case R.id.fenratec_gps_compass:

                Bundle params4 = new Bundle();
                params4.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickGPSCompassActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params4);
                intent = new Intent(this, Fenratec_CompassSelection_Activity.class);
                startActivity(intent);

                return;
            case R.id.fenratec_traffic_near_me:
                // Traffic has no network check. When fine location is already held it still goes
                // through requestTrafficPermission, which asks for coarse location as well before
                // opening.
                if (!this.permissionGranted) {
                    permissionDialog.show();
                    final ImageView continueButton = permissionDialog.findViewById(R.id.descBtn);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            requestTrafficPermission();
                        }
                    });
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    };
                    permissionDialog.findViewById(R.id.cancelBTn).setOnClickListener(onClickListener);
                    return;
                }
                requestTrafficPermission();
                return;
            // Nearby places open directly, with no permission or network check.
            case R.id.fenratec_places_around:

                Bundle params5 = new Bundle();
                params5.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickNearByPlaceActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params5);
                intent = new Intent(this, Fenratec_NearPlaceActivity.class);
                startActivity(intent);
                return;
            case R.id.fenratec_speech:
                // Speech recognition starts only when isNetworkAvailable returns true; otherwise a
                // toast asks the user to check the connection and nothing starts.
                if (isNetworkAvailable()) {
                    startVoiceSearch();
                    return;
                }
                ToastUtils.makeText(getApplicationContext(), "Please Check Your Internet Connection!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                return;
            case R.id.fenratec_weather_conditions:
                // The network is checked before the permission request, both after the dialog's
                // continue button and on the direct path below. An offline device therefore gets a
                // toast here and never the permission prompt.
                if (!this.permissionGranted) {
                    permissionDialog.show();
                    final ImageView continueButton = permissionDialog.findViewById(R.id.descBtn);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            if (isNetworkAvailable()) {
                                requestWeatherPermission();
                            } else {
                                ToastUtils.makeText(Select_GPS_Activity.this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                            }
                        }
                    });
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    };
                    permissionDialog.findViewById(R.id.cancelBTn).setOnClickListener(onClickListener);
                    return;
                }
                // Permission is already held, yet requestWeatherPermission still runs so that
                // coarse location is also confirmed before openWeather.
                if (isNetworkAvailable()) {
                    requestWeatherPermission();
                    return;
                }
                ToastUtils.makeText(this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                return;
            case R.id.fenratec_world_clock:
                // Same flow as weather, with the network checked first and
                // requestWorldClockPermission at the end.
                if (!this.permissionGranted) {
                    permissionDialog.show();
                    final ImageView continueButton = permissionDialog.findViewById(R.id.descBtn);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            if (isNetworkAvailable()) {
                                requestWorldClockPermission();
                            } else {
                                ToastUtils.makeText(Select_GPS_Activity.this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                            }
                        }
                    });
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    };
                    permissionDialog.findViewById(R.id.cancelBTn).setOnClickListener(onClickListener);
                    return;
                }
                // Direct path when fine location is held: network first, then the full permission
                // request.
                if (isNetworkAvailable()) {
                    requestWorldClockPermission();
                    return;
                }
                ToastUtils.makeText(this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                return;
            // Ids without a case end here, and nothing happens.
            default:
                return;
        }
    }

}
