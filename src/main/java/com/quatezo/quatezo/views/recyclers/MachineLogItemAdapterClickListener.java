/*
 * Callback that receives the log item of a tapped row.
 */
package com.quatezo.quatezo.views.recyclers;

import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;

public interface MachineLogItemAdapterClickListener {
    void didClickObject(MachineLogItemJSON item);
}
