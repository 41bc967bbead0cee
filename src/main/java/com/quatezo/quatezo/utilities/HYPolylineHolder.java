/*
 * Pairs a map polyline with the local UUID of its GPSNote rather than the note itself, so
 * getGpsNote runs a fresh ObjectSearch lookup on each call. The constructor and setGpsNote both
 * throw NullPointerException for a null note.
 */
package com.quatezo.quatezo.utilities;

import com.google.android.gms.maps.model.Polyline;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

public class HYPolylineHolder {
    private Polyline polyline;
    private String gpsNoteUUID;

    public HYPolylineHolder(Polyline aPolyline, GPSNote aGPSNote) {
        this.polyline = aPolyline;
        this.gpsNoteUUID = aGPSNote.getUuidLocal();
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public void setPolyline(Polyline aPolyline) {
        this.polyline = aPolyline;
    }

    public GPSNote getGpsNote() {
        return ObjectSearch.searchForGPSNote(gpsNoteUUID);
    }

    public void setGpsNote(GPSNote aGPSNote) {
        this.gpsNoteUUID = aGPSNote.getUuidLocal();
    }

}
