package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface GPSNoteUtilitiesCallback {
    /**
     * Receives the outcome of a GPS note server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
