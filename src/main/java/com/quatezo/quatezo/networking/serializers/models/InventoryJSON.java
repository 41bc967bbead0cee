/*
 * Holds one inventory record under the JSON keys the server uses, so Gson can read or write it
 * through the @SerializedName mappings. fromRealm fills the object from an Inventory model, and
 * whether the record is new decides if the initial quantity fields are copied.
 * generateSearchString joins the descriptive fields into one text for searching. Quantities and
 * coordinates are kept as strings exactly as the model hands them over, with no parsing or checks.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Inventory;

public class InventoryJSON {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Copied unchanged from the model by fromRealm and sent back with the record.
     */
    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;
    @SerializedName("center_latitude")
    @Expose
    private String centerLatitude;
    @SerializedName("center_longitude")
    @Expose
    private String centerLongitude;
    @SerializedName("coords")
    @Expose
    private String coords;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("subtype")
    @Expose
    private String subtype;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("min_qty")
    @Expose
    private String minQty;
    @SerializedName("max_qty")
    @Expose
    private String maxQty;
    @SerializedName("current_qty")
    @Expose
    private String currentQty;
    /**
     * fromRealm does not fill this field, so it keeps any value Gson read into it or set through
     * its setter.
     */
    @SerializedName("created_by_user_name")
    @Expose
    private String createdByUserName;
    /**
     * fromRealm copies this and initialQuantityTimestamp only when it is told the inventory is
     * new.
     */
    @SerializedName("initial_quantity")
    @Expose
    private String initialQuantity;
    @SerializedName("initial_quantity_timestamp")
    @Expose
    private String initialQuantityTimestamp;
    @SerializedName("inventory_type")
    @Expose
    private String inventoryType;

    @SerializedName("map_url")
    @Expose
    private String mapUrl;


    /**
     * Copies every sent field from the model onto this object, overwriting what was there. The id
     * is copied as well, so a model with no id yields a null id. isNewInventory is unboxed by the
     * if test, so passing null throws a NullPointerException.
     */
    public void fromRealm(Inventory inventory,Boolean isNewInventory) {
        setId(inventory.getId());

        setDuplicateTimestampCheck(inventory.getDuplicateTimestampCheck());

        setCenterLatitude(inventory.getCenterLatitude());
        setCenterLongitude(inventory.getCenterLongitude());
        setCoords(inventory.getCoords());

        setName(inventory.getName());
        setSubtype(inventory.getSubtype());

        setNumber(inventory.getNumber());
        setMapUrl(inventory.getMap_url());
        setMinQty(inventory.getMin_qty());
        setMaxQty(inventory.getMax_qty());
        setCurrentQty(inventory.getCurrentQty());
        setInventoryType(inventory.getInventoryType());

        // When false, both initial quantity fields keep their earlier values, which is null for a
        // newly built object.
        if (isNewInventory) {
            setInitialQuantity(inventory.getInitial_quantity());
            setInitialQuantityTimestamp(inventory.getInitial_quantity_timestamp());
        }

        /* Not Sent:
                created_by_user_name
         */

    }

    /**
     * Appends name, subtype and inventoryType in that order, skipping nulls, each followed by a
     * space. For example, name "Tank", a null subtype and type "Fuel" give "Tank Fuel " with a
     * trailing space. If all three are null the result is the empty string, never null.
     */
    public String generateSearchString(){
        String searchString = "";

        if(this.name != null){
            searchString += this.name;
            searchString += " ";
        }
        if(this.subtype != null){
            searchString += this.subtype;
            searchString += " ";
        }
        if(this.inventoryType != null){
            searchString += this.inventoryType;
            searchString += " ";
        }

        return searchString;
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

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
    }


    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCreatedByUserName() {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public String getInitialQuantity() {
        return initialQuantity;
    }

    public void setInitialQuantity(String initialQuantity) {
        this.initialQuantity = initialQuantity;
    }

    public String getInitialQuantityTimestamp() {
        return initialQuantityTimestamp;
    }

    public void setInitialQuantityTimestamp(String initialQuantityTimestamp) {
        this.initialQuantityTimestamp = initialQuantityTimestamp;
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

    public String getCurrentQty() {
        return currentQty;
    }

    public void setCurrentQty(String currentQty) {
        this.currentQty = currentQty;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }


}
