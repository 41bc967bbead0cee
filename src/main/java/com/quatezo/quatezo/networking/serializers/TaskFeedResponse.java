package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;

import java.util.List;

/**
 * This is a separate envelope: the list arrives under "jobs", next to paging, not inside
 * "response". It has no error or success message fields.
 */
public class TaskFeedResponse {


    // NOTE: The key is case-sensitive needs to match the API response.

    @SerializedName("jobs") @Expose List<TaskFeedJSON> taskFeeds;

    @SerializedName("paging") @Expose HYApiPaging paging;


//region getters and setters
    public List<TaskFeedJSON> getTaskFeeds() {
        return taskFeeds;
    }

    public void setTaskFeeds(List<TaskFeedJSON> taskFeeds) {
        this.taskFeeds = taskFeeds;
    }

    public HYApiPaging getPaging() {
        return paging;
    }

    //endregion
}
