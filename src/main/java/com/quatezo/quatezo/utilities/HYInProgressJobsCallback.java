/*
 * Receives the task list each time HYInProgressJobs gets a response containing tasks.
 */
package com.quatezo.quatezo.utilities;

import com.quatezo.quatezo.networking.serializers.models.TaskJSON;

import java.util.List;

public interface HYInProgressJobsCallback {
    public abstract void didGetInProgressTasks(List<TaskJSON> inProgressTasks);
}
