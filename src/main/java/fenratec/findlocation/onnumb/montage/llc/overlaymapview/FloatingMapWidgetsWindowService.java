/*
 * Runs a floating map window that follows the device's position. createAndAttachView inflates the
 * map into the window frame, restores map state saved by LocationStartActivity, asks the fused
 * location provider for high-accuracy fixes and loads the map asynchronously. Each fix goes
 * through updateLocation, which reverse-geocodes it, replaces the marker, recentres the camera and
 * stores the coordinate text. A two-second loop on the main thread reads the preferences, shows
 * the stored coordinates, sets traffic and keeps the compass on. onDestroy stops both the loop and
 * the location updates.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.announcer.AnnouncerPreferences;

import app.announcer.AppUtils;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.LocationStartActivity;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;

public class FloatingMapWidgetsWindowService extends MultiWindow {
    View rootView;
    /**
     * Map state taken from the activity's bundle; stays null when nothing was saved.
     */
    private Bundle savedMapState;
    /**
     * Assigned only in onMapReady. updateLocation uses it without a check, while the refresh task
     * and applyMapType skip their map work while it is null.
     */
    public GoogleMap googleMap;
    Context serviceContext;
    RelativeLayout infoLayout;
    TextView latitudeText, longitudeText;
    /**
     * Text written by updateLocation and read by refreshTask; all three are null until the first
     * fix.
     */
    String latitude, longitude, address;
    private AnnouncerPreferences settings = new AnnouncerPreferences();
    boolean infoVisible;
    boolean trafficEnabled;
    double latitudeValue = 0.0f;
    double longitudeValue=0.0f;
    String mapType="";
    /**
     * Bound to the main looper so the refresh task touches views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    MapView mapView;
    FusedLocationProviderClient locationClient;
    LocationRequest locationRequest;
    Marker marker;
    Location lastLocation;
    Geocoder geocoder;

    // Refreshes the info panel and map settings every two seconds.
    private final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            // Both preferences are read on every tick, so a change takes effect within two seconds
            // without reopening the window.
            infoVisible = settings.isLocationShowLatLng(FloatingMapWidgetsWindowService.this);
            trafficEnabled = settings.isLocationShowTraffic(FloatingMapWidgetsWindowService.this);

            if (infoVisible) {
                infoLayout.setVisibility(View.VISIBLE);
                // Shows the text from the latest fix; before the first fix these fields are still
                // null.
                latitudeText.setText(latitude);
                longitudeText.setText(longitude);
            } else {
                infoLayout.setVisibility(View.GONE);
            }

            if (trafficEnabled) {
                if (googleMap != null) {
                    googleMap.setTrafficEnabled(true);
                }
            } else {
                if (googleMap != null) {
                    googleMap.setTrafficEnabled(false);
                }
            }
            // Reapplied on every tick, whatever the preferences say.
            if (googleMap!=null) {
                googleMap.getUiSettings().setCompassEnabled(true);
            }

            // Reschedules itself. The chain ends only when startRefreshLoop or onDestroy removes
            // the pending run.
            mainHandler.postDelayed(this, 2000L);
        }
    };

    private void startRefreshLoop() {
        // Removing any pending run first keeps a second call from starting a second loop alongside
        // the first.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // One result can carry several fixes. They are processed in order, so the last one
            // decides the final marker and camera.
            for (Location location : locationResult.getLocations()) {
                try {
                    // The values are stored before updateLocation runs, so they hold the latest
                    // fix even if that call throws.
                    latitudeValue = location.getLatitude();
                    longitudeValue = location.getLongitude();
                    lastLocation = location;

                    updateLocation(latitudeValue, longitudeValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Needs googleMap already set; a null map reaches the callback's catch. When the geocoder fails
     * or finds no address, the fix is still drawn and shown, with an empty title.
     */
    public void updateLocation(double lati, double longi) {
        StringBuilder builder=new StringBuilder();
        try {
            // Asks for at most one address; an empty list throws at get(0) and lands in the catch
            // below.
            List<Address> addresses = geocoder.getFromLocation(lati,longi,1);
            int maxLines = addresses.get(0).getMaxAddressLineIndex();
            for (int i=0; i<maxLines; i++){
                String addressStr = addresses.get(0).getAddressLine(i);
            }
            // Joins at most the first two address lines with spaces and skips null lines; the trim
            // below removes the trailing space. For example, lines "A" and "B" give "A B".
            for (int i=0; i<2; i++){
                String line = addresses.get(0).getAddressLine(i);
                if (line != null) {
                    builder.append(line).append(" ");
                }
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        latitude = String.valueOf(lati);
        longitude = String.valueOf(longi);
        address = builder.toString().trim();

        final MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(lati, longi);
        markerOptions.position(latLng);
        markerOptions.title(address);
        // Removing the previous marker and clearing the map leaves only the new marker, so the
        // placeholder from onMapReady is gone after the first fix.
        if (marker!=null) {
            marker.remove();
        }
        googleMap.clear();
        marker = googleMap.addMarker(markerOptions);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(marker.getPosition());
        // Centres on the fix at zoom 17 without animation, so the view jumps to each new fix.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(17f).build()));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // onMapReady turns zoom controls off, and this turns them on, so they appear from the
        // first fix onwards.
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }

    // Maps the stored map type preference to the map's type value.
    public void applyMapType(String type) {
        // Each known type needs the map to be loaded. The comparison ignores case, and an unknown
        // string leaves the current type unchanged.
        GoogleMap googleMap;
        int typeValue;
        if (type.equalsIgnoreCase(AppUtils.MAP_TYPE_NORMAL)) {
            googleMap = this.googleMap;
            if (googleMap == null) {
                return;
            }
            typeValue = GoogleMap.MAP_TYPE_NORMAL;
        } else if (type.equalsIgnoreCase(AppUtils.MAP_TYPE_SATELLITE)) {
            googleMap = this.googleMap;
            if (googleMap == null) {
                return;
            }
            typeValue = GoogleMap.MAP_TYPE_SATELLITE;
        } else if (type.equalsIgnoreCase(AppUtils.MAP_TYPE_HYBRID)) {
            googleMap = this.googleMap;
            if (googleMap == null) {
                return;
            }
            typeValue = GoogleMap.MAP_TYPE_HYBRID;
        } else if (type.equalsIgnoreCase(AppUtils.MAP_TYPE_TERRAIN)) {
            googleMap = this.googleMap;
            if (googleMap == null) {
                return;
            }
            typeValue = GoogleMap.MAP_TYPE_TERRAIN;
        } else {
            return;
        }
        googleMap.setMapType(typeValue);
    }

    @Override
    public void createAndAttachView(int id, FrameLayout frameLayout) {
        try {
            this.serviceContext = this;
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true adds the layout straight into the window's frame.
            this.rootView = layoutInflater.inflate(R.layout.overlay_map_window, frameLayout, true);
            // Static bundle kept by LocationStartActivity; only its map-view entry is used.
            Bundle bundle = LocationStartActivity.savedBundle;
            if (bundle != null) {
                this.savedMapState = bundle.getBundle(LocationStartActivity.mapViewBundleKey);
            }

            this.mapView = this.rootView.findViewById(R.id.overlay_map_view);
            // MapView needs onCreate before getMapAsync and onResume below, following an
            // activity's lifecycle.
            this.mapView.onCreate(this.savedMapState);
            this.infoLayout = this.rootView.findViewById(R.id.overlay_latlng_layout);
            this.latitudeText = this.rootView.findViewById(R.id.overlay_latitude);
            this.longitudeText = this.rootView.findViewById(R.id.overlay_longitude);

            locationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
            geocoder = new Geocoder(this, Locale.getDefault());
            // High accuracy, with a 10-second interval.
            locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000).setWaitForAccurateLocation(true).build();
            // Without either fine or coarse location permission the method returns here. No
            // updates are requested, the map is never loaded and the refresh loop never starts.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Fixes are delivered on the looper of the thread running this method.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

            this.mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    FloatingMapWidgetsWindowService.this.googleMap = googleMap;
                    // A placeholder marker and camera at fixed coordinates, which the first fix
                    // replaces.
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(36.7783, 119.4179)).title("Your Location"));
                    FloatingMapWidgetsWindowService.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.7783, 119.4179), 17.0f));

                    // Read once when the map loads; later changes to the map type preference don't
                    // reach this window.
                    mapType = settings.getLocationMapType(FloatingMapWidgetsWindowService.this);
                    applyMapType(mapType);
                    FloatingMapWidgetsWindowService.this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    FloatingMapWidgetsWindowService.this.googleMap.getUiSettings().setCompassEnabled(true);
                    FloatingMapWidgetsWindowService.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                }
            });
            // Resumes the map right after creation so it draws while the window is shown.
            this.mapView.onResume();

            // Safe to start before the map is ready, because the task checks googleMap before each
            // use.
            startRefreshLoop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAppName() {
        return getResources().getString(R.string.app_name);
    }


    @Override
    public StandOutWindow.StandOutLayoutParams getParams(int id, OverlayWindow window) {
        // Width and height both come from overlay_map_size, so the window is square.
        return new StandOutWindow.StandOutLayoutParams(this, id, (int) getResources().getDimension(R.dimen.overlay_map_size), (int) getResources().getDimension(R.dimen.overlay_map_size), Integer.MIN_VALUE, Integer.MIN_VALUE);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null && refreshTask != null) {
            mainHandler.removeCallbacks(refreshTask);
        }
        // The fixes asked for in createAndAttachView stop with the service.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }
}
