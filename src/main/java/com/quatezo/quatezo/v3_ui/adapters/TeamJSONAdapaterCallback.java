/*
 * Callbacks for a tap on a team row and for resending an invite by id.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

public interface TeamJSONAdapaterCallback {
    void didClickObject(TeamJSON obj);
    void didClickObjectResendInvite(Integer id);
}
