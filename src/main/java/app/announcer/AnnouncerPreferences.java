/*
 * Reads and writes the app's settings in one private SharedPreferences file named
 * My_Announcer_Preference. The settings cover speech options (count, pitch, speech rate and their
 * seekbar progress) for a battery group and a WhatsApp group, location map options, screen and
 * announcer toggles, a volume seekbar level and widget state. Every method opens the file itself
 * from the Context it is given, so no call depends on an earlier one, and every setter commits
 * synchronously. A getter sees a setter's value only when both use the same key string, and it
 * returns its default until then.
 */
package app.announcer;

import android.content.Context;
import android.content.SharedPreferences;

public class AnnouncerPreferences {

    /**
     * Every method reassigns this to the handle for the same file before using it, so whatever an
     * earlier call left here is never relied on.
     */
    SharedPreferences prefs;

    /**
     * Static, so it needs no instance. It returns an empty string when the key is absent, and the
     * platform throws ClassCastException if the key holds a non-string value, such as one written
     * by the int or boolean setters.
     */
    public static String readString(Context context, String key) {
        return context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Stored under saveBatteryNumber. getBatteryNumber reads the same key and gives 1 until this
     * has been called.
     */
    public void setBatteryNumber(Context context, int number) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("saveBatteryNumber", number);
        // commit writes to storage before returning, so a getter called next on this file sees the
        // new value. Every setter in this class ends the same way.
        editor.commit();
    }

