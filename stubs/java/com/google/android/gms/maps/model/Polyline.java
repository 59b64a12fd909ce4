/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps.model), written from the app's callers.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a GoogleMap; remove() takes it off the map. */
public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private final float width;
    private final int color;

    /** Made by GoogleMap.addPolyline, which passes the map's line list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    /**
     * New points and remove() here do not redraw the view, which shows them only when it next
     * draws; the real map updates at once.
     */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        owner.remove(this);
    }
}
