/*
 * Keeps the battery panel current by registering one receiver in onCreate and unregistering it in
 * onDestroy. The sticky broadcast returned by the registration is shown at once. Every later
 * broadcast goes to showBattery, which reads the BatteryManager extras and turns each status,
 * health and plug code into a fixed label. It also formats the level as a percentage, the
 * temperature in degrees and the voltage in millivolts.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Battery information from the ACTION_BATTERY_CHANGED broadcast: level, status, health, plug,
 * temperature, voltage and technology, refreshed on every broadcast while the screen is open.
 */
public class Phone_Battery_InformationActivity extends AppCompatActivity {

    /**
     * The same receiver instance must go to both registerReceiver and unregisterReceiver, so it is
     * kept as a field.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_battery_information);
        // The broadcast is sticky: registering returns the latest one at once.
        Intent batteryStatus = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The result is null when no battery broadcast has been sent yet. The labels then stay as
        // laid out until the first broadcast arrives.
        if (batteryStatus != null) {
            showBattery(batteryStatus);
        }
    }

    void showBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // The percentage is level * 100 / scale in integer division: level 45 on scale 50 gives
        // 90%, and level 7 on scale 9 gives 77%. A missing level stays -1, so the view shows -1%.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        ((TextView) findViewById(R.id.battery_level)).setText(level * 100 / scale + "%");

        String status;
        // Any code outside the four listed, including BATTERY_STATUS_UNKNOWN or a missing extra
        // (-1), shows "Unknown".
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            case BatteryManager.BATTERY_STATUS_CHARGING: status = "Charging"; break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: status = "Discharging"; break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: status = "Not charging"; break;
            case BatteryManager.BATTERY_STATUS_FULL: status = "Full"; break;
            default: status = "Unknown";
        }
        ((TextView) findViewById(R.id.battery_status)).setText(status);

        String health;
        // Health codes not listed here, and a missing extra, fall to "Unknown".
        switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            case BatteryManager.BATTERY_HEALTH_GOOD: health = "Good"; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: health = "Overheat"; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: health = "Dead"; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: health = "Over voltage"; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: health = "Failure"; break;
            case BatteryManager.BATTERY_HEALTH_COLD: health = "Cold"; break;
            default: health = "Unknown";
        }
        ((TextView) findViewById(R.id.battery_health)).setText(health);

        String plugged;
        // A missing extra defaults to 0, meaning on battery power. That value, and any other value
        // outside these three constants, shows "Not plugged".
        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case BatteryManager.BATTERY_PLUGGED_AC: plugged = "AC"; break;
            case BatteryManager.BATTERY_PLUGGED_USB: plugged = "USB"; break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: plugged = "Wireless"; break;
            default: plugged = "Not plugged";
        }
        ((TextView) findViewById(R.id.battery_plugged)).setText(plugged);

        // Temperature comes in tenths of a degree Celsius, voltage in millivolts.
        ((TextView) findViewById(R.id.battery_temperature)).setText(String.format(Locale.US, "%.1f °C",
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f));
        ((TextView) findViewById(R.id.battery_voltage)).setText(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
        ((TextView) findViewById(R.id.battery_technology)).setText(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    @Override
    protected void onDestroy() {
        // The receiver stays registered for the activity's whole life, not just while it is
        // visible, so it is released here, matching the registration in onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
