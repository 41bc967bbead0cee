/*
 * Builds a TeamMember from a TeamJSON, writes it to the default Realm in one transaction and
 * returns the new member's local UUID.
 */
package com.quatezo.quatezo.utilities.models;

import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;

import io.realm.Realm;

public class TeamMemberUtilities {

    public String localCreate(TeamJSON json) {

        TeamMember teamMember = new TeamMember();
        teamMember.fromJSON(json);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(teamMember);
        realm.commitTransaction();
        realm.close();

        return teamMember.getUuidLocal();
    }
}
