/*
 * Drives the app against StubServer through two sessions of one account. In the first test,
 * requests sent with the second session change records on the server, and one tab tap on the
 * logged-in HomeActivity must bring every change into Realm, where ObjectSearch reads it. The
 * second test restarts the server so that the sync is refused, then checks each step of the
 * sign-out. Each test waits with waitFor on a state the sync reply leaves behind, and only then
 * asserts.
 */
package com.quatezo.quatezo.sync;

import static com.quatezo.quatezo.sync.SyncSteps.id;
import static com.quatezo.quatezo.sync.SyncSteps.json;
import static com.quatezo.quatezo.sync.SyncSteps.tapTab;
import static com.quatezo.quatezo.sync.SyncSteps.wrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Sync with the server on a tab change (HYSync against the stand-in server, read into the local store). Log-in makes
 * HomeActivity a new HYSync, so the first tab change after it is that instance's first request: no throttle applies.
 */
public class SyncTest extends AppTest {

    @Test
    public void recordsAnotherDeviceChangedReachTheAppOnTheNextTabChange() {
        // The string signUp returns is passed to call as the session of the second device, so
        // those requests act for that device.
        String other = signUp("ann@farm.example", "secret123");
        // id takes the new record's server id from the reply, under the plural key that names its
        // collection.
        int oak = id(call("POST", "clients", other, wrap("client", "business_name", "Oak Farm")), "clients");
        int deere = id(call("POST", "machines", other, wrap("machine", "brand", "Deere", "model", "6120", "machine_type", "Vehicle")), "machines");
        int plough = id(call("POST", "activities", other, wrap("activity", "activity_type", "Tillage", "subtype", "Ploughing")), "activities");
        // Log-in loads the account's data, so the machine is already local here; the later
        // assertNull then shows the sync removed it.
        Activity home = logIn("ann@farm.example", "secret123");
        assertNotNull(ObjectSearch.searchForMachine(deere, null));

        // The other device of the account changes, deletes and creates records, the units and the plan.
        call("PUT", "clients/" + oak, other, wrap("client", "business_name", "Oak Farm Ltd"));
        call("DELETE", "machines/" + deere, other, null);
        call("DELETE", "activities/" + plough, other, null);
        int north = id(call("POST", "fields", other, wrap("field", "name", "North", "client_id", oak,
                "boundary_coords", "52.0,-1.0;52.0,-1.01;52.01,-1.01;")), "fields");
        int note = id(call("POST", "gps_notes", other, wrap("gps_note", "text", "Wet corner", "field_id", north,
                "drawing_type", "Marker", "coords", "52.005,-1.005;")), "gps_notes");
        int silo = id(call("POST", "inventories", other, wrap("inventory", "name", "Silo 1", "inventory_type", "Silo")), "inventories");
        call("PUT", "units/", other, wrap("units", "area", "Acres"));
        // The plan is changed on the server directly, not through a request from the other device;
        // isUserManager below shows the sync still carries it.
        server.setPlan("ann@farm.example", "hymanager_monthly");
        invite(other, "bob@farm.example", "Bob", "Reed", "Operator");

        // tapTab clicks the tab and idles the main looper, and the tab change starts the sync.
        tapTab(home, 3);
        // The inventory is new to this device, so its arrival is taken as the sign that the sync
        // reply has been stored.
        waitFor("the sync reply", () -> ObjectSearch.searchForInventory(silo, null) != null);

        assertEquals("Oak Farm Ltd", ObjectSearch.searchForClient(oak, null).getBusinessName());
        assertNull(ObjectSearch.searchForMachine(deere, null));
        assertNull(ObjectSearch.searchForActivity(plough, null));
        Field field = ObjectSearch.searchForField(north, null);
        assertEquals("North", field.getName());
        // The field stores the client's name, and it must show the renamed client, not the name at
        // creation.
        assertEquals("Oak Farm Ltd", field.getClientBusinessName());
        GPSNote wet = ObjectSearch.searchForGPSNote(note, null);
        assertEquals("Wet corner", wet.getText());
        // The note was posted with only field_id, so this checks that the id resolves to the
        // stored field.
        assertEquals("North", wet.getField().getName());
        assertEquals("Silo 1", ObjectSearch.searchForInventory(silo, null).getName());
        User user = ObjectSearch.getCurrentUser();
        assertEquals("Acres", user.getUnits().getArea());
        assertTrue(user.isUserManager());
        boolean bobInvited = false;
        // invite returns no id, so every stored team member is scanned for an invited one named
        // Bob.
        for (TeamMember m : Realm.getDefaultInstance().where(TeamMember.class).findAll()) {
            bobInvited |= "Bob".equals(m.getFirstName()) && "invited".equals(m.getStatus());
        }
        assertTrue(bobInvited);
        // The More tab's client list shows the new name.
        click(home, R.id.clients_btn);
        // next gives the activity that the clients_btn click started.
        RecyclerView rows = next(home).findViewById(R.id.clients_recycler_view);
        // One row shows that the rename changed the existing client instead of adding a second
        // one.
        assertEquals(1, rows.getChildCount());
        assertEquals("Oak Farm Ltd", ((TextView) rows.getChildAt(0).findViewById(R.id.operator_or_client_service_name_txt)).getText().toString());
    }

    @Test
    public void aSyncTheServerRefusesSignsTheUserOut() throws Exception {
        signUp("ann@farm.example", "secret123");
        Activity home = logIn("ann@farm.example", "secret123");
        // The in-memory server restarts and has forgotten every account and token.
        server.stop();
        // The new server has forgotten the account, and the quatezo.server property points the app
        // at its URL.
        server = StubServer.start(0);
        System.setProperty("quatezo.server", server.url());

        tapTab(home, 3);
        // A refused sync clears the stored auth, and waiting on that covers the delay before the
        // reply.
        waitFor("the sign-out", () -> RegistrationsController.getAuth() == null);
        assertNull(ObjectSearch.getCurrentUser());
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        // The sign-out ends by starting WelcomeActivity from HomeActivity.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
