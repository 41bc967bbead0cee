/*
 * Declares the Realm accessor pairs for the InventoryItem model, an entry whose quantity, entry
 * type and device creation time are stored as text. It links to three other models, Inventory, Job
 * and MachineLogItem, each as a to-one reference with its own setter, so each can be set or left
 * empty independently of the others.
 */
package io.realm;

import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.MachineLogItem;

public interface com_quatezo_quatezo_models_InventoryItemRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    Inventory realmGet$inventory();
    void realmSet$inventory(Inventory value);
    String realmGet$quantity();
    void realmSet$quantity(String value);
    String realmGet$createdAtDevice();
    void realmSet$createdAtDevice(String value);
    String realmGet$entryType();
    void realmSet$entryType(String value);
    String realmGet$number();
    void realmSet$number(String value);
    Job realmGet$job();
    void realmSet$job(Job value);
    String realmGet$notes();
    void realmSet$notes(String value);
    MachineLogItem realmGet$machineLogItem();
    void realmSet$machineLogItem(MachineLogItem value);
}
