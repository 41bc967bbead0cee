/*
 * Fetches the locations of in-progress tasks from the server, throttled, and hands each received
 * list to one registered callback. Callers may invoke getInProgressTaskLocationsFromServer as
 * often as they like, because shouldRequest drops calls that come too soon after the last attempt
 * or the last response. A response with tasks replaces inProgressTasks and triggers fireCallback.
 * setCallback should be called before a response arrives, or the list is stored and only a log
 * line is written.
 */
package com.quatezo.quatezo.utilities;

import com.google.gson.Gson;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYInProgressTasksResponse;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HYInProgressJobs implements HYInProgressJobsCallback {
    /**
     * Replaced as a whole by each response that carries tasks, and left untouched by failures and
     * empty bodies.
     */
    private List<TaskJSON> inProgressTasks;
    /**
     * Set whenever any HTTP response arrives, including error statuses and null bodies, so "sync"
     * here means any response rather than usable data.
     */
    private Date lastSyncAt;
    private Date lastSyncAttempt;

    private HYInProgressJobsCallback callback;

    private void fireCallback() {
        if (callback != null) {
            callback.didGetInProgressTasks(this.inProgressTasks);
        } else {
            Timber.e("fireCallback - callback == null");
        }
    }

    // When a successful response is received then sync again after this many seconds
    double successSyncThreshold = 300; // 300 seconds is 5 minutes

    // Minimum number of seconds between sync attempts
    double syncAttemptThreshold = 30;

    public void setCallback(HYInProgressJobsCallback hYInProgressJobsCallback) {
        callback = hYInProgressJobsCallback;
    }

    public void getInProgressTaskLocationsFromServer() {

        if (shouldRequest()) {

            // Stamped before the request is queued, so a network failure still blocks further
            // attempts for syncAttemptThreshold seconds.
            lastSyncAttempt = new Date();

            HYApi api = new HYApi();

            HYApiRequestIndexBody requestIndex = new HYApiRequestIndexBody();
            requestIndex.setMode("in_progress_locations");

            Call<HYInProgressTasksResponse> call = api.getTasksInProgress(requestIndex);

            call.enqueue(new Callback<HYInProgressTasksResponse>() {
                @Override
                public void onResponse(Call<HYInProgressTasksResponse> call, Response<HYInProgressTasksResponse> response) {
                    Timber.d("getInProgressTaskLocationsFromServer Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYInProgressTasksResponse incomingTasksResponse = response.body();

                    // Both timestamps are updated before the body is checked, so an error response
                    // starts the 300-second wait just as a good one does.
                    setLastSyncAttemptToNow();

                    if (incomingTasksResponse != null) {
                        if (incomingTasksResponse.getTasks() != null) {
                            inProgressTasks = incomingTasksResponse.getTasks();
                            fireCallback();
                        } else {
                            Timber.e("getInProgressTaskLocationsFromServer data.getResponse() == null");
                        }
                    } else {
                        Timber.d("getInProgressTaskLocationsFromServer HYApiResponse null");
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A failure changes no state and sends nothing to the callback; the next
                    // allowed attempt comes after the 30-second gap.
                    Timber.d("getInProgressTaskLocationsFromServer onFailure %s", t.getMessage());
                    Timber.d("getInProgressTaskLocationsFromServer onFailure %s", t.getStackTrace());
                }
            });
        }
    }

    /**
     * The class's own implementation does nothing; results go only to the object passed to
     * setCallback.
     */
    @Override
    public void didGetInProgressTasks(List<TaskJSON> taskJSONs) {
    }

    private void setLastSyncAttemptToNow() {
        this.lastSyncAt = new Date();
        this.lastSyncAttempt = new Date();
    }

    // Whether enough time has passed since the last sync attempt and the last successful sync
    private Boolean shouldRequest() {

        // A request needs a current user and auth. Beyond that it is allowed on the first call, or
        // when more than 30 s have passed since the last attempt and either no response has ever
        // arrived or more than 300 s have passed since the last one. Example: 40 s after a
        // response, 40 > 30 passes but 40 > 300 fails, so the result is false.
        User user = ObjectSearch.getCurrentUser();

        Date now = new Date();

        if (user != null && RegistrationsController.getAuth() != null) {
            Boolean shouldReturn = false;

            if (this.lastSyncAttempt != null) {
                Long secondsSinceLastSyncAttempt = HYDateTime.getDateDiff(this.lastSyncAttempt, now, TimeUnit.SECONDS);

                Timber.d("shouldRequest() %s seconds passed since last sync attempt. threshold %s", secondsSinceLastSyncAttempt, syncAttemptThreshold);

                if (secondsSinceLastSyncAttempt > this.syncAttemptThreshold) {
                    if (this.lastSyncAt != null) {
                        Long secondsSinceLastSync = HYDateTime.getDateDiff(this.lastSyncAt, now, TimeUnit.SECONDS);
                        Timber.d("shouldRequest() %s seconds passed since last sync success. threshold %s", secondsSinceLastSync, successSyncThreshold);
                        if (secondsSinceLastSync > successSyncThreshold) {
                            shouldReturn = true;
                        }
                    } else {
                        shouldReturn = true;
                    }
                }
            } else {
                Timber.d("shouldRequest() lastSyncAttempt == null");
                shouldReturn = true;
            }

            return shouldReturn;
        }

        Timber.d("shouldRequest() user == null or auth == null");
        return false;
    }
}
