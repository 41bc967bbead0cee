/*
 * Declares the Realm accessor pairs for the MachineLogItem model, a log entry linked to one
 * Machine, with refuel, repair, invoice and machine-hours values stored as text.
 */
package io.realm;

import com.quatezo.quatezo.models.Machine;

public interface com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    Machine realmGet$machine();
    void realmSet$machine(Machine value);
    String realmGet$status();
    void realmSet$status(String value);
    String realmGet$logType();
    void realmSet$logType(String value);
    String realmGet$refuelQuantity();
    void realmSet$refuelQuantity(String value);
    String realmGet$refuelQuantityUnit();
    void realmSet$refuelQuantityUnit(String value);
    String realmGet$refuelPricePerQty();
    void realmSet$refuelPricePerQty(String value);
    String realmGet$repairDescription();
    void realmSet$repairDescription(String value);
    /**
     * inventoryID is a plain Integer, not a link to an Inventory object, so the schema does not
     * tie it to a record; resolving it means querying by that number.
     */
    Integer realmGet$inventoryID();
    void realmSet$inventoryID(Integer value);
    String realmGet$repairPartNumber();
    void realmSet$repairPartNumber(String value);
    String realmGet$repairCost();
    void realmSet$repairCost(String value);
    String realmGet$invoiceNumber();
    void realmSet$invoiceNumber(String value);
    String realmGet$timestamp();
    void realmSet$timestamp(String value);
    String realmGet$machineHours();
    void realmSet$machineHours(String value);
}
