/*
 * Registers for battery broadcasts in onCreate and turns each one into a whole percentage. It
 * speaks that percentage through the shared announce method only when it differs from the last one
 * seen. onDestroy unregisters the receiver and shuts the speech engine down.
 */
package fenratec.findlocation.onnumb.montage.llc.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import app.announcer.AnnouncerPreferences;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Runs while the battery announcer is on (Phone_Announcer_Battery starts and stops it). It
 * listens to the battery level and speaks each change with the settings AnnouncerPreferences
 * keeps for the battery announcer.
 */
public class BatteryAnnouncerService extends Service {

    private final AnnouncerPreferences preferences = new AnnouncerPreferences();
    private TextToSpeech textToSpeech;
    /**
     * -1 means no report has been seen yet.
     */
    private int lastLevel = -1;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A whole percentage, truncated: level 37 on scale 50 gives 37 * 100 / 50 = 74.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The first report, delivered on registering, only sets the level to compare with.
            if (lastLevel != -1 && level != lastLevel) {
                announce(textToSpeech, getString(R.string.units_battery_speech, level),
                        preferences.getBatteryNumber(context), preferences.getBatteryPitch(context),
                        preferences.getBatterySpeechRate(context), preferences.getVolumeSeekbar(context));
            }
            // Updated on every report, so a report with the same percentage is skipped.
            lastLevel = level;
        }
    };

    /**
     * Speaks text the given number of times with the pitch and speech rate given, at volume tenths
     * of full volume.
     */
    public static void announce(TextToSpeech tts, String text, int times, float pitch, float rate, int volume) {
        tts.setPitch(pitch);
        tts.setSpeechRate(rate);
        Bundle params = new Bundle();
        // The setting counts tenths, so a volume of 7 becomes 0.7 in the speech parameters.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume / 10f);
        for (int i = 0; i < times; i++) {
            // QUEUE_ADD puts each repeat after whatever is already queued instead of cutting it
            // off. The ids announcer0, announcer1 and so on tell the utterances apart, and a times
            // of 0 or less speaks nothing.
            tts.speak(text, TextToSpeech.QUEUE_ADD, params, "announcer" + i);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        textToSpeech = new TextToSpeech(this, null);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once, and
        // that report sets lastLevel.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, so announcing
        // resumes without the app being opened.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the engine shuts down, so no report arrives to be
        // spoken through a closed engine.
        unregisterReceiver(batteryReceiver);
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
