package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.ClientJSON;

/**
 * The clients group of a sync reply.
 */
public class HYApiSyncClients extends HYApiSyncGroup<ClientJSON> {
}
