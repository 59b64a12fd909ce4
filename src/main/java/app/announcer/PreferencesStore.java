package app.announcer;

import android.content.Context;
import android.content.SharedPreferences;

import fenratec.findlocation.onnumb.montage.llc.R;

public class PreferencesStore {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * One editor is created here and kept, and its edits
     * persist only once commit() or apply() is called on it.
     */
    public PreferencesStore(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