    /**
     * The pitch and its seekbar progress live under separate keys, and nothing here keeps them in
     * step. A caller that updates only one leaves the other at its old value or at its read
     * default (1.0 for pitch, 50.0 for progress).
     */
    public void setBatteryPitch(Context context, float pitch) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarBatteryPitch", pitch);
        editor.commit();
    }

    public void setBatteryPitchProgress(Context context, float pitchProgress) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarBatteryPitchProgress", pitchProgress);
        editor.commit();
    }

    /**
     * Speech rate is split the same way as pitch: the rate and its progress are written by
     * separate calls, with read defaults of 1.0 and 50.0.
     */
    public void setBatterySpeechRate(Context context, float speechRate) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarBatterySpeechRate", speechRate);
        editor.commit();
    }

    public void setBatterySpeechRateProgress(Context context, float speechRateProgress) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarBatterySpeechRateProgress", speechRateProgress);
        editor.commit();
    }

    /**
     * This flag, location_show_traffic and KeepScreen all read as false until they are first
     * written.
     */
    public void setLocationShowLatLng(Context context, boolean locationShowLatLng) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("location_show_lat_lng", locationShowLatLng);
        editor.commit();
    }

    /**
     * Passing null removes the key, which is standard Editor behaviour, so getLocationMapType then
     * falls back to AppUtils.MAP_TYPE_NORMAL again.
     */
    public void setLocationMapType(Context context, String mapType) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("location_map_type", mapType);
        editor.commit();
    }

    public void setLocationShowTraffic(Context context, boolean locationShowTraffic) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("location_show_traffic", locationShowTraffic);
        editor.commit();
    }

    public void setKeepScreen(Context context, boolean keepScreen) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KeepScreen", keepScreen);
        editor.commit();
    }

    /**
     * The key Announcerofwhats is shared with isAnnouncerOfWhats, which reads false until this
     * runs.
     */
    public void setAnnouncerOfWhats(Context context, boolean announcerofwhats) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Announcerofwhats", announcerofwhats);
        editor.commit();
    }

    /**
     * The WhatsApp settings mirror the battery ones, with WhatsApp in place of Battery in each key
     * name and the same read defaults: 1 for the count, 1.0 for pitch and speech rate, and 50.0
     * for both progress values.
     */
    public void setWhatsAppNumber(Context context, int number) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("saveWhatsAppNumber", number);
        editor.commit();
    }

    public void setWhatsAppPitch(Context context, float pitch) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarWhatsAppPitch", pitch);
        editor.commit();
    }

    public void setWhatsAppPitchProgress(Context context, float pitchProgress) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarWhatsAppPitchProgress", pitchProgress);
        editor.commit();
    }

    public void setWhatsAppSpeechRate(Context context, float speechRate) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarWhatsAppSpeechRate", speechRate);
        editor.commit();
    }

    public void setWhatsAppSpeechRateProgress(Context context, float speechRateProgress) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("SeekbarWhatsAppSpeechRateProgress", speechRateProgress);
        editor.commit();
    }

    /**
     * The key comes from an AppUtils constant. setWidgetCity must keep writing the same constant
     * for this read to see it.
     */
    public String getWidgetCity(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getString(AppUtils.CLICK_WIDGET_LOCATION_KEY, "");
    }

    /**
     * Reads the flag that setWidgetReloadRequested writes under AppUtils.CLICK_WIDGET_RELOAD_KEY,
     * and returns false when it was never set.
     */
    public boolean isWidgetReloadRequested(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean(AppUtils.CLICK_WIDGET_RELOAD_KEY, false);
    }

    public int getBatteryNumber(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getInt("saveBatteryNumber", 1);
    }

    public float getBatteryPitch(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarBatteryPitch", (float) 1.0);
    }

    public float getBatteryPitchProgress(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarBatteryPitchProgress", (float) 50.0);
    }

    public float getBatterySpeechRate(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarBatterySpeechRate", (float) 1.0);
    }

    public float getBatterySpeechRateProgress(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarBatterySpeechRateProgress", (float) 50.0);
    }

    /**
     * Reads the key Announcerofbattery written by setAnnouncerOfBattery, and returns false until
     * then.
     */
    public boolean isAnnouncerOfBattery(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean("Announcerofbattery", false);
    }

    public boolean isLocationShowLatLng(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean("location_show_lat_lng", false);
    }

    public String getLocationMapType(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        // Returns the stored string as is, with no check that it is one of the AppUtils map types.
        return prefs.getString("location_map_type", AppUtils.MAP_TYPE_NORMAL);
    }

    public boolean isLocationShowTraffic(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean("location_show_traffic", false);
    }

    public boolean isKeepScreen(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean("KeepScreen", false);
    }

    public int getVolumeSeekbar(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        // Returns 3 when setVolumeSeekbar has not stored a level yet.
        return prefs.getInt("Announcerofvolumeseekbar", 3);
    }

    public int getWhatsAppNumber(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getInt("saveWhatsAppNumber", 1);
    }

    public float getWhatsAppPitch(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarWhatsAppPitch", (float) 1.0);
    }

    public float getWhatsAppPitchProgress(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarWhatsAppPitchProgress", (float) 50.0);
    }

    public float getWhatsAppSpeechRate(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarWhatsAppSpeechRate", (float) 1.0);
    }

    public float getWhatsAppSpeechRateProgress(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getFloat("SeekbarWhatsAppSpeechRateProgress", (float) 50.0);
    }

    public boolean isAnnouncerOfWhats(Context context) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        return prefs.getBoolean("Announcerofwhats", false);
    }

    public void setVolumeSeekbar(Context context, int number) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Announcerofvolumeseekbar", number);
        editor.commit();
    }

    /**
     * Writes AppUtils.CLICK_WEATHER_KEY as a boolean. No getter in this class reads it, and
     * readString on that key would throw because the value is not a string.
     */
    public void setWeatherClicked(Context context, boolean flag) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AppUtils.CLICK_WEATHER_KEY, flag);
        editor.commit();
    }

    /**
     * Writes the key that getWidgetCity reads. Passing null removes it, after which getWidgetCity
     * returns an empty string.
     */
    public void setWidgetCity(Context context, String city) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AppUtils.CLICK_WIDGET_LOCATION_KEY, city);
        editor.commit();
    }

    public void setWidgetReloadRequested(Context context, boolean flag) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AppUtils.CLICK_WIDGET_RELOAD_KEY, flag);
        editor.commit();
    }

    /**
     * Stored as a boolean under AppUtils.CLICK_WORLD_CLOCK_KEY, so it cannot be read back through
     * readString.
     */
    public void setWorldClockClicked(Context context, boolean flag) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AppUtils.CLICK_WORLD_CLOCK_KEY, flag);
        editor.commit();
    }

    public void setAnnouncerOfBattery(Context context, boolean battery) {
        prefs = context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Announcerofbattery", battery);
        editor.commit();
    }
}
