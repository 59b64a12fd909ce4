/*
 * Reads the accelerometer and the magnetometer while the screen is in the foreground, combines the
 * latest reading of each into a rotation matrix, and turns its azimuth into a whole-degree
 * heading. That one heading drives three views together: the rotated needle, the degree text and
 * the eight-point direction label. Sensors are registered in onResume and released in onPause, so
 * nothing is read while the screen is hidden.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Compass: the heading from the accelerometer and the magnetic field sensor, shown in degrees,
 * as one of eight directions, and by a needle that keeps pointing north.
 */
public class Fenratec_CompassSelection_Activity extends AppCompatActivity implements SensorEventListener {

    /**
     * Clockwise from north in 45-degree steps, so heading / 45, rounded, is the index of the
     * nearest direction.
     */
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    SensorManager sensorManager;
    ImageView needle;
    TextView degreeText;
    TextView directionText;
    /**
     * Latest reading of each sensor, null until that sensor has reported once.
     */
    float[] gravity;
    float[] geomagnetic;
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_selection);
        ConstraintLayout rootLayout = findViewById(R.id.compassRoot);
        // The screen stays on only when the stored preference asks for it.
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));
        needle = findViewById(R.id.compassNeedle);
        degreeText = findViewById(R.id.headingDegreeText);
        directionText = findViewById(R.id.headingDirectionText);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Needs one reading of each sensor. The azimuth from getOrientation runs from -180 to 180
     * degrees; it is shown from 0 to 359, with 0 at north and 90 at east.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned so the stored reading does not change along with later events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity == null || geomagnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings give no usable rotation, such as in
        // free fall, and the update is then skipped.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Adding 360 before the modulo turns negative azimuths into the 0 to 359 range. Example:
        // -90 degrees becomes (-90 + 360) % 360 = 270.
        int heading = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
        // Turned by minus the heading, so the needle stays on north as the device turns.
        needle.setRotation(-heading);
        degreeText.setText(heading + "°");
        // Example: 350 / 45 = 7.78 rounds to 8, and 8 % 8 = 0 gives "N"; 270 / 45 = 6 gives "W".
        directionText.setText(DIRECTIONS[Math.round(heading / 45f) % 8]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
