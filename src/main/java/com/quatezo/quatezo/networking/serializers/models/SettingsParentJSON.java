/*
 * Wraps the objects that arrive under the "settings" and "units" keys. Gson binds them straight
 * onto the Settings and Units model classes, not onto SettingsJSON or UnitsJSON.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Units;

public class SettingsParentJSON {

    @SerializedName("settings")
    @Expose
    private Settings settings;

    @SerializedName("units")
    @Expose
    private Units units;

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Units getUnits() {
        return units;
    }

    public void setUnits(Units units) {
        this.units = units;
    }

}
