/*
 * Pairs a field with its distance in metres from a position and orders such pairs nearest first.
 */
package com.quatezo.quatezo.utilities;

import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

public class HYFieldDistance implements Comparable<HYFieldDistance> {

    private Float distance;
    private String fieldUUID;

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Only the field's local UUID is kept, so each call looks the field up again through
     * ObjectSearch.
     */
    public Field getField() {
        return ObjectSearch.searchForField(fieldUUID);
    }

    public void setField(Field field) {
        this.fieldUUID = field.getUuidLocal();
    }

    @Override
    public int compareTo(HYFieldDistance comparesValue) {
        if (this.distance > comparesValue.distance) return 1;
        else if (this.distance < comparesValue.distance) return -1;
        else return 0;
    }

}
