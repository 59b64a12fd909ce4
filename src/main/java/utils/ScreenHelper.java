/*
 * Keeps no state: each call reopens the preference file by name. Keep-screen-on and the widget
 * city go through AnnouncerPreferences, while the ad ids are written here under their own keys.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;

/**
 * Values shared by the screens, kept in the "My_Announcer_Preference" file that AnnouncerPreferences
 * uses: the keep-screen-on choice of the settings screen, the widget's city and the ad ids of the
 * remote config.
 */
public class ScreenHelper {

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("My_Announcer_Preference", Context.MODE_PRIVATE);
    }

    private void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // success.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The keep-screen-on choice that the settings screen saves. */
    public boolean shouldKeepScreenOn(Context context) {
        return new AnnouncerPreferences().isKeepScreen(context);
    }

    /** The city that the weather widget reads through AnnouncerPreferences.getWidgetCity. */
    public void saveCityName(Context context, String cityName) {
        new AnnouncerPreferences().setWidgetCity(context, cityName);
    }

    /** The key that every weather request sends. */
    public void setWeatherApiKey(Context context, String key) {
        // Only the static field changes and the context is unused, so the key is not saved and
        // lasts only until the process ends.
        AppUtils.WEATHER_API_KEY = key;
    }

    public void setGoogleInterstitialId(Context context, String id) {
        // Each setter writes one fixed key, and any reader of these ids must use the same key
        // strings.
        putString(context, "google_interstitial_id", id);
    }

    public void setGoogleBannerId(Context context, String id) {
        putString(context, "google_banner_id", id);
    }

    public void setGoogleNativeId(Context context, String id) {
        putString(context, "google_native_id", id);
    }

    public void setFbBannerId(Context context, String id) {
        putString(context, "fb_banner_id", id);
    }

    public void setFbNativeSmallBannerId(Context context, String id) {
        putString(context, "fb_native_small_banner_id", id);
    }

    public void setFbInterstitialId(Context context, String id) {
        putString(context, "fb_interstitial_id", id);
    }
}
