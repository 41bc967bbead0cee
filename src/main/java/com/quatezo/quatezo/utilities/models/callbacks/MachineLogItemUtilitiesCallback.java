package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface MachineLogItemUtilitiesCallback {
    /**
     * Receives the outcome of a machine log item server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
