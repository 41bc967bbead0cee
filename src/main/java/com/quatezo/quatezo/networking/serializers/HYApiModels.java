/*
 * Holds the payload of an API response. Gson fills each list from the JSON key named in its
 * @SerializedName, and keys the server leaves out stay null. Callers read whole lists through the
 * plain getters. They read one record through the getX methods, which return the first list
 * element, or through the getXID methods, which call those and return that element's id. These
 * accessors return null instead of throwing when the list is null or empty, or the id is missing,
 * and log the case through Timber. Nothing is cached, so each accessor re-reads the current lists,
 * including any replaced through the setters.
 */
package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemStatsJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.networking.serializers.models.SettingsJSON;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;

import java.util.List;

import timber.log.Timber;

// The HYApiResponse.class has a response param that can contain any of these super models
public class HYApiModels {

    // NOTE: The key is case-sensitive needs to match the API response.

    // Super Models
    @SerializedName("activities") @Expose List<ActivityJSON> activities;
    /**
     * Each key is case-sensitive and snake_case. If a key differs from the server's spelling, its
     * list simply stays null.
     */
    @SerializedName ("clients") @Expose List<ClientJSON> clients;
    @SerializedName ("fields") @Expose List<FieldJSON> fields;
    @SerializedName ("gps_notes") @Expose List<GPSNoteJSON> gps_notes;
    @SerializedName ("machines") @Expose List<MachineJSON> machines;
    @SerializedName ("tasks") @Expose List<TaskJSON> tasks;
    @SerializedName ("team_members") @Expose List<TeamJSON> team_members;
    @SerializedName ("timesheets") @Expose List<TimesheetJSON> timesheets;
    /**
     * The JSON key is plural "feeds" while the field and getFeed are singular. Only the annotation
     * string decides which key is read.
     */
    @SerializedName ("feeds") @Expose List<FeedJSON> feed;
    @SerializedName ("machine_log_items") @Expose List<MachineLogItemJSON> machine_log_items;
    @SerializedName ("units") @Expose List<UnitsJSON> units;
    @SerializedName ("settings") @Expose List<SettingsJSON> settings;
    @SerializedName ("stats") @Expose List<StatsJSON> stats;
    @SerializedName ("inventories") @Expose List<InventoryJSON> inventories;
    /**
     * Camel-case field names here have no effect on parsing; only the annotation string must match
     * the response key.
     */
    @SerializedName ("inventory_items") @Expose List<InventoryItemJSON> inventoryItems;
    /**
     * The "inventory_total" key is declared as a list of item stats, so Gson expects a JSON array
     * under it rather than a single object.
     */
    @SerializedName ("inventory_total") @Expose List<InventoryItemStatsJSON> inventoryItemStats;

    /**
     * Logs the size of each non-null list from activities through settings for debugging. Null
     * lists are skipped rather than reported as zero, so in the log an absent key and an empty
     * array look different. The stats and inventory lists are not reported.
     */
    public void logParams(){
        if (getActivities() != null){ Timber.d("activities.size:%s", getActivities().size());}
        if (getClients() != null){ Timber.d("clients.size:%s", getClients().size());}
        if (getFields() != null){ Timber.d("fields.size:%s", getFields().size());}
        if (getGps_notes() != null){ Timber.d("gps_notes.size:%s", getGps_notes().size());}
        if (getMachines() != null){ Timber.d("machines.size:%s", getMachines().size()); }
        if (getMachine_log_items() != null){ Timber.d("machine_log_items.size:%s", getMachine_log_items().size());}
        if (getTasks() != null){ Timber.d("tasks.size:%s", getTasks().size());}
        if (getTeam_members() != null){ Timber.d("team_members.size:%s", getTeam_members().size());}
        if (getTimesheets() != null){ Timber.d("timesheets.size:%s", getTimesheets().size());}
        if (getFeed() != null){ Timber.d("feed.size:%s", getFeed().size()); }
        if (getUnits() != null){ Timber.d("units.size:%s", getUnits().size());}
        if (getSettings() != null){ Timber.d("settings.size:%s", getSettings().size());}

    }


    //region Getters and Setters
    public List<StatsJSON> getStats() { return stats; }
    /**
     * Setters replace a parsed list in place. Later calls to the matching single-record and id
     * accessors read the new list.
     */
    public void setStats(List<StatsJSON> stats) { this.stats = stats; }
    public List<FeedJSON> getFeed() { return feed; }
    public List<TimesheetJSON> getTimesheets() { return timesheets; }


