package com.quatezo.quatezo.networking.serializers.sync;

import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

/**
 * The team_members group of a sync reply.
 */
public class HYApiSyncTeamMembers extends HYApiSyncGroup<TeamJSON> {
}
