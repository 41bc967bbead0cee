package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface MachineUtilitiesCallback {
    /**
     * Receives the outcome of a machine server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
