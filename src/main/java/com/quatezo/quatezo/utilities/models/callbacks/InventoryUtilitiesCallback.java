package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface InventoryUtilitiesCallback {
    /**
     * Receives the outcome of an inventory server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
