/*
 * Realm-stored farm field record that is filled from a FieldJSON, optionally linked to a stored
 * Client, and read back as display strings, colours and map coordinates. fromJSON assigns a local
 * UUID once, keeps any existing server id, copies the other values and, when asked, resolves the
 * client through ObjectSearch via handleClient. Geometry and area are kept as text: boundaryCoords
 * becomes a LatLng list for perimeter work, centre values are parsed for directions, and area is
 * converted between units on demand. Display helpers fall back from client data to the field's own
 * ownership or colour, and several return null rather than a partial string when a part is
 * missing.
 */
package com.quatezo.quatezo.models;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.utilities.AreaCalculator;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.FieldUtilities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 ============================================================================================
 Field - model class
 ============================================================================================
 */
public class Field extends RealmObject {

    /**
     * Local primary key; setUuidLocal generates it once and never replaces it, so re-importing the
     * same object keeps its Realm identity.
     */
    @PrimaryKey
    private String uuidLocal;
    /**
     * Server-side id; fromJSON only fills it while it is still null, so a known id is not
     * overwritten by incoming JSON.
     */
    private Integer id;
    private Client client;
    private String name;
    /**
     * Area and its unit are kept as text; getAreaString parses area as a double and maps areaUnit
     * to an AreaUnit through HYUnitsUtilities.unitForString.
     */
    private String area;
    private String areaUnit;
    /**
     * Ownership text stands in for the client name in getClientBusinessName when there is no
     * client or business name, and it feeds generateSearchString.
     */
    private String ownership;
    private String cropName;
    /**
     * Delimited coordinate string turned into a LatLng list by
     * HYFieldUtilities.convertDelimitedStringToBoundaryCoords; getBoundaryLatLng and getPerimeter
     * depend on it.
     */
    private String boundaryCoords;
    /**
     * Centre coordinates as decimal text; getLocationForDirections parses both with
     * Double.valueOf, so non-numeric text there throws NumberFormatException.
     */
    private String centerLatitude;
    private String centerLongitude;
    private String spanLatitude;
    private String spanLongitude;
    private String duplicateTimestampCheck;
    /**
     * Colour text for Color.parseColor, used by getColorInt only when the linked client gives no
     * usable colour; fromJSON does not copy it.
     */
    private String colorHex;
    /**
     * Stored search text; fromJSON fills it from the JSON object's own generateSearchString, not
     * from this class's generateSearchString.
     */
    private String searchString;

    public Field() {
    }

    /**
     * Picks a map target for directions: the first coordinate of the first GPSNote linked to this
     * field whose icon is exactly "Gate", else the centre point, else null. The default Realm
     * instance is opened here and closed in finally, so it is released on the early return from
     * inside the loop too.
     */
    public LatLng getLocationForDirections() {
        Realm realm = Realm.getDefaultInstance();
        try {
        // Notes are matched on the linked Field's local key, not on the server id.
        RealmResults<GPSNote> noteList = realm.where(GPSNote.class)
                .equalTo("field.uuidLocal", this.getUuidLocal())
                .findAll();

        if (noteList != null && noteList.size() > 0) {
            for (int i = 0; i < noteList.size(); i++) {
                GPSNote note = noteList.get(i);

                String icon = note.getIcon();

                // Exact, case-sensitive match; the same "Gate" name selects the gate marker in
                // GPSNote.getImageIcon. A Gate note with no parsed coordinates is skipped and the
                // search moves on.
                if (icon != null && icon.equals("Gate")) {
                    List<LatLng> coordsList = note.getCoordsLatLng();

                    if (coordsList != null && coordsList.size() > 0) {
                        return coordsList.get(0);
                    }
                }
            }
        }
        } finally {
            realm.close();
        }

        // Both centre values must be present, e.g. "52.1" and "-1.3" give LatLng(52.1, -1.3); if
        // either is null the result is null.
        if (this.getCenterLatitude() != null && this.getCenterLongitude() != null) {
            return new LatLng(Double.valueOf(this.getCenterLatitude()), Double.valueOf(this.getCenterLongitude()));
        }

        return null;
    }

    /**
     * Returns the linked client's business name, or null with a debug log when there is no client
     * or it has no name; unlike getClientBusinessName it does not fall back to ownership.
     */
    public String getClientName() {
        if (this.getClient() != null) {
            if (this.getClient().getBusinessName() != null) {
                return this.getClient().getBusinessName();
            } else {
                Timber.d("getClientName: No name for Client %s Field %s", this.getClient().logIds(), this.logIds());
            }
        } else {
            Timber.d("getClientName: No Client Linked to Field %s", this.logIds());
        }

        return null;
    }

