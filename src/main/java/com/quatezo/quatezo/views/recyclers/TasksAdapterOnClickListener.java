package com.quatezo.quatezo.views.recyclers;

/**
 * Receives the local uuid of a tapped task row.
 */
public interface TasksAdapterOnClickListener {
    void didClickObject(String uuidLocal);
}
