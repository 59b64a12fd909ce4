/*
 * Drives the battery and WhatsApp announcers end to end, starting from the home screen's announcer
 * button. Each test reaches Select_Announcer_Activity through menu(), then moves between screens
 * with open(), which builds whatever the previous screen started. Seek-bar settings are written
 * through settings() and read back through AnnouncerPreferences. Speech is checked on
 * Robolectric's last TextToSpeech shadow after battery broadcasts or posted notifications. The
 * permission and notification-access branches are driven by granting, denying or writing the
 * secure setting before the menu tap.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.service.BatteryAnnouncerService;
import fenratec.findlocation.onnumb.montage.llc.service.WhatsAppAnnouncerService;

/** Issue 9: the battery and WhatsApp announcers from the home screen's announcer menu. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncerTest {

    /**
     * JUnit creates a new instance per test, so these fields are set up fresh each time;
     * AnnouncerPreferences reads and writes through the Context it is given.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AnnouncerPreferences preferences = new AnnouncerPreferences();

    @Test
    public void batteryAnnouncerSpeaksLevelChangesWithItsSettings() {
        // With the permission already granted, the first_permission tap opens the battery screen
        // directly instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Select_Announcer_Activity menu = menu();
        menu.findViewById(R.id.first_permission).performClick();
        Phone_Announcer_Battery screen = open(menu, Phone_Announcer_Battery.class);
        // The asserts pin the slider mapping: repeat 1 stores a repeat count of 2, pitch 75 stores
        // 1.5 and rate 25 stores 0.5.
        settings(screen, 1, 75, 25, 5);
        assertEquals(2, preferences.getBatteryNumber(app));
        assertEquals(1.5f, preferences.getBatteryPitch(app), 0);
        assertEquals(0.5f, preferences.getBatterySpeechRate(app), 0);
        // Turning the switch on both saves the flag and starts BatteryAnnouncerService; the
        // started intent is taken from the application shadow.
        screen.findViewById(R.id.announcerSwitch).performClick();
        assertTrue(preferences.isAnnouncerOfBattery(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryAnnouncerService.class.getName(), started.getComponent().getClassName());

        // The service is built from the exact intent the screen started and given flags 0 and
        // start id 1, so it registers for battery broadcasts before any level arrives.
        Robolectric.buildService(BatteryAnnouncerService.class, started).create().startCommand(0, 1);
        battery(80); // the first level is only noted
        // An unchanged level is not announced, so nothing has been spoken yet.
        battery(80);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(tts.getSpokenTextList().isEmpty());
        // A real change is spoken as many times as the stored repeat count, here 2.
        battery(79);
        assertEquals(Arrays.asList("Battery level is 79 percent", "Battery level is 79 percent"), tts.getSpokenTextList());
        // The volume slider at 5 reaches the engine as a volume parameter of 0.5.
        assertEquals(0.5f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0);

        // Off: the screen stops the service.
        screen.findViewById(R.id.announcerSwitch).performClick();
        assertFalse(preferences.isAnnouncerOfBattery(app));
        assertEquals(BatteryAnnouncerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void whatsAppAnnouncerSpeaksWhoAMessageIsFrom() {
        Select_Announcer_Activity menu = menu();
        menu.findViewById(R.id.notification_access).performClick(); // no access yet: the dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Allow sends the user to the notification-listener settings screen and dismisses the
        // dialog.
        dialog.findViewById(R.id.fenratec_announcer_dialog_allowButton).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(menu).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // Naming this package's listener component in enabled_notification_listeners is what makes
        // the menu treat access as granted on the next tap.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + WhatsAppAnnouncerService.class.getName());
        menu.findViewById(R.id.notification_access).performClick();
        Phone_Announcer_whats screen = open(menu, Phone_Announcer_whats.class);
        // Repeat 0 stores a count of 1, checked below; the other sliders are not asserted in this
        // test.
        settings(screen, 0, 50, 50, 3);
        screen.findViewById(R.id.announcerSwitch).performClick();
        assertTrue(preferences.isAnnouncerOfWhats(app));
        assertEquals(1, preferences.getWhatsAppNumber(app));

        // The listener is created directly rather than bound by the system, so
        // onNotificationPosted is called by hand.
        WhatsAppAnnouncerService listener = Robolectric.buildService(WhatsAppAnnouncerService.class).create().get();
        // Only the com.whatsapp package is announced, with the notification's title as the sender.
        listener.onNotificationPosted(notification("com.whatsapp", "Alice"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(Collections.singletonList("WhatsApp message from Alice"), tts.getSpokenTextList());
    }

    @Test
    public void announcerOffPermissionRefusedAndOtherAppsSayNothing() {
        // Creating the service creates its TextToSpeech, which is the instance inspected here.
        WhatsAppAnnouncerService listener = Robolectric.buildService(WhatsAppAnnouncerService.class).create().get();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        listener.onNotificationPosted(notification("com.whatsapp", "Alice")); // announcer off
        preferences.setAnnouncerOfWhats(app, true);
        listener.onNotificationPosted(notification("com.example.chat", "Bob")); // another app
        // Neither notification produced speech: the first came while the announcer was off, the
        // second came from another package.
        assertTrue(tts.getSpokenTextList().isEmpty());

        // Phone state refused for good: the settings dialog, and no announcer screen.
        Select_Announcer_Activity menu = menu();
        menu.findViewById(R.id.first_permission).performClick();
        // Without READ_PHONE_STATE the tap requests it, which Robolectric records as a started
        // ACTION_REQUEST_PERMISSIONS activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        // The refusal is fed back by hand under the recorded request code; idle() then lets the
        // menu react.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After the refusal no announcer screen is started, and a dialog is showing instead.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each call builds a new home screen and opens the menu from the intent its announcer button
     * started.
     */
    private Select_Announcer_Activity menu() {
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        home.findViewById(R.id.announcer_button).performClick();
        return open(home, Select_Announcer_Activity.class);
    }

    /**
     * Asserts the class the previous screen started, then builds that screen from the same intent
     * so its extras are carried over.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Sets the four sliders by progress value in the order repeat, pitch, rate, volume.
     */
    private static void settings(Activity screen, int repeat, int pitch, int rate, int volume) {
        ((SeekBar) screen.findViewById(R.id.repeatSeekBar)).setProgress(repeat);
        ((SeekBar) screen.findViewById(R.id.pitchSeekBar)).setProgress(pitch);
        ((SeekBar) screen.findViewById(R.id.rateSeekBar)).setProgress(rate);
        ((SeekBar) screen.findViewById(R.id.volumeSeekBar)).setProgress(volume);
    }

    private void battery(int level) {
        // EXTRA_SCALE 100 makes the level equal to the percentage spoken, e.g. level 79 of 100
        // becomes "79 percent".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Broadcasts are delivered through the main looper, so idling lets the service's receiver
        // run before the test checks speech.
        idle();
    }

    /**
     * Builds a bare notification whose only content is the title extra; the package is also used
     * as the op package, with id 1, no tag and the current time.
     */
    private static StatusBarNotification notification(String pkg, String title) {
        Notification notification = new Notification();
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
