/*
 * Represents one photo as JSON through Gson, filled either from a local Photo by fromRealm or from
 * a response. fromRealm never sets the thumbnail and full-size URL fields; only Gson or their
 * setters fill them. Two fields without annotations, the local uuid and a temporary storage URI,
 * stay with the object inside the app. compareTo orders photos by their taken_at text.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Photo;

public class PhotoJSON implements Comparable {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicate_timestamp_check;
    @SerializedName("photo_image")
    @Expose
    private String image;
    @SerializedName("latitide")
    @Expose
    private String latitide;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("taken_at")
    @Expose
    private String taken_at;
    @SerializedName("is_deleted")
    @Expose
    private Boolean is_deleted;
    /**
     * The small image maps to photo_image_url_thumbnail and the full size to
     * photo_image_url_original, so the annotations, not these field names, decide the keys.
     */
    @SerializedName("photo_image_url_thumbnail")
    @Expose
    private String image_url_small;
    @SerializedName("photo_image_url_original")
    @Expose
    private String image_url_full_size;

    /**
     * Has no Expose or SerializedName annotation, so a Gson instance set to require Expose leaves
     * it out of the JSON; fromRealm sets it from the model.
     */
    private String uuidLocal;

    /**
     * fromRealm does not assign this field; only setTempLocalStorageURI changes it.
     */
    private String tempLocalStorageURI;


    /**
     * Copies id, duplicate check, coordinates, time taken, image and deleted flag. Both URL fields
     * and the temporary URI keep their earlier values.
     */
    public void fromRealm(Photo realmObject) {
        uuidLocal = realmObject.getUuidLocal();
        id = realmObject.getId();
        duplicate_timestamp_check = realmObject.getDuplicateTimestampCheck();
        latitide = realmObject.getLatitude();
        longitude = realmObject.getLongitude();
        taken_at = realmObject.getTakenAtTimestamp();
        image = realmObject.getImage();
        is_deleted = realmObject.getDeleted();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDuplicate_timestamp_check() {
        return duplicate_timestamp_check;
    }

    public void setDuplicate_timestamp_check(String duplicate_timestamp_check) {
        this.duplicate_timestamp_check = duplicate_timestamp_check;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLatitide() {
        return latitide;
    }

    public void setLatitide(String latitide) {
        this.latitide = latitide;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTaken_at() {
        return taken_at;
    }

    public void setTaken_at(String taken_at) {
        this.taken_at = taken_at;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    public void setUuidLocal(String uuidLocal) {
        this.uuidLocal = uuidLocal;
    }

    public Boolean getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getImage_url_small() {
        return image_url_small;
    }

    public void setImage_url_small(String image_url_small) {
        this.image_url_small = image_url_small;
    }

    public String getImage_url_full_size() {
        return image_url_full_size;
    }

    public void setImage_url_full_size(String image_url_full_size) {
        this.image_url_full_size = image_url_full_size;
    }

    public String getTempLocalStorageURI() {
        return tempLocalStorageURI;
    }

    public void setTempLocalStorageURI(String localUri) {
        this.tempLocalStorageURI = localUri;
    }

    /**
     * Compares taken_at strings character by character, so the order is by time only when all
     * timestamps share one fixed-width format; for example, "9" sorts after "10". Throws
     * ClassCastException for an argument that is not a PhotoJSON, and NullPointerException when
     * either taken_at is null.
     */
    @Override
    public int compareTo(Object another) {
        PhotoJSON anotherPhotoObj = (PhotoJSON) another;
        String anotherPhotoObjTakenAtTimestamp = anotherPhotoObj.getTaken_at();

        return getTaken_at().compareTo(anotherPhotoObjTakenAtTimestamp);
    }
}
