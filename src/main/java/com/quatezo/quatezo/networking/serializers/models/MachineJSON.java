/*
 * Holds one machine as JSON through Gson, which maps each annotated field to the snake_case key
 * named beside it. fromRealm copies a local Machine model into an instance before it is sent, and
 * MachineLogItemJSON uses that path to embed a machine that has no server id yet. The two display
 * helpers build their text from the brand, model and registration fields, so they show whatever
 * was last copied, deserialized or set.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.utilities.models.MachineUtilities;

public class MachineJSON {
    /**
     * Boxed so it can be null; MachineLogItemJSON treats a null id on the local machine as not yet
     * synced and embeds this whole object instead of an id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("hp")
    @Expose
    private String hp;
    @SerializedName("subtype")
    @Expose
    private String subtype;
    /**
     * The key sent and read is machine_type, not type, because the annotation decides the JSON
     * name, not the field name.
     */
    @SerializedName("machine_type")
    @Expose
    private String type;
    @SerializedName("registration")
    @Expose
    private String registration;
    @SerializedName("ownership")
    @Expose
    private String ownership;
    @SerializedName("purchase_price")
    @Expose
    private String purchasePrice;
    @SerializedName("purchase_year")
    @Expose
    private String purchaseYear;
    /**
     * Width and its unit travel as two separate strings; nothing here converts or validates them.
     */
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("width_unit")
    @Expose
    private String widthUnit;

    @SerializedName("model_year")
    @Expose
    private String modelYear;


    /**
     * Assigns every exposed field from the model, writing null wherever the model has none, so a
     * reused instance keeps nothing from its earlier contents.
     */
    public void fromRealm(Machine machineRealm) {
        id = machineRealm.getId();
        brand = machineRealm.getBrand();
        type = machineRealm.getType();
        subtype = machineRealm.getSubtype();
        model = machineRealm.getModel();
        hp = machineRealm.getSubtype(); // hp is sent as the subtype
        registration = machineRealm.getRegistration();
        ownership = machineRealm.getOwnership();
        purchasePrice = machineRealm.getPurchasePrice();
        purchaseYear = machineRealm.getPurchaseYear();
        width = machineRealm.getWidth();
        widthUnit = machineRealm.getWidthUnit();
        modelYear = machineRealm.getModelYear();
        duplicateTimestampCheck = machineRealm.getDuplicateTimestampCheck();
    }

    /**
     * Passes brand, model and registration, any of which may be null, to MachineUtilities and
     * returns its result unchanged.
     */
    public String generateSearchString() {
        return MachineUtilities.generateSearchString(getBrand(), getModel(), getRegistration());
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicate_timestamp_check) {
        this.duplicateTimestampCheck = duplicate_timestamp_check;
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

    public String getSubtype() { return subtype; }

    public void setSubtype(String subtype) { this.subtype = subtype; }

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

    public void setModelYear(String model_year) {
        this.modelYear = model_year;
    }

    /**
     * Puts a space between brand and model only when both are present, and the emptiness check
     * stops a leading space. Brand "B1" and model "M2" give "B1 M2", a null brand gives just "M2",
     * and two nulls give an empty string rather than null.
     */
    public String getBrandAndModel() {
        String brandAndModel = "";
        if (getBrand() != null) {
            brandAndModel += getBrand();
        }
        if (getModel() != null) {
            if (!brandAndModel.equals("")) {
                brandAndModel += " ";
            }
            brandAndModel += getModel();
        }
        return brandAndModel;
    }

    /**
     * Adds the registration in parentheses after getBrandAndModel's text, so "B1 M2" with
     * registration "R9" becomes "B1 M2 (R9)". With brand and model both null the result starts
     * with a space, as in " (R9)". A null registration leaves the brand and model text as it was.
     */
    public String getBrandAndModelAndReg() {
        String brandAndModelAndReg = getBrandAndModel();
        if (getRegistration() != null) {
            brandAndModelAndReg += " (";
            brandAndModelAndReg += getRegistration();
            brandAndModelAndReg += ")";
        }
        return brandAndModelAndReg;
    }

}
