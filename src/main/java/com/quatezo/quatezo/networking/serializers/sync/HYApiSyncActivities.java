package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;

/**
 * The activities group of a sync reply.
 */
public class HYApiSyncActivities extends HYApiSyncGroup<ActivityJSON> {
}
