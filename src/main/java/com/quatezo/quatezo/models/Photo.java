/*
 * Stores a photo's image reference, coordinates, capture timestamp and deleted flag as a Realm
 * object keyed by a local UUID. fromJSON fills the object from a PhotoJSON.
 * setDuplicateTimestampCheck builds a new check value from HYDateTime and the local key, so it
 * only includes the key when it runs after setUuidLocal.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Photo extends RealmObject {

    @PrimaryKey
    private String uuidLocal;

    private Integer id;
    private String image;
    private String latitude;
    private String longitude;
    private String takenAtTimestamp;
    /**
     * A boxed Boolean, so it holds null when no flag was supplied; getDeleted returns it
     * unchanged.
     */
    private Boolean isDeleted;
    private String duplicateTimestampCheck;

    public Photo() {

    }

    public void fromJSON(PhotoJSON photoJSON) {
        // Unlike in Machine and MachineLogItem, setUuidLocal here assigns a new UUID on every
        // call, so running fromJSON again changes the primary key.
        this.setUuidLocal();
        if (this.getId() == null) { this.setId(photoJSON.getId()); }
        this.setImage(photoJSON.getImage());
        this.setTakenAtTimestamp(photoJSON.getTaken_at());
        this.setLatitude(photoJSON.getLatitide());
        this.setLongitude(photoJSON.getLongitude());
        // Assigned directly because the public setter takes no value and would build a new check
        // instead of copying the JSON's value.
        this.duplicateTimestampCheck = photoJSON.getDuplicate_timestamp_check();
        this.setDeleted( photoJSON.getIs_deleted());
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    public void setUuidLocal() {
        this.uuidLocal = UUID.randomUUID().toString();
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

    public void setDuplicateTimestampCheck() {
        // With key abc this gives the HYDateTime.getTimestampForNow(true) value followed by
        // ";abc"; with no key yet it gives that value alone.
        String newDuplicateTimestampCheck = HYDateTime.getTimestampForNow(true);
        if (this.getUuidLocal() != null) {
            newDuplicateTimestampCheck += ";" + this.getUuidLocal();
        }

        this.duplicateTimestampCheck = newDuplicateTimestampCheck;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTakenAtTimestamp() {
        return takenAtTimestamp;
    }

    public void setTakenAtTimestamp(String takenAtTimestamp) {
        this.takenAtTimestamp = takenAtTimestamp;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }
}
