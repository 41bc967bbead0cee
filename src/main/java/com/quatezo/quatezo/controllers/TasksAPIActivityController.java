/*
 * Sends asynchronous Retrofit requests for task feed items, task records and task statistics, and
 * reports each outcome to one registered callback. Call setCallback before getTasksFeed or
 * getTasks, because the response handlers call the callback without checking it. Each request
 * method writes page values into the caller's filter, enqueues the call, and uses TasksAPIMode to
 * choose which callback method reports the result. The class also implements the callback
 * interface itself with empty bodies. numberOfRecords is shared state that is overwritten on each
 * successful OBJECTS response.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.configuration.enums.TasksAPIMode;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.TaskFeedResponse;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TasksAPIActivityController implements TasksAPIActivityControllerCallback  {

    private HYApi api = new HYApi();
    /**
     * Null until setCallback runs; every reporting path goes through this one listener.
     */
    TasksAPIActivityControllerCallback callback;
    /**
     * Page size sent with feed requests and non-STATS task requests; STATS task requests clear it
     * instead.
     */
    public static final Integer recordsPerPage = 10;
    /**
     * Holds the paging size from the latest successful OBJECTS response of either request method;
     * null before the first one.
     */
    public Integer numberOfRecords;

    public void setCallback(TasksAPIActivityControllerCallback callback) {
        Timber.d("setCallback");
        this.callback = callback;
    }

    public TasksAPIActivityController() {

    }

    @Override
    public void didGetTaskFeedItems(Boolean success, HYApiPaging paging, List<TaskFeedJSON> feedItems, String message) {
    }

    /**
     * Mutates the caller's filter in place, so a reused filter keeps these values. For example,
     * page 2 leaves the filter at page 2 with 10 records per page, whatever the mode.
     */
    public void getTasksFeed(HYApiRequestIndexBody filter, Integer page, TasksAPIMode mode) {
        filter.setPage(page);
        filter.setRecords_per_page(recordsPerPage);

        Call<TaskFeedResponse> call = api.getTaskFeed(filter);

        // enqueue returns at once; the result arrives later through onResponse or onFailure.
        call.enqueue(new Callback<TaskFeedResponse>() {
            @Override
            public void onResponse(Call<TaskFeedResponse> call, Response<TaskFeedResponse> response) {
                Timber.e("getTasks: onResponse mode %s", mode);
                // Retrofit gives a null body for non-2xx responses, so an HTTP error takes the
                // else branch below.
                TaskFeedResponse object = response.body();
                if (object != null) {
                    switch (mode) {
                        case OBJECTS:
                            // Set before the callback fires, so the listener can already read the
                            // new count inside didGetTaskFeedItems.
                            numberOfRecords = object.getPaging().getSize();
                            callback.didGetTaskFeedItems(true, object.getPaging(), object.getTaskFeeds(), null);
                            break;
                        // A feed response in STATS mode reports nothing, so the listener gets no
                        // call in this case.
                        case STATS:
                            break;
                    }
                } else {
                    switch (mode) {
                        case OBJECTS:
                            // Failure is reported as success false with null paging, items and
                            // message.
                            callback.didGetTaskFeedItems(false, null, null, null);
                            break;
                        case STATS:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskFeedResponse> call, Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                // Network or conversion errors land here, and both modes report a failure with all
                // other arguments null.
                switch (mode) {
                    case OBJECTS:
                        callback.didGetTaskFeedItems(false, null, null, null);
                        break;
                    case STATS:
                        callback.didGetStats(false, null, null, null);
                        break;
                }
            }
        });
    }


    @Override
    public void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> objects, String errorMessage) {
    }

    @Override
    public void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> objects, String errorMessage) {
    }

    /**
     * STATS mode nulls the page and page size so the request carries no paging; other modes send
     * the given page at 10 records. For example, OBJECTS with page 3 sends page 3 and size 10,
     * while STATS with page 3 sends neither.
     */
    public void getTasks(HYApiRequestIndexBody filter, Integer page, TasksAPIMode mode) {
        if (mode != TasksAPIMode.STATS) {
            filter.setRecords_per_page(recordsPerPage);
            filter.setPage(page);
        } else {
            filter.setRecords_per_page(null);
            filter.setPage(null);
        }
        Timber.d("getTasks() page %s filter.getPage %s", page, filter.getPage());

        Call<HYApiResponse> call = api.getObjects(APIControllers.tasks, filter);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.e("getTasks: onResponse mode %s", mode);
                HYApiResponse object = response.body();
                if (object != null) {
                    // Reads paging and the nested response without null checks, so a body that
                    // lacks either fails here rather than reaching the callback.
                    object.logParams();
                    switch (mode) {
                        case OBJECTS:
                            numberOfRecords = object.getPaging().getSize();
                            callback.didGetTaskItems(true, object.getPaging(), object.getResponse().getTasks(), null);
                            break;
                        case STATS:
                            // STATS gets its list from the same response envelope as tasks,
                            // through getStats.
                            callback.didGetStats(true, object.getPaging(), object.getResponse().getStats(), null);
                            break;
                    }
                } else {
                    switch (mode) {
                        case OBJECTS:
                            callback.didGetTaskItems(false, null, null, null);
                            break;
                        case STATS:
                            callback.didGetStats(false, null, null, null);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                switch (mode) {
                    case OBJECTS:
                        callback.didGetTaskItems(false, null, null, null);
                        break;
                    case STATS:
                        callback.didGetStats(false, null, null, null);
                        break;
                }
            }
        });

    }
}
