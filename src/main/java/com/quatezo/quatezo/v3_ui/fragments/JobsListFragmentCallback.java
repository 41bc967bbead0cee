/*
 * Lets a host receive requests to show a field, by id, on a map.
 */
package com.quatezo.quatezo.v3_ui.fragments;

public interface JobsListFragmentCallback {
void showFieldOnMap(String fieldId);
}
