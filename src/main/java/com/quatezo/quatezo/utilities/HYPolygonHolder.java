/*
 * Pairs a map polygon with the local UUID of its GPSNote rather than the note itself, so
 * getGpsNote runs a fresh ObjectSearch lookup on each call. The constructor and setGpsNote both
 * throw NullPointerException for a null note.
 */
package com.quatezo.quatezo.utilities;

import com.google.android.gms.maps.model.Polygon;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

public class HYPolygonHolder {
    private Polygon polygon;
    private String gpsNoteUUID;

    public HYPolygonHolder(Polygon aPolygon, GPSNote aGPSNote) {
        this.polygon = aPolygon;
        this.gpsNoteUUID = aGPSNote.getUuidLocal();
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon aPolygon) {
        this.polygon = aPolygon;
    }

    public GPSNote getGpsNote() {
        return ObjectSearch.searchForGPSNote(gpsNoteUUID);
    }

    public void setGpsNote(GPSNote aGPSNote) {
        this.gpsNoteUUID = aGPSNote.getUuidLocal();
    }
}
