/*
 * Represents the top-level sync payload. It nests the image section, the object section,
 * subscription and units data beside account flags, a user message, the last sync attempt time and
 * default vehicle and implement ids. Gson fills each field from the key in its annotation, and the
 * nested HYApiSyncImages and HYApiSyncObjects carry the per-section data. Every flag and id is
 * boxed, so any key missing from a payload leaves its field null.
 */
package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.SubscriptionJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;

public class HYApiSync {

    /**
     * Null when the payload has no "images" key. The same holds for objects, subscription and
     * units.
     */
    @Expose
    @SerializedName("images")
    HYApiSyncImages images ;

    public HYApiSyncImages getImages() {
        return images;
    }

    public void setImages(HYApiSyncImages images) {
        this.images = images;
    }

    @Expose
    @SerializedName("objects")
    HYApiSyncObjects objects;

    public HYApiSyncObjects getObjects() {
        return objects;
    }

    public void setObjects(HYApiSyncObjects objects) {
        this.objects = objects;
    }

    @Expose
    @SerializedName("subscription")
    SubscriptionJSON subscription;

    public SubscriptionJSON getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionJSON subscription) {
        this.subscription = subscription;
    }

    @Expose
    @SerializedName("units")
    UnitsJSON units;

    public UnitsJSON getUnits() {
        return units;
    }

    public void setUnits(UnitsJSON units) {
        this.units = units;
    }

    /**
     * A boxed Boolean, so a missing key gives null rather than false. Unboxing it directly, for
     * example in an if condition, would throw a NullPointerException.
     */
    @Expose
    @SerializedName("is_team_notification_enabled")
    Boolean is_team_notification_enabled;

    public Boolean getIs_team_notification_enabled() {
        return is_team_notification_enabled;
    }

    public void setIs_team_notification_enabled(Boolean is_team_notification_enabled) {
        this.is_team_notification_enabled = is_team_notification_enabled;
    }

    /**
     * The short JSON key "u_ts" is stored in does_use_timesheets. The Java name and the wire key
     * are independent, so only the annotation value decides what is read and written.
     */
    @Expose
    @SerializedName("u_ts")
    Boolean does_use_timesheets;

    public Boolean getDoes_use_timesheets() {
        return does_use_timesheets;
    }

    public void setDoes_use_timesheets(Boolean does_use_timesheets) {
        this.does_use_timesheets = does_use_timesheets;
    }

    /**
     * The short JSON key "t_a" is stored in is_team_admin, and it is also nullable.
     */
    @Expose
    @SerializedName("t_a")
    Boolean is_team_admin;

    public Boolean getIs_team_admin() {
        return is_team_admin;
    }

    public void setIs_team_admin(Boolean is_team_admin) {
        this.is_team_admin = is_team_admin;
    }

    /**
     * The short JSON key "usr_msg" is stored in user_message.
     */
    @Expose
    @SerializedName("usr_msg")
    String user_message;

    public String getUser_message() {
        return user_message;
    }

    public void setUser_message(String user_message) {
        this.user_message = user_message;
    }

    /**
     * Kept as the raw string from the payload, with no date parsing here.
     */
    @Expose
    @SerializedName("last_sync_attempt")
    String last_sync_attempt;

    public String getLast_sync_attempt() {
        return last_sync_attempt;
    }

    public void setLast_sync_attempt(String last_sync_attempt) {
        this.last_sync_attempt = last_sync_attempt;
    }

    /**
     * A boxed Integer, so an absent default vehicle or implement id remains null.
     */
    @Expose
    @SerializedName("default_vehicle_id")
    Integer default_vehicle_id;

    public Integer getDefault_vehicle_id() {
        return default_vehicle_id;
    }

    public void setDefault_vehicle_id(Integer default_vehicle_id) {
        this.default_vehicle_id = default_vehicle_id;
    }

    @Expose
    @SerializedName("default_implement_id")
    Integer default_implement_id;

    public Integer getDefault_implement_id() {
        return default_implement_id;
    }

    public void setDefault_implement_id(Integer default_implement_id) {
        this.default_implement_id = default_implement_id;
    }

    public void logParams() {
    }
}
