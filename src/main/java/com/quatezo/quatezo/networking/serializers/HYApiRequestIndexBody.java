/*
 * Carries the paging, search, date range, status, mode and related-object id filters for list
 * requests as one mutable bag of nullable values. A caller creates it, calls only the setters it
 * needs and hands it to the request. Each getter returns exactly what was set, with no defaults,
 * checks or conversion. Because every field is a boxed Integer or String, a value that was never
 * set reads back as null, not 0 or an empty string.
 */
package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for the query values of index (GET) requests. HYApi passes each value to its @Query
 * parameter; an unset value stays null and Retrofit leaves it out of the URL.
 */
public class HYApiRequestIndexBody {

    /**
     * page and records_per_page are taken as given, and nothing here enforces a first page or a
     * positive size, so 0 or negative values pass through unchanged.
     */
    @SerializedName("page") @Expose Integer page;
    @SerializedName("records_per_page") @Expose Integer records_per_page;
    @SerializedName("search") @Expose String search;
    @SerializedName("id") @Expose Integer id;
    /**
     * Dates are raw strings that are not parsed here, so their format and their order (date_from
     * before date_to) are not checked.
     */
    @SerializedName("date_from") @Expose String date_from;
    @SerializedName("date_to") @Expose String date_to;
    @SerializedName("status") @Expose String status;
    /**
     * Sent as the team_member_id query parameter.
     */
    @SerializedName("team_member_id") @Expose Integer operator_id;
    /**
     * The id filters are independent of one another, so any combination may be set, and each one
     * left null is simply absent.
     */
    @SerializedName("activity_id") @Expose Integer activity_id;
    @SerializedName("client_id") @Expose Integer client_id;
    @SerializedName("field_id") @Expose Integer field_id;
    @SerializedName("machine_id") @Expose Integer machine_id;
    @SerializedName("timesheet_id") @Expose Integer timesheet_id;
    @SerializedName("inventory_id") @Expose Integer inventory_id;
    /**
     * Sent as mode, or as feed_type for the feed.
     */
    @SerializedName("mode") @Expose String mode;

    //region Getters and Setters

    public Integer getPage() { return page; }

    public void setPage(Integer page) { this.page = page; }

    public Integer getRecords_per_page() { return records_per_page; }

    public void setRecords_per_page(Integer records_per_page) { this.records_per_page = records_per_page; }

    public String getSearch() { return search; }

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getDate_from() { return date_from; }

    public void setDate_from(String date_from) { this.date_from = date_from; }

    public String getDate_to() { return date_to; }

    public void setDate_to(String date_to) { this.date_to = date_to; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public Integer getOperator_id() { return operator_id; }

    /**
     * The value is stored under operator_id although its wire key is team_member_id, so keep the
     * field, its accessors and the annotation in step when renaming.
     */
    public void setOperator_id(Integer operator_id) { this.operator_id = operator_id; }

    public Integer getActivity_id() { return activity_id; }

    public void setActivity_id(Integer activity_id) { this.activity_id = activity_id; }

    public Integer getClient_id() { return client_id; }

    public void setClient_id(Integer client_id) { this.client_id = client_id; }

    public Integer getField_id() { return field_id; }

    public void setField_id(Integer field_id) { this.field_id = field_id; }

    public Integer getMachine_id() { return machine_id; }

    public void setMachine_id(Integer machine_id) { this.machine_id = machine_id; }

    public Integer getTimesheet_id() { return timesheet_id; }

    public void setTimesheet_id(Integer timesheet_id) { this.timesheet_id = timesheet_id; }

    public Integer getInventory_id() { return inventory_id; }

    public void setInventory_id(Integer inventory_id) { this.inventory_id = inventory_id; }

    public String getMode() { return mode; }

    public void setMode(String mode) { this.mode = mode; }

    //endregion
}
