/*
 * World clock screen. onCreate inflates one row per city with a name, an analog clock and a time
 * text. A ticker that reposts itself on the main thread then refreshes every row once a second,
 * from onResume until onPause.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.modal.MakeAnalogClock;

/**
 * World clock: each city of world_clock_cities with its current local time (zone from
 * world_clock_zones at the same index), as text and on a MakeAnalogClock, updated every second
 * while the screen is shown.
 */
public class Fenratec_CityWiseClockActivity extends AppCompatActivity {

    /**
     * Must match world_clock_cities one to one: updateClocks walks zones by index into clocks and
     * timeTexts, which have one slot per city.
     */
    String[] zones;
    MakeAnalogClock[] clocks;
    TextView[] timeTexts;
    /**
     * Runs on the main looper, so the ticker may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateClocks();
            // Reposting itself keeps the clocks ticking until onPause removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wise_clock);
        ConstraintLayout rootLayout = findViewById(R.id.cityClockRoot);
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String[] cities = getResources().getStringArray(R.array.world_clock_cities);
        zones = getResources().getStringArray(R.array.world_clock_zones);
        clocks = new MakeAnalogClock[cities.length];
        timeTexts = new TextView[cities.length];
        LinearLayout clockList = findViewById(R.id.clockList);
        for (int i = 0; i < cities.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_city_clock, clockList, false);
            ((TextView) row.findViewById(R.id.cityName)).setText(cities[i]);
            clocks[i] = row.findViewById(R.id.cityClock);
            timeTexts[i] = row.findViewById(R.id.cityTime);
            clockList.addView(row);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first update at once rather than one second later.
        handler.post(ticker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this the ticker would keep running and holding the activity after it leaves the
        // screen.
        handler.removeCallbacks(ticker);
    }

    private void updateClocks() {
        // One instant for all rows, so every clock shows the same moment.
        long now = System.currentTimeMillis();
        for (int i = 0; i < zones.length; i++) {
            // An unknown zone id gives GMT rather than an error.
            TimeZone zone = TimeZone.getTimeZone(zones[i]);
            Calendar calendar = Calendar.getInstance(zone);
            calendar.setTimeInMillis(now);
            // HOUR_OF_DAY is the 24-hour value, 0 to 23.
            clocks[i].setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
            // E.g. Mon, 03:07:09 PM; hh is the 12-hour hour.
            SimpleDateFormat format = new SimpleDateFormat("EEE, hh:mm:ss a", Locale.getDefault());
            format.setTimeZone(zone);
            timeTexts[i].setText(format.format(calendar.getTime()));
        }
    }
}
