/*
 * Stores one inventory record in Realm, keyed by a locally generated UUID alongside the integer id
 * the server assigns. fromJSON fills the record from an InventoryJSON, keeping quantities,
 * coordinates and the map URL as the strings received. setSubtype derives inventoryType from the
 * subtype, but fromJSON takes the type straight from the JSON instead. getLocationLatLng turns the
 * stored center strings into a map position, and logIds builds a short tag naming both ids for log
 * lines.
 */
package com.quatezo.quatezo.models;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.UUID;

import timber.log.Timber;

public class Inventory extends RealmObject implements Serializable {

    /**
     * Realm primary key, filled once by setUuidLocal and not replaced by any setter here, so it
     * stays stable while the server id is still null.
     */
    @PrimaryKey
    private String uuidLocal;

    private String minQty;
    private String inventoryType;

    private String maxQty;
    private String mapUrl;
    /**
     * Server-side id; it stays null until the record has one, which logIds prints as null.
     */
    private Integer id;
    private String duplicateTimestampCheck;
    private String centerLatitude;
    private String centerLongitude;
    private String coords;
    private String name;
    private String subtype;
    private String number;
    private String searchString;
    private String initial_quantity;
    private String initial_quantity_timestamp;
    private String createdByUserName;
    private String currentQty;

    /**
     * Builds an id tag for log messages and prints null for either missing id; for id 12 and no
     * local id the result is " ( railsId:12 localId:null)", with a leading space so it can be
     * appended to other text.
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
     * Copies every field from the JSON except createdByUserName, which keeps its current value;
     * the local UUID is kept if already set, so calling this again on an existing record refreshes
     * it without changing its key.
     */
    public void fromJSON(InventoryJSON item) {
        setUuidLocal();
        setId(item.getId());
        setDuplicateTimestampCheck(item.getDuplicateTimestampCheck());
        setCenterLatitude(item.getCenterLatitude());
        setCenterLongitude(item.getCenterLongitude());
        setCoords(item.getCoords());
        setName(item.getName());
        // Assigned directly; the inventory type comes from the JSON below
        this.subtype = item.getSubtype();
        setNumber(item.getNumber());
        // The search string is computed by the JSON object rather than copied from one of its
        // fields.
        setSearchString(item.generateSearchString());
        setInitial_quantity(item.getInitialQuantity());
        setInitial_quantity_timestamp(item.getInitialQuantityTimestamp());
        setMap_url(item.getMapUrl());
        setMin_qty((item.getMinQty()));
        setMax_qty(item.getMaxQty());
        setCurrentQty((item.getCurrentQty()));
        // A null type in the JSON leaves inventoryType null, because the Storage default from
        // setSubtype is not applied on this path.
        setInventoryType(item.getInventoryType());
        Timber.d("Inventory %s fromJSON inventoryType %s", this.getId(), this.getInventoryType());
    }

    public String getUuidLocal() {
        return this.uuidLocal;
    }
    /**
     * Generates a random UUID only when none is set, so repeated calls keep the first value.
     */
    public void setUuidLocal() {
        if (this.uuidLocal == null) {
            this.uuidLocal = UUID.randomUUID().toString();
        }
    }

    public String getMin_qty() {
        return minQty;
    }

    public void setMin_qty(String string) {
        this.minQty = string;
    }

    public String getMax_qty() {
        return maxQty;
    }

    public void setMax_qty(String string) {
        this.maxQty = string;
    }

    public String getMap_url() {
        return mapUrl;
    }

    public void setMap_url(String string) {
        this.mapUrl = string;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer integer) {
        this.id = integer;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String string) {
        this.duplicateTimestampCheck = string;
    }

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(String string) {
        this.centerLatitude = string;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(String string) {
        this.centerLongitude = string;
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

    public void setName(String string) {
        this.name = string;
    }

    public String getSubtype() {
        return subtype;
    }

    /**
     * Also overwrites inventoryType: "Fuel Tank" gives "Fuel", and any other value, including null
     * or a different case such as "fuel tank", gives "Storage", because the match is an exact,
     * case-sensitive equals.
     */
    public void setSubtype(String string) {
        this.subtype = string;
        if (string != null) {
            if (string.equals("Fuel Tank")) {
                this.setInventoryType("Fuel");
            } else {
                this.setInventoryType("Storage");
            }
        } else {
            this.setInventoryType("Storage");
        }
        Timber.d("Inventory.setSubtype %s %s", string, this.getInventoryType());
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String string) {
        this.number = string;
    }

    public String getCreatedByUserName() {
        return this.createdByUserName;
    }

    public void setCreatedByUserName(String string) {
        this.createdByUserName = string;
    }

    public String getInitial_quantity() {
        return initial_quantity;
    }

    public void setInitial_quantity(String initial_quantity) {
        this.initial_quantity = initial_quantity;
    }

    public String getInitial_quantity_timestamp() {
        return initial_quantity_timestamp;
    }

    public void setInitial_quantity_timestamp(String initial_quantity_timestamp) {
        this.initial_quantity_timestamp = initial_quantity_timestamp;
    }

    public LatLng getLocationLatLng() {
        // Returns null when either center coordinate is missing or empty, so callers must handle a
        // record with no position.
        if (centerLatitude==null || centerLongitude==null || centerLatitude.isEmpty() || centerLongitude.isEmpty()) return null;
        // Double.parseDouble throws NumberFormatException when a stored coordinate such as "abc"
        // is not a number; surrounding whitespace is trimmed before parsing.
        return new LatLng(Double.parseDouble(centerLatitude), Double.parseDouble(centerLongitude));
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
