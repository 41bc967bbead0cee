package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface InventoryItemUtilitesCallback {
    /**
     * Receives the outcome of an inventory item server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
