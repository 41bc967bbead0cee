/*
 * Tests logging in through the welcome and log-in screens. A successful log-in must bring the
 * account's user, subscription, units, clients, fields and GPS notes into the local store and open
 * the home screen on its second tab. A wrong password must leave no user or auth behind, while the
 * older registration screen reports it as a toast. Empty fields must be caught by the log-in
 * screen's own checks. The json, id and logInScreen helpers build request bodies, read ids from
 * replies and walk from launch to the log-in screen.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.views.RegistrationsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LogInTest extends AppTest {
    @Test
    public void logInStoresTheUserAndOpensHomeOnJobs() {
        String token = signUp("ann@farm.example", "secret123");
        // The client, field and GPS note are created on the server before logging in, each linked
        // to the previous one by id, so only the log-in sync can put them in the local store.
        int client = id(call("POST", "clients", token, json("{client: {business_name: 'Oak Farm', postal_code: 'LS1 4AP', color: 'Red'}}")), "clients");
        int field = id(call("POST", "fields", token, json("{field: {name: 'North', client_id: " + client + "}}")), "fields");
        int note = id(call("POST", "gps_notes", token, json("{gps_note: {field_id: " + field + ", text: 'Gate'}}")), "gps_notes");
        Activity home = logIn("ann@farm.example", "secret123");
        User user = ObjectSearch.getCurrentUser();
        assertNotNull(user);
        assertEquals("ann@farm.example", user.getEmail());
        // A fresh sign-up carries the basic plan.
        assertEquals("basic", user.getSubscription().getPlan());
        assertNotNull(user.getUnits());
        // The field's client is resolved through the local link, proving the field and client
        // records are connected in the store.
        assertEquals("Oak Farm", ObjectSearch.searchForField(field, null).getClient().getBusinessName());
        assertEquals("Red", ObjectSearch.searchForClient(client, null).getColor());
        assertNotNull(ObjectSearch.searchForGPSNote(note, null));
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation_tabs);
        assertEquals(4, tabs.getItemsCount());
        // Item 1 is the second of the four tabs, the one home opens on after log-in.
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndStaysOnLogIn() {
        signUp("ann@farm.example", "secret123");
        Activity login = logInScreen();
        type(login, R.id.email_address_edt, "ann@farm.example");
        type(login, R.id.password_edt, "wrong-password");
        click(login, R.id.continue_login_btn);
        // The refusal arrives after the request completes, so the dialog is waited for rather than
        // read at once.
        waitFor("the failure", () -> Accounts.errorDialog() != null);
        assertEquals("Login Failed: Please enter the correct credentials.", Accounts.errorDialog());
        // After a refusal the log-in screen stays open, and neither a current user nor an auth is
        // stored.
        assertFalse(login.isFinishing());
        assertNull(ObjectSearch.getCurrentUser());
        assertNull(RegistrationsController.getAuth());

        // The older log-in screen tells the refusal apart from a lost connection.
        Activity legacy = start(new Intent(context(), RegistrationsActivity.class).putExtra("mode", "log_in"));
        type(legacy, R.id.register_email, "ann@farm.example");
        type(legacy, R.id.register_password, "wrong-password");
        click(legacy, R.id.login);
        // The toast must say the credentials were wrong, which tells this case apart from a lost
        // connection.
        waitFor("the refusal", () -> "Incorrect email or password.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyFieldShowsTheScreensOwnCheck() {
        Activity login = logInScreen();
        // Both messages are read right after the click with no waiting. The empty email is
        // reported first, and the password check applies only once an email is present.
        click(login, R.id.continue_login_btn);
        assertEquals("Error: Please enter a valid email address.", Accounts.errorDialog());
        type(login, R.id.email_address_edt, "ann@farm.example");
        click(login, R.id.continue_login_btn);
        assertEquals("Error: A password is required.", Accounts.errorDialog());
        assertFalse(login.isFinishing());
    }

    private static JsonObject json(String text) {
        // Gson's parseString reads leniently, so the unquoted keys and single-quoted strings used
        // in these bodies parse.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static int id(JsonObject reply, String group) {
        // Reads the id of the first record in the reply's response.<group> array, the record just
        // created.
        return reply.getAsJsonObject("response").getAsJsonArray(group).get(0).getAsJsonObject().get("id").getAsInt();
    }

    private Activity logInScreen() {
        // Launch, then the welcome screen it leads to, then the log-in button, which opens the
        // log-in screen that is returned.
        Activity welcome = next(launch());
        click(welcome, R.id.login_btn);
        return next(welcome);
    }
}
