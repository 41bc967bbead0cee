/*
 * Links a map Polygon to a field by its local UUID. It looks the field up again each time it is
 * asked for and can remove the polygon from the map.
 */
package com.quatezo.quatezo.utilities;

import com.google.android.gms.maps.model.Polygon;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import timber.log.Timber;

public class HYFieldPolygonHolder {

    private Polygon polygon;
    private String fieldUUID;

    public HYFieldPolygonHolder() {
        super();
    }

    /**
     * Only the field's UUID is stored, so the field must not be null.
     */
    public HYFieldPolygonHolder(Polygon polygon, Field field) {
        this.polygon = polygon;
        this.fieldUUID = field.getUuidLocal();
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public void togglePolygonSelection(boolean selected) {
    }

    /**
     * Without a polygon, it only logs an error.
     */
    public void removePolygonFromMap() {
        if (polygon != null) {
            polygon.remove();
        } else {
            Timber.e("Polygon == null");
        }
    }

    public Field getField() {
        return ObjectSearch.searchForField(fieldUUID);
    }

    public String getFieldUUID() {
        return fieldUUID;
    }

    public void setField(Field field) {
        this.fieldUUID = field.getUuidLocal();
    }

}
