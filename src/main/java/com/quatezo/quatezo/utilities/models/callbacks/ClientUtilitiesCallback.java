package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface ClientUtilitiesCallback {
    /**
     * Receives the outcome of a client server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams clientCallbackParams);
}
