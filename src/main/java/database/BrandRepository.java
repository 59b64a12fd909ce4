/*
 * SQLiteOpenHelper over mobilecode.db. The first open runs onCreate, which makes the table and
 * fills it from the csv through DatabaseImporter.readRows. Each lookup closes the helper after its
 * query.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

import app.announcer.Device;

/**
 * The mobile codes of each brand, kept in mobilecode.db. The file is built on first use from
 * assets/mobilecodes.csv, one "brand,code,what it does" line per code.
 */
public class BrandRepository extends SQLiteOpenHelper {

    Context context;

    public BrandRepository(Context context) {
        super(context, "mobilecode.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failed import below also rolls
        // back the table, and the next open tries again.
        db.execSQL("CREATE TABLE mobilecode (brand TEXT, code TEXT, detail TEXT)");
        try {
            // Each row is split into at most three parts, so commas inside the description stay in
            // it.
            for (String[] row : DatabaseImporter.readRows(context, "mobilecodes.csv", 3)) {
                db.execSQL("INSERT INTO mobilecode (brand, code, detail) VALUES (?, ?, ?)", row);
            }
        } catch (IOException e) {
            // Wraps the read error in an unchecked SQLException, because onCreate cannot throw
            // IOException.
            throw new SQLException("mobilecodes.csv", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists: nothing to upgrade.
    }

    /**
     * Builds mobilecode.db from the shipped data if it is not there yet.
     */
    public void createDatabase() {
        // Opening for writing is what triggers onCreate on first use.
        getWritableDatabase();
        close();
    }

    /**
     * The codes of one brand, named as the brand fragments name it (e.g. "HTC", "Lg").
     */
    public ArrayList<Device> getDevicesByBrand(String brand) {
        ArrayList<Device> devices = new ArrayList<>();
        // Matches the brand exactly, case included; an unknown brand gives an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT code, detail FROM mobilecode WHERE brand = ?", new String[]{brand});
        while (cursor.moveToNext()) {
            devices.add(new Device(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        // Closes the helper, so each call opens the database afresh.
        close();
        return devices;
    }
}
