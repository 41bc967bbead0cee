package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.MachineJSON;

/**
 * The machines group of a sync reply.
 */
public class HYApiSyncMachines extends HYApiSyncGroup<MachineJSON> {
}
