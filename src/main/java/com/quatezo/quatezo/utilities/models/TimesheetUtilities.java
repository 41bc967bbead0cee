/*
 * Decides whether the current user should be prompted to clock in or out, and sends timesheet GET,
 * POST, PUT and DELETE requests to the server. The decision rests on a clock-in value and an
 * active timesheet id kept in the "prefs" SharedPreferences. That value has three states: absent
 * (read as "error"), "not_working", or a date compared with HYDateTime.getTodaysDate(). The
 * setLastClockInDate* methods and clearLocalTimesheetSettings write these states, and the
 * shouldUserClock* and isUserClockedIn checks read them. The server methods enqueue Retrofit calls
 * and pass each outcome to fireCallback, which hands it to the listener given to setCallback;
 * serverPost also settles a queue entry through QueueUtilities.
 */
package com.quatezo.quatezo.utilities.models;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Timesheet;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TimesheetUtilitiesCallback;
import com.quatezo.quatezo.views.timesheets.ClockInActivity;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as its own TimesheetUtilitiesCallback with a no-op didGetResponse. Instance state holds
 * only the listener and the queue helper, while the clock-in logic is static and shares nothing
 * but the preferences file.
 */
public class TimesheetUtilities implements TimesheetUtilitiesCallback {

    /**
     * Name of the private SharedPreferences file that holds the "clockInDate" and "timesheetId"
     * keys; every read and write in this class goes through getPrefs with this name.
     */
    private static String PREF_NAME = "prefs";
    /**
     * Listener notified by fireCallback. It stays null until setCallback is called, and while it
     * is null server results are only logged.
     */
    private TimesheetUtilitiesCallback callback;
    /**
     * Used by serverPost to settle the queue entry that triggered the post.
     */
    private QueueUtilities queueUtilities = new QueueUtilities();
    private String selectedTime = null;

    public TimesheetUtilities() {
    }

    /**
     * Returns an Intent for ClockInActivity with the extra "mode" set to "clock_out" or
     * "clock_in", or null when neither prompt applies. Clock-out is checked first because a stored
     * date from an earlier day makes both checks true. For example, a stored date of yesterday
     * gives shouldUserClockOut true and shouldUserClockIn true, so the user is sent to clock out.
     */
    public Intent getClockInOutIntent(Context context) {
        Intent intent = null;
        selectedTime = null;
        Boolean shouldClockOut = shouldPromptForClockOut(context);
        Boolean shouldClockIn = shouldPromptForClockIn(context);
        Timber.d("getClockInOutIntent Should Clock Out? %s Clock In? %s", shouldClockOut, shouldClockIn);
        if (shouldClockOut) {
            intent = new Intent(context, ClockInActivity.class);
            intent.putExtra("mode", "clock_out");
        } else if (shouldClockIn) {
            intent = new Intent(context, ClockInActivity.class);
            intent.putExtra("mode", "clock_in");
        }
        return intent;
    }

    private void createNewTimeseehtFromClockIn(Context context, String time) {
        String todaysDate = HYDateTime.getTodaysDate();

        TimesheetJSON timesheetJSON = new TimesheetJSON();
        timesheetJSON.setDate(todaysDate);
        timesheetJSON.setStart_time(time);
    }

    /**
     * Prompts only when a user is logged in and the user's useTimesheets flag is non-null and
     * true. A null flag falls through to false, the same as a missing user; otherwise the answer
     * comes from the stored clock-in state.
     */
    private static Boolean shouldPromptForClockIn(Context context) {
        User user = ObjectSearch.getCurrentUser();
        if (user != null) {
            Timber.d("shouldPromptForClockIn() User.getUseTimesheets() == %s", user.getUseTimesheets());
            if (user.getUseTimesheets() != null) {
                if (user.getUseTimesheets() == false) {
                    return false;
                }

                Boolean shouldClockIn = shouldUserClockIn(context);
                Timber.d("shouldUserClockIn() == %s", shouldClockIn);
                return shouldClockIn;
            }
        } else {
            Timber.d("Do not prompt for timesheets - user is not logged in");
        }
        return false;
    }

    /**
     * Uses the same user and useTimesheets gate as shouldPromptForClockIn, then defers to
     * shouldUserClockOut.
     */
    public static Boolean shouldPromptForClockOut(Context context) {

        User user = ObjectSearch.getCurrentUser();
        if (user != null) {
            Timber.d("shouldPromptForClockIn() User.getUseTimesheets() == %s", user.getUseTimesheets());
            if (user.getUseTimesheets() != null) {
                if (user.getUseTimesheets() == false) {
                    return false;
                }

                Boolean shouldClockOut = shouldUserClockOut(context);
                Timber.d("shouldUserClockOut() == %s", shouldClockOut);
                return shouldClockOut;
            }
        } else {
            Timber.d("Do not prompt for timesheets - user is not logged in");
        }

        return false;
    }

