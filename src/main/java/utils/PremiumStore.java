/*
 * A thin wrapper over a private SharedPreferences file. putBoolean uses apply, which updates
 * memory at once and writes to disk in the background, so a following getBoolean already sees the
 * new value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium screens' preference file. Only the billing callbacks write premiumKey.
 */
public class PremiumStore {

    private final SharedPreferences prefs;

    public PremiumStore(Context context) {
        prefs = context.getSharedPreferences("Premium_Preference", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
