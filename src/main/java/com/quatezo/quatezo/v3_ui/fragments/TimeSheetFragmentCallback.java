/*
 * Tells a host which timesheet to create, possibly a date-only placeholder.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;

public interface TimeSheetFragmentCallback {

    void clickedNewTimesheet(TimesheetJSON selectedTimesheet);
}