    /**
     * Maps the stored state to a prompt decision: absent gives true, "not_working" gives false,
     * today's date gives false, and any other date gives true. For example, a date left over from
     * yesterday prompts a new clock-in.
     */
    private static Boolean shouldUserClockIn(Context context) {
        Timber.d("shouldUserClockIn()");
        String lastDateUserChecked = getLastClockedIn(context);
        if (lastDateUserChecked.equals("error")) {
            return true; // user hasn't used the clocking activity yet
        } else if (lastDateUserChecked.equals("not_working")) {
            Timber.d("isUserClockedIn() User Not Working");
            return false;
        } else if (lastDateUserChecked.equals(HYDateTime.getTodaysDate())) {
            return false; // already clocked in today
        }
        return true;
    }

    /**
     * Returns true only if the stored clock-in date is today
     */
    public static Boolean isUserClockedIn(Context context) {
        // An open clock-in from yesterday reads as false here, while shouldUserClockOut returns
        // true for the same stored value.
        String lastDateUserChecked = getLastClockedIn(context);
        if (lastDateUserChecked.equals("error")) {
            return false; // user hasn't used the clocking activity yet
        } else if (lastDateUserChecked.equals("not_working")) {
            Timber.d("isUserClockedIn() User Not Working");
            return false;
        } else if (lastDateUserChecked.equals(HYDateTime.getTodaysDate())) {
            return true; // already clocked in today
        }
        return false;
    }

    /**
     * Returns true only for a stored date other than today, meaning a clock-in left open from an
     * earlier day. An absent value, "not_working" and today's date all give false.
     */
    private static Boolean shouldUserClockOut(Context context) {
        Timber.d("shouldUserClockOut()");
        String lastClockedInDate = getLastClockedIn(context);
        if (lastClockedInDate.equals("error")) {
            return false;
        } else if (lastClockedInDate.equals("not_working")) {
            Timber.d("shouldUserClockOut() User Not Working");
            return false;
        } else if (lastClockedInDate.equals(HYDateTime.getTodaysDate())) {
            return false;
        }
        // still clocked in from an earlier day
        return true;
    }

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored clock-in value, or "error" when the key is missing. The callers compare
     * against that literal, so this default must match what they check for.
     */
    public static String getLastClockedIn(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("clockInDate", "error");
    }

    public static String getActiveTimesheetUUID(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Returns "error" when no timesheet id is stored, for example after
        // setLastClockInDateAsNotWorking or clearLocalTimesheetSettings.
        return prefs.getString("timesheetId", "error");
    }

    /**
     * Writes today's date and the timesheet id in one edit. commit() writes synchronously, so the
     * next prompt check already sees the new value; from then on both shouldUserClockIn and
     * shouldUserClockOut return false for the rest of the day.
     */
    public static void setLastClockInDateAsToday(Context context, String timesheetUUID) {
        String todaysDate = HYDateTime.getTodaysDate();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("clockInDate", todaysDate);
        editor.putString("timesheetId", timesheetUUID);
        editor.commit();
    }

