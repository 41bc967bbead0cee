/*
 * Collects device, notification, subscription and sync-state values into one request body that is
 * only written: each value has a setter and no getter, and nothing is read back here. A caller
 * sets only what a given endpoint needs before sending, and anything left unset stays null. The
 * setters store values as given, with no format or range checks on dates, ids or tokens.
 */
package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of syncs/device, syncs/reload_data and syncs/test_notifications. Unset values stay null
 * and Gson leaves them out, so the reload body is "{}".
 */
public class HYApiSyncRequest {

    /**
     * Units.getUnitsString(), e.g. "Hectares;Kilometres;Km/h;...;".
     */
    @Expose
    @SerializedName("units")
    String units;

    public void setUnits(String units) {
        this.units = units;
    }

    @Expose
    @SerializedName("device_type")
    String device_type;

    public void setDeviceType(String device_type) {
        this.device_type = device_type;
    }

    @Expose
    @SerializedName("registration_id")
    String registration_id;

    public void setRegistrationId(String registration_id) {
        this.registration_id = registration_id;
    }

    @Expose
    @SerializedName("u_ts")
    Boolean u_ts;

    public void setU_ts(Boolean u_ts) {
        this.u_ts = u_ts;
    }

    /**
     * The local team-admin flag.
     */
    @Expose
    @SerializedName("te_ed")
    Boolean te_ed;

    public void setTeEd(Boolean te_ed) {
        this.te_ed = te_ed;
    }

    /**
     * A boxed Boolean, so null is a third state distinct from sending false.
     */
    @Expose
    @SerializedName("is_team_notification_enabled")
    Boolean is_team_notification_enabled;

    public void setIs_team_notification_enabled(Boolean is_team_notification_enabled) {
        this.is_team_notification_enabled = is_team_notification_enabled;
    }

    /**
     * Kept as a string, so its format is whatever the caller passes in.
     */
    @Expose
    @SerializedName("expiry_date")
    String expiry_date;

    public void setExpiryDate(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    @Expose
    @SerializedName("product_id")
    String product_id;

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    /**
     * An Integer, unlike the string product_id, so a missing value is null rather than 0.
     */
    @Expose
    @SerializedName("sub_id")
    Integer sub_id;

    public void setSubId(Integer sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * The last_sync_attempt of the previous successful sync reply, as the server sent it.
     */
    @Expose
    @SerializedName("last_successful_sync")
    String last_successful_sync;

    public void setLastSuccessfulSync(String last_successful_sync) {
        this.last_successful_sync = last_successful_sync;
    }
}
