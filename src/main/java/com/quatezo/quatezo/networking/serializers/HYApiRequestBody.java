/*
 * Carries the data sent in an API request body. A caller sets one or more model objects through
 * the setters, and Gson serializes each one under the key in its @SerializedName. By default Gson
 * omits null fields, so only the models that were set appear in the JSON. Unlike the response
 * side, each key holds a single object rather than a list, and most keys are singular.
 */
package com.quatezo.quatezo.networking.serializers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.networking.serializers.models.SettingsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;

/**
 * There is no constructor, so every model starts null until its setter is called. One instance can
 * carry several models at once, for example a task together with a field.
 */
public class HYApiRequestBody {

    // NOTE: The key is case sensitive and needs to match the API request.

    // Super Models
    @SerializedName("user") @Expose UserJSON user;
    /**
     * Keys are case-sensitive. If one differs from the name the API expects, the model is sent
     * under the wrong key.
     */
    @SerializedName("task") @Expose TaskJSON task;
    @SerializedName("machine_log_item") @Expose MachineLogItemJSON machineLogItem;
    @SerializedName("machine") @Expose MachineJSON machine;
    @SerializedName("gps_note") @Expose GPSNoteJSON gpsNote;
    @SerializedName("field") @Expose FieldJSON field;
    @SerializedName("client") @Expose ClientJSON client;
    @SerializedName("activity") @Expose ActivityJSON activity;
    @SerializedName("timesheet") @Expose TimesheetJSON timesheet;
    /**
     * "units" and "settings" hold single objects here, whereas the response model reads the same
     * key names as lists.
     */
    @SerializedName("units") @Expose UnitsJSON units;
    @SerializedName("settings") @Expose SettingsJSON settings;
    @SerializedName("inventory") @Expose InventoryJSON inventory;
    /**
     * Snake-case keys map to camel-case fields; only the annotation string decides the JSON name.
     */
    @SerializedName("inventory_item") @Expose InventoryItemJSON inventoryItem;

    //region Getters and Setters

    public UnitsJSON getUnits() { return units; }

    /**
     * Each setter stores the reference it is given, so changes made to that model before the body
     * is serialized still appear in the JSON.
     */
    public void setUnits(UnitsJSON units) { this.units = units; }

    public TimesheetJSON getTimesheet() { return timesheet; }

    public void setTimesheet(TimesheetJSON timesheet) { this.timesheet = timesheet; }

    public ActivityJSON getActivity() { return activity; }

    public void setActivity(ActivityJSON activity) { this.activity = activity; }

    public ClientJSON getClient() { return client; }

    public void setClient(ClientJSON client) { this.client = client; }

    public FieldJSON getField() { return field; }

    public void setField(FieldJSON field) { this.field = field; }

    public GPSNoteJSON getGpsNote() { return gpsNote; }

    public void setGpsNote(GPSNoteJSON gpsNote) { this.gpsNote = gpsNote; }

    public MachineJSON getMachine() { return machine; }

    public void setMachine(MachineJSON machine) { this.machine = machine; }

    public MachineLogItemJSON getMachineLogItem() { return machineLogItem; }

    public void setMachineLogItem(MachineLogItemJSON machineLogItem) { this.machineLogItem = machineLogItem; }

    public TaskJSON getTask() { return task; }

    public void setTask(TaskJSON task) { this.task = task; }

    public SettingsJSON getSettings() { return settings; }

    public void setSettings(SettingsJSON settings) { this.settings = settings; }

    public UserJSON getUser() { return user; }

    /**
     * The "user" key appears only in the request body; the response model has no user list.
     */
    public void setUser(UserJSON user) { this.user = user; }

    public InventoryJSON getInventory() { return inventory; }

    public void setInventory(InventoryJSON inventory) { this.inventory = inventory; }

    public InventoryItemJSON getInventoryItem() { return inventoryItem; }

    public void setInventoryItem(InventoryItemJSON inventoryItem) { this.inventoryItem = inventoryItem; }

    //endregion
}
