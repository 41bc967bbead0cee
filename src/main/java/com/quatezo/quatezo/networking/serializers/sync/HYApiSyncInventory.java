package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;

/**
 * The inventories group of a sync reply.
 */
public class HYApiSyncInventory extends HYApiSyncGroup<InventoryJSON> {
}
