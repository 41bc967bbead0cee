/*
 * Stores a machine as a Realm object keyed by a locally generated UUID, next to an optional server
 * id. fromJSON copies a MachineJSON into the fields, keeps any local key or id already present,
 * and stores the search string that the JSON object generates. logIds, getBrandAndModel and
 * getBrandAndModelAndReg build log and display text from the fields and cope with nulls. Every
 * descriptive value is held as a string, including numeric ones such as hp, price and year.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.utilities.models.MachineUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

import timber.log.Timber;

public class Machine  extends RealmObject {

    /**
     * Realm primary key; it stays null until setUuidLocal runs, and setUuidLocal never replaces it
     * once it is set.
     */
    @PrimaryKey
    private String uuidLocal;

    /**
     * Server-side id, boxed so that a machine created locally can exist without one; logIds labels
     * it railsId.
     */
    private Integer id;
    private String brand;
    private String model;
    private String type;
    private String subtype;
    private String hp;
    private String registration;
    private String ownership;
    private String purchasePrice;
    private String purchaseYear;
    private String width;
    private String widthUnit;
    private String modelYear;
    private String duplicateTimestampCheck;
    /**
     * Filled only by fromJSON from MachineJSON.generateSearchString; the brand, model and
     * registration setters do not recompute it.
     */
    private String searchString;

    /**
     * Realm needs a public no-argument constructor; every field starts as null.
     */
    public Machine() {

    }

    public void fromJSON(MachineJSON machineJSON) {
        // Runs first, so the key exists before the log line below; an existing key is kept, so
        // applying JSON again to a stored object does not change its primary key.
        this.setUuidLocal();
        // Takes the id from the JSON only when none is set, so an id already present wins over the
        // incoming one.
        if (this.getId() == null) { this.setId(machineJSON.getId()); }
        this.setBrand(machineJSON.getBrand());
        this.setType(machineJSON.getType());
        this.setSubtype(machineJSON.getSubtype());
        this.setModel(machineJSON.getModel());
        this.setHp(machineJSON.getHp());
        this.setRegistration(machineJSON.getRegistration());
        this.setOwnership(machineJSON.getOwnership());
        this.setPurchasePrice(machineJSON.getPurchasePrice());
        this.setPurchaseYear(machineJSON.getPurchaseYear());
        this.setWidth(machineJSON.getWidth());
        this.setWidthUnit(machineJSON.getWidthUnit());
        this.setModelYear(machineJSON.getModelYear());
        this.setDuplicateTimestampCheck(machineJSON.getDuplicateTimestampCheck());
        // Uses the JSON object's generator, not this class's generateSearchString.
        this.setSearchString(machineJSON.generateSearchString());

        Timber.d("Machine.fromJSON Creating Machine %s", this.logIds());
    }

    /**
     * Builds a log fragment with both ids and writes null for a missing one: id 7 with key abc
     * gives " ( railsId:7 localId:abc)".
     */
    public String logIds() {
        String logString = "";
        if (this.getId() != null) {
            logString += " ( railsId:" + this.getId();
        } else {
            logString += " ( railsId:" + "null";
        }
        logString += " localId:";
        if (this.getUuidLocal() != null) {
            logString += this.getUuidLocal();
        } else {
            logString += "null";
        }
        logString += ")";

        return logString;
    }

    public String getBrandAndModel() {
        String brandAndModel = "";
        if (this.getBrand() != null) {
            brandAndModel += this.getBrand();
        }

        if (this.getModel() != null) {
            // Adds the space only when a brand was appended. Brand X with model Y gives "X Y", a
            // null or empty brand with model Y gives "Y", and both null give an empty string.
            if (!brandAndModel.equals("")) {
                brandAndModel += " ";
            }

            brandAndModel += this.getModel();
        }

        return brandAndModel;
    }

    public String getBrandAndModelAndReg() {
        String brandAndModel = getBrandAndModel();

        // Skips both null and empty registrations. With registration AB1 the result is "X Y
        // (AB1)"; with no brand or model it starts with a space, as " (AB1)".
        if (this.getRegistration() != null && ! this.getRegistration().isEmpty()){
            brandAndModel += " (";

            brandAndModel += this.getRegistration();

            brandAndModel+= ")";
        }

        return brandAndModel;
    }

    /**
     * Computes a new value from brand, model and registration through MachineUtilities and returns
     * it without storing it in searchString.
     */
    public String generateSearchString() {
        return MachineUtilities.generateSearchString(this.getBrand(), this.getModel(), this.getRegistration());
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

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Takes no argument and generates a random UUID only when none is set, so later calls keep the
     * first key.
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseYear() {
        return purchaseYear;
    }

    public void setPurchaseYear(String purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidthUnit() {
        return widthUnit;
    }

    public void setWidthUnit(String widthUnit) {
        this.widthUnit = widthUnit;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }
}
