/*
 * Carries a GPS note as JSON, bound to snake_case keys through Gson's SerializedName annotations.
 * fromRealm copies a local GPSNote model into it. Text, coordinates, drawing and display values
 * are kept as strings, and the linked Field is replaced by just its ID in fieldId. When the note
 * has no Field, fromRealm logs the note's IDs and leaves fieldId unset.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.GPSNote;

import timber.log.Timber;

public class GPSNoteJSON {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("drawing_type")
    @Expose
    private String drawingType;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("color_hex")
    @Expose
    private String colorHex;

    /**
     * Held as one string and copied without parsing.
     */
    @SerializedName("coords")
    @Expose
    private String coords;

    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;

    @SerializedName("note_type")
    @Expose
    private String noteType;

    @SerializedName("by_name")
    @Expose
    private String byName;

    /**
     * Only the linked Field's ID is sent, not the Field itself; it may still be null when that
     * Field has no ID yet.
     */
    @SerializedName("field_id")
    @Expose
    private Integer fieldId;

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getByName() {
        return byName;
    }

    public void setByName(String byName) {
        this.byName = byName;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getDrawingType() {
        return drawingType;
    }

    public void setDrawingType(String drawingType) {
        this.drawingType = drawingType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * realmObject must not be null. The scalar values are copied first, so they are set even when
     * the Field link is missing.
     */
    public void fromRealm(GPSNote realmObject) {
        this.setId(realmObject.getId());
        this.setCoords(realmObject.getCoords());
        this.setDrawingType(realmObject.getDrawingType());
        this.setDate(realmObject.getDate());
        this.setIcon(realmObject.getIcon());
        this.setDuplicateTimestampCheck(realmObject.getDuplicateTimestampCheck());
        this.setText(realmObject.getText());
        this.setColorHex(realmObject.getColorHex());
        this.setByName(realmObject.getByName());
        this.setNoteType(realmObject.getNoteType());
        // getField() is called twice. When it is non-null, its getId() is copied as is, including
        // null, which overwrites any earlier fieldId.
        if(realmObject.getField() != null) {
            this.setFieldId(realmObject.getField().getId());
        } else {
            // Without a Field, fieldId keeps its previous value, which is null on a new object.
            // The note's IDs are logged through Timber at debug level to trace the case.
            Timber.d("fromRealm: No Field ID for GPS Note %s", realmObject.logIds());
        }
    }
}
