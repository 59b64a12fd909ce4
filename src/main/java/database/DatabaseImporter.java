/*
 * One-time loader that copies two asset csv files into a private SQLite database inside a single
 * transaction. It also provides readRows, the csv splitter that BrandRepository uses too.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Builds the STDISDCODE database that the STD and ISD screens read: the table stdcode (city, code)
 * from assets/stdcodes.csv and the table isdcode (country, code) from the first two columns of
 * assets/countries.csv. The caller deletes an old file first.
 */
public class DatabaseImporter {

    public static final String DATABASE_NAME = "STDISDCODE";
    Context context;

    public DatabaseImporter(Context context) {
        this.context = context;
    }

    public void importDatabase() throws IOException {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // All or nothing: any failure below skips setTransactionSuccessful, and endTransaction
        // then rolls back, created tables included.
        db.beginTransaction();
        try {
            // CREATE TABLE fails if the table already exists, which is why an old file must be
            // gone first.
            db.execSQL("CREATE TABLE stdcode (city TEXT, code INTEGER)");
            db.execSQL("CREATE TABLE isdcode (country TEXT, code TEXT)");
            for (String[] row : readRows(context, "stdcodes.csv", 2)) {
                // Numeric text bound into an INTEGER column is stored as a number, so a code
                // written 011 becomes 11.
                db.execSQL("INSERT INTO stdcode (city, code) VALUES (?, ?)", row);
            }
            for (String[] row : readRows(context, "countries.csv", 6)) {
                // A countries line with no comma has no row[1] and throws, which rolls back the
                // whole import.
                db.execSQL("INSERT INTO isdcode (country, code) VALUES (?, ?)", new String[]{row[0], "+" + row[1]});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Reads a comma separated asset, one row per line; the last of the columns keeps any further
     * commas.
     */
    public static ArrayList<String[]> readRows(Context context, String asset, int columns) throws IOException {
        ArrayList<String[]> rows = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            // The limit caps the number of parts: with 3, a,b,c,d gives a, b and c,d; empty
            // trailing parts are kept.
            rows.add(line.split(",", columns));
        }
        reader.close();
        return rows;
    }
}
