/*
 * Realm-persisted timesheet entry keyed by a locally generated random UUID. The date, start time,
 * end time, break minutes and overtime are all stored as strings exactly as set. No parsing,
 * validation or derivation happens here, and each setter only assigns its field.
 */
package com.quatezo.quatezo.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Timesheet extends RealmObject {

    @PrimaryKey
    private String uuidLocal;
    private Integer id;
    private String date;
    private String startTime;
    private String endTime;
    private String breakMins;
    private String overtime;

    public Timesheet() {

    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Leaves an existing key alone, so calling it repeatedly is harmless and the primary key stays
     * stable once set.
     */
    public void setUuidLocal() {
        if(uuidLocal == null)
            this.uuidLocal = UUID.randomUUID().toString();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBreakMins() {
        return breakMins;
    }

    public void setBreakMins(String breakMins) {
        this.breakMins = breakMins;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }
}
