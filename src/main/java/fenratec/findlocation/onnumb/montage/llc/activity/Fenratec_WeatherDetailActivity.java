/*
 * Shows the current weather for the device's location or for a city picked from a search list, and
 * pushes a short forecast to the home-screen widget. onCreate calls requestCurrentLocation, which
 * takes the fused provider's last fix (or one fresh fix through startLocationUpdates and
 * locationCallback), turns it into a place name with the shared geocoder and hands it to
 * loadWeather, which fills the bound views. Typed search text goes through showSearchResults to a
 * PlaceListAdapter, whose taps come back through onItemSelected into loadWeather. The coutCurDay
 * button calls sendWidgetUpdate, which fetches a forecast, broadcasts it to FenratecWeatherWidget
 * and then either re-sends it or asks to pin a widget. Connectivity broadcasts, registered in
 * onResume and removed in onPause, drive updateConnectivityView.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import api.CurrentWeatherResponse;
import api.WeatherApi;

import forecast.DayTemperature;
import forecast.ForecastDay;
import forecast.ForecastDays;
import forecast.ForecastHeader;
import forecast.ForecastInfo;
import forecast.ForecastMeta;
import forecast.ForecastResponse;

import store.LocationStore;

import app.ui.binding.ScreenBinding;

import fenratec.findlocation.onnumb.montage.llc.App;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.PlaceListAdapter;
import fenratec.findlocation.onnumb.montage.llc.service.InternetReceiver;
import fenratec.findlocation.onnumb.montage.llc.widget.FenratecWeatherWidget;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.CityItem;
import app.announcer.PreferencesStore;

import ads.AdManager;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import toast.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PlaceListAdapter.OnItemClickListener so the search list adapter, which receives this
 * activity as its listener, can report a picked city through onItemSelected.
 */
public class Fenratec_WeatherDetailActivity extends AppCompatActivity implements PlaceListAdapter.OnItemClickListener {

    /**
     * Set in onCreate before any other step; every view access in this class goes through it, so
     * no helper may run before onCreate has inflated it.
     */
    ScreenBinding binding;
    /**
     * Created in requestCurrentLocation, which onCreate calls, so loadWeather (also reached from
     * onItemSelected) finds it set; sendWidgetUpdate builds its own separate API instance instead.
     */
    WeatherApi weatherApi;
    ImageView backgroundImage;
    /**
     * Written only by cityListener's onLocationChanged; it may be null when the geocoder finds no
     * locality or fails.
     */
    String currentCity;
    /**
     * Number of forecast days sendWidgetUpdate asks for; that method reads only entries 0, 1 and 2
     * of the reply, so the request must keep at least three days.
     */
    Integer dayCount = 4;

    PreferencesStore favoriteStore;
    LocationStore locationStore;
    private final AnnouncerPreferences announcerPreferences = new AnnouncerPreferences();
    /**
     * Assigned in onCreate before the coutCurDay listener can run, so both that listener and
     * onDestroy find it non-null whenever cityListener is set.
     */
    private LocationManager manager;
    /**
     * The listener of the widget button's network updates; each tap replaces it, and onDestroy removes it.
     */
    private LocationListener cityListener;

    /**
     * Replaced by each showProgressDialog call; the weather callbacks dismiss whichever dialog the
     * field holds when the reply arrives.
     */
    private Dialog progressDialog;

    private FirebaseAnalytics firebaseAnalytics;
    private TextView progressText;

    /**
     * Reassigned in requestCurrentLocation and startLocationUpdates; onDestroy relies on the
     * onCreate call having set it before removing locationCallback.
     */
    FusedLocationProviderClient fusedLocationClient;
    private InternetReceiver internetReceiver;
    /**
     * The platform geocoder every locality lookup of this screen goes through.
     */
    Geocoder geocoder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ADJUST_PAN pans the window so the focused search field stays visible, rather than
        // resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        locationStore = new LocationStore(this);
        favoriteStore = new PreferencesStore(this);
        geocoder = new Geocoder(this, Locale.getDefault());

        // Runs before manager is assigned below; requestCurrentLocation does not use manager, so
        // the order is harmless.
        requestCurrentLocation();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The keep-screen-on preference is read once here; a change made elsewhere takes effect
        // only when this screen is created again.
        boolean isKeepScreenOn = announcerPreferences.isKeepScreen(this);
        binding.llMain.setKeepScreenOn(isKeepScreenOn);

