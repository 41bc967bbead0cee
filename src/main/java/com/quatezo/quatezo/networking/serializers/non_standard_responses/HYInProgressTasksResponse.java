/*
 * Wraps a JSON object whose "tasks" array Gson reads into a list of TaskJSON. If the key is
 * absent, the list stays null.
 */
package com.quatezo.quatezo.networking.serializers.non_standard_responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;

import java.util.List;

public class HYInProgressTasksResponse {

    @Expose
    @SerializedName("tasks")
    List<TaskJSON> tasks;

    public List<TaskJSON> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskJSON> tasks) {
        this.tasks = tasks;
    }
}
