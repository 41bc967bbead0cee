// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): a pin on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

/** A pin held in its map's marker list until it is removed. Equality is identity. */
public final class Marker {

    private final List<Marker> onMap;
    private LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; onMap is the map's live marker list. */
    public Marker(MarkerOptions options, List<Marker> onMap) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        this.onMap = onMap;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onMap.remove(this);
    }
}
