/*
 * Keeps a stored city name up to date. requestCityUpdates checks location permission, then
 * registers a listener on the network provider. Each location fix is reverse-geocoded to a
 * locality by getCityNameFromLocation, and the result is passed to ScreenHelper.saveCityName.
 */
package fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import utils.ScreenHelper;

public class WidgetCurrentLocation {

    /**
     * One ScreenHelper is shared by every listener registered through this object.
     */
    private ScreenHelper screenHelper=new ScreenHelper();

    /**
     * Asks Geocoder for at most one address and returns its locality. Returns null when the list
     * is null or empty, or when the lookup throws IOException.
     */
    private String getCityNameFromLocation(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality(); // City name
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null; // Return null if the city name cannot be determined
    }

    public void requestCityUpdates(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Check if we have permission to access location
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Either fine or coarse permission is enough to continue. With neither granted,
            // nothing is registered and no city is saved.
            return;
        }

        // Create a location listener
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Get the latitude and longitude
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();


                // When the lookup fails, the null result is passed on to saveCityName unchanged.
                String city_name=getCityNameFromLocation(context,latitude,longitude);
                screenHelper.saveCityName(context, city_name);
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // AVAILABLE is routed to onProviderEnabled and any other status to
                // onProviderDisabled. Both handlers are empty, so status changes have no effect.
                switch (status) {
                    case LocationProvider.AVAILABLE:
                        onProviderEnabled(provider);
                        break;
                    default:
                        onProviderDisabled(provider);
                        break;
                }
            }
        };

        // Request location updates from the network provider
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 10, locationListener);
    }
}
