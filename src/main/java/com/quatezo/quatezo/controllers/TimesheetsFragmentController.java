/*
 * Loads timesheets for a date range and operator through TimesheetUtilities, caches the returned
 * list in memory, and answers date lookups from that cache. getTimesheets registers a response
 * handler on timesheetUtilities and then sends one request. handleResponse stores the list and
 * notifies the callback. getTimesheetForDate and getTimesheetDates read only the cache, so they
 * return null or an empty list until a response has been handled. Call setCallback before
 * getTimesheets.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TimesheetUtilitiesCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TimesheetsFragmentController implements TimesheetsFragmentControllerCallback {

    private TimesheetUtilities timesheetUtilities = new TimesheetUtilities();
    TimesheetsFragmentControllerCallback callback;
    /**
     * Replaced as a whole on each successful response and left unchanged when a response fails.
     */
    private List<TimesheetJSON> timesheets;
    private Date timesheetsLoadedAt;

    public void getTimesheets(String dateFrom, String dateTo, Integer operatorId) {
        Timber.d("getTimesheets");

        // Replaces any earlier handler, so repeated calls all route to handleResponse on this
        // instance.
        timesheetUtilities.setCallback(new TimesheetUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                Timber.d("didGetResponse");
                handleResponse(params);
            }
        });

        // With no current user, no request is sent and the callback is never called.
        User user = ObjectSearch.getCurrentUserCheckAuth();
        if (user != null) {
            Integer userId = user.getId();
            // A null operatorId defaults to the signed-in user's own id.
            if (operatorId == null) {
                operatorId = userId;
            }
            HYApiRequestIndexBody filter = new HYApiRequestIndexBody();
            filter.setDate_from(dateFrom);
            filter.setDate_to(dateTo);
            filter.setPage(0);                  // Only the first page of 50 records is requested
            filter.setRecords_per_page(50);
            filter.setOperator_id(operatorId);
            timesheetUtilities.serverGet(filter);

        } else {
            Timber.e("TumesheetsFragmentController RegistrationsController.getAuth() == null");
        }
    }

    /**
     * Any missing level, whether the envelope, the nested response or the timesheet list, reports
     * didGetTimesheets(false, null) and keeps the previous cache.
     */
    private void handleResponse(CallbackParams params) {
        HYApiResponse response = params.getResponse();
        if (response != null) {
            if (params.getResponse().getResponse() != null) {
                if (params.getResponse().getResponse().getTimesheets() != null) {
                    timesheets = params.getResponse().getResponse().getTimesheets();
                    timesheetsLoadedAt = new Date();
                    Timber.d("handleResponse: set %s timesheets", timesheets.size());
                    callback.didGetTimesheets(true, null);
                } else { // getTimesheets == null
                    Timber.e("handleResponse: params.getResponse().getResponse().getTimesheets() == null");
                    callback.didGetTimesheets(false, null);
                }
            } else { // getResponse().getResponse() == null
                Timber.e("handleResponse: params.getResponse().getResponse() == null");
                callback.didGetTimesheets(false, null);
            }
        } else { // params.getResponse() == null
            Timber.e("handleResponse: params == null");
            callback.didGetTimesheets(false, null);
        }
    }

    @Override
    public void didGetTimesheets(Boolean success, String errorMessage) {

    }

    /**
     * Scans the cache and returns the first timesheet whose date string equals the argument
     * exactly, so the caller must use the server's date format. Entries with a null date are
     * logged and skipped.
     */
    public TimesheetJSON getTimesheetForDate(String date) {
        if (timesheets != null) {
            for (int i=0; i<timesheets.size(); i++) {
                TimesheetJSON timesheet = timesheets.get(i);
                if (timesheet.getDate() != null) {
                    if (timesheet.getDate().equals(date)) {
                        Timber.d("getTimesheetForDate: found timesheet %s", timesheet.getId());
                        return timesheet;
                    }
                } else {
                    Timber.e("getTimesheetForDate: timesheet id %s getDate == null", timesheet.getId());
                }
            }
            Timber.d("getTimesheetForDate: timesheet not found for date %s", date);
            return null;
        } else {
            Timber.e("getTimesheetForDate: timesheets == null");
            return null;
        }
    }

    /**
     * Returns one entry per cached timesheet in list order, keeping duplicates and null dates; it
     * is empty when nothing is cached.
     */
    public List<String> getTimesheetDates() {
        List<String> dates = new ArrayList<>();
        if (timesheets != null) {
            for (int i=0; i<timesheets.size(); i++) {
                dates.add(timesheets.get(i).getDate());
            }
        }
        Timber.d("getTimesheetDates: returning %s dates", dates.size());
        return dates;
    }

    public void setCallback(TimesheetsFragmentControllerCallback callback) {
        this.callback = callback;
    }

}
