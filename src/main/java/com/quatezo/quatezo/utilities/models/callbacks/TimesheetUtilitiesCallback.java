package com.quatezo.quatezo.utilities.models.callbacks;

/**
 *
 * Required methods for Callback interface
 */
public interface TimesheetUtilitiesCallback {
    /**
     * Receives the outcome of a timesheet server action in a shared CallbackParams.
     */
    void didGetResponse(CallbackParams callbackParams);
}