    /**
     * Returns the first timesheet or null. For example, timesheets [A(id 7), B(id 9)] gives A. An
     * empty list logs and gives null, and a missing key logs the null case. Elements after the
     * first are never returned here.
     */
    public TimesheetJSON getTimesheet(){
        if (getTimesheets() != null){ if (getTimesheets().size() > 0){ return getTimesheets().get(0); } else { Timber.d("getTimesheet size < 0"); }} else { Timber.d("getTimesheet null"); } return null;
    }

    public Integer getTimesheetID(){
        // Calls getTimesheet again for each check, so every step re-reads the list. With
        // timesheets [A(id 7)] it returns 7. It returns null both when there is no timesheet and
        // when A's id is null; only the null-id case is logged here, because getTimesheet logs the
        // other one.
        if (getTimesheet() != null){ if (getTimesheet().getId() != null){ return getTimesheet().getId(); } else { Timber.d("getTimesheetID null"); }} return null;
    }

    public List<ActivityJSON> getActivities() { return activities; }

    /**
     * Same first-element rule as getTimesheet, applied to activities; getActivityID builds on it
     * the same way getTimesheetID does.
     */
    public ActivityJSON getActivity(){ if (getActivities() != null){ if (getActivities().size() > 0){ return getActivities().get(0); } else { Timber.d("getActivity size < 0"); }} else { Timber.d("getActivities null"); } return null; }
    public Integer getActivityID(){ if (getActivity() != null){ if (getActivity().getId() != null){ return getActivity().getId(); } else { Timber.d("getActivityID null"); }} return null; }


    public List<ClientJSON> getClients() { return clients; }

    /**
     * First client or null, with the id accessor below chained onto it.
     */
    public ClientJSON getClient(){ if (getClients() != null){ if (getClients().size() > 0){ return getClients().get(0); } else { Timber.d("getClient size < 0"); }} else { Timber.d("getClients null"); } return null; }
    public Integer getClientID(){ if (getClient() != null){ if (getClient().getId() != null){ return getClient().getId(); } else { Timber.d("getClientID null"); }} return null; }


    public List<FieldJSON> getFields() { return fields; }
    public FieldJSON getField(){ if (getFields() != null){ if (getFields().size() > 0){ return getFields().get(0); } else { Timber.d("getField size < 0"); }} else { Timber.d("getFields null"); } return null; }
    public Integer getFieldID(){ if (getField() != null){ if (getField().getId() != null){ return getField().getId(); } else { Timber.d("getFieldID null"); } } return null; }
    /**
     * Walks from the first field to its client and then to the client's id. It returns null at
     * whichever link is missing, and logs only a missing client or missing id, since getField
     * already logs a null or empty list.
     */
    public Integer getFieldClientID(){
        if (getField() != null){
            if (getField().getClient()!= null){
                if (getField().getClient().getId() != null){ return getField().getClient().getId(); } else { Timber.d("getFieldClientID ClientJSON.getID: null"); }
            }
            else { Timber.d("getFieldClientID ClientJSON: null");} }
        return null;
    }


    public List<GPSNoteJSON> getGps_notes() { return gps_notes; }
    /**
     * The list getter keeps the snake_case JSON name, while the single-record accessors use
     * GPSNote casing.
     */
    public GPSNoteJSON getGPSNote(){ if (getGps_notes() != null){ if (getGps_notes().size() > 0) { return getGps_notes().get(0); } else { Timber.d("getGPSNote size < 0"); }} else { Timber.d("getGPSNotes null"); } return null; }
    public Integer getGPSNoteID(){ if (getGPSNote() != null){ if (getGPSNote().getId() != null){ return getGPSNote().getId(); } else { Timber.d("getGPSNoteID null"); }} return null; }


    public List<MachineJSON> getMachines() { return machines; }

    /**
     * First machine or null; getMachineID returns its id under the same null rules.
     */
    public MachineJSON getMachine(){ if (getMachines() != null){ if (getMachines().size() > 0){ return getMachines().get(0); } else { Timber.d("getMachine size < 0"); }} else { Timber.d("getMachines null"); } return null; }
    public Integer getMachineID(){ if (getMachine() != null){ if (getMachine().getId() != null){ return getMachine().getId(); } else { Timber.d("getMachineID null"); }} return null; }


