/*
 * Carries a field record as JSON, bound to snake_case keys through Gson's SerializedName
 * annotations. fromRealm copies a local Field model into it and decides how the client is sent. A
 * client that already has an ID is sent by that ID. A client without one is sent as a nested
 * ClientJSON built from the model. setOwnership narrows ownership to Owned, Rented or Client, but
 * fromRealm writes the field directly and so keeps the model's value as is. generateSearchString
 * combines ownership, name and crop name through FieldUtilities.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.utilities.models.FieldUtilities;

import java.util.ArrayList;
import java.util.List;

public class FieldJSON {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("ownership")
    @Expose
    private String ownership;

    @SerializedName("area")
    @Expose
    private String area;

    @SerializedName("area_unit")
    @Expose
    private String areaUnit;

    /**
     * Coordinates, areas and spans are all held as strings and passed through unparsed.
     */
    @SerializedName("boundary_coords")
    @Expose
    private String boundaryCoords;

    @SerializedName("span_latitude")
    @Expose
    private String spanLatitude;

    @SerializedName("span_longitude")
    @Expose
    private String spanLongitude;

    @SerializedName("center_longitude")
    @Expose
    private String centerLongitude;

    @SerializedName("center_latitude")
    @Expose
    private String centerLatitude;

    @SerializedName("crop_name")
    @Expose
    private String cropName;

    /**
     * fromRealm sets only one of clientId and client, depending on whether the model's client has
     * an ID; with no client both stay as they were.
     */
    @SerializedName("client_id")
    @Expose
    private Integer clientId;

    @SerializedName("client")
    @Expose
    private ClientJSON client;

    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;

    /**
     * Starts as an empty list, so a freshly built object returns an empty list rather than null;
     * fromRealm does not fill it.
     */
    @SerializedName("gps_notes")
    @Expose
    private List<GPSNoteJSON> gpsNotes = new ArrayList<>();

    @SerializedName("color_hex")
    @Expose
    private String colorHex;

    public void fromRealm(Field realmObject) {
        this.setArea(realmObject.getArea());
        this.setAreaUnit(realmObject.getAreaUnit());
        this.setBoundaryCoords(realmObject.getBoundaryCoords());
        this.setCenterLatitude(realmObject.getCenterLatitude());
        this.setCenterLongitude(realmObject.getCenterLongitude());
        this.setCropName(realmObject.getCropName());
        this.setDuplicateTimestampCheck(realmObject.getDuplicateTimestampCheck());
        this.setId(realmObject.getId());
        this.setName(realmObject.getName());
        // Writes the field directly and skips setOwnership, so a model value such as null, or one
        // other than Owned or Rented, is copied unchanged instead of being mapped to Client.
        this.ownership = realmObject.getOwnership();
        this.setSpanLatitude(realmObject.getSpanLatitude());
        this.setSpanLongitude(realmObject.getSpanLongitude());
        Client realmClient = realmObject.getClient();
        // A client with an ID is referenced by clientId alone; one without an ID is converted in
        // full so its data is sent nested under client.
        if (realmClient != null) {
            if(realmClient.getId() != null) {
                this.setClientId(realmClient.getId());
            } else {
                ClientJSON apiClient = new ClientJSON();
                apiClient.fromRealm(realmClient);
                this.setClient(apiClient);
            }
        }
    }

    /**
     * Reads ownership, name and crop name through their getters; no other field affects the
     * string.
     */
    public String generateSearchString() {
        return FieldUtilities.generateSearchString(getOwnership(), getName(), getCropName());
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getBoundaryCoords() {
        return boundaryCoords;
    }

    public void setBoundaryCoords(String boundaryCoords) {
        this.boundaryCoords = boundaryCoords;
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

    public ClientJSON getClient() {
        return client;
    }

    public void setClient(ClientJSON client) {
        this.client = client;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnership() {
        return ownership;
    }

    /**
     * Null is ignored and leaves the current value. The comparison is exact and case-sensitive:
     * "Owned" and "Rented" are kept, while "owned", "Leased" or an empty string all become
     * "Client".
     */
    public void setOwnership(String ownership) {
        if (ownership != null) {
            if (ownership.equals("Owned") || ownership.equals("Rented")) {
                this.ownership = ownership;
            } else {
                this.ownership = "Client";
            }
        }
    }

    public String getSpanLatitude() {
        return spanLatitude;
    }

    public void setSpanLatitude(String spanLatitude) {
        this.spanLatitude = spanLatitude;
    }

    public String getSpanLongitude() {
        return spanLongitude;
    }

    public void setSpanLongitude(String spanLongitude) {
        this.spanLongitude = spanLongitude;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public List<GPSNoteJSON> getGpsNotes() {
        return gpsNotes;
    }

    /**
     * Replaces the list reference, so passing null here makes getGpsNotes return null.
     */
    public void setGpsNotes(List<GPSNoteJSON> gpsNotes) {
        this.gpsNotes = gpsNotes;
    }
}
