/*
 * Carries account settings between app and server through Gson. fromRealm copies only the id,
 * country and team notification flag from a local Settings model. Language, tax rate and units are
 * filled only from JSON or their setters.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Settings;

public class SettingsJSON {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a string or a
     * number, and callers must check the type before using it.
     */
    @SerializedName("tax_rate")
    @Expose
    private Object taxRate;
    @SerializedName("is_team_notification_enabled")
    @Expose
    private Boolean isTeamNotificationEnabled;
    @SerializedName("units")
    @Expose
    private UnitsJSON units;

    public void fromRealm(Settings realmSettings) {
        id = realmSettings.getId();
        country = realmSettings.getCountry();
        isTeamNotificationEnabled = realmSettings.getTeamNotificationEnabled();
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * An id of 42 gives "(railsID:42)"; a null id throws NullPointerException at toString.
     */
    public String logIds() {
        return "(railsID:" + getId().toString() + ")";
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public UnitsJSON getUnits() {
        return units;
    }

    public void setUnits(UnitsJSON realmUnits) {
        this.units = realmUnits;
    }

    public Object getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Object taxRate) {
        this.taxRate = taxRate;
    }

    public Boolean getTeamNotificationEnabled() {
        return isTeamNotificationEnabled;
    }

    public void setTeamNotificationEnabled(Boolean notificationArePushed) {
        this.isTeamNotificationEnabled = notificationArePushed;
    }
}
