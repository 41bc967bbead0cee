package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface FieldUtilitiesCallback {
    /**
     * Receives the outcome of a field server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams fieldCallbackParams);
}
