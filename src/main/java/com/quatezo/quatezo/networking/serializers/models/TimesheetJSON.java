/*
 * Carries one timesheet entry between the app and the server as JSON, with times, dates and
 * durations kept as strings exactly as received. fromRealm copies the main values from a stored
 * Timesheet, and logIds formats the server id for log text.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Timesheet;

public class TimesheetJSON {

    /**
     * Copies only start time, end time, date, break minutes, id and overtime. Notes, timesheet
     * type, normal duration and working duration are left as they were, which is null on a new
     * instance.
     */
    public void fromRealm(Timesheet timesheet) {
        this.setStart_time(timesheet.getStartTime());
        this.setEnd_time(timesheet.getEndTime());
        this.setDate(timesheet.getDate());
        this.setBreak_mins(timesheet.getBreakMins());
        this.setId(timesheet.getId());
        this.setOvertime(timesheet.getOvertime());

    }


    /**
     * For id 42 this returns "(railsId:42)". With no id it returns null, so string concatenation
     * by a caller would show "null".
     */
    public String logIds() {
        if (this.getId() != null) {
            return "(railsId:" + this.getId().toString() + ")";
        } else return null;
    }



    /**
     * Break minutes are kept as a string, so no numeric parsing or range checking happens here.
     */
    @Expose
    @SerializedName("break_mins")
    private String break_mins;
    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("end_time")
    private String end_time;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("normal_duration")
    private String normal_duration;

    /**
     * The Java field is named overtime, but its JSON key is "overtime_duration". Renaming the
     * field does not change the wire format, while editing the annotation value does.
     */
    @Expose
    @SerializedName("overtime_duration")
    private String overtime;

    @Expose
    @SerializedName("start_time")
    private String start_time;

    @Expose
    @SerializedName("timesheet_type")
    private String timesheet_type;

    @Expose
    @SerializedName("working_duration")
    private String working_duration;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimesheet_type() {
        return timesheet_type;
    }

    public void setTimesheet_type(String timesheet_type) {
        this.timesheet_type = timesheet_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBreak_mins() {
        return break_mins;
    }

    public void setBreak_mins(String break_mins) {
        this.break_mins = break_mins;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getWorking_duration() {
        return working_duration;
    }

    public void setWorking_duration(String working_duration) {
        this.working_duration = working_duration;
    }

    public String getNormal_duration() {
        return normal_duration;
    }

    public void setNormal_duration(String normal_duration) {
        this.normal_duration = normal_duration;
    }

}
