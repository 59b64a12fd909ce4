/*
 * Lists live readings from up to thirteen motion, position and environment sensors.
 * registerSensors looks up the default sensor of each type and attaches this activity as listener
 * to those the device has. onSensorChanged then routes each event by sensor type, keeps its values
 * array in the matching field and writes formatted numbers into that sensor's text views.
 * Listeners are removed by unregisterSensors from onBackPressed and onDestroy, which relies on
 * registerSensors having set sensorManager. The secure flag and keep-screen-on are applied while
 * the view is being created.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.announcer.AnnouncerPreferences;
import app.announcer.PreferencesStore;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Implements SensorEventListener itself, so the same object is registered for every sensor and one
 * onSensorChanged handles them all.
 */
public class Photo_Sensor_InformationActivity extends AppCompatActivity implements SensorEventListener {

    ImageView backButton;
    ConstraintLayout rootLayout;
    PreferencesStore preferencesStore;
    /**
     * Set only by registerSensors, and null until then.
     */
    SensorManager sensorManager;
    private FirebaseAnalytics analytics;

    /**
     * Each sensor has three fields: the values array of its latest event, a flag set true once an
     * event of that type arrives, and its Sensor handle, which is null when the device has none.
     * The array is the event's own, stored without copying.
     */
    float[] accelerometerValues;
    boolean accelerometerReady;
    Sensor accelerometerSensor;

    float[] gravityValues;
    boolean gravityReady;
    Sensor gravitySensor;

    float[] gyroscopeValues;
    boolean gyroscopeReady;
    Sensor gyroscopeSensor;

    float[] linearAccelerationValues;
    boolean linearAccelerationReady;
    Sensor linearAccelerationSensor;

    float[] rotationValues;
    boolean rotationReady;
    Sensor rotationSensor;

    float[] temperatureValues;
    boolean temperatureReady;
    Sensor temperatureSensor;

    float[] gameRotationValues;
    boolean gameRotationReady;
    Sensor gameRotationSensor;

    float[] geomagneticValues;
    boolean geomagneticReady;
    Sensor geomagneticSensor;

    float[] magneticValues;
    boolean magneticReady;
    Sensor magneticSensor;

    float[] proximityValues;
    boolean proximityReady;
    Sensor proximitySensor;

    float[] lightValues;
    boolean lightReady;
    Sensor lightSensor;

    float[] pressureValues;
    boolean pressureReady;
    Sensor pressureSensor;

    float[] humidityValues;
    boolean humidityReady;
    Sensor humiditySensor;

    /**
     * Source of the keep-screen-on setting read in onCreate.
     */
    private AnnouncerPreferences preferences = new AnnouncerPreferences();

