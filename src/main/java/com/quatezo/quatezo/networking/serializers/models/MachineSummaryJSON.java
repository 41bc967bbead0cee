/*
 * Maps a machine's summary figures to and from JSON through Gson. Every value, counts and dates
 * included, stays the raw string from the JSON, and a key missing from the response leaves its
 * field null.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachineSummaryJSON {

    /**
     * Nothing here parses or converts these strings, so a caller that needs a number or a date
     * must convert it and handle null itself.
     */
    @SerializedName("job_hours")
    @Expose
    private String job_hours;
    @SerializedName("litres_refueled")
    @Expose
    private String litres_refueled;
    @SerializedName("last_service_date")
    @Expose
    private String last_service_date;
    @SerializedName("maintenance_this_year")
    @Expose
    private String maintenance_this_year;

    public String getJob_hours() {
        return job_hours;
    }

    public void setJob_hours(String job_hours) {
        this.job_hours = job_hours;
    }

    public String getLitres_refueled() {
        return litres_refueled;
    }

    public void setLitres_refueled(String litres_refueled) {
        this.litres_refueled = litres_refueled;
    }

    public String getLast_service_date() {
        return last_service_date;
    }

    public void setLast_service_date(String last_service_date) {
        this.last_service_date = last_service_date;
    }

    public String getMaintenance_this_year() {
        return maintenance_this_year;
    }

    public void setMaintenance_this_year(String maintenance_this_year) {
        this.maintenance_this_year = maintenance_this_year;
    }
}
