/*
 * Edits the announcer settings of one category: `battery` picks the battery or the WhatsApp
 * preference keys for every read and write. onCreate restores the stored switch state and bar
 * positions, and only then attaches the bar listeners. After that, each bar movement is saved at
 * once through onProgressChanged. The switch also starts or stops BatteryAnnouncerService, but
 * only in the battery category. The volume bar uses one shared setting whichever category is
 * shown.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.announcer.AnnouncerPreferences;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.service.BatteryAnnouncerService;

/**
 * Battery announcer settings: the switch turns the announcer on and off (starting and stopping
 * BatteryAnnouncerService), the bars set how many times it speaks, its pitch and speech rate
 * (progress 50 = normal) and the volume, all kept by AnnouncerPreferences.
 */
public class Phone_Announcer_Battery extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    AnnouncerPreferences preferences = new AnnouncerPreferences();
    /** Phone_Announcer_whats sets this false: the same screen then keeps the WhatsApp settings. */
    boolean battery = true;
    SwitchCompat announcerSwitch;
    SeekBar repeatSeekBar, pitchSeekBar, rateSeekBar, volumeSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_announcer);
        ((TextView) findViewById(R.id.announcerTitle)).setText(battery ? R.string.units_battery_announcer : R.string.units_whatsapp_announcer);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        announcerSwitch = findViewById(R.id.announcerSwitch);
        repeatSeekBar = findViewById(R.id.repeatSeekBar);
        pitchSeekBar = findViewById(R.id.pitchSeekBar);
        rateSeekBar = findViewById(R.id.rateSeekBar);
        volumeSeekBar = findViewById(R.id.volumeSeekBar);
        // Registered first, so an announcer found on also gets its service started again.
        announcerSwitch.setOnCheckedChangeListener(this);
        announcerSwitch.setChecked(battery ? preferences.isAnnouncerOfBattery(this) : preferences.isAnnouncerOfWhats(this));
        // The repeat bar is zero-based while the stored count starts at 1, so a stored count of 3
        // puts the bar at 2. onProgressChanged adds the 1 back.
        repeatSeekBar.setProgress((battery ? preferences.getBatteryNumber(this) : preferences.getWhatsAppNumber(this)) - 1);
        // The bars restore the saved progress, not the derived float, so the bar returns to
        // exactly where the user left it.
        pitchSeekBar.setProgress((int) (battery ? preferences.getBatteryPitchProgress(this) : preferences.getWhatsAppPitchProgress(this)));
        rateSeekBar.setProgress((int) (battery ? preferences.getBatterySpeechRateProgress(this) : preferences.getWhatsAppSpeechRateProgress(this)));
        volumeSeekBar.setProgress(preferences.getVolumeSeekbar(this));
        // Listeners are attached after the progress values are set, so restoring the bars does not
        // write the same values back through onProgressChanged.
        repeatSeekBar.setOnSeekBarChangeListener(this);
        pitchSeekBar.setOnSeekBarChangeListener(this);
        rateSeekBar.setOnSeekBarChangeListener(this);
        volumeSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        // The WhatsApp category only stores the flag and starts no service from this screen.
        if (!battery) {
            preferences.setAnnouncerOfWhats(this, on);
            return;
        }
        preferences.setAnnouncerOfBattery(this, on);
        // The same explicit intent serves both calls, so stopService reaches the instance that
        // startService began.
        Intent service = new Intent(this, BatteryAnnouncerService.class);
        if (on) {
            startService(service);
        } else {
            stopService(service);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Pitch and speech rate: progress 50 gives 1.0, the TextToSpeech normal; 0 would be refused.
        float value = Math.max(progress, 1) / 50f;
        // `value` is computed for every bar but only pitch and rate store it. For example,
        // progress 25 gives 0.5, and progress 0 is raised to 1, giving 0.02.
        if (seekBar == repeatSeekBar) {
            if (battery) preferences.setBatteryNumber(this, progress + 1);
            else preferences.setWhatsAppNumber(this, progress + 1);
        } else if (seekBar == pitchSeekBar) {
            if (battery) {
                preferences.setBatteryPitch(this, value);
                // The raw progress is stored beside the float so onCreate can put the bar back in
                // the same place.
                preferences.setBatteryPitchProgress(this, progress);
            } else {
                preferences.setWhatsAppPitch(this, value);
                preferences.setWhatsAppPitchProgress(this, progress);
            }
        } else if (seekBar == rateSeekBar) {
            if (battery) {
                preferences.setBatterySpeechRate(this, value);
                preferences.setBatterySpeechRateProgress(this, progress);
            } else {
                preferences.setWhatsAppSpeechRate(this, value);
                preferences.setWhatsAppSpeechRateProgress(this, progress);
            }
        } else {
            // Any bar that is not repeat, pitch or rate is the volume bar. Its value is stored
            // under one key for both categories.
            preferences.setVolumeSeekbar(this, progress);
        }
    }

    /**
     * Tracking callbacks do nothing, because every progress step is already saved as it happens.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