    /**
     * Works like setLastClockInDateAsToday but with a date chosen by the caller. The date must
     * have the same form as HYDateTime.getTodaysDate(), because the checks compare the two strings
     * with equals.
     */
    public static void setLastClockInDateAsDate(Context context, String date, String timesheetUUID) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("clockInDate", date);
        editor.putString("timesheetId", timesheetUUID);
        editor.commit();
    }

    /**
     * Marks the user as not working, which suppresses both prompts until the value is overwritten.
     * The timesheet id is removed, so getActiveTimesheetUUID falls back to "error".
     */
    public static void setLastClockInDateAsNotWorking(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("clockInDate", "not_working");
        editor.remove("timesheetId");
        editor.commit();
    }

    /**
     * Removes both keys and returns to the initial state: getLastClockedIn reads "error" and
     * shouldUserClockIn prompts again.
     */
    public static void clearLocalTimesheetSettings(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove("clockInDate");
        editor.remove("timesheetId");
        editor.commit();
    }

    /**
     * Looks up the local Timesheet whose uuidLocal matches the stored id. Realm's findFirst
     * returns null when no row matches, for example when the stored value is the "error" default.
     */
    public static Timesheet getActiveTimesheet(Context context) {
        String activeTimesheetUUID = TimesheetUtilities.getActiveTimesheetUUID(context);
        if (activeTimesheetUUID != null) {
            return Realm.getDefaultInstance().where(Timesheet.class).equalTo("uuidLocal", activeTimesheetUUID).findFirst();
        }
        return null;
    }

    /**
     * Must be called before a server method for its result to reach a listener. The field is read
     * only when the response arrives, so replacing the listener in between sends that result to
     * the new one.
     */
    public void setCallback(TimesheetUtilitiesCallback callback) {
        this.callback = callback;
    }

    //region Server

    public void fireCallback(APIAction action, String localUUID, Integer id, Integer responseStatusCode, HYApiResponse response) {
        // Bundles the outcome into CallbackParams. On a transport failure the status code and
        // response are null, so a listener must treat a null code as "no reply". The server
        // methods in this class always pass null for localUUID.
        if (callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, localUUID, id, responseStatusCode, response);
            callback.didGetResponse(params);
            Timber.d("fireCallback: Firing");
        } else {
            Timber.d("fireCallback: Callback not set");
        }
    }

    @Override
    public void didGetResponse(CallbackParams params) {
        // do nothing
    }

    /**
     * Fetches timesheets for the given index body and passes the raw status code and body to the
     * listener with a null id. Nothing is stored locally.
     */
    public void serverGet(HYApiRequestIndexBody requestIndexBody) {
        Timber.d("serverGET starting for Timesheets");
        HYApi api = new HYApi();
        Call<HYApiResponse> timesheetsCall = api.getObjects(APIControllers.timesheets, requestIndexBody);
        timesheetsCall.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                fireCallback(APIAction.GET, null, null, response.code(), response.body());
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.GET, null, null, null, null);
            }
        });
    }

    /**
     * Posts a new timesheet. On any HTTP response the listener receives the server-assigned
     * timesheet id when the body contains one. If queueUUID is given, the queue entry is settled
     * with the status code even when the body is null. A transport failure reaches only the
     * listener and leaves the queue entry as it is.
     */
    public void serverPost(TimesheetJSON timesheetJSON, final String queueUUID) {
        Timber.d("testAPIPostTimesheet starting for Timesheet %s", timesheetJSON.logIds());
        HYApi api = new HYApi();
        Call<HYApiResponse> timesheetCall = api.postTimesheetJSON(timesheetJSON);
        timesheetCall.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                HYApiResponse jsonResponse = response.body();
                if (jsonResponse != null) {
                    jsonResponse.logParams();
                    // The new server id is read from the response payload; it can be null, for
                    // example on an error status, and is passed on unchanged.
                    Integer timesheetID = jsonResponse.getResponse().getTimesheetID();
                    if (timesheetID != null) {
                        Timber.d("Created Timesheet with ID %s", timesheetID);
                    }
                    fireCallback(APIAction.POST, null, timesheetID, response.code(), response.body());
                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, null, null, response.code(), response.body());
                }
                // Runs after the listener has been notified, for success and error codes alike. A
                // null queueUUID means the post did not come from the queue.
                if (queueUUID != null) {
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.POST, null, null, null, null);
            }
        });
    }

    public void serverPut(TimesheetJSON timesheetJSON) {
        Timber.d("testAPIPutTimesheet starting for Timesheet %s", timesheetJSON.logIds());
        // A server id is required. Without one no request is made and the listener is never
        // called.
        if (timesheetJSON.getId() != null) {
            HYApi api = new HYApi();
            Call<HYApiResponse> timesheetCall = api.putTimesheetJSON(timesheetJSON);
            timesheetCall.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        jsonResponse.logParams();
                        TimesheetJSON timesheet = jsonResponse.getResponse().getTimesheet();
                        if (timesheet != null) {
                            Timber.d("HYApiResponse Timesheet %s", timesheet.getId());
                        }
                        // The id passed on is the one in the returned timesheet, not the one that
                        // was sent, and it is null when the reply carries no timesheet.
                        fireCallback(APIAction.PUT, null, timesheet != null ? timesheet.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, null, null, response.code(), response.body());
                    }
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, null, null, null, null);
                }
            });
        } else {
            Timber.d("testAPIPutTimesheet id == null");
        }
    }

    public void serverDelete(TimesheetJSON timesheetJSON) {
        Timber.d("testAPIDeleteTimesheet starting for Timesheet %s", timesheetJSON.logIds());
        // The id is captured before the call so the listener receives it on every outcome,
        // including failure, and can match the result to the deleted record. Without an id, no
        // request is made and no callback fires.
        final Integer timesheetServerId = timesheetJSON.getId();
        if (timesheetServerId != null) {
            HYApi api = new HYApi();
            Call<HYApiResponse> timesheetCall = api.deleteTimesheetJSON(timesheetJSON);
            timesheetCall.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        jsonResponse.logParams();
                        fireCallback(APIAction.DELETE, null, timesheetServerId, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, timesheetServerId, response.code(), response.body());
                    }
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.DELETE, null, timesheetServerId, null, null);
                }
            });
        } else {
            Timber.d("testAPIDeleteTimesheet id == null");
        }
    }

    //endregion

    //region Tests

    public TimesheetJSON testCreateLocalTimesheet() {
        // Returns a TimesheetJSON with no fields set.
        TimesheetJSON timesheet = new TimesheetJSON();
        Timber.d("created TimesheetJSON");
        return timesheet;
    }

    public TimesheetJSON testUpdateLocalTimesheet() {
        return new TimesheetJSON();
    }

    //endregion
}
