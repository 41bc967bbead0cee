/*
 * Reports whether a timesheet load succeeded, with an optional error message.
 */
package com.quatezo.quatezo.controllers;

public interface TimesheetsFragmentControllerCallback {
    void didGetTimesheets(Boolean success, String errorMessage);
}
