/*
 * Downloads every page of scheduled tasks, stores each task locally through TaskUtilities, and
 * after the last page deletes local tasks whose ids appeared on no page. getScheduledTasks and
 * handleNextPage call each other once per page, and taskIDs collects ids across the whole run. The
 * deletion pass then clears taskIDs and reports didGetTasks(true, null). A bad response or
 * transport failure ends the chain with didGetTasks(false, ...). Call setCallback before the first
 * request.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.models.TaskUtilities;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TasksFragmentController implements TasksFragmentControllerCallback {

    TasksFragmentControllerCallback callback;
    TaskUtilities taskUtilities = new TaskUtilities();
    /**
     * Page size for each scheduled-task request.
     */
    Integer recordsPerPage = 100;
    /**
     * Ids of every task received since the last completed run; checkForDeletedObjects uses them to
     * decide what survives.
     */
    private List<Integer> taskIDs = new ArrayList<>();

    /**
     * Builds a fresh filter for each page, so only the status, the page size and the given page
     * are sent.
     */
    public void getScheduledTasks(Integer page) {
        HYApi api = new HYApi();
        HYApiRequestIndexBody params = new HYApiRequestIndexBody();
        params.setStatus("scheduled");
        params.setRecords_per_page(recordsPerPage);
        params.setPage(page);
        Call<HYApiResponse> call = api.getObjects(APIControllers.tasks, params);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("onResponse");
                HYApiResponse object = response.body();
                Integer responseCode = response.code();
                if (responseCode != null) {
                    if (object != null) {
                        object.logParams();
                        if (object.getResponse() != null) {
                            List<TaskJSON> tasksJSON = object.getResponse().getTasks();
                            // Runs before handleNextPage so this page's ids are in taskIDs before
                            // any deletion pass.
                            createTasksFromAPIResponse(tasksJSON);

                            handleNextPage(object);

                        } else {
                            Timber.d("onResponse: apiResponse.getResponse() == null");
                            callback.didGetTasks(false, null);
                        }
                    } else {
                        Timber.d("onResponse: apiResponse == null");
                        callback.didGetTasks(false, null);
                    }
                } else {
                    Timber.d("onResponse: responseCode == null");
                    callback.didGetTasks(false, null);
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", (Object) t.getStackTrace());
                // Only this failure path carries a message; the others pass null.
                callback.didGetTasks(false, "Error getting tasks");
            }
        });
    }

    private void handleNextPage(HYApiResponse apiResponse) {
        // Get any further pages?
        if (apiResponse.getPaging() != null) {
            if (apiResponse.getPaging().getHas_next_page()) {
                apiResponse.getPaging().logParams();
                // The next page comes from the server's paging index, not from the page argument;
                // index 0 with has_next_page true requests page 1.
                Integer nextPage = apiResponse.getPaging().getIndex() + 1;
                Timber.d("handleNextPage: HAS next page. Requesting page %s", nextPage);
                getScheduledTasks(nextPage);
            } else {
                Timber.d("handleNextPage: does not have next page => Fire Callback");
                // Runs only after the final page, so a run that fails partway never deletes local
                // tasks.
                checkForDeletedObjects();
                callback.didGetTasks(true, null);
            }
        } else {
            Timber.e("handleNextPage: No paging information returned in JSON");
            callback.didGetTasks(false, null);
        }
    }

    private void createTasksFromAPIResponse(List<TaskJSON> tasksJSON) {
        if (tasksJSON != null) {
            Timber.d("createTasksFromAPIResponse: tasksJSON.size = %s", tasksJSON.size());
            for (int i = 0; i < tasksJSON.size(); i++) {
                // The id is recorded even if the local store step that follows changes nothing.
                taskIDs.add(tasksJSON.get(i).getId());
                taskUtilities.localCreateOrUpdate(tasksJSON.get(i));
            }
        } else {
            Timber.d("createTasksFromAPIResponse: tasksJSON == null");
        }
    }

    private void checkForDeletedObjects() {
        RealmResults<Task> realmTask = taskUtilities.getAllTasks();
        // Walks backwards: the live results shrink as tasks are deleted.
        for (int i = realmTask.size() - 1; i >= 0; i--) {
            Integer taskId = realmTask.get(i).getId();
            if (!taskIDs.contains(taskId)) {
                Timber.d("createTasksFromAPIResponse: Task %s not present in response. Deleting.", taskId);
                // Deletes by local uuid, while the membership test above compares server ids.
                taskUtilities.localDelete(realmTask.get(i).getUuidLocal());
            }
        }
        // Resets the collected ids so the next full run starts empty.
        taskIDs.clear();
    }


    @Override
    public void didGetTasks(Boolean success, String errorMessage) {
    }

    public void setCallback(TasksFragmentControllerCallback callback) {
        this.callback = callback;
    }

}
