/*
 * Drives the app against the test server through the shared test helpers, then checks what the app
 * answers from its local Realm store. One scenario splits scheduled tasks between the "me" and
 * team views of the older tab screen. Another picks a field's directions target from its notes. A
 * third leaves a schema-0 store and old preference files in place, then launches the app to check
 * that start-up migrates them. leftByEarlierVersion writes the preference XML before the lazily
 * created application starts, and note posts a GPS pin on a field.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Subscription;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.views.MainTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The app's own queries across links in its local store (Realm), and its migration of an older store at start. */
public class LocalStoreTest extends AppTest {

    @Test
    public void theOlderTasksTabSplitsScheduledTasksBetweenMeAndTheTeam() {
        JobsSeed seed = JobsSeed.account(this);
        // The account is put on the hymanager_monthly plan before a team member is invited into
        // it.
        server.setPlan(JobsSeed.EMAIL, "hymanager_monthly");
        invite(seed.token, "bob@farm.example", "Bob", "Hay", "Operator");
        signUp("bob@farm.example", "secret456");
        // Bob's id comes from the second team-member entry; the first entry is the signed-up
        // account's own user, as the migration test also relies on.
        int bob = call("GET", "team_members", seed.token, null).getAsJsonArray("team_members").get(1).getAsJsonObject().get("id").getAsInt();
        // Two scheduled tasks are made: one with no member, which the "me" view lists as
        // Ploughing, and a Rolling one assigned to Bob through team_member_id.
        seed.task(this, "Scheduled", null, "2030-06-14", null);
        seed.task(this, "Scheduled", "Rolling", "2030-06-15", "team_member_id:" + bob);
        logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // the older tab screen, as the field-arrival notification opens it
        Activity tabs = start(new Intent(context(), MainTabActivity.class));
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(2);
        // Idling lets the tab switch settle before the list is polled.
        idle();
        // Exactly one row is waited for, so Bob's task must not appear among mine.
        waitFor("my task", () -> JobsSeed.rows(tabs, R.id.tasks_recycler_view).getChildCount() == 1);
        assertTrue(JobsSeed.shows(JobsSeed.rows(tabs, R.id.tasks_recycler_view), "Ploughing"));
        click(tabs, R.id.tasks_team);
        waitFor("the team's task", () -> JobsSeed.shows(JobsSeed.rows(tabs, R.id.tasks_recycler_view), "Rolling"));
        // A count of one after the switch shows the team view replaces the list rather than adding
        // Bob's task to it.
        assertEquals(1, JobsSeed.rows(tabs, R.id.tasks_recycler_view).getChildCount());
        click(tabs, R.id.tasks_me);
        waitFor("my task again", () -> JobsSeed.shows(JobsSeed.rows(tabs, R.id.tasks_recycler_view), "Ploughing"));
        // Switching back must again show only my task, so the filter works in both directions.
        assertEquals(1, JobsSeed.rows(tabs, R.id.tasks_recycler_view).getChildCount());
    }

    @Test
    public void directionsLeadToTheGateNoteOfThatFieldElseItsCentre() {
        JobsSeed seed = JobsSeed.account(this);
        // The south field gets a Gate note and the north field only a Trough note, so each field
        // covers one branch of the choice.
        note(seed, seed.south, "Gate", "52.02,0.002");
        note(seed, seed.north, "Trough", "52.001,0.001");
        logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // The south field has a Gate note, so directions go to that note's coordinates,
        // 52.02,0.002.
        assertEquals(new LatLng(52.02, 0.002), ObjectSearch.searchForField(seed.south, null).getLocationForDirections());
        // The north field has no Gate note, so directions fall back to its centre, 52.005,0.005.
        // The Trough's 52.001,0.001 is not used.
        assertEquals(new LatLng(52.005, 0.005), ObjectSearch.searchForField(seed.north, null).getLocationForDirections());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void aStoreOfTheFirstSchemaIsMigratedAtStartAndKeepsItsUser() throws Exception {
        String token = signUp(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // The user's own team-member id is reused below as the stored User and subscription id, so
        // the local user matches the server account.
        int id = call("GET", "team_members", token, null).getAsJsonArray("team_members").get(0).getAsJsonObject().get("id").getAsInt();
        // What the first version left: its one-time wipe done, the token, and the user in a store of schema 0
        leftByEarlierVersion("realm_fix_prefs", "<boolean name=\"old_data_deleted\" value=\"true\" />");
        leftByEarlierVersion("prefs", "<string name=\"hyauthtoken2\">" + token + "</string>");
        // A store under the old name at schema version 0 is opened. Deleting it first ensures only
        // the user written here is in it.
        RealmConfiguration first = new RealmConfiguration.Builder().name("harvestyieldv1").schemaVersion(0).build();
        Realm.deleteRealm(first);
        Realm realm = Realm.getInstance(first);
        // The user is written with a subscription, settings and units already attached.
        realm.beginTransaction();
        User user = new User();
        user.setId(id);
        user.setEmail(JobsSeed.EMAIL);
        user.setSubscription(new Subscription());
        user.getSubscription().setId(id);
        user.getSubscription().setPlan("basic");
        user.setSettings(new Settings());
        user.getSettings().setUuidLocal("settings-1");
        user.getSettings().setUnits(new Units());
        user.getSettings().getUnits().setUuidLocal();
        realm.copyToRealm(user);
        // The transaction is committed before launch, so the store is complete on disk when the
        // app opens it.
        realm.commitTransaction();

        // Lazy application loading delays creating the application until it is first needed. That
        // is what lets the preference files and the old store be in place before the app's
        // start-up reads them.
        Activity home = launch();
        // The email read back shows the user survived the move to the current schema.
        assertEquals(JobsSeed.EMAIL, ObjectSearch.getCurrentUser().getEmail());
        // Four bottom tabs is the count a normal log-in's home shows, so the app treated the
        // migrated user as logged in.
        assertEquals(4, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).getItemsCount());
    }

    /** A preferences file as an earlier version left it, before the app starts. */
    private static void leftByEarlierVersion(String file, String entry) throws IOException {
        // The data directory is created under Robolectric's temp directory, named after the
        // package, and shared_prefs is resolved inside it.
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.quatezo.quatezo-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        // A single entry is wrapped in a map element, the format of a shared-preferences file. Any
        // existing file with the same name is overwritten.
        Files.write(prefs.resolve(file + ".xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    "
                + entry + "\n</map>\n").getBytes(StandardCharsets.UTF_8));
    }

    private void note(JobsSeed seed, int field, String icon, String coords) {
        JsonObject body = new JsonObject();
        // The note is a pin at the given "lat,lng" coordinates, attached to the field by id and
        // labelled with the icon name.
        body.add("gps_note", JobsSeed.json("{field_id:" + field + ",icon:'" + icon + "',drawing_type:'pin',coords:'" + coords + "'}"));
        call("POST", "gps_notes", seed.token, body);
    }
}
