/*
 * Wraps one DarkSkyJSON value in a field named currently, reached through plain get and set
 * accessors.
 */
package com.quatezo.quatezo.networking.serializers.integrations;

public class DarkSkyParentJSON {
    private DarkSkyJSON currently;

    public DarkSkyJSON getCurrently() {
        return currently;
    }

    public void setCurrently(DarkSkyJSON currently) {
        this.currently = currently;
    }
}