        binding.backBtn.setOnClickListener(view -> onBackPressed());

        // Both callbacks filter the stored city list on every keystroke and on submit. Returning
        // false leaves the SearchView to do its default handling.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                showSearchResults(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                showSearchResults(query);
                return false;
            }
        });

        // Hides the city title while the search field is expanded; the close listener and
        // myLocation restore it.
        binding.search.setOnSearchClickListener(view -> binding.searchCity.setVisibility(View.GONE));
        binding.search.setOnCloseListener(() -> {
            binding.rvMain.setVisibility(View.GONE);
            binding.searchCity.setVisibility(View.VISIBLE);
            return false;
        });

        // Hides the result list and runs the whole location-to-weather chain again, without
        // checking whether a load is already in progress.
        binding.myLocation.setOnClickListener(view -> {
            binding.rvMain.setVisibility(View.GONE);
            binding.searchCity.setVisibility(View.VISIBLE);
            requestCurrentLocation();
        });

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        binding.coutCurDay.setOnClickListener(v -> {
            // Continues when at least one of fine or coarse location is granted; it returns only
            // when both are denied.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Removing the previous listener first keeps repeated taps from stacking several
            // active network listeners on manager.
            if (cityListener != null) {
                manager.removeUpdates(cityListener);
            }
            cityListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Goes through reverseGeocode, so currentCity ends up null when the geocoder
                    // finds no locality or throws.
                    currentCity = reverseGeocode(Fenratec_WeatherDetailActivity.this, latitude, longitude);
                    Log.e("TAG", "onLocationChanged: " + currentCity);
                }

                @Override
                public void onProviderEnabled(@NonNull String provider) {
                }

                @Override
                public void onProviderDisabled(@NonNull String provider) {
                }

                // Forwards the legacy status callback to the two provider methods, which are
                // empty, so status changes have no effect.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    if (status == LocationProvider.AVAILABLE) {
                        onProviderEnabled(provider);
                    } else {
                        onProviderDisabled(provider);
                    }
                }
            };
            // Network-provider updates at most every 60000 ms and only after a move of at least 10
            // metres; they are delivered on the main looper because this listener runs on the UI
            // thread.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, cityListener);

            // Runs right after registering, before any new fix arrives. It sends the city the
            // screen shows.
            sendWidgetUpdate(binding.currentCity.getText().toString());

        });
    }


    /**
     * Asks the geocoder for a single address and returns its locality. It returns null when the
     * list is null or empty, when the address has no locality, or when the lookup throws
     * IOException.
     */
    private String reverseGeocode(Context context, double latitude, double longitude) {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Receives the local "NetworkBroadCast" intents; it is registered in onResume and removed in
     * onPause, so updates reach the views only while the screen is in the foreground.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "checkinternet" extra counts as disconnected because the
            // default is false.
            boolean isNetworkConnected = intent.getBooleanExtra("checkinternet", false);
            updateConnectivityView(isNetworkConnected);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, new IntentFilter("NetworkBroadCast"));
        // A new InternetReceiver is made on every resume; onPause unregisters that same instance,
        // so the registrations stay paired one to one.
        internetReceiver = new InternetReceiver();
        // On API 23 and above internetReceiver is registered once, and below 23 not at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers both receivers again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        // Same API 23 bound as the registration in onResume; below it nothing was registered, so
        // nothing is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterReceiver(internetReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cityListener != null) {
            manager.removeUpdates(cityListener);
        }
        // A fix that arrives after the screen is gone would otherwise still load its weather.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Permission checks are suppressed here; the fused-location calls run even when permission is
     * missing, and the tasks then complete without a usable result.
     */
    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The single weatherApi instance is rebuilt on every call, including reloads from
        // myLocation and on reconnect.
        weatherApi = ApiClient.getRetrofitInstance().create(WeatherApi.class);
        // Needs both location services and a network. With location on but no network, nothing
        // happens here, and updateConnectivityView triggers a reload later.
        if (AppUtils.isLocationEnabled(this)) {
            if (AppUtils.isNetworkConnected(this)) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

                // The last known fix is tried first because it is immediate; a null result falls
                // back to startLocationUpdates, which asks for one fresh fix.
                fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task != null) {
                            Location location = task.getResult();
                            if (location == null) {
                                startLocationUpdates();
                            } else {

                                try {
                                    // Asks for one address; the catch block covers geocoder IO
                                    // failures and a null list, and in both cases the fix is
                                    // dropped without loading weather.
                                    List<Address> address = geocoder.getFromLocation(
                                            location.getLatitude(), location.getLongitude(), 1);
                                    if (address.size() > 0) {
                                        String city = address.get(0).getLocality();
                                        // Fall back to the sub-admin area when no locality is known
                                        String place = city == null ? address.get(0).getSubAdminArea() : city;
                                        loadWeather(place);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }

        } else {
            // Checks location once more; if it was enabled in the meantime the method restarts
            // itself, otherwise the dialog below explains the setting.
            if (AppUtils.isLocationEnabled(this)) {
                requestCurrentLocation();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(Fenratec_WeatherDetailActivity.this);
                builder.setTitle("Location")
                        .setMessage("Your Location Settings is set to 'Off'.\n" + "Please Enable Location to use this app.")
                        .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Opens the system location settings with request code 222; on
                                // return nothing reloads automatically, and myLocation or a
                                // reconnect starts the chain again.
                                startActivityForResult(intent, 222);
                                AdManager.onExternalActivityStarted();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadWeather(String city) {
        showProgressDialog("Please wait....");
        weatherApi.getCurrent(AppUtils.WEATHER_API_KEY, city, "yes").enqueue(new Callback<CurrentWeatherResponse>() {
            @Override
            public void onResponse(Call<CurrentWeatherResponse> call, Response<CurrentWeatherResponse> response) {
                if (response.body() != null) {
                    progressDialog.dismiss();
                    binding.rlData.setVisibility(View.VISIBLE);
                    binding.coutCurDay.setVisibility(View.VISIBLE);
                    CurrentWeatherResponse currentWeatherResponse = response.body();
                    // The requested name is shown, not the name the API returns, so a search pick
                    // keeps its stored spelling.
                    binding.searchCity.setText(city);
                    binding.currentCity.setText(city);
                    binding.conditionTV.setText("" + currentWeatherResponse.getCurrent().getCondition().getText());
                    // The same formatted Celsius value fills both tempTV and tempValTV.
                    binding.tempTV.setText(AppUtils.formatDecimal(currentWeatherResponse.getCurrent().getTempC()) + getString(R.string.degree_sign));
                    binding.tempValTV.setText(AppUtils.formatDecimal(currentWeatherResponse.getCurrent().getTempC()) + getString(R.string.degree_sign));
                    binding.humidityVal.setText(currentWeatherResponse.getCurrent().getHumidity() + "%");
                    binding.windTV.setText(currentWeatherResponse.getCurrent().getWindKph().toString() + " Kph");
                    binding.uvindexTV.setText(AppUtils.formatDecimal(currentWeatherResponse.getCurrent().getUv()));
                    binding.feelsLikeTV.setText(currentWeatherResponse.getCurrent().getFeelslikeC() + "");
                    binding.visibilityTV.setText(AppUtils.formatDecimal(currentWeatherResponse.getCurrent().getVisKm()) + " km");
                    binding.gustTV.setText(currentWeatherResponse.getCurrent().getGustKph() + " Kph");
                    binding.pressureTV.setText(AppUtils.formatDecimal(currentWeatherResponse.getCurrent().getPressureMb()));
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CurrentWeatherResponse> call, Throwable t) {
                progressDialog.dismiss();
                binding.rlData.setVisibility(View.GONE);
                binding.coutCurDay.setVisibility(View.GONE);
            }
        });


    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // High accuracy with setNumUpdates(1) asks for one fix only, after which the fused client
        // stops the request. The 5 ms interval and 0 fastest interval ask for that fix as soon as
        // possible.
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Looper.myLooper() is the main looper here because every caller runs on the UI thread, so
        // locationCallback runs there too.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * The result object is not read directly. Once a fix has arrived, the callback asks
     * getLastLocation again, which then normally returns that fix, and from there follows the same
     * geocode-and-load path as requestCurrentLocation.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            // Without a network the fix is dropped, and no further request is made until something
            // calls requestCurrentLocation again.
            if (AppUtils.isNetworkConnected(Fenratec_WeatherDetailActivity.this)) {
                fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        Location location = task.getResult();
                        if (location == null) {
                            // A null last location asks for another single fix, so the cycle
                            // repeats until a location is available.
                            startLocationUpdates();
                        } else {

                            try {
                                List<Address> address = geocoder.getFromLocation(
                                        location.getLatitude(), location.getLongitude(), 1);
                                if (address.size() > 0) {
                                    // Fall back to the sub-admin area when no locality is known
                                    String city = address.get(0).getLocality();
                                    loadWeather(city == null ? address.get(0).getSubAdminArea() : city);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Reloads only on a change from offline to online, as shown by the no-internet panel being
     * visible, so repeated connected broadcasts do not refetch the location or the weather.
     */
    private void updateConnectivityView(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            if (binding.llNoInternet.getVisibility() == View.VISIBLE) {
                binding.rlData.setVisibility(View.VISIBLE);
                binding.coutCurDay.setVisibility(View.VISIBLE);
                binding.llNoInternet.setVisibility(View.GONE);
               requestCurrentLocation();
            }
        } else {
            // Every disconnected broadcast hides the data and shows the panel, even when it is
            // already shown.
            binding.rlData.setVisibility(View.GONE);
            binding.coutCurDay.setVisibility(View.GONE);
            binding.llNoInternet.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fetches a dayCount-day forecast for cityWidget and sends it to FenratecWeatherWidget as
     * string extras. The widget reads the extra keys by name, so they must stay identical in both
     * broadcasts below. A failed call is ignored and the widget is left unchanged.
     */
    private void sendWidgetUpdate(String cityWidget) {

        // Builds a separate Retrofit instance whose base URL comes from
        // App.stringFenratecJNIWeather(), with Gson converting the forecast JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.stringFenratecJNIWeather())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WeatherApi api = retrofit.create(WeatherApi.class);
        api.getWidgetsData(AppUtils.WEATHER_API_KEY, cityWidget, dayCount).enqueue(new Callback<ForecastResponse>() {
            @Override
            public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {

                // Only an HTTP 2xx reply is handled. Its body and nested objects are read without
                // null checks, and fewer than three forecast days make the get calls throw inside
                // this callback.
                if (response.isSuccessful()) {
                    ForecastResponse body = response.body();

                    Log.e("TAG", "onResponse: " + body.getForecast());
                    ForecastHeader header = body.getLocation();
                    String location = header.getName();
                    String localTime = header.getLocaltime();
                    ForecastMeta meta = body.getCurrent();
                    String temp = String.valueOf(meta.getTempC());
                    ForecastInfo metaInfo = meta.getCondition();
                    String cloudTxt = metaInfo.getText();
                    String image = metaInfo.getIcon();
                    ForecastDays forecast = body.getForecast();
                    ForecastDay firstForecast = forecast.getForecastDay().get(0);
                    String dateAsDay1 = firstForecast.getDate();
                    DayTemperature firstForeDay = firstForecast.getDay();
                    String tempD1 = String.valueOf(firstForeDay.getAvgTempC());
                    String imageD1 = firstForeDay.getCondition().getIcon();
                    // The date is split on hyphens and printed as third piece, slash, second
                    // piece; for example "A-B-C" becomes "C/B". The same transform is applied to
                    // all three days.
                    String[] parts = dateAsDay1.split("-");
                    String month = parts[1];
                    String dateInFormat1 = parts[2] + "/" + month;
                    ForecastDay secondForecast = forecast.getForecastDay().get(1);
                    String dateAsDay2 = secondForecast.getDate();
                    String[] partsDay2 = dateAsDay2.split("-");
                    String month2 = partsDay2[1];
                    String dateInFormat2 = partsDay2[2] + "/" + month2;
                    DayTemperature secondForeDay = secondForecast.getDay();
                    String tempD2 = String.valueOf(secondForeDay.getAvgTempC());
                    String imageD2 = secondForeDay.getCondition().getIcon();
                    ForecastDay thirdForecast = forecast.getForecastDay().get(2);
                    String dateAsDay3 = thirdForecast.getDate();
                    String[] partsDay3 = dateAsDay3.split("-");
                    String month3 = partsDay3[1];
                    String dateInFormat3 = partsDay3[2] + "/" + month3;
                    DayTemperature thirdForeDay = thirdForecast.getDay();
                    String tempD3 = String.valueOf(thirdForeDay.getAvgTempC());
                    String imageD3 = thirdForeDay.getCondition().getIcon();

                    // The first broadcast goes out whatever happens next, so a widget that already
                    // exists gets the new values even if the permission or settings steps below
                    // stop.
                    Intent i = new Intent(Fenratec_WeatherDetailActivity.this, FenratecWeatherWidget.class);
                    i.setAction("fenratec.findlocation.onnumb.montage.llc");
                    i.putExtra("location", location);
                    i.putExtra("Date", localTime);
                    i.putExtra("Temp", temp);
                    i.putExtra("CloudTxt", cloudTxt);
                    i.putExtra("image", image);
                    i.putExtra("FirstDay", dateInFormat1);
                    i.putExtra("TwoDay", dateInFormat2);
                    i.putExtra("ThreeDay", dateInFormat3);
                    i.putExtra("tempOneDay", tempD1);
                    i.putExtra("tempTwoDay", tempD2);
                    i.putExtra("tempThreeDay", tempD3);
                    i.putExtra("image1", imageD1);
                    i.putExtra("image2", imageD2);
                    i.putExtra("image3", imageD3);
                    i.putExtra("cityname", cityWidget);
                    sendBroadcast(i);

                    ComponentName widgetComponent = new ComponentName(Fenratec_WeatherDetailActivity.this, FenratecWeatherWidget.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Fenratec_WeatherDetailActivity.this);
                    // Counts the placed instances of this widget; the branch below treats exactly
                    // one instance differently from zero or several.
                    int[] ids = appWidgetManager.getAppWidgetIds(widgetComponent);

                    // The fine and coarse location permissions are requested after the forecast
                    // arrives; onDenied only passes the result on to the default handling.
                    PermissionRequest.with(Fenratec_WeatherDetailActivity.this).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(new PermissionListener() {
                                @Override
                                public void onDenied(List<String> denied, boolean neverAskAgain) {
                                    PermissionListener.super.onDenied(denied, neverAskAgain);
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {

                                    // Continues only when every requested permission was granted.
                                    if (allGranted) {

                                        if (AppUtils.isNetworkConnected(Fenratec_WeatherDetailActivity.this)) {
                                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                                            // When GPS is off, only the settings dialog is
                                            // started; the widget is neither re-sent nor pinned in
                                            // that case.
                                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                                checkLocationSettings(Fenratec_WeatherDetailActivity.this);
                                            } else {

                                                // With exactly one widget, the stored city and the
                                                // reload flag are set, a toast says it is already
                                                // added, and the same extras are broadcast again.
                                                // With zero or two or more widgets, the pin request
                                                // runs instead.
                                                if (ids.length == 1) {

                                                    // The widget's flagged fetch and its reload button ask for this city.
                                                    announcerPreferences.setWidgetReloadRequested(Fenratec_WeatherDetailActivity.this, true);
                                                    announcerPreferences.setWidgetCity(Fenratec_WeatherDetailActivity.this, cityWidget);

                                                    ToastUtils.makeText(Fenratec_WeatherDetailActivity.this, "Already Added..", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();

                                                    Intent i = new Intent(Fenratec_WeatherDetailActivity.this, FenratecWeatherWidget.class);
                                                    i.setAction("fenratec.findlocation.onnumb.montage.llc");
                                                    i.putExtra("location", location);
                                                    i.putExtra("Date", localTime);
                                                    i.putExtra("Temp", temp);
                                                    i.putExtra("CloudTxt", cloudTxt);
                                                    i.putExtra("image", image);
                                                    i.putExtra("FirstDay", dateInFormat1);
                                                    i.putExtra("TwoDay", dateInFormat2);
                                                    i.putExtra("ThreeDay", dateInFormat3);
                                                    i.putExtra("tempOneDay", tempD1);
                                                    i.putExtra("tempTwoDay", tempD2);
                                                    i.putExtra("tempThreeDay", tempD3);
                                                    i.putExtra("image1", imageD1);
                                                    i.putExtra("image2", imageD2);
                                                    i.putExtra("image3", imageD3);
                                                    i.putExtra("cityname", cityWidget);
                                                    sendBroadcast(i);
                                                } else {

                                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {

                                                        Intent pinnedWidgetCallbackIntent = new Intent(Fenratec_WeatherDetailActivity.this, FenratecWeatherWidget.class);
                                                        // The PendingIntent uses request code 0 and targets
                                                        // the widget class, so the launcher's pin callback
                                                        // goes out as a broadcast to FenratecWeatherWidget.
                                                        appWidgetManager.requestPinAppWidget(widgetComponent, new Bundle(), PendingIntent.getBroadcast( Fenratec_WeatherDetailActivity.this, 0, pinnedWidgetCallbackIntent,PendingIntent.FLAG_MUTABLE));
                                                    } else {

                                                        // Shown when the launcher cannot pin widgets;
                                                        // nothing is stored and nothing more is broadcast.
                                                        ToastUtils.makeText(Fenratec_WeatherDetailActivity.this, "Widget not Supported", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();

                                                    }
                                                }

                                            }

                                        } else {
                                            // The forecast was fetched while online, so this toast
                                            // covers a connection lost during the permission
                                            // request.
                                            ToastUtils.makeText(Fenratec_WeatherDetailActivity.this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                                        }

                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<ForecastResponse> call, Throwable t) {
            }
        });
    }


    /**
     * A non-empty match swaps the data panel for the result list; no matches restore the data
     * panel, so clearing the query brings the weather back.
     */
    private void showSearchResults(String query) {
        ArrayList<CityItem> searchTexts = locationStore.searchCities(query);
        if (searchTexts.size() > 0) {
            binding.rvMain.setVisibility(View.VISIBLE);
            binding.rlData.setVisibility(View.GONE);
            binding.coutCurDay.setVisibility(View.GONE);
            // A new layout manager and adapter are created on every keystroke, so the list shows
            // only the latest query's results.
            binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
            PlaceListAdapter adapter = new PlaceListAdapter(this, searchTexts, this);
            binding.rvMain.setAdapter(adapter);
        } else {
            binding.rvMain.setVisibility(View.GONE);
            binding.rlData.setVisibility(View.VISIBLE);
            binding.coutCurDay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new non-cancellable dialog each time and stores it in progressDialog, so a second
     * call before dismissal replaces the reference to the first dialog.
     */
    private void showProgressDialog(String message) {
        this.progressDialog = new Dialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progress_dialog);
        this.progressText = progressDialog.findViewById(R.id.progress_text);
        this.progressText.setMaxEms(100);
        this.progressText.setText(message);
        backgroundImage = progressDialog.findViewById(R.id.splash_background);
        // Glide loads the splash drawable into the dialog's background image, which keeps decoding
        // off the UI thread.
        Glide.with(this).load(R.drawable.splash_bg_new).into(backgroundImage);
        this.progressDialog.show();
        // The transparent window background is set after show(), so only the dialog layout itself
        // is visible.
        this.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Collapsing the SearchView and hiding the list before loadWeather keeps the data panel, which
     * loadWeather makes visible on success, from sitting behind the list.
     */
    @Override
    public void onItemSelected(String data) {
        binding.searchCity.setVisibility(View.VISIBLE);
        binding.search.onActionViewCollapsed();
        binding.rvMain.setVisibility(View.GONE);
        loadWeather(data);
    }

    /**
     * Asks Play services whether the settings allow a high-accuracy request with a 10 s interval
     * and a 5 s fastest interval. setAlwaysShow(true) shows the system dialog without a "never"
     * choice.
     */
    private void checkLocationSettings(Context context) {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                // The client exists only for this one check and is disconnected as soon as the
                // result arrives.
                mGoogleApiClient.disconnect();
                final Status status = locationSettingsResult.getStatus();
                // Only RESOLUTION_REQUIRED starts the system dialog, with request code 100; any
                // other status, including success or settings that cannot be changed, ends here
                // with no further step.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(Fenratec_WeatherDetailActivity.this, 100);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        });
    }

}
