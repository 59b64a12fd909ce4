/*
 * Asks for the last known location at start. When one arrives, it shows today's date, the
 * coordinates, and a sunrise and a sunset time. sunTime works out each time as decimal hours in
 * the calendar's time zone. formatHours turns that number into a clock string, or into the "none
 * today" text when sunTime gives NaN. The window is marked secure and kept awake only if the
 * stored preference asks for it.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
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

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Sunrise and sunset at the current location for today's date, computed on the device with the
 * sunrise/sunset algorithm of the Almanac for Computers (official zenith 90°50'), in local time.
 */
public class Location_SunSet_Activity extends AppCompatActivity {
    TextView dateText, latitudeText, longitudeText, sunriseText, sunsetText;

    private AnnouncerPreferences settings = new AnnouncerPreferences();

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sunset);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.root_layout).setKeepScreenOn(settings.isKeepScreen(this));

        dateText = findViewById(R.id.date_text);
        latitudeText = findViewById(R.id.latitude_text);
        longitudeText = findViewById(R.id.longitude_text);
        sunriseText = findViewById(R.id.sunrise_text);
        sunsetText = findViewById(R.id.sunset_text);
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
                        if (location == null) {
                            ToastUtils.makeText(Location_SunSet_Activity.this, getString(R.string.location_not_found), Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();
                            return;
                        }
                        // Calendar.getInstance is now in the default zone, so both the date and
                        // the hour offset come from the device settings.
                        showSunTimes(location, Calendar.getInstance());
                    }
                });
    }

    void showSunTimes(Location location, Calendar day) {
        // The date is written in the default locale's style.
        dateText.setText(getString(R.string.location_date, DateFormat.getDateInstance().format(day.getTime())));
        latitudeText.setText(getString(R.string.location_latitude, String.valueOf(location.getLatitude())));
        longitudeText.setText(getString(R.string.location_longitude, String.valueOf(location.getLongitude())));
        sunriseText.setText(getString(R.string.location_sunrise, formatHours(sunTime(day, location.getLatitude(), location.getLongitude(), true))));
        sunsetText.setText(getString(R.string.location_sunset, formatHours(sunTime(day, location.getLatitude(), location.getLongitude(), false))));
    }

    /**
     * "HH:mm", or "none today" when the sun does not rise or set there on that day.
     */
    String formatHours(double hours) {
        if (Double.isNaN(hours)) {
            return getString(R.string.location_sun_none);
        }
        // Rounds to whole minutes and wraps at midnight. Example: 6.5 hours gives 390 minutes,
        // "06:30". 23.999 gives 1439.94, rounded to 1440, which wraps to 0, "00:00".
        int minutes = (int) Math.round(hours * 60) % (24 * 60);
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Sunrise (or sunset) on the day's date at the given place, in hours of the day's time zone
     * (0 to 24), or NaN when the sun stays below (polar night) or above (midnight sun) the horizon.
     */
    public static double sunTime(Calendar day, double latitude, double longitude, boolean sunrise) {
        // Longitude in hours, at 15 degrees to the hour, with east positive. Example: 30 degrees
        // east gives 2.
        double lngHour = longitude / 15;
        // Day of year plus a fraction aimed at 6:00 for sunrise or 18:00 for sunset at that
        // longitude. Example: day 100, longitude 30, sunrise: 100 + (6 - 2) / 24 = 100.1667.
        double t = day.get(Calendar.DAY_OF_YEAR) + ((sunrise ? 6 : 18) - lngHour) / 24;
        // The sun's mean anomaly and true longitude, in degrees.
        double meanAnomaly = 0.9856 * t - 3.289;
        double trueLongitude = normalize(meanAnomaly + 1.916 * Math.sin(Math.toRadians(meanAnomaly))
                + 0.020 * Math.sin(Math.toRadians(2 * meanAnomaly)) + 282.634, 360);
        // Right ascension, moved into the quadrant of the true longitude, in hours.
        double rightAscension = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(trueLongitude)))), 360);
        // atan returns angles from one half-turn only, so the result is shifted into the same
        // 90-degree quadrant as the true longitude, then divided by 15 to give hours.
        rightAscension = (rightAscension + Math.floor(trueLongitude / 90) * 90 - Math.floor(rightAscension / 90) * 90) / 15;
        double sinDeclination = 0.39782 * Math.sin(Math.toRadians(trueLongitude));
        double cosDeclination = Math.cos(Math.asin(sinDeclination));
        double cosHourAngle = (Math.cos(Math.toRadians(90.833)) - sinDeclination * Math.sin(Math.toRadians(latitude)))
                / (cosDeclination * Math.cos(Math.toRadians(latitude)));
        // acos needs a value from -1 to 1, so the method returns before calling it when the cosine
        // falls outside that range.
        if (cosHourAngle > 1 || cosHourAngle < -1) {
            return Double.NaN;
        }
        double hourAngle = Math.toDegrees(Math.acos(cosHourAngle));
        // Sunrise comes before local noon, so its hour angle is taken from 360 degrees, while
        // sunset uses the angle as it stands.
        hourAngle = (sunrise ? 360 - hourAngle : hourAngle) / 15;
        double universalTime = hourAngle + rightAscension - 0.06571 * t - 6.622 - lngHour;
        // Adds the zone offset at the day's own instant, daylight saving included, at 3,600,000 ms
        // to the hour, then wraps into 0 to 24. Example: 23.5 at offset +2 gives 25.5, which wraps
        // to 1.5.
        return normalize(universalTime + day.getTimeZone().getOffset(day.getTimeInMillis()) / 3600000.0, 24);
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder gets range added. Example:
     * normalize(-30, 360) gives -30 % 360 = -30, plus 360 = 330.
     */
    private static double normalize(double value, double range) {
        value %= range;
        return value < 0 ? value + range : value;
    }
}
