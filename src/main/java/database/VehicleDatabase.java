/*
 * SQLiteOpenHelper for vehicle.db with a single table. Callers insert, list and delete rows;
 * SQLite assigns the ids, and AUTOINCREMENT keeps it from reusing the id of a deleted row.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Parked vehicles: one row per saved vehicle with its name, address, latitude and longitude.
 * getAllVehicles returns the columns in the order id, name, address, lat, lng.
 */
public class VehicleDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vehicle.db";
    private static final String TABLE_NAME = "vehicles";

    public VehicleDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are kept as text, exactly as the caller passes them.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT, lat TEXT, lng TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every saved vehicle and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns true when the row was written.
     */
    public boolean insertVehicle(String name, String address, String lat, String lng) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("address", address);
        values.put("lat", lat);
        values.put("lng", lng);
        // insert returns -1 on failure instead of throwing.
        return getWritableDatabase().insert(TABLE_NAME, null, values) != -1;
    }

    public Cursor getAllVehicles() {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT id, name, address, lat, lng FROM " + TABLE_NAME, null);
    }

    public int deleteVehicle(String id) {
        // Returns how many rows were deleted, 0 for an unknown id.
        return getWritableDatabase().delete(TABLE_NAME, "id = ?", new String[]{id});
    }
}