    public List<MachineLogItemJSON> getMachine_log_items() { return machine_log_items; }

    public MachineLogItemJSON getMachineLogItem(){
        if (getMachine_log_items() != null){ if (getMachine_log_items().size() > 0){ return getMachine_log_items().get(0); } else { Timber.d("getMachineLogItem size < 0"); }} else { Timber.d("getMachineLogItem null"); } return null;
    }

    /**
     * This id accessor logs both a missing item and a missing id, and the missing-id message
     * prints the item itself through its string form.
     */
    public Integer getMachineLogItemID(){ if (getMachineLogItem() != null) { if (getMachineLogItem().getId() != null){ return getMachineLogItem().getId(); } else { Timber.d("getMachineLogItemID ID null %s", getMachineLogItem());} }else { Timber.d("getMachineLogItemID Machine Log Item null");} return null; }

    public List<TaskJSON> getTasks() { return tasks; }
    /**
     * First task or null; getTaskID chains onto it like the other id accessors.
     */
    public TaskJSON getTask(){ if (getTasks() != null){ if (getTasks().size() > 0){ return getTasks().get(0); } else { Timber.d("getTask size < 0"); }} else { Timber.d("getTasks null"); } return null; }
    public Integer getTaskID(){ if (getTask() != null){ if (getTask().getId() != null){ return getTask().getId(); } else { Timber.d("getTaskID null"); }} return null; }



    /**
     * Team members, units and settings have only list accessors, so callers index the lists
     * themselves and must check for null.
     */
    public List<TeamJSON> getTeam_members() { return team_members; }

    public List<UnitsJSON> getUnits() { return units; }

    public void setUnits(List<UnitsJSON> units) { this.units = units; }

    public List<SettingsJSON> getSettings() { return settings; }

    public void setSettings(List<SettingsJSON> settings) { this.settings = settings; }

    public List<InventoryJSON> getInventories() { return inventories; }

    /**
     * First inventory or null. getInventoryID and getInventoryNumber both call it, and
     * getInventoryNumber returns the inventory's String number instead of an id.
     */
    public InventoryJSON getInventory(){ if (getInventories() != null){ if (getInventories().size() > 0){ return getInventories().get(0); } else { Timber.d("getInventories size < 0"); }} else { Timber.d("getInventories null"); } return null; }
    public Integer getInventoryID(){ if (getInventory() != null){ if (getInventory().getId() != null){ return getInventory().getId(); } else { Timber.d("getInventoryID null"); }} return null; }
    public String getInventoryNumber(){ if (getInventory() != null){ if (getInventory().getNumber() != null){ return getInventory().getNumber(); } else { Timber.d("getInventoryNumber null"); }} return null; }

    public void setInventories(List<InventoryJSON> inventories) { this.inventories = inventories; }

    public List<InventoryItemJSON> getInventoryItems() { return inventoryItems; }

    public void setInventoryItems(List<InventoryItemJSON> inventoryItems) { this.inventoryItems = inventoryItems; }

    /**
     * Same first-element rule for inventory items: with [X, Y] it returns X, and an empty or
     * absent list logs and returns null.
     */
    public InventoryItemJSON getInventoryItem(){ if (getInventoryItems() != null) {
        if (getInventoryItems().size() > 0) {
            return getInventoryItems().get(0);
    } else { Timber.d("getInventoryItems size < 0");
 }

    } else {
        Timber.d("getInventoryItems null");
    }
        return null;
    }
    /**
     * Returns the first inventory item's id, or null when there is no item or its id is null; only
     * the null-id case is logged here.
     */
    public Integer getInventoryItemID() { if (getInventoryItem() != null){
        if (getInventoryItem().getId() != null){
            return getInventoryItem().getId();
        } else {
        Timber.d("getInventoryItem null");
        }
    } return null;
    }

    /**
     * The inventory_total stats have a getter and setter but no first-element accessor, so callers
     * handle a null or empty list themselves.
     */
    public List<InventoryItemStatsJSON> getInventoryItemStats() { return inventoryItemStats; }

    public void setInventoryItemStats(List<InventoryItemStatsJSON> inventoryItemStats) { this.inventoryItemStats = inventoryItemStats; }

    //endregion
}
