/*
 * For each posted notification, it checks the package and the on switch, then reads the
 * notification title as the sender. It formats the sender into R.string.units_whatsapp_speech and
 * passes it to BatteryAnnouncerService.announce with the WhatsApp count, pitch and rate. The
 * volume setting is the same one the battery announcer uses.
 */
package fenratec.findlocation.onnumb.montage.llc.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import app.announcer.AnnouncerPreferences;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Notification listener the system binds once the user grants notification access (the
 * announcer menu's dialog leads there). While the WhatsApp announcer is on, it speaks who each
 * WhatsApp notification is from, with the settings AnnouncerPreferences keeps for it.
 */
public class WhatsAppAnnouncerService extends NotificationListenerService {

    private final AnnouncerPreferences preferences = new AnnouncerPreferences();
    private TextToSpeech textToSpeech;

    @Override
    public void onCreate() {
        super.onCreate();
        textToSpeech = new TextToSpeech(this, null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The package is compared first, so the preferences are read only for WhatsApp
        // notifications. The switch is read on every notification, so turning it off takes effect
        // at once.
        if (!"com.whatsapp".equals(sbn.getPackageName()) || !preferences.isAnnouncerOfWhats(this)) {
            return;
        }
        CharSequence sender = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        BatteryAnnouncerService.announce(textToSpeech, getString(R.string.units_whatsapp_speech, sender),
                preferences.getWhatsAppNumber(this), preferences.getWhatsAppPitch(this),
                preferences.getWhatsAppSpeechRate(this), preferences.getVolumeSeekbar(this));
    }

    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
