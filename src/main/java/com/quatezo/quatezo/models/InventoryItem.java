/*
 * Stores one inventory entry in Realm, keyed by a local UUID with the server id kept separately,
 * and linked to its Inventory and optionally to a Job or a MachineLogItem. fromJSON copies only
 * the scalar fields from an InventoryItemJSON; the three links keep their current values and must
 * be set through their setters.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class InventoryItem extends RealmObject {

  /**
   * Primary key set once by setUuidLocal; no setter here replaces it, so it is stable before the
   * server id exists.
   */
  @PrimaryKey
  private String uuidLocal;
  private Integer id;  // from API/Rails
  private String duplicateTimestampCheck;
  private String number;
  private String entryType;
  private String notes;
  private String quantity;
  private String createdAtDevice;
  /**
   * Realm link to the parent Inventory; fromJSON never sets it.
   */
  private Inventory inventory;

  private Job job; // Inventory Item attached to a job
  private MachineLogItem machineLogItem; // Inventory Item attached to a machine log item

  /**
   * Same format as the Inventory tag, so an entry not yet known to the server gives " (
   * railsId:null localId:" followed by its UUID and a closing parenthesis.
   */
  public String logIds() {
    String result = "";
    if (getId() != null) {
      result += " ( railsId:" + getId();
    }
    else {
      result += " ( railsId:" + "null";
    }
    result += " localId:";
    if (getUuidLocal() != null) {
      result += getUuidLocal();
    }
    else {
      result += "null";
    }
    result += ")";
    return result;
  }

  /**
   * Calling setUuidLocal first gives the record a key before any field is filled, and a second
   * call on the same object keeps the existing key.
   */
  public void fromJSON(InventoryItemJSON item) {
    setUuidLocal();
    setId(item.getId());
    setDuplicateTimestampCheck(item.getDuplicateTimestampCheck());
    setNumber(item.getNumber());
    setEntryType(item.getEntryType());
    setNotes(item.getNotes());
    setQuantity(item.getQuantity());
    setCreatedAtDevice(item.getCreatedAtDevice());
  }

  public String getUuidLocal() {
    return uuidLocal;
  }

  /**
   * Only assigns when no UUID is set, so the first generated value is kept for the life of the
   * record.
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
  public String getNumber() {
    return number;
  }
  public void setNumber(String number) {
    this.number = number;
  }

  public String getNotes() {
    return notes;
  }
  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getQuantity() {
    return quantity;
  }
  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public Job getJob() {
    return job;
  }
  public void setJob(Job job) {
    this.job = job;
  }

  public MachineLogItem getMachineLogItem() {
    return machineLogItem;
  }
  public void setMachineLogItem(MachineLogItem machineLogItem) {
    this.machineLogItem = machineLogItem;
  }

  public Inventory getInventory() {
    return inventory;
  }
  public void setInventory(Inventory inventory) {
    this.inventory = inventory;
  }

  public String getCreatedAtDevice() {
    return createdAtDevice;
  }
  public void setCreatedAtDevice(String createdAtDevice) {
    this.createdAtDevice = createdAtDevice;
  }

  public String getEntryType() {
    return entryType;
  }
  public void setEntryType(String entryType) {
    this.entryType = entryType;
  }
}