    /**
     * Builds search text from ownership, name and crop name through FieldUtilities; the result is
     * returned, not stored.
     */
    public String generateSearchString() {
        return FieldUtilities.generateSearchString(this.getOwnership(), this.getName(), this.getCropName());
    }

    /**
     * Returns null and logs an error when no boundary string is stored; getPerimeter relies on
     * that null to skip the calculation.
     */
    public List<LatLng> getBoundaryLatLng() {
        if (this.getBoundaryCoords() != null) {
            return HYFieldUtilities.convertDelimitedStringToBoundaryCoords(this.getBoundaryCoords());
        } else {
            Timber.e("getBoundaryLatLng() - boundaryCoord == null for Field %s", this.logIds());
        }

        return null;
    }

    //Gets data from the JSON object and sets it to the object (Field)
    public boolean fromJSON(FieldJSON jsonObject, Boolean addClientId) {
        // Returns true only when addClientId is set and the client named in the JSON cannot be
        // found locally; every other path returns false. The local key is created first so logIds
        // below already shows it.
        this.setUuidLocal();

        if (this.getId() == null) {
            this.setId(jsonObject.getId());
        }

        // Each of these values is replaced by the JSON value, so a null from the JSON clears the
        // stored one.
        this.setArea(jsonObject.getArea());
        this.setAreaUnit(jsonObject.getAreaUnit());
        this.setBoundaryCoords(jsonObject.getBoundaryCoords());
        this.setCenterLatitude(jsonObject.getCenterLatitude());
        this.setCenterLongitude(jsonObject.getCenterLongitude());
        this.setCropName(jsonObject.getCropName());
        this.setDuplicateTimestampCheck(jsonObject.getDuplicateTimestampCheck());
        this.setName(jsonObject.getName());
        this.setOwnership(jsonObject.getOwnership());
        this.setSpanLatitude(jsonObject.getSpanLatitude());
        this.setSpanLongitude(jsonObject.getSpanLongitude());

        this.setSearchString(jsonObject.generateSearchString());

        Timber.d("Field.fromJSON Field %s", this.logIds());

        // Client linking is opt-in; with addClientId false the existing client link is left as it
        // is.
        if (addClientId) {
            return handleClient(jsonObject);
        }

        return false;
    }

    /**
     * Resolves the JSON's client to a stored Client through ObjectSearch and links it. Returns
     * true only when the JSON carries a client id but no local Client matches; a missing
     * ClientJSON or id is logged, returns false and leaves the current link unchanged.
     */
    private boolean handleClient(FieldJSON fieldJSON) {
        ClientJSON clientJSON = fieldJSON.getClient();
        if (clientJSON != null) {
            if (clientJSON.getId() != null) {
                Client client = ObjectSearch.searchForClient(clientJSON);

                if (client == null) {
                    Timber.e("Client %s not found", clientJSON.getId());
                    return true;
                } else {
                    Timber.d("Client %s found - Linking to Field %s", clientJSON.getId(), this.logIds());
                    this.setClient(client);
                    return false;
                }
            } else {
                Timber.e("ClientJSON has no ID. Field %s", this.logIds());
            }
        } else {
            Timber.e("ClientJSON null");
        }

        return false;
    }


    /**
     * Builds a log tag such as " ( railsId:12 localId:null)", with a leading space and "null" for
     * each missing id; GPSNote.logIds uses the same format.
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

    /**
     * Display name with fallback: the client's business name when present, otherwise this field's
     * ownership text, which may itself be null.
     */
    public String getClientBusinessName() {
        Client client = this.getClient();
        if (client != null) {
            if (client.getBusinessName() != null) {
                return client.getBusinessName();
            } else {
                return this.getOwnership();
            }
        } else {
            return this.getOwnership();
        }
    }

    /**
     * Null when no client is linked or the linked client has no local key.
     */
    public String getClientUUID() {
        Client client = this.getClient();
        if (client != null) {
            if (client.getUuidLocal() != null) {
                return client.getUuidLocal();
            }
        }

        return null;
    }

    public String getColorHex() {
        return colorHex;
    }

