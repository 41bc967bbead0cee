package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.FieldJSON;

/**
 * The fields group of a sync reply.
 */
public class HYApiSyncFields extends HYApiSyncGroup<FieldJSON> {
}
