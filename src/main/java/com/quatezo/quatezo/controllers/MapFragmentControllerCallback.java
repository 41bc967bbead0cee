package com.quatezo.quatezo.controllers;

import android.location.Location;

/**
 * Use this as a callback to communicate data with the MapFragment.
 *
 * Collaborators:
 *  {@link com.quatezo.quatezo.controllers.MapFragmentController} communicates back with the MapFragment (this).
 */

public interface MapFragmentControllerCallback {
    /**
     * Called with each new location meant for the map.
     */
    void didUpdateLocation(Location location);
}
