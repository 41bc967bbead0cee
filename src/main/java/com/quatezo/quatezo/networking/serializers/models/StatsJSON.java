/*
 * Holds one row of activity statistics read through Gson, each figure kept as the raw string or
 * count from the JSON. The two helpers join a value with its unit for display, and compareTo sorts
 * rows by subtype.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatsJSON  implements Comparable {

    @SerializedName("activity_id")
    @Expose
    private Integer activity_id;

    @SerializedName("subtype")
    @Expose
    private String subtype;

    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("billable_net")
    @Expose
    private String billable_net;

    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("area_unit")
    @Expose
    private String area_unit;

    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("load")
    @Expose
    private String load;
    @SerializedName("load_unit")
    @Expose
    private String load_unit;
    /**
     * Boxed, so a response without tasks_count leaves it null rather than zero.
     */
    @SerializedName("tasks_count")
    @Expose
    private Integer tasks_count;


    /**
     * Joins the area and its unit with one space, so area "12.5" and unit "ha" give "12.5 ha".
     * Returns null when either is missing. Both flags are computed before the test, so & gives the
     * same result that && would here.
     */
    public String getAreaAndUnit() {
        Boolean hasArea = getArea() != null;
        Boolean hasUnit = getArea_unit() != null;
        if (hasArea & hasUnit) {
            return getArea() + " " + getArea_unit();
        }
        return null;
    }

    /**
     * Works like getAreaAndUnit: load "3" with unit "t" gives "3 t", and a missing load or unit
     * gives null, never a half string such as "3 null".
     */
    public String getLoadAndUnit() {
        Boolean hasLoad = getLoad() != null;
        Boolean hasUnit = getLoad_unit() != null;
        if (hasLoad & hasUnit) {
            return getLoad() + " " + getLoad_unit();
        }
        return null;
    }

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer id) {
        this.activity_id = id;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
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

    public String getLoad_unit() {
        return load_unit;
    }

    public void setLoad_unit(String load_unit) {
        this.load_unit = load_unit;
    }

    public Integer getTasks_count() {
        return tasks_count;
    }

    public void setTasks_count(Integer tasks_count) {
        this.tasks_count = tasks_count;
    }


    /**
     * Sorts by subtype text, case-sensitive, so "Z" comes before "a". Throws ClassCastException
     * for an argument that is not a StatsJSON, and NullPointerException when either subtype is
     * null.
     */
    @Override
    public int compareTo(Object another) {
        StatsJSON anotherStatsObj = (StatsJSON) another;
        String anotherStatsObjSubtype = anotherStatsObj.getSubtype();

        return getSubtype().compareTo(anotherStatsObjSubtype);
    }
}
