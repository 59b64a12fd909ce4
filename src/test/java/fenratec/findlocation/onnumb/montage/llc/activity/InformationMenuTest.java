/*
 * Opens each screen of the Information menu from the home screen and checks what it shows, using
 * Robolectric shadows for cameras, sensors, telephony, battery broadcasts and location. menu() and
 * open() repeat the user's path: click, check which activity was started, then build that activity
 * from the same intent. Device tests switch AsyncTask to run inline and then idle the main looper,
 * so background results are on screen before reading. Later tests cover the permission pre-prompt
 * and denial, missing hardware, and what happens on recreation: only the new instance keeps
 * listening.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Issue 7: each screen of the Information menu, opened from the home screen, then the rules they
 * rest on (a refused permission, a missing sensor or camera).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationMenuTest {

    /**
     * Grants, sensors, cameras and sticky broadcasts are all set on this shared Application, which
     * every screen under test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Select_Information_Activity menu() {
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        home.findViewById(R.id.info_button).performClick();
        return Robolectric.buildActivity(Select_Information_Activity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    /** Clicks a menu entry and opens the screen it starts. */
    private <T extends AppCompatActivity> T open(Select_Information_Activity menu, int button, Class<T> screen) {
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Guards against the menu entry starting a different screen before the test casts to the
        // expected type.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * A fixed fix whose values come back as the strings asserted in the GPS tests; the time is a
     * constant in epoch milliseconds.
     */
    private Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5007);
        location.setLongitude(-0.1246);
        location.setAltitude(35.5);
        location.setAccuracy(4f);
        location.setSpeed(2.5f);
        location.setBearing(90f);
        location.setTime(1700000000000L);
        return location;
    }

    private void addCamera(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Registering a CameraInfo under an id makes that camera exist for the screen; a missing
        // id is what the front-camera test relies on.
        ShadowCamera.addCameraInfo(id, info);
        // The larger size is 4000x3000 = 12,000,000 pixels, which agrees with the "12 Megapixel"
        // the tests expect.
        Camera.open(id).getParameters().set("picture-size-values", "4000x3000,1920x1080");
    }

    @Test
    public void deviceInformationShowsBothHalves() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        addCamera(0);
        addCamera(1);
        // Makes AsyncTask background work run on the calling thread, so idling the main looper
        // afterwards delivers the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Phone_Device_InformationActivity screen = open(menu(), R.id.device_button_id, Phone_Device_InformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Build.MODEL, text(screen, R.id.modelText));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(screen, R.id.sdkText));
        // Both cameras are registered with the same sizes, so the rear and front fields both read
        // 12 Megapixel.
        assertEquals("12 Megapixel", text(screen, R.id.megapixelText));
        assertEquals("12 Megapixel", text(screen, R.id.frontMegapixelText));
        // Checked only by prefix, so the ABI list can go on after the primary ABI.
        assertTrue(text(screen, R.id.device_abi).startsWith(Build.CPU_ABI));
        assertEquals("Not Roaming", text(screen, R.id.device_roaming));
    }

    @Test
    public void gpsInformationShowsTheCurrentFix() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Phone_Gps_Information_Activity screen = open(menu(), R.id.gps_button_id, Phone_Gps_Information_Activity.class);
        // The fix is sent after the screen opens, so the values must come from its live location
        // updates.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("51.5007", text(screen, R.id.gps_latitude));
        assertEquals("-0.1246", text(screen, R.id.gps_longitude));
        // Altitude, accuracy, speed and bearing are printed with their Java default decimals plus
        // a unit, so 4f appears as "4.0 m".
        assertEquals("35.5 m", text(screen, R.id.gps_altitude));
        assertEquals("4.0 m", text(screen, R.id.gps_accuracy));
        assertEquals("2.5 m/s", text(screen, R.id.gps_speed));
        assertEquals("90.0°", text(screen, R.id.gps_bearing));
        assertEquals("gps", text(screen, R.id.gps_provider));
    }

    @Test
    public void gpsTimeShowsTheFixTimeBesideTheDeviceTime() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Phone_Gps_Time_Information_Activity screen = open(menu(), R.id.gps_time_id, Phone_Gps_Time_Information_Activity.class);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix());
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Both sides use the default time zone, so the fix time must be formatted like this
        // pattern.
        assertEquals(format.format(new Date(1700000000000L)), text(screen, R.id.gps_fix_time));
        // Only the yyyy-MM-dd part of the device time is compared, since its seconds change
        // between the screen's read and this one.
        assertEquals(format.format(new Date()).substring(0, 10), text(screen, R.id.device_time).substring(0, 10));
    }

    @Test
    public void sensorsShowLiveReadingsAndLeaveMissingOnesBlank() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        Photo_Sensor_InformationActivity screen = open(menu(), R.id.sensor_button_id, Photo_Sensor_InformationActivity.class);

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0.1f, 0.2f, 9.81f}).build());

        // Readings are shown to one decimal, so 9.81 appears as "z = 9.8".
        assertEquals("z = 9.8", text(screen, R.id.textAccelerometerZ));
        // Only an accelerometer exists, so the light and gyroscope fields keep their empty text.
        assertEquals("", text(screen, R.id.textLightSensor));
        assertEquals("", text(screen, R.id.textGyroscopeX));
        screen.findViewById(R.id.fenratec_Backbutton_SalList).performClick();
        assertTrue(screen.isFinishing());
        // The back button must finish the screen and unregister every sensor listener.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void systemInformationShowsVersionKernelMemoryAndStorage() {
        Phone_System_InformationActivity screen = open(menu(), R.id.system_button_id, Phone_System_InformationActivity.class);

        assertEquals(Build.VERSION.RELEASE, text(screen, R.id.system_android_version));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(screen, R.id.system_sdk));
        assertEquals(System.getProperty("os.version"), text(screen, R.id.system_kernel));
        // Memory and storage are each shown as two values joined by " / "; only that form is
        // checked, since the amounts depend on the host.
        assertTrue(text(screen, R.id.system_memory).contains(" / "));
        assertTrue(text(screen, R.id.system_storage).contains(" / "));
    }

    @Test
    public void batteryInformationFollowsTheBatteryBroadcast() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 150).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Sent as sticky before the screen opens, so the screen can read it from the moment it
        // registers.
        app.sendStickyBroadcast(battery);
        Phone_Battery_InformationActivity screen = open(menu(), R.id.battery_button_id, Phone_Battery_InformationActivity.class);

        // Level is scaled to a percentage, 150 / 200 = 75%. Temperature is in tenths of a degree,
        // 305 -> 30.5 °C, and voltage is shown in mV as given.
        assertEquals("75%", text(screen, R.id.battery_level));
        assertEquals("Charging", text(screen, R.id.battery_status));
        assertEquals("Good", text(screen, R.id.battery_health));
        assertEquals("USB", text(screen, R.id.battery_plugged));
        assertEquals("30.5 °C", text(screen, R.id.battery_temperature));
        assertEquals("4100 mV", text(screen, R.id.battery_voltage));
        assertEquals("Li-ion", text(screen, R.id.battery_technology));

        // Changes the same Intent and sends it as an ordinary broadcast, so only a receiver that
        // is still registered can update status and plugged.
        app.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Full", text(screen, R.id.battery_status));
        // Plugged value 0 means no power source and reads as "Not plugged".
        assertEquals("Not plugged", text(screen, R.id.battery_plugged));
    }

    @Test
    public void refusedLocationPermissionOpensNoScreenAndPointsToSettings() {
        Select_Information_Activity menu = menu();
        menu.findViewById(R.id.gps_button_id).performClick();
        // The pre-prompt comes first; nothing is asked until "next".
        assertNull(shadowOf(menu).getLastRequestedPermission());
        // The pre-prompt's "next" button is what issues the actual permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.exploreId).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        shadowOf(menu).getNextStartedActivity(); // the system's permission prompt
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // After both permissions are denied no screen starts, and the settings dialog titled "Need
        // Permissions" shows.
        assertNull(shadowOf(menu).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void missingFrontCameraLeavesItsFieldBlank() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        addCamera(0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Phone_Device_InformationActivity screen = open(menu(), R.id.device_button_id, Phone_Device_InformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12 Megapixel", text(screen, R.id.megapixelText));
        // Only camera 0 is registered, so the front-camera field stays blank while the rear still
        // shows 12 Megapixel.
        assertEquals("", text(screen, R.id.frontMegapixelText));
    }

    @Test
    public void deviceInformationShowsKhzAndIpv4AndOnlyTheShownViewFollowsTheServiceState() {
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Select_Information_Activity menu = menu();
        menu.findViewById(R.id.device_button_id).performClick();
        ActivityController<Phone_Device_InformationActivity> controller = Robolectric.buildActivity(
                Phone_Device_InformationActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The sysfs maximum is in kHz; the address the screen asks for is an IPv4 one.
        assertTrue(text(controller.get(), R.id.device_cpu_freq).endsWith("kHz"));
        // An IPv6 address would contain ':', so its absence shows the IPv4 address was chosen.
        assertFalse(text(controller.get(), R.id.device_ip).contains(":"));

        // After a rotation only the new view follows the service state.
        TextView oldState = controller.get().findViewById(R.id.device_service_state);
        // The activity is destroyed and rebuilt, leaving oldState as the view of the destroyed
        // instance.
        controller.recreate();
        ServiceState state = new ServiceState();
        state.setState(ServiceState.STATE_IN_SERVICE);
        // The service state changes only after recreation, so the updated text shows which
        // instance's listener is still active.
        shadowOf(app.getSystemService(TelephonyManager.class)).setServiceState(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("STATE_IN_SERVICE", text(controller.get(), R.id.device_service_state));
        assertNotEquals("STATE_IN_SERVICE", oldState.getText().toString());
    }

    @Test
    public void sensorsAreReleasedWhenTheScreenIsRecreated() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Select_Information_Activity menu = menu();
        menu.findViewById(R.id.sensor_button_id).performClick();
        ActivityController<Photo_Sensor_InformationActivity> controller = Robolectric.buildActivity(
                Photo_Sensor_InformationActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        Photo_Sensor_InformationActivity first = controller.get();

        controller.recreate();
        // After recreation the sensor manager must hold the new instance as its listener, not the
        // old one.
        assertFalse(shadowOf(sensorManager).hasListener(first));
        assertTrue(shadowOf(sensorManager).hasListener(controller.get()));
    }
}
