/*
 * Callback that receives the id string of a tapped list row.
 */
package com.quatezo.quatezo.views.recyclers;

public interface ModelIndexOnClickListener {
    void didClickObject(String objectId);
}
