// Stand-in for Google Maps' Polygon (com.google.android.gms.maps.model): a filled shape on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A shape held in its map's polygon list until it is removed. Equality is identity. */
public final class Polygon {

    private final List<Polygon> onMap;
    private final List<LatLng> points;
    private final int fillColor;
    private boolean clickable;

    /** Made by GoogleMap.addPolygon; onMap is the map's live polygon list. */
    public Polygon(PolygonOptions options, List<Polygon> onMap) {
        this.onMap = onMap;
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** Only a clickable polygon reaches the map's OnPolygonClickListener. */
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
