/*
 * Wraps a JSON object whose "team_members" array Gson reads into a list of TeamJSON. If the key is
 * absent, the list stays null, so callers must null-check it.
 */
package com.quatezo.quatezo.networking.serializers.non_standard_responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

import java.util.List;

public class HYTeamMembersResponse {

    @Expose
    @SerializedName("team_members")
    List<TeamJSON> team_members;

    public List<TeamJSON> getTeam_members() {
        return team_members;
    }

    public void setTeam_members(List<TeamJSON> team_members) {
        this.team_members = team_members;
    }
}
