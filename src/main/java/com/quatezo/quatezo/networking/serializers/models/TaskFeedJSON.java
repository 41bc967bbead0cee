/*
 * Holds one task entry from a feed response as flat, display-ready values, with no logic beyond
 * plain getters and setters. Gson maps each snake_case JSON key onto a field through
 * @SerializedName, and @Expose keeps every field in play when Gson is built to require that
 * annotation. Most values, timestamps and durations included, stay raw strings that are never
 * parsed here. Only id and operatorId are boxed Integers, so either is null when its key is
 * absent.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskFeedJSON {
    @Expose
    @SerializedName("activity")
    private String activity;
    @Expose
    @SerializedName("client_field")
    private String client_field;
    /**
     * Raw timestamp text as the server sent it; nothing here parses it or checks its format.
     */
    @Expose
    @SerializedName("completed_scheduled_or_created_at_timestamp")
    private String completedScheduledOrCreatedAtTimestamp;
    /**
     * Boxed, so a missing or JSON-null "id" leaves this null rather than 0; callers must
     * null-check before unboxing.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Also boxed and nullable, for the same reason as id.
     */
    @Expose
    @SerializedName("operator_id")
    private Integer operatorId;

    @Expose
    @SerializedName("operator_name")
    private String operatorName;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * One combined string, not separate start and end values; any splitting must happen in the
     * caller.
     */
    @Expose
    @SerializedName("start_end_time")
    private String start_end_time;

    /**
     * Text as received, so no unit or numeric range is enforced on it.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("load")
    private String load;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("number")
    private String number;

    /**
     * Kept verbatim from the "map_url" key; the accessors below are named for the Java field, not
     * the JSON key.
     */
    @Expose
    @SerializedName("map_url")
    private String mapUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCompletedScheduledOrCreatedAtTimestamp() {
        return completedScheduledOrCreatedAtTimestamp;
    }

    public void setCompletedScheduledOrCreatedAtTimestamp(String completedScheduledOrCreatedAtTimestamp) {
        this.completedScheduledOrCreatedAtTimestamp = completedScheduledOrCreatedAtTimestamp;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * Accessor names keep the underscore of the field, so the bean property is client_field.
     */
    public String getClient_field() {
        return client_field;
    }

    public void setClient_field(String client_field) {
        this.client_field = client_field;
    }

    public String getStart_end_time() {
        return start_end_time;
    }

    public void setStart_end_time(String start_end_time) {
        this.start_end_time = start_end_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
}
