package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface TaskUtilitiesCallback {
    /**
     * Receives the outcome of a task server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