    /**
     * Sensor listeners are detached here, after the default back handling, and again in onDestroy.
     * The back button also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which may already have begun finishing; the listeners are still
        // removed here, before onDestroy removes them again.
        unregisterSensors();
        // finish closes the activity even when a registered back callback took the default
        // handling instead.
        finish();
    }

    /**
     * Detaches the listeners however the activity ends, e.g. on rotation, where back is not
     * pressed. sensorManager is null if onCreate failed before registerSensors.
     */
    @Override
    protected void onDestroy() {
        if (sensorManager != null) {
            unregisterSensors();
        }
        // Listeners are removed before super.onDestroy, so no event arrives during teardown from
        // this path.
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the activity stays up with
        // whatever had been set up before the throw.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fenratec_sensor_list_info);

            preferencesStore = new PreferencesStore(this);
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            rootLayout = findViewById(R.id.rootLayout);

            // Keep-screen-on follows the saved setting, applied through the root view so it holds
            // only while this layout is shown.
            boolean keepScreen = preferences.isKeepScreen(this);
            rootLayout.setKeepScreenOn(keepScreen);

            analytics = FirebaseAnalytics.getInstance(this);

            // Handles and flags are reset before registering, and registerSensors then assigns
            // every handle again from getDefaultSensor.
            accelerometerSensor = null;
            gravitySensor = null;
            gyroscopeSensor = null;
            linearAccelerationSensor = null;
            rotationSensor = null;
            gameRotationSensor = null;
            geomagneticSensor = null;
            magneticSensor = null;
            proximitySensor = null;
            temperatureSensor = null;
            lightSensor = null;
            pressureSensor = null;
            humiditySensor = null;

            accelerometerReady = false;
            gravityReady = false;
            gyroscopeReady = false;
            linearAccelerationReady = false;
            rotationReady = false;
            gameRotationReady = false;
            geomagneticReady = false;
            magneticReady = false;
            proximityReady = false;
            temperatureReady = false;
            lightReady = false;
            pressureReady = false;
            humidityReady = false;

            // Called before the back button gets its listener, so the button's path to
            // unregisterSensors only exists once sensorManager is set.
            registerSensors();

            backButton = findViewById(R.id.fenratec_Backbutton_SalList);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats one pattern for each type. getDefaultSensor returns null when the device lacks that
     * type, and only non-null sensors are registered, so a missing sensor simply leaves its text
     * views unchanged. SENSOR_DELAY_GAME asks for a fast rate, which the system treats as a hint
     * rather than an exact interval.
     */
    public void registerSensors() {
        // Stored in the field so unregisterSensors and onDestroy use the same manager.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
        }
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscopeSensor != null) {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (linearAccelerationSensor != null) {
            sensorManager.registerListener(this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        gameRotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (gameRotationSensor != null) {
            sensorManager.registerListener(this, gameRotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        geomagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
        if (geomagneticSensor != null) {
            sensorManager.registerListener(this, geomagneticSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_GAME);
        }
        temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        if (temperatureSensor != null) {
            sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (pressureSensor != null) {
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
        if (humiditySensor != null) {
            sensorManager.registerListener(this, humiditySensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Looks up each default sensor again instead of using the stored handles. Call order does not
     * matter, since each call removes this listener from one sensor only. Needs sensorManager set
     * by registerSensors first.
     */
    public void unregisterSensors() {
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The type checks are separate ifs, but an event has a single sensor type, so at most one
        // block runs per event.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Three-axis readings use indices 0 to 2. With "%.1f", a reading of 9.81 shows as "x =
            // 9.8" in a locale using a dot.
            accelerometerValues = event.values;
            accelerometerReady = true;
            ((TextView) findViewById(R.id.textAccelerometerX)).setText(String.format("x = %.1f", accelerometerValues[0]));
            ((TextView) findViewById(R.id.textAccelerometerY)).setText(String.format("y = %.1f", accelerometerValues[1]));
            ((TextView) findViewById(R.id.textAccelerometerZ)).setText(String.format("z = %.1f", accelerometerValues[2]));
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            gravityValues = event.values;
            gravityReady = true;
            ((TextView) findViewById(R.id.textGravityX)).setText(String.format("x = %.1f", gravityValues[0]));
            ((TextView) findViewById(R.id.textGravityY)).setText(String.format("y = %.1f", gravityValues[1]));
            ((TextView) findViewById(R.id.textGravityZ)).setText(String.format("z = %.1f", gravityValues[2]));
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            gyroscopeValues = event.values;
            gyroscopeReady = true;
            ((TextView) findViewById(R.id.textGyroscopeX)).setText(String.format("x = %.1f", gyroscopeValues[0]));
            ((TextView) findViewById(R.id.textGyroscopeY)).setText(String.format("y = %.1f", gyroscopeValues[1]));
            ((TextView) findViewById(R.id.textGyroscopeZ)).setText(String.format("z = %.1f", gyroscopeValues[2]));
        }
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            linearAccelerationValues = event.values;
            linearAccelerationReady = true;
            ((TextView) findViewById(R.id.textLinearAccelerometerX)).setText(String.format("x = %.1f", linearAccelerationValues[0]));
            ((TextView) findViewById(R.id.textLinearAccelerometerY)).setText(String.format("y = %.1f", linearAccelerationValues[1]));
            ((TextView) findViewById(R.id.textLinearAccelerometerZ)).setText(String.format("z = %.1f", linearAccelerationValues[2]));
        }
        // The rotation vector also shows a fourth component, values[3], labelled as the cos(θ/2)
        // term. The game and geomagnetic variants below show only the first three.
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            rotationValues = event.values;
            rotationReady = true;
            ((TextView) findViewById(R.id.textRotationX)).setText(String.format("x * sin(θ/2) = %.1f", rotationValues[0]));
            ((TextView) findViewById(R.id.textRotationY)).setText(String.format("y * sin(θ/2) = %.1f", rotationValues[1]));
            ((TextView) findViewById(R.id.textRotationZ)).setText(String.format("z * sin(θ/2) = %.1f", rotationValues[2]));
            ((TextView) findViewById(R.id.textRotationC)).setText(String.format("cos(θ/2) = %.1f", rotationValues[3]));
        }
        if (event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            gameRotationValues = event.values;
            gameRotationReady = true;
            ((TextView) findViewById(R.id.textGameRotationX)).setText(String.format("x * sin(θ/2) = %.1f", gameRotationValues[0]));
            ((TextView) findViewById(R.id.textGameRotationY)).setText(String.format("y * sin(θ/2) = %.1f", gameRotationValues[1]));
            ((TextView) findViewById(R.id.textGameRotationZ)).setText(String.format("z * sin(θ/2) = %.1f", gameRotationValues[2]));
        }
        if (event.sensor.getType() == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            geomagneticValues = event.values;
            geomagneticReady = true;
            ((TextView) findViewById(R.id.textGeomagneticRotationX)).setText(String.format("x * sin(θ/2) = %.1f", geomagneticValues[0]));
            ((TextView) findViewById(R.id.textGeomagneticRotationY)).setText(String.format("y * sin(θ/2) = %.1f", geomagneticValues[1]));
            ((TextView) findViewById(R.id.textGeomagneticRotationZ)).setText(String.format("z * sin(θ/2) = %.1f", geomagneticValues[2]));
        }
        // Magnetic field is shown as three axes to one decimal, like the other motion sensors.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = event.values;
            magneticReady = true;
            ((TextView) findViewById(R.id.textMagneticFieldX)).setText(String.format("x = %.1f", magneticValues[0]));
            ((TextView) findViewById(R.id.textMagneticFieldY)).setText(String.format("y = %.1f", magneticValues[1]));
            ((TextView) findViewById(R.id.textMagneticFieldZ)).setText(String.format("z = %.1f", magneticValues[2]));
        }
        // Proximity, temperature, light, pressure and humidity each report one value, read from
        // index 0.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            proximityValues = event.values;
            proximityReady = true;
            ((TextView) findViewById(R.id.textProximity)).setText(String.format("%.1f", proximityValues[0]));
        }
        // Ambient temperature is written into the view with id textStepDetector, rounded to a
        // whole number by "%.0f".
        if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            temperatureValues = event.values;
            temperatureReady = true;
            ((TextView) findViewById(R.id.textStepDetector)).setText(String.format("%.0f", temperatureValues[0]));
        }
        // Light is rounded to a whole number, e.g. 12.6 shows as 13.
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            lightValues = event.values;
            lightReady = true;
            ((TextView) findViewById(R.id.textLightSensor)).setText(String.format("%.0f", lightValues[0]));
        }
        // "%.0f" rounds half up, so a pressure of 1013.5 shows as 1014.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            pressureValues = event.values;
            pressureReady = true;
            ((TextView) findViewById(R.id.textPressure)).setText(String.format("%.0f", pressureValues[0]));
        }
        if (event.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            humidityValues = event.values;
            humidityReady = true;
            ((TextView) findViewById(R.id.textHumiditySensor)).setText(String.format("%.0f", humidityValues[0]));
        }
    }

    /**
     * Readings are shown whatever accuracy the sensor reports, since accuracy changes are not
     * tracked.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.
    }
}
