package com.quatezo.quatezo.sync;

import static com.quatezo.quatezo.sync.SyncSteps.id;
import static com.quatezo.quatezo.sync.SyncSteps.letSyncTimePass;
import static com.quatezo.quatezo.sync.SyncSteps.tapTab;
import static com.quatezo.quatezo.sync.SyncSteps.wrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.utilities.models.QueueUtilities;

import io.realm.Realm;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The offline upload queue: what is saved without a connection waits in the Queue and goes with the next sync. */
public class QueueTest extends AppTest {

    @Test
    public void savesWithoutAConnectionAreQueuedListedAndSentBeforeTheNextSync() throws Exception {
        String other = signUp("ann@farm.example", "secret123");
        int oak = id(call("POST", "clients", other, wrap("client", "business_name", "Oak Farm")), "clients");
        Activity home = logIn("ann@farm.example", "secret123");
        // The device loses its connection: the server's address now leads to a closed port.
        String online = System.getProperty("quatezo.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("quatezo.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        tapTab(home, 3);
        click(home, R.id.clients_btn);
        Activity clients = next(home);
        // Edit Oak Farm (row menu → Edit), then add Elm Farm.
        ((RecyclerView) clients.findViewById(R.id.clients_recycler_view)).getChildAt(0).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        Activity form = next(clients);
        type(form, R.id.business_name_edt, "Oak Farm Ltd");
        click(form, R.id.save_new_client_btn);
        click(clients, R.id.add_client_btn);
        form = next(clients);
        type(form, R.id.business_name_edt, "Elm Farm");
        click(form, R.id.save_new_client_btn);
        // Meanwhile the other device deletes Oak Farm: the queued edit will get a 404.
        call("DELETE", "clients/" + oak, other, null);

        click(home, R.id.settings_btn);
        Activity settings = next(home);
        // Settings → Units: area in acres, then back (Up), which saves.
        click(settings, R.id.units_settings);
        Activity units = next(settings);
        ((ViewGroup) units.findViewById(R.id.settingAreaUnitToggle)).getChildAt(1).performClick();
        shadowOf(units).clickMenuItem(android.R.id.home);
        waitFor("the units save to fail", units::isFinishing);
        click(settings, R.id.queue_contents_settings);
        RecyclerView rows = next(settings).findViewById(R.id.recycler_view);
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(((TextView) rows.getChildAt(i).findViewById(R.id.field_item_name)).getText().toString()
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.field_item_ownership)).getText());
        }
        assertEquals(Set.of("Edit Client | Upload attempts: 0", "New Client | Upload attempts: 0",
                "Edit Unit | Upload attempts: 0"), listed);

        // The connection is back. The flush waits 10 s after the last change (a time stored in the prefs) and the
        // sync 10 s after its last attempt: both stamps are set back as if that time had passed.
        System.setProperty("quatezo.server", online);
        context().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putLong("flush", QueueUtilities.getLastQueueFlush(context()) - 11_000).commit();
        letSyncTimePass(home, 11);
        tapTab(home, 0);
        waitFor("the queue to empty", () -> new QueueUtilities().getQueueSize() == 0);

        Client elm = Realm.getDefaultInstance().where(Client.class).equalTo("businessName", "Elm Farm").findFirst();
        assertNotNull(elm.getId());
        String onServer = call("GET", "clients", other, null).toString();
        assertTrue(onServer.contains("\"business_name\":\"Elm Farm\""));
        assertFalse(onServer.contains("Oak Farm"));
        assertEquals("Acres", call("POST", "syncs/device", other, new JsonObject()).getAsJsonObject("units").get("area").getAsString());
        idle();
        assertEquals(0, rows.getChildCount());
    }
}
