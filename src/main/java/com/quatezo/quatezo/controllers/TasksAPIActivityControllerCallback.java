/*
 * Receives results from TasksAPIActivityController: a success flag, the server paging, the parsed
 * list and a message. The controller always passes null for the message, and it passes null paging
 * and lists on failure.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;

import java.util.List;

public interface TasksAPIActivityControllerCallback {
    void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> objects, String errorMessage);
    void didGetTaskFeedItems(Boolean success, HYApiPaging paging,  List<TaskFeedJSON> feedItems, String errorMessage);
    void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> objects, String errorMessage);
}
