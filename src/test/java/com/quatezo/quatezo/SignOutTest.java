/*
 * Covers two ways of signing out. One is the More tab's sign-out item confirmed in a dialog. The
 * other is a sync that the stub server answers with 401 after a restart has cleared its tokens.
 * Both start from logInWithAClient, which proves that a client was stored locally. Both end in
 * assertSignedOut, which checks that the auth and current user are gone, that the stored client
 * was deleted and that the welcome screen was started.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import io.realm.Realm;

import stubserver.StubServer;

public class SignOutTest extends AppTest {
    @Test
    public void signOutFromMoreDropsTheDataAndShowsWelcome() {
        Activity home = logInWithAClient();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        click(home, R.id.edit_signout_item);
        // The sign-out item opens a confirmation, taken here as the most recent dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.sign_out), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSignedOut(home);
    }

    @Test
    public void aSyncAnswered401SignsOut() throws Exception {
        Activity home = logInWithAClient();
        // the server restarts on the same port and forgets every token, so the next sync is answered 401
        int port = URI.create(server.url()).getPort();
        server.stop();
        server = StubServer.start(port);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        // Opening the tab leads to a sync; the 401 answer to it clears the stored auth.
        waitFor("the forced sign-out", () -> RegistrationsController.getAuth() == null);
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        assertSignedOut(home);
    }

    /** Logs in to an account that has a client, which the log in stores. */
    private Activity logInWithAClient() {
        JsonObject client = new JsonObject();
        client.add("client", new JsonObject());
        client.getAsJsonObject("client").addProperty("business_name", "Oak Farm");
        // signUp returns the new account's token, used to post the client before logging in.
        call("POST", "clients", signUp("ann@farm.example", "secret123"), client);
        Activity home = logIn("ann@farm.example", "secret123");
        // One stored client here is the baseline that assertSignedOut expects to drop to zero.
        assertEquals(1, Realm.getDefaultInstance().where(Client.class).findAll().size());
        return home;
    }

    private static void assertSignedOut(Activity home) {
        assertNull(RegistrationsController.getAuth());
        assertNull(ObjectSearch.getCurrentUser());
        assertEquals(0, Realm.getDefaultInstance().where(Client.class).findAll().size());
        // The activity the home screen started last must be the welcome screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
