/*
 * Realm-persisted set of unit names for area, length, speed, mass, temperature, volume and a minor
 * length unit, plus a currency, filled from a UnitsJSON object. fromJSON assigns the local key
 * first and then copies the unit strings. logIds and getUnitsString build text forms of the
 * record, and getLengthMinorWithDefaultMetres supplies a fallback name when the minor length unit
 * is unset.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Units extends RealmObject {

    @PrimaryKey
    private String uuidLocal;
    private Integer id;
    private String lengthMinor;
    private String area;
    private String length;
    private String speed;
    private String mass;
    private String temperature;
    private String volume;
    private String currency;

    public Units() {}

    /**
     * The JSON's length_minor maps to lengthMinor. The id field is not touched here, so it keeps
     * any value it already had, and a fresh object leaves it null.
     */
    public void fromJSON(UnitsJSON local)
    {
        this.setUuidLocal();
        this.setArea(local.getArea());
        this.setLength(local.getLength());
        this.setSpeed(local.getSpeed());
        this.setTemperature(local.getTemperature());
        this.setVolume(local.getVolume());
        this.setCurrency(local.getCurrency());
        this.setLengthMinor(local.getLength_minor());
        this.setMass(local.getMass());
    }

    /**
     * Prints the server id and the local key when present, for example " ( railsId:5
     * localId:abc)". With neither set it gives " ()", and with only the key it gives " (
     * localId:abc)".
     */
    public String logIds() {
        String logString = "";
        if(this.getId() != null)
            logString += " ( railsId:" + this.getId();
        else
            logString += " (";

        if(this.getUuidLocal() != null)
            logString += " localId:" + this.getUuidLocal();

        logString += ")";
        return logString;
    }

    /**
     * Builds eight slots, each ended by ";", with the literal text "null" written for an absent
     * value. For example, area "Hectares" with every other unit null gives
     * "Hectares;null;null;null;null;null;null;null;".
     */
    public String getUnitsString() {

        String units = "";

        if(this.getArea() != null)
            units += this.getArea();
        else
            units += "null";
        units += ";";

        if(this.getLength() != null)
            units += this.getLength();
        else
            units += "null";
        units += ";";

        if(this.getSpeed() != null)
            units += this.getSpeed();
        else
            units += "null";
        units += ";";

        if(this.getMass() != null)
            units += this.getMass();
        else
            units += "null";
        units += ";";

        if(this.getTemperature() != null)
            units += this.getTemperature();
        else
            units += "null";
        units += ";";

        if(this.getVolume() != null)
            units += this.getVolume();
        else
            units += "null";
        units += ";";

        // The seventh slot is chosen by the volume check but appends the temperature value.
        if(this.getVolume() != null)
            units += this.getTemperature();
        else
            units += "null";
        units += ";";

        if(this.getCurrency() != null)
            units += this.getCurrency();
        else
            units += "null";
        units += ";";

        return units;
    }

    // ##### GETTERS & SETTERS #####

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLengthMinor() {
        return lengthMinor;
    }

    /**
     * Falls back to "Metres" only when lengthMinor is null. An empty string is returned unchanged.
     */
    public String getLengthMinorWithDefaultMetres() {
        if(this.getLengthMinor() != null)
            return this.getLengthMinor();
        return "Metres";
    }

    public void setLengthMinor(String lengthMinor) {
        this.lengthMinor = lengthMinor;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Creates the random key only on the first call and never replaces an existing one.
     */
    public void setUuidLocal() {
        if(uuidLocal == null)
            this.uuidLocal = UUID.randomUUID().toString();
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getMass() {
        return mass;
    }

    public void setMass(String mass) {
        this.mass = mass;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
