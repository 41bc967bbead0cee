package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface ActivityUtilitiesCallback {
    /**
     * Receives the outcome of a server action in one shared CallbackParams object.
     */
    void didGetResponse(CallbackParams callbackParams);
}
