/*
 * Throttles uploads of an in-progress task to the server. updateInProgressTaskToSever first asks
 * shouldUpdateTaskToServer, which requires a current user and auth and then compares two
 * timestamps kept on this instance. When allowed, it records the attempt, looks the task up
 * locally, and sends it only if its status is "In Progress" and it has a server id. Any response
 * resets both timestamps, while a transport failure leaves them alone. The throttling state is per
 * instance, so callers must reuse one updater for the limits to apply.
 */
package com.quatezo.quatezo.networking;

import com.google.gson.Gson;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HYInProgressTaskServerUpdater {

    /**
     * 300 seconds. Uploads are repeated only once this long has passed since the last response.
     */
    double successSyncThreshold = 5 * 60; //Seconds since the last successful upload before syncing again
    /**
     * 30 seconds. This is the minimum gap between attempts, whether or not they succeeded.
     */
    double syncAttemptThreshold = 0.5 * 60; //Seconds since the last attempt before another attempt is allowed

    /**
     * Stays null until the first response arrives, which lets the next attempt through once the
     * 30-second gap passes.
     */
    private Date lastSyncAt;
    private Date lastSyncAttempt;

    /**
     * Sets both timestamps, not only the attempt time; it is called from onResponse.
     */
    private void setLastSyncAttemptToNow() {
        lastSyncAt = new Date();
        lastSyncAttempt = new Date();
    }

    public void updateInProgressTaskToSever(final String taskHarvestID) {

        if (shouldUpdateTaskToServer()) {

            // Recorded before the lookup, so a missing task, wrong status or missing id still
            // counts as an attempt and blocks retries for 30 seconds.
            lastSyncAttempt = new Date();
            final Task task = ObjectSearch.searchForTask(taskHarvestID);
            if (task != null) {

                // Only tasks still in progress are sent
                String taskStatus = task.getStatus();
                if (taskStatus.equals("In Progress")) {

                    if (task.getId() != null) {
                        HYApi api = new HYApi();
                        TaskJSON taskJSON = new TaskJSON();
                        taskJSON.fromRealm(task, false);
                        Call<HYApiResponse> call = api.updateTaskStatus(taskJSON);
                        call.enqueue(new Callback<HYApiResponse>() {
                            @Override
                            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {

                                Timber.d("Response: %s", response);
                                Timber.d("%s", new Gson().toJson(response.body()));

                                HYApiResponse apiResponse = response.body();
                                // Runs for any HTTP response, including error statuses whose body
                                // is null, so those also count as a success for the 5-minute
                                // window.
                                setLastSyncAttemptToNow();
                                if (apiResponse != null) {

                                    apiResponse.logParams();

                                } else {
                                    Timber.d("HYApiResponse null");
                                }

                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {

                                Timber.d("onFailure %s", t.getMessage());
                                Timber.d("onFailure %s", t.getStackTrace());
                            }
                        });
                    } else {
                        Timber.e("updateInProgressTaskToSever() - task has no rails id");
                    }

                } else {
                    Timber.e("updateInProgressTaskToSever() - task status %s != In Progress", taskStatus);
                }

            } else {
                Timber.e("updateInProgressTaskToSever() - task could not be found");
            }

        } else {
            Timber.d("updateInProgressTaskToSever() - shouldUpdateTaskToServer == false");
        }
    }

    /**
     * Example: the last attempt was 40 seconds ago and the last response 200 seconds ago; 40 > 30
     * but 200 ≤ 300, so the result is false. If the last response was 310 seconds ago, or none has
     * arrived yet, the result is true. Both comparisons are strict, so exactly 30 seconds is not
     * enough.
     */
    private Boolean shouldUpdateTaskToServer() {

        User user = ObjectSearch.getCurrentUser();
        // Check we're logged in
        if (user == null || RegistrationsController.getAuth() == null) {
            Timber.d("shouldUpdateTaskToServer() user == null or auth == null");
            return false;
        }

        // Success period: re-upload if lastSyncAt over 5 mins ago, OR lastSyncAt is null
        // Attempt period: ensure a delay between attempts, but still try again if no success

        Date currentAttempt = new Date();

        if (lastSyncAttempt != null) {
            // Elapsed time from the stored attempt to now, in the seconds unit returned by
            // getDateDiff.
            long secondsFromPreviousAttempt = HYDateTime.getDateDiff(lastSyncAttempt, currentAttempt, TimeUnit.SECONDS);
            Timber.d("shouldUpdateTaskToServer() %s seconds passed since last sync attempt. threshold %s", secondsFromPreviousAttempt, syncAttemptThreshold);

            // Check we've passed short attempt period
            if (secondsFromPreviousAttempt > syncAttemptThreshold) {

                if (lastSyncAt != null) {
                    // If last successful sync was over 5 mins ago, try again
                    long secondsFromPreviousSuccess = HYDateTime.getDateDiff(lastSyncAt, currentAttempt, TimeUnit.SECONDS);
                    Timber.d("shouldUpdateTaskToServer() %s seconds passed since last sync success. threshold %s", secondsFromPreviousSuccess, successSyncThreshold);
                    if (secondsFromPreviousSuccess > successSyncThreshold) {
                        return true;
                    }

                } else {
                    return true;
                }
            }
        } else {
            Timber.d("shouldUpdateTaskToServer() lastSyncAttempt == null");
            return true;
        }

        return false;
    }

}
