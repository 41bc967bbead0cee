/*
 * Reports whether a scheduled-task sync finished, with an optional message.
 */
package com.quatezo.quatezo.controllers;

public interface TasksFragmentControllerCallback {
    void didGetTasks(Boolean success, String message);
}
