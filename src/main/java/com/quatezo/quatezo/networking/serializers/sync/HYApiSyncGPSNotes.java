package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;

/**
 * The gps_notes group of a sync reply.
 */
public class HYApiSyncGPSNotes extends HYApiSyncGroup<GPSNoteJSON> {
}
