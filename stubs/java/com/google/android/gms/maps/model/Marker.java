/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps.model), written from the app's callers.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a GoogleMap; remove() takes it off the map. */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;

    /** Made by GoogleMap.addMarker, which passes the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Changes and remove() here do not redraw the view, which shows them only when it next draws;
     * the real map updates at once.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void remove() {
        owner.remove(this);
    }
}
