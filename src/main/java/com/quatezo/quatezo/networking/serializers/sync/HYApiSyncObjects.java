/*
 * Groups the per-kind sections of a sync payload: team members, machines, GPS notes, fields,
 * activities, inventories and clients. Gson reads each section from the JSON key named in its
 * annotation into its own nested type. Each section is independent of the others, and a key
 * missing from the payload leaves its field null. Callers must therefore null-check each getter
 * before using the section.
 */
package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class HYApiSyncObjects {


    /**
     * The section type for team members is HYApiSyncTeamMembers. This class does not process its
     * contents.
     */
    @Expose
    @SerializedName("team_members")
    HYApiSyncTeamMembers team_members;

    public HYApiSyncTeamMembers getTeam_members() {
        return team_members;
    }

    public void setTeam_members(HYApiSyncTeamMembers team_members) {
        this.team_members = team_members;
    }


    @Expose
    @SerializedName("machines")
    HYApiSyncMachines machines;
    public HYApiSyncMachines getMachines() {
        return machines;
    }
    public void setMachines(HYApiSyncMachines machines) {
        this.machines = machines;
    }

    @Expose
    @SerializedName("gps_notes")
    HYApiSyncGPSNotes gps_notes;

    public HYApiSyncGPSNotes getGps_notes() {
        return gps_notes;
    }

    public void setGps_notes(HYApiSyncGPSNotes gps_notes) {
        this.gps_notes = gps_notes;
    }


    @Expose
    @SerializedName("fields")
    HYApiSyncFields fields;

    public HYApiSyncFields getFields() {
        return fields;
    }

    public void setFields(HYApiSyncFields fields) {
        this.fields = fields;
    }


    @Expose
    @SerializedName("activities")
    HYApiSyncActivities activities;

    public HYApiSyncActivities getActivities() {
        return activities;
    }

    public void setActivities(HYApiSyncActivities activities) {
        this.activities = activities;
    }


    /**
     * The JSON key is the plural "inventories", but the field and accessors use the singular
     * inventory. Only the annotation value controls the wire name.
     */
    @Expose
    @SerializedName("inventories")
    HYApiSyncInventory inventory;

    public HYApiSyncInventory getInventory() {
        return inventory;
    }

    public void setInventory(HYApiSyncInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Filled from the "clients" key, and null if the payload omits it.
     */
    @Expose
    @SerializedName("clients")
    HYApiSyncClients clients;

    public HYApiSyncClients getClients() {
        return clients;
    }

    public void setClients(HYApiSyncClients clients) {
        this.clients = clients;
    }

    public void logParams() {
        Timber.d("TODO...");

    }
}
