/*
 * Loads the whole string array once in the constructor and scans it on each search. Results keep
 * the array's order.
 */
package store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import app.announcer.CityItem;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * The cities the weather search offers, shipped with the app as "City|Region, Country" lines in
 * R.array.weather_cities.
 */
public class LocationStore {

    private final String[] cities;

    public LocationStore(Context context) {
        cities = context.getResources().getStringArray(R.array.weather_cities);
    }

    /**
     * Cities whose name starts with the query, ignoring case; a blank query matches none.
     */
    public ArrayList<CityItem> searchCities(String query) {
        ArrayList<CityItem> result = new ArrayList<>();
        // Locale.ROOT keeps case folding the same on every device locale. A null query throws
        // here.
        String prefix = query.trim().toLowerCase(Locale.ROOT);
        if (prefix.isEmpty()) {
            return result;
        }
        for (String line : cities) {
            // The bar is escaped because split takes a regular expression. Every line needs a bar,
            // since parts[1] is read.
            String[] parts = line.split("\\|");
            if (parts[0].toLowerCase(Locale.ROOT).startsWith(prefix)) {
                result.add(new CityItem(parts[0], parts[1]));
            }
        }
        return result;
    }
}
