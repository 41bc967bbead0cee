/*
 * Stores one log entry for a machine as a Realm object keyed by a local UUID, with an optional
 * server id and a link to its Machine. A string logType names the kind of entry, and the repair,
 * refuel, hours, status and inventory values sit side by side as plain fields. fromJSON copies
 * values from the snake_case getters of a MachineLogItemJSON and keeps any id or local key already
 * present. logIds formats both ids for log lines.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class MachineLogItem extends RealmObject {
    /**
     * Realm primary key; it is null until setUuidLocal runs and is not replaced afterwards.
     */
    @PrimaryKey
    private String uuidLocal;

    private Integer id;
    private String timestamp;
    private String logType;
    /**
     * Realm link to the owning machine; fromJSON never sets it, so it is attached through
     * setMachine.
     */
    private Machine machine;
    private String repairDescription;
    /**
     * Repair and refuel amounts are kept as the strings they arrive as; nothing in this class
     * parses them.
     */
    private String repairCost;
    private String repairPartNumber;
    private String refuelQuantity;
    private String refuelQuantityUnit;
    private String refuelPricePerQty;
    private String duplicateTimestampCheck;
    private String machineHours;
    private String status;
    private String invoiceNumber;
    /**
     * Boxed, so an entry with no inventory reference holds null; fromJSON copies it from the JSON.
     */
    private Integer inventoryID;

    /**
     * Realm needs a public no-argument constructor; every field starts as null.
     */
    public MachineLogItem() {

    }

    public void fromJSON(MachineLogItemJSON machineLogItemJSON) {

        // Keeps an id that is already set and fills only a null id from the JSON.
        if (this.getId() == null) {
            this.setId(machineLogItemJSON.getId());
        }
        // Keeps an existing local key, so the primary key of a stored entry does not change.
        this.setUuidLocal();
        this.setTimestamp(machineLogItemJSON.getTimestamp());
        this.setLogType(machineLogItemJSON.getLog_type());
        this.setRepairDescription(machineLogItemJSON.getRepair_description());
        this.setRepairCost(machineLogItemJSON.getRepair_cost());
        this.setRepairPartNumber(machineLogItemJSON.getRepair_part_number());
        this.setRefuelQuantity(machineLogItemJSON.getRefuel_quantity());
        this.setRefuelQuantityUnit(machineLogItemJSON.getRefuel_quantity_unit());
        this.setDuplicateTimestampCheck(machineLogItemJSON.getDuplicate_timestamp_check());
        this.setMachineHours(machineLogItemJSON.getMachine_hours());
        this.setStatus(machineLogItemJSON.getStatus());
        // refuelPricePerQty, invoiceNumber and machine are not copied, so they keep whatever
        // values the object already held.
        this.setInventoryID(machineLogItemJSON.getInventoryID());
    }

    /**
     * Unlike Machine.logIds, this leaves out a missing id or key instead of printing null. Id 3
     * with key abc gives " ( railsId:3 localId:abc)", no id gives " ( localId:abc)", and neither
     * gives " ()".
     */
    public String logIds() {
        String log = "";

        if (this.getId() != null) {
            log += " ( railsId:" + this.getId();
        } else {
            log += " (";
        }

        if (this.getUuidLocal() != null) {
            log += " localId:" + this.getUuidLocal();
        }

        log += ")";

        return log;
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

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Generates a random UUID only when none is set, so later calls keep the first key.
     */
    public void setUuidLocal() {
        if (this.uuidLocal == null) {
            this.uuidLocal = UUID.randomUUID().toString();
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getMachineHours() {
        return machineHours;
    }

    public void setMachineHours(String machineHours) {
        this.machineHours = machineHours;
    }

    public String getRefuelPricePerQty() {
        return refuelPricePerQty;
    }

    public void setRefuelPricePerQty(String refuelPricePerQty) {
        this.refuelPricePerQty = refuelPricePerQty;
    }

    public String getRefuelQuantity() {
        return refuelQuantity;
    }

    public void setRefuelQuantity(String refuelQuantity) {
        this.refuelQuantity = refuelQuantity;
    }

    public String getRefuelQuantityUnit() {
        return refuelQuantityUnit;
    }

    public void setRefuelQuantityUnit(String refuelQuantityUnit) {
        this.refuelQuantityUnit = refuelQuantityUnit;
    }

    public String getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(String repairCost) {
        this.repairCost = repairCost;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getRepairPartNumber() {
        return repairPartNumber;
    }

    public void setRepairPartNumber(String repairPartNumber) {
        this.repairPartNumber = repairPartNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    public Integer getInventoryID() {
        return inventoryID;
    }

    public void setInventoryID(Integer inventoryID) {
        this.inventoryID = inventoryID;
    }
}
