/*
 * Holds no state. Each init call makes a new WidgetCurrentLocation and asks it to request city
 * updates with the context given.
 */
package model;

import android.content.Context;

import fenratec.findlocation.onnumb.montage.llc.beans.widgetbeans.WidgetCurrentLocation;

/**
 * Started by the weather widget before each fetch: it keeps the city the widget asks for in step
 * with the device's location, saved through WidgetCurrentLocation.
 */
public class WeatherInitializer {

    public void init(Context context) {
        new WidgetCurrentLocation().requestCityUpdates(context);
    }
}
