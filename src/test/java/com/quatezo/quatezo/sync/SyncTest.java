package com.quatezo.quatezo.sync;

import static com.quatezo.quatezo.sync.SyncSteps.id;
import static com.quatezo.quatezo.sync.SyncSteps.json;
import static com.quatezo.quatezo.sync.SyncSteps.tapTab;
import static com.quatezo.quatezo.sync.SyncSteps.wrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import org.junit.Test;

/** Sync with the server on a tab change (HYSync against the stand-in server, read into the local store). */
public class SyncTest extends AppTest {

    @Test
    public void recordsAnotherDeviceChangedReachTheAppOnTheNextTabChange() {
        String other = signUp("ann@farm.example", "secret123");
        int oak = id(call("POST", "clients", other, wrap("client", "business_name", "Oak Farm")), "clients");
        int deere = id(call("POST", "machines", other, wrap("machine", "brand", "Deere", "model", "6120", "machine_type", "Vehicle")), "machines");
        int plough = id(call("POST", "activities", other, wrap("activity", "activity_type", "Tillage", "subtype", "Ploughing")), "activities");
        Activity home = logIn("ann@farm.example", "secret123");
        assertNotNull(ObjectSearch.searchForMachine(deere, null));

        // The other device of the account changes, deletes and creates records, the units and the plan.
        call("PUT", "clients/" + oak, other, wrap("client", "business_name", "Oak Farm Ltd"));
        call("DELETE", "machines/" + deere, other, null);
        call("DELETE", "activities/" + plough, other, null);
        int north = id(call("POST", "fields", other, wrap("field", "name", "North", "client_id", oak,
                "boundary_coords", "52.0,-1.0;52.0,-1.01;52.01,-1.01;")), "fields");
        int note = id(call("POST", "gps_notes", other, wrap("gps_note", "text", "Wet corner", "field_id", north,
                "drawing_type", "Pin", "coords", "52.005,-1.005;")), "gps_notes");
        int silo = id(call("POST", "inventories", other, wrap("inventory", "name", "Silo 1", "inventory_type", "Silo")), "inventories");
        call("PUT", "units/", other, wrap("units", "area", "Acres"));
        server.setPlan("ann@farm.example", "hymanager_monthly");
        call("POST", "invitations", other, json("email", "bob@farm.example", "first_name", "Bob", "last_name", "Reed",
                "user_type", "Operator"));

        tapTab(home, 3);
        waitFor("the sync reply", () -> ObjectSearch.searchForInventory(silo, null) != null);

        assertEquals("Oak Farm Ltd", ObjectSearch.searchForClient(oak, null).getBusinessName());
        assertNull(ObjectSearch.searchForMachine(deere, null));
        assertNull(ObjectSearch.searchForActivity(plough, null));
        Field field = ObjectSearch.searchForField(north, null);
        assertEquals("North", field.getName());
        assertEquals("Oak Farm Ltd", field.getClientBusinessName());
        assertEquals("Wet corner", ObjectSearch.searchForGPSNote(note, null).getText());
        assertEquals("Silo 1", ObjectSearch.searchForInventory(silo, null).getName());
        User user = ObjectSearch.getCurrentUser();
        assertEquals("Acres", user.getUnits().getArea());
        assertTrue(user.isUserManager());
        boolean bobInvited = false;
        for (TeamMember m : io.realm.Realm.getDefaultInstance().where(TeamMember.class).findAll()) {
            bobInvited |= "Bob".equals(m.getFirstName()) && "invited".equals(m.getStatus());
        }
        assertTrue(bobInvited);
    }
}
