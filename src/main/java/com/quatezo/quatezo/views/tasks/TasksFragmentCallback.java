/*
 * Events the task list sends to its owner, each identified by a uuidLocal.
 */
package com.quatezo.quatezo.views.tasks;

public interface TasksFragmentCallback {
    void shouldStartRecordingTask(String taskUuidLocal);
    void showFieldOnMap(String uuidLocal);
    void editTaskSelected(String selectedTaskUuidLocal);
}
