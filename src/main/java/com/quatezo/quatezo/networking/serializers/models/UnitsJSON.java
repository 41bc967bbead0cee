/*
 * Copies the user's unit choices from the Realm Units object into a JSON-shaped holder, or
 * receives them from Gson. fromRealm is the only bulk copy, and the setters change one unit at a
 * time. id has no setter, so within this class it changes only through fromRealm or Gson. Values
 * stay display-name strings and are not checked against any list.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Units;

/**
 * Wire form of the user's units, e.g. area "Hectares", speed "Km/h", temperature "Celsius". Every
 * unit travels as its display name.
 */
public class UnitsJSON {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("length")
    @Expose
    private String length;
    @SerializedName("length_minor")
    @Expose
    private String length_minor;
    @SerializedName("mass")
    @Expose
    private String mass;
    @SerializedName("speed")
    @Expose
    private String speed;
    @SerializedName("temperature")
    @Expose
    private String temperature;
    @SerializedName("volume")
    @Expose
    private String volume;
    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * Overwrites every serialized field from the Realm object.
     */
    public void fromRealm(Units realmUnits) {
        // There is no merge, so a null in the Realm object overwrites any earlier value here.
        id = realmUnits.getId();
        area = realmUnits.getArea();
        length = realmUnits.getLength();
        // Realm's getLengthMinor feeds length_minor, the one name that differs between the two
        // classes.
        length_minor = realmUnits.getLengthMinor();
        mass = realmUnits.getMass();
        speed = realmUnits.getSpeed();
        temperature = realmUnits.getTemperature();
        volume = realmUnits.getVolume();
        currency = realmUnits.getCurrency();
    }

    public Integer getId() {
        return id;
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

    public String getLength_minor() {
        return length_minor;
    }

    public void setLength_minor(String length_minor) {
        this.length_minor = length_minor;
    }

    public String getMass() {
        return mass;
    }

    public void setMass(String mass) {
        this.mass = mass;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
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
