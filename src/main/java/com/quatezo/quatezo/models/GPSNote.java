/*
 * Realm record for a point or drawing placed on the map, filled from a GPSNoteJSON and tied to one
 * Field through the field reference. Coordinates are kept as one delimited string and turned into
 * LatLng values by the same HYFieldUtilities converter used for field boundaries, while the icon
 * name picks a marker image. Field.getLocationForDirections queries these notes by field.uuidLocal
 * and uses the first coordinate of one whose icon is "Gate".
 */
package com.quatezo.quatezo.models;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.utilities.HYFieldUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 ============================================================================================
 GPSNote - model class
 ============================================================================================
 */
public class GPSNote extends RealmObject {
    /**
     * Local primary key, created once by setUuidLocal and kept across later imports.
     */
    @PrimaryKey
    private String uuidLocal;
    private Integer id;
    /**
     * Delimited coordinate text parsed by getCoordsLatLng; for a "Gate" note its first point
     * serves as the field's directions target.
     */
    private String coords;
    private String drawingType;
    private String date;
    /**
     * Display name matched exactly by getImageIcon; the value "Gate" also drives
     * Field.getLocationForDirections.
     */
    private String icon;
    private String duplicateTimestampCheck;
    private String text;
    private String colorHex;
    private String byName;
    private String noteType;
    /**
     * Owning field, through which Field finds its notes by uuidLocal; fromJSON never sets it, so
     * it changes only through setField.
     */
    private Field field;

    public GPSNote() {
    }

    //Gets data from the JSON object and sets it to the object (GPSNote)
    public void fromJSON(GPSNoteJSON JSON) {
        // Creates the local key first so it is in place before logging; every other value except
        // id and field is overwritten from the JSON, nulls included.
        this.setUuidLocal();

        if (this.getId() == null) {
            this.setId(JSON.getId()); //Only set the ID if this note doesn't have one yet
        }

        this.setCoords(JSON.getCoords());
        this.setDrawingType(JSON.getDrawingType());
        this.setDate(JSON.getDate());
        this.setIcon(JSON.getIcon());
        this.setDuplicateTimestampCheck(JSON.getDuplicateTimestampCheck());
        this.setText(JSON.getText());
        this.setColorHex(JSON.getColorHex());
        this.setByName(JSON.getByName());
        this.setNoteType(JSON.getNoteType());

        Timber.d("GPSNote.fromJSON GPSNote %s", this.logIds());
    }

    //COORDS AS LatLng
    public List<LatLng> getCoordsLatLng() {
        // Parses coords with the converter Field uses for its boundary string, so a note and a
        // boundary share one text format.
        HYFieldUtilities utils = new HYFieldUtilities();
        return utils.convertDelimitedStringToBoundaryCoords(this.getCoords());
    }

    /**
     * Builds the same " ( railsId:… localId:…)" tag as Field.logIds, writing "null" for each
     * missing id.
     */
    public String logIds() {
        String retval = "";
        retval += " ( railsId:";
        if (this.getId() != null) {
            retval += this.getId();
        } else {
            retval += "null";
        }

        retval += " localId:";
        if (this.getUuidLocal() != null) {
            retval += this.getUuidLocal();
        } else {
            retval += "null";
        }
        retval += ")";

        return retval;
    }

    //GETTERS AND SETTERS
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

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getUuidLocal() { return uuidLocal; }

    /**
     * Assigns a random UUID only when none is set, so repeated imports keep the first key.
     */
    public void setUuidLocal() {
        if (this.getUuidLocal() == null) {
            this.uuidLocal = UUID.randomUUID().toString();
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getText() { return text; }

    public void setText(String text) {
        this.text = text;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    /**
     * Maps the icon name to a bundled marker image by exact, case-sensitive match across sixteen
     * names; a null, empty or unknown name gives null, e.g. "gate" in lower case yields no icon.
     * "Obstacle" uses the stop image and "Crop Observation" the crop image.
     */
    public BitmapDescriptor getImageIcon() {
        if (this.getIcon() != null && !this.getIcon().isEmpty()) {
            String icon = this.getIcon();

            // A switch on a String compares with equals, so leading or trailing spaces in the
            // stored name also fall through to the default null.
            switch (icon) {
                case "Tree":
                    return BitmapDescriptorFactory.fromResource(R.drawable.tree);
                case "Drain":
                    return BitmapDescriptorFactory.fromResource(R.drawable.drain);
                case "Rat Bait":
                    return BitmapDescriptorFactory.fromResource(R.drawable.rat);
                case "Power Line":
                    return BitmapDescriptorFactory.fromResource(R.drawable.powerline);
                case "Wind Turbine":
                    return BitmapDescriptorFactory.fromResource(R.drawable.windturbine);
                case "Gate":
                    return BitmapDescriptorFactory.fromResource(R.drawable.gate);
                case "Mole Trap":
                    return BitmapDescriptorFactory.fromResource(R.drawable.mole);
                case "Slug Trap":
                    return BitmapDescriptorFactory.fromResource(R.drawable.slug);
                case "Wet Patch":
                    return BitmapDescriptorFactory.fromResource(R.drawable.wetpatch);
                case "Bale Stack":
                    return BitmapDescriptorFactory.fromResource(R.drawable.balestack);
                case "Muck Heap":
                    return BitmapDescriptorFactory.fromResource(R.drawable.muckheap);
                case "Idea":
                    return BitmapDescriptorFactory.fromResource(R.drawable.idea);
                case "Inspection":
                    return BitmapDescriptorFactory.fromResource(R.drawable.inspection);
                case "Building":
                    return BitmapDescriptorFactory.fromResource(R.drawable.building);
                case "Crop Observation":
                    return BitmapDescriptorFactory.fromResource(R.drawable.crop);
                case "Obstacle":
                    return BitmapDescriptorFactory.fromResource(R.drawable.stop);
                default:
                    return null;
            }
        }

        return null;
    }



}
