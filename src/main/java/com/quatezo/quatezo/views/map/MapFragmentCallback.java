/*
 * Single-method interface through which an implementer is handed the map fragment's new UI mode.
 */
package com.quatezo.quatezo.views.map;

public interface MapFragmentCallback {

    public void mapUIModeChanged(MapFragment.MapUIMode newMode);
}
