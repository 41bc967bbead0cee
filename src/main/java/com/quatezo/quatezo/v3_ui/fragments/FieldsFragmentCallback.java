/*
 * Callback that passes on a new FieldsFragment.MapUIMode value after the map mode changes.
 */
package com.quatezo.quatezo.v3_ui.fragments;

public interface FieldsFragmentCallback {
    void mapUIModeChanged(FieldsFragment.MapUIMode mapuiMode);
}
