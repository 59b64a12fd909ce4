/*
 * Read-only queries over STDISDCODE. Each query opens the file, reads one cursor and closes both
 * before it returns, so no connection outlives a call. states turns city and code rows into
 * StateHolder objects, and column turns one text column into an array with a fixed prefix.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.announcer.StateHolder;

/**
 * Reads the STDISDCODE database that DatabaseImporter builds. STD codes are stored without their
 * leading zero (StateHolder.stdCode); the STD code screens add it when they show one.
 */
public class CityDatabase {

    Context context;

    public CityDatabase(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        // Opens read-only at the path DatabaseImporter writes to; this throws SQLiteException when
        // the file is not there yet.
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseImporter.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Cities named city, whatever the case, each with its STD code. */
    public List<StateHolder> findByCity(String city) {
        // NOCASE folds only ASCII letters.
        return states("SELECT city, code FROM stdcode WHERE city = ? COLLATE NOCASE", city);
    }

    /** Cities whose STD code is code, with or without its leading zero. */
    public List<StateHolder> getCitiesByStdCode(String code) {
        return states("SELECT city, code FROM stdcode WHERE code = ?", code);
    }

    public String[] getCityNames() {
        return column("SELECT city FROM stdcode ORDER BY city", "");
    }

    /** Every STD code once, with its leading zero. */
    public String[] getStdCodes() {
        // The 0 prefix puts back the zero that the numeric column drops, e.g. a stored 22 becomes
        // 022.
        return column("SELECT DISTINCT code FROM stdcode ORDER BY code", "0");
    }

    public String[] getCountryNames() {
        return column("SELECT country FROM isdcode ORDER BY country", "");
    }

    /** The ISD code of a country (e.g. "+91"), or null for an unknown country. */
    public String getIsdCode(String country) {
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT code FROM isdcode WHERE country = ? COLLATE NOCASE", new String[]{country});
        // Takes the first match when a country is listed more than once.
        String code = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return code;
    }

    private List<StateHolder> states(String sql, String arg) {
        List<StateHolder> states = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(sql, new String[]{arg});
        while (cursor.moveToNext()) {
            StateHolder state = new StateHolder();
            state.setCity(cursor.getString(0));
            // The code column holds numbers, so getInt returns e.g. 22 with no leading zero.
            state.setStdCode(cursor.getInt(1));
            states.add(state);
        }
        cursor.close();
        db.close();
        return states;
    }

    private String[] column(String sql, String prefix) {
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(sql, null);
        // The array is sized from the row count, so it is always full; an empty table gives an
        // empty array.
        String[] values = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            values[i] = prefix + cursor.getString(0);
        }
        cursor.close();
        db.close();
        return values;
    }
}
