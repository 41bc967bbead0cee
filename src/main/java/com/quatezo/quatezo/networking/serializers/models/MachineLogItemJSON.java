/*
 * Carries one machine log entry, with its repair and refuel fields, between app and server through
 * Gson, each exposed field bound to the key in its annotation. fromRealm fills an outgoing copy
 * from a local MachineLogItem and decides how the linked machine is sent. A machine with a server
 * id goes in machine_id; otherwise the whole machine is nested as a MachineJSON. That path sets
 * only one of those two fields, and getMachineBrandAndModel reads only the nested object, so it
 * has text only when a full machine was embedded or received.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;

import timber.log.Timber;

public class MachineLogItemJSON {

    @SerializedName("id")
    @Expose
    private Integer id; // rails id
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("log_type")
    @Expose
    private String log_type;
    @SerializedName("repair_description")
    @Expose
    private String repair_description;
    @SerializedName("repair_cost")
    @Expose
    private String repair_cost;
    @SerializedName("repair_part_number")
    @Expose
    private String repair_part_number;
    @SerializedName("refuel_quantity")
    @Expose
    private String refuel_quantity;
    @SerializedName("refuel_quantity_unit")
    @Expose
    private String refuel_quantity_unit;
    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicate_timestamp_check;

    /**
     * fromRealm never assigns machine_name, so only Gson or setMachine_name fills it, and an
     * instance built by fromRealm alone leaves it null.
     */
    @SerializedName("machine_name")
    @Expose
    private String machine_name;
    @SerializedName("machine_hours")
    @Expose
    private String machine_hours;
    /**
     * machine_id and machine are two ways to name the linked machine. Gson leaves out null fields
     * by default, so the body built by fromRealm carries only the one that was set.
     */
    @SerializedName("machine_id")
    @Expose
    private Integer machine_id;
    @SerializedName("machine")
    @Expose
    private MachineJSON machine;

    /**
     * Like completed_timestamp, performedBy and scheduledBy, this field is not touched by
     * fromRealm and is filled only by Gson or its setter.
     */
    @SerializedName("refuel_price_per_qty")
    @Expose
    private String refuel_price_per_qty;

    @SerializedName("completed_timestamp")
    @Expose
    private String completed_timestamp;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;

    @SerializedName("performed_by")
    @Expose
    private String performedBy;

    @SerializedName("scheduled_by")
    @Expose
    private String scheduledBy;

    @SerializedName("inventory_id")
    @Expose
    private Integer inventoryID;

    /**
     * Copies the plain fields from the model first, then resolves the machine link. Fields this
     * method does not assign keep their earlier values, which are null on a new instance.
     */
    public void fromRealm(MachineLogItem machineLogItemRealm) {
        id = machineLogItemRealm.getId();
        timestamp = machineLogItemRealm.getTimestamp();
        log_type = machineLogItemRealm.getLogType();
        repair_description = machineLogItemRealm.getRepairDescription();
        repair_cost = machineLogItemRealm.getRepairCost();
        repair_part_number = machineLogItemRealm.getRepairPartNumber();
        refuel_quantity = machineLogItemRealm.getRefuelQuantity();
        refuel_quantity_unit = machineLogItemRealm.getRefuelQuantityUnit();
        duplicate_timestamp_check = machineLogItemRealm.getDuplicateTimestampCheck();
        machine_hours = machineLogItemRealm.getMachineHours();
        status = machineLogItemRealm.getStatus();
        invoiceNumber = machineLogItemRealm.getInvoiceNumber();
        inventoryID = machineLogItemRealm.getInventoryID();

        Timber.d("MachineLogItem.fromRealm %s", machineLogItemRealm.logIds());
        // A synced machine is sent by its rails id, an unsynced one as a full MachineJSON object
        Machine machineRealm = machineLogItemRealm.getMachine();
        // A null machine leaves both machine_id and machine null and logs an error. The method
        // still returns normally, so the entry is built with no machine link.
        if (machineRealm != null) {
            // A machine with server id 7 makes machine_id 7 and leaves machine null. A machine
            // whose id is null is copied into a new MachineJSON instead.
            if (machineRealm.getId() != null) {
                Timber.d("MachineLogItem.fromRealm railsId:%s localId:%s - Setting Machine railsId:%s localId:%s", machineLogItemRealm.getId(), machineLogItemRealm.getUuidLocal(), machineRealm.getId(), machineRealm.getUuidLocal());
                machine_id = machineRealm.getId();
            } else {
                // A new MachineJSON is made on every call, so no two log items share the nested
                // object.
                MachineJSON machineObject = new MachineJSON();
                machineObject.fromRealm(machineRealm);
                machine = machineObject;
                Timber.d("MachineLogItem.fromRealm railsId:%s localId:%s - Setting Machine railsId:null localId:%s", machineLogItemRealm.getId(), machineLogItemRealm.getUuidLocal(), machineRealm.getUuidLocal());
            }
        } else {
            Timber.e("MachineLogItem.fromRealm railsId:%s localId:%s - No Machine Linked", machineLogItemRealm.getId(), machineLogItemRealm.getUuidLocal());
        }
    }

    public String getCompleted_timestamp() {
        return completed_timestamp;
    }

    public void setCompleted_timestamp(String completed_timestamp) {
        this.completed_timestamp = completed_timestamp;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String name) {
        this.machine_name = name;
    }

    public String getMachine_hours() {
        return machine_hours;
    }

    public void setMachine_hours(String machine_hours) {
        this.machine_hours = machine_hours;
    }

    public void setMachine(MachineJSON machine) {
        this.machine = machine;
    }

    public MachineJSON getMachine() {
        return this.machine;
    }

    public void setMachine_id(Integer machine_id) {
        this.machine_id = machine_id;
    }

    public Integer getMachine_id() {
        return this.machine_id;
    }

    public String getRefuel_price_per_qty() {
        return refuel_price_per_qty;
    }

    public void setRefuel_price_per_qty(String refuel_price_per_qty) {
        this.refuel_price_per_qty = refuel_price_per_qty;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getRepair_description() {
        return repair_description;
    }

    public void setRepair_description(String repair_description) {
        this.repair_description = repair_description;
    }

    public String getRepair_cost() {
        return repair_cost;
    }

    public void setRepair_cost(String repair_cost) {
        this.repair_cost = repair_cost;
    }

    public String getRepair_part_number() {
        return repair_part_number;
    }

    public void setRepair_part_number(String repair_part_number) {
        this.repair_part_number = repair_part_number;
    }

    public String getRefuel_quantity() {
        return refuel_quantity;
    }

    public void setRefuel_quantity(String refuel_quantity) {
        this.refuel_quantity = refuel_quantity;
    }

    public String getRefuel_quantity_unit() {
        return refuel_quantity_unit;
    }

    public void setRefuel_quantity_unit(String refuel_quantity_unit) {
        this.refuel_quantity_unit = refuel_quantity_unit;
    }

    public String getDuplicate_timestamp_check() {
        return duplicate_timestamp_check;
    }

    public void setDuplicate_timestamp_check(String duplicate_timestamp_check) {
        this.duplicate_timestamp_check = duplicate_timestamp_check;
    }


    public void setPerformedBy(String performedBy) {
        this.performedBy = performedBy;
    }

    public String getPerformedBy() {
        return this.performedBy;
    }

    public void setScheduledBy(String scheduledBy) {
        this.scheduledBy = scheduledBy;
    }

    public String getScheduledBy() {
        return this.scheduledBy;
    }

    /**
     * Returns the nested machine's brand, model and registration, such as "B1 M2 (R9)". It returns
     * null when only machine_id is known, as for an entry whose machine already had a server id
     * when fromRealm ran.
     */
    public String getMachineBrandAndModel() {
        if (getMachine() != null) {
            return getMachine().getBrandAndModelAndReg();
        }
        return null;
    }

    public Integer getInventoryID() {
        return inventoryID;
    }

    public void setInventoryID(Integer id) {
        this.inventoryID = id;
    }
}
