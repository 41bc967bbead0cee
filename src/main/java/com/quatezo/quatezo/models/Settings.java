/*
 * Holds one user's settings as a Realm object and fills it from a SettingsJSON. fromJSON copies
 * the id, country and team notification flag. When the JSON carries units, fromJSON builds a Units
 * object and writes it to the default Realm in its own transaction. The getters for field
 * detection, job GPS recording, map mode and GPS mode return fixed defaults while the stored value
 * is null, so callers never see null from those four.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.SettingsJSON;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import timber.log.Timber;

public class Settings extends RealmObject {

    /**
     * Local primary key. Unlike id, fromJSON never sets it, so it must be assigned before the
     * object is stored.
     */
    @PrimaryKey
    private String uuidLocal;
    private Integer id;


    private Units units;
    private String country;

    private Boolean isTeamNotificationEnabled;
    private Boolean isFieldDetectionEnabled;
    private Boolean isJobGPSRecordingEnabled;
    private String mapMode;
    private String gpsMode;

    /**
     * Builds a tag for log lines, where id is labelled railsId. With id 5 and uuidLocal "abc" it
     * returns " ( railsId:5 localId:abc)", and with both null it returns " ()".
     */
    public String logIds() {
        String result;
        if (getId() != null) {
            result = " ( railsId:" + getId();
        } else {
            result = " (";
        }
        if (getUuidLocal() != null) {
            result += " localId:" + getUuidLocal();
        }
        result += ")";
        return result;
    }

    /**
     * Fields that the JSON does not set keep their current values.
     */
    public void fromJSON(SettingsJSON json) {
        setId(json.getId());
        setCountry(json.getCountry());

        setTeamNotificationEnabled(json.getTeamNotificationEnabled());

        if (json.getUnits() != null) {
            // Opens the default Realm, runs one write transaction on it and closes it again.
            Realm realm = Realm.getDefaultInstance();
            Units units = new Units();
            units.fromJSON(json.getUnits());
            realm.beginTransaction();
            // Inserts the Units, or updates the stored Units that has the same primary key.
            realm.copyToRealmOrUpdate(units);
            realm.commitTransaction();
            realm.close();

            Timber.d("Settings.FromJSON: Created settings %s", units.logIds());
        }
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    public void setUuidLocal(String uuidLocal) {
        this.uuidLocal = uuidLocal;
    }

    public Units getUnits() {
        return units;
    }

    public void setUnits(Units units) {
        this.units = units;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getTeamNotificationEnabled() {
        return isTeamNotificationEnabled;
    }

    public void setTeamNotificationEnabled(Boolean teamNotificationEnabled) {
        isTeamNotificationEnabled = teamNotificationEnabled;
    }

    /**
     * A null stored value counts as enabled.
     */
    public Boolean getFieldDetectionEnabled() {
        if (isFieldDetectionEnabled != null){
            return isFieldDetectionEnabled;
        }
        return true;
    }

    public void setFieldDetectionEnabled(Boolean fieldDetectionEnabled) {
        isFieldDetectionEnabled = fieldDetectionEnabled;
    }

    /**
     * A null stored value counts as enabled, as in getFieldDetectionEnabled.
     */
    public Boolean getJobGPSRecordingEnabled() {
        if (isJobGPSRecordingEnabled != null){
            return isJobGPSRecordingEnabled;
        }
        return true;
    }

    public void setJobGPSRecordingEnabled(Boolean jobGPSRecordingEnabled) {
        isJobGPSRecordingEnabled = jobGPSRecordingEnabled;
    }

    /**
     * A null stored value reads as "Satellite".
     */
    public String getMapMode() {
        if (mapMode != null){
            return mapMode;
        }
        return "Satellite";
    }

    public void setMapMode(String mapMode) {
        this.mapMode = mapMode;
    }

    /**
     * A null stored value reads as "Most Accurate".
     */
    public String getGpsMode() {
        if (gpsMode != null){
            return gpsMode;
        }
        return "Most Accurate";
    }

    public void setGpsMode(String gpsMode) {
        this.gpsMode = gpsMode;
    }
}
