/*
 * Carries one inventory item entry as JSON, bound to snake_case keys through Gson's SerializedName
 * annotations. fromRealm copies a local InventoryItem model into it. When the item is linked to an
 * Inventory, fromRealm also copies that inventory's map URL, minimum and maximum quantities and
 * ID. Quantities and timestamps are strings, so parsing is left to other code. fromRealm does not
 * fill number, createdAtDeviceUI or createdByUserName; they are set only through their setters or
 * when the JSON is read into this object.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.InventoryItem;

import timber.log.Timber;

public class InventoryItemJSON {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("notes")
    @Expose
    private String notes;

    /**
     * Quantity, minimum and maximum are strings; nothing here checks that quantity lies between
     * minQty and maxQty.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;

    /**
     * ID of the parent inventory, which fromRealm copies only when the linked Inventory has one.
     */
    @SerializedName("inventory_id")
    @Expose
    private Integer inventoryId;

    @SerializedName("created_at_device")
    @Expose
    private String createdAtDevice;

    @SerializedName("created_at_device_ui")
    @Expose
    private String createdAtDeviceUI;

    @SerializedName("created_by_user_name")
    @Expose
    private String createdByUserName;

    @SerializedName("entry_type")
    @Expose
    private String entryType;

    @SerializedName("min_qty")
    @Expose
    private String minQty;

    @SerializedName("max_qty")
    @Expose
    private String maxQty;

    @SerializedName("map_url")
    @Expose
    private String mapUrl;

    /**
     * realmObject must not be null. The item's own values are copied before the inventory block,
     * so they are set even with no linked Inventory.
     */
    public void fromRealm(InventoryItem realmObject) {
        this.setId(realmObject.getId());
        this.setDuplicateTimestampCheck(realmObject.getDuplicateTimestampCheck());
        this.setEntryType(realmObject.getEntryType());
        this.setNotes(realmObject.getNotes());
        this.setQuantity(realmObject.getQuantity());
        this.setCreatedAtDevice(realmObject.getCreatedAtDevice());
        // With no linked Inventory, mapUrl, minQty, maxQty and inventoryId keep their previous
        // values, which are null on a new object.
        if(realmObject.getInventory() != null) {
            // The three inventory values are copied even when the inventory's ID is null, so an
            // inventory without an ID still supplies the map URL and limits.
            this.setMapUrl(realmObject.getInventory().getMap_url());
            this.setMinQty(realmObject.getInventory().getMin_qty());
            this.setMaxQty(realmObject.getInventory().getMax_qty());
            Integer inventoryId = realmObject.getInventory().getId();
            // A null ID is not written, so inventoryId keeps any earlier value, and the case is
            // logged at debug level.
            if(inventoryId != null) {
                this.setInventoryId(inventoryId);
            } else {
                Timber.d("fromRealm No inventory ID for inventory item");
            }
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

    public Integer getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Integer inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getCreatedAtDevice() {
        return createdAtDevice;
    }

    public void setCreatedAtDevice(String createdAtDevice) {
        this.createdAtDevice = createdAtDevice;
    }

    public String getCreatedAtDeviceUI() {
        return createdAtDeviceUI;
    }

    public void setCreatedAtDeviceUI(String createdAtDeviceUI) {
        this.createdAtDeviceUI = createdAtDeviceUI;
    }

    public String getCreatedByUserName() {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getMinQty() {
        return minQty;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(String maxQty) {
        this.maxQty = maxQty;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
}
