package com.quatezo.quatezo.controllers;

import android.location.Location;

/**
 * Implemented by the screen that receives either the user's or a field's location.
 */
public interface SelectFieldActivityControllerCallback {

    /**
     * Receives updated {@link Location}s of the user.
     * @param location The user's {@link Location}.
     */
    void didUpdateLocation(Location location);

}
