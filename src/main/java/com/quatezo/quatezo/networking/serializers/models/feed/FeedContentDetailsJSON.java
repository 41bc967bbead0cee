/*
 * Holds the detail block of a feed item, bound by Gson annotations to snake_case JSON keys. The
 * class has no logic and every member is a plain getter or setter over its field. Every value is a
 * String except operator, which is a boxed Integer. Quantities, durations, areas and amounts
 * therefore arrive and leave as text, in whatever format the server sends.
 */
package com.quatezo.quatezo.networking.serializers.models.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedContentDetailsJSON {

    @Expose
    @SerializedName("client_field")
    private String client_field;

    @Expose
    @SerializedName("crop")
    private String crop;

    @Expose
    @SerializedName("field")
    private String field;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Refuel quantity is kept as text, so any unit or number formatting comes from the server and
     * is not checked here.
     */
    @Expose
    @SerializedName("refuel_qty")
    private String refuel_qty;

    @Expose
    @SerializedName("machine")
    private String machine;

    /**
     * Boxed Integer, so a missing or null "operator" key leaves it null rather than 0. Callers
     * must check for null before unboxing. The operator name and avatar below are separate string
     * fields and are not filled from this value by this class.
     */
    @Expose
    @SerializedName("operator")
    private Integer operator;

    /**
     * Stored as a string, unlike the numeric operator field.
     */
    @Expose
    @SerializedName("assigned_to")
    private String assigned_to;

    @Expose
    @SerializedName("operator_name")
    private String operator_name;

    @Expose
    @SerializedName("operator_avatar")
    private String operator_avatar;

    /**
     * Duration, load, billable net and area are all strings, so comparing or summing them requires
     * parsing at the call site.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("load")
    private String load;

    @Expose
    @SerializedName("billable_net")
    private String billable_net;

    @Expose
    @SerializedName("area")
    private String area;

    /**
     * Stored verbatim and never validated or built here.
     */
    @Expose
    @SerializedName("map_url")
    private String map_url;

    @Expose
    @SerializedName("description")
    private String description;

    public String getClient_field() {
        return client_field;
    }

    public void setClient_field(String client_field) {
        this.client_field = client_field;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRefuel_qty() {
        return refuel_qty;
    }

    public void setRefuel_qty(String refuel_qty) {
        this.refuel_qty = refuel_qty;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getOperator_avatar() {
        return operator_avatar;
    }

    public void setOperator_avatar(String operator_avatar) {
        this.operator_avatar = operator_avatar;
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

    public String getBillable_net() {
        return billable_net;
    }

    public void setBillable_net(String billable_net) {
        this.billable_net = billable_net;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
