/*
 * Receives a tapped object's numeric id and a type label from the task feed.
 */
package com.quatezo.quatezo.views.recyclers;

public interface TasksAPIAdapterOnClickListener {
    void didClickObject(Integer objectId,String objectType);
}
