// Stand-in for Google Maps' Polyline (com.google.android.gms.maps.model): a line on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line held in its map's polyline list until it is removed. Equality is identity. */
public final class Polyline {

    private final List<Polyline> onMap;
    private final List<LatLng> points;
    private boolean clickable;

    /** Made by GoogleMap.addPolyline; onMap is the map's live polyline list. */
    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.onMap = onMap;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Only a clickable polyline reaches the map's OnPolylineClickListener. */
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        onMap.remove(this);
    }
}