    /**
     * Colour as an Android colour int. A parsable client colour wins over the field's own
     * colorHex; spaces are stripped before parsing, so "#FF 00 00" becomes "#FF0000". Empty text
     * or any parse failure gives null instead of an exception.
     */
    public Integer getColorInt() {
        String colorString = this.getColorHex();
        Integer clientColor = this.getFieldClientColor();

        if (clientColor != null) {
            return clientColor;
        } else {
            if (colorString != null && !colorString.isEmpty()) {
                try {
                    colorString = colorString.replace(" ", "");
                    return Color.parseColor(colorString);
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Same parsing rules as getColorInt, applied to the linked client's colorHex; null when there
     * is no client or its colour is empty or unparsable.
     */
    private Integer getFieldClientColor() {
        Client fieldClient = this.getClient();
        if (fieldClient != null) {
            String clientcolorString = fieldClient.getColorHex();

            if (clientcolorString != null && !clientcolorString.isEmpty()) {
                try {
                    clientcolorString = clientcolorString.replace(" ", "");
                    return Color.parseColor(clientcolorString);
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public Client getClient() {
        return client;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Assigns a random UUID only when none is set, so repeated calls keep the first key and the
     * primary key stays stable.
     */
    public void setUuidLocal() {
        if (this.getUuidLocal() == null) {
            this.uuidLocal = UUID.randomUUID().toString();
        }
    }

    public void setClient(Client client) {
        this.client = client;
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

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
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

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    /**
     * Boundary perimeter from AreaCalculator, or null when there is no boundary; getPerimterString
     * treats the value as metres.
     */
    public Double getPerimeter() {
        List<LatLng> boundary = this.getBoundaryLatLng();

        if (boundary != null) {
            return AreaCalculator.calculatePerimeter(boundary);
        }

        return null;
    }

    /**
     * Converts the perimeter from metres to lengthUnit and rounds to a whole number, e.g. 1234.6
     * metres requested in metres prints "1235" followed by the unit label; null when no boundary
     * exists.
     */
    public String getPerimterString(HYUnitsUtilities.LengthUnit lengthUnit) {
        Double perimeter = this.getPerimeter();
        if (perimeter != null) {
            perimeter = HYUnitsUtilities.convertLength(perimeter, HYUnitsUtilities.LengthUnit.METRES, lengthUnit);
            return String.format("%.0f", perimeter) + " " + HYUnitsUtilities.stringForLengthUnit(lengthUnit);
        }

        return null;
    }

    /**
     * Converts the stored area from its stored unit to desiredUnit and prints it rounded to a
     * whole number with the long or short unit label. Returns null if the area or unit text is
     * missing.
     */
    public String getAreaString(HYUnitsUtilities.AreaUnit desiredUnit, Boolean useShortAreaUnit) {
        String areaString = this.getArea();
        String unitString = this.getAreaUnit();
        if (areaString == null || unitString == null) {
            return null;
        }

        HYUnitsUtilities.AreaUnit inputUnit = HYUnitsUtilities.unitForString(unitString);

        // If the area text does not parse, the error is logged and 0.0 is converted instead, so
        // the result reads as zero rather than null.
        Double areaDouble = 0.0;
        try {
            areaDouble = Double.valueOf(areaString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Timber.e("getAreaString() error converting to double %s", areaString);
        }

        Double convertedValue = HYUnitsUtilities.convertArea(areaDouble, inputUnit, desiredUnit);

        String displayUnitString = "";
        if (useShortAreaUnit) {
            displayUnitString = HYUnitsUtilities.stringForShortAreaUnit(desiredUnit);
        } else {
            displayUnitString = HYUnitsUtilities.stringForAreaUnit(desiredUnit);
        }

        return String.format("%.0f", convertedValue) + " " + displayUnitString;
    }

    /**
     * Joins raw area text, unit and crop, e.g. "12.5", "ha" and "Wheat" give "12.5 ha (Wheat)". No
     * unit conversion happens here, and a missing crop name makes the whole result null.
     */
    public String getCropAndArea() {
        if (this.getArea() != null && this.getAreaUnit() != null) {
            if (this.getCropName() != null) {
                return this.getArea() + " " + this.getAreaUnit() + " (" + this.getCropName() + ")";
            } else {
                Timber.e("getCropAndArea: Field has no crop name");
            }
        } else {
            Timber.e("getCropAndArea: Field has no area or unit");
        }

        return null;
    }

    /**
     * Composes a label: the name alone, the name plus crop-and-area, or that plus the client name
     * on a new line. The client name appears only when crop-and-area is present, and a missing
     * field name gives null.
     */
    public String getNameAreaClient() {
        String fieldName = this.getName();
        String clientName = this.getClientName();
        String cropAndArea = this.getCropAndArea();

        if (fieldName != null) {
            if (cropAndArea != null) {
                if (clientName != null) {
                    return fieldName + " " + cropAndArea + " " + "\n" + clientName;
                } else {
                    return fieldName + " " + cropAndArea;
                }
            } else {
                return fieldName;
            }
        } else {
            return null;
        }
    }

}
