package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.activity.ObjectJobHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 29-32: clients, vehicles and implements, activities, inventory, each from the More tab. */
public class RecordsTest extends AppTest {
    private String token;
    private Activity home;

    @org.junit.Before
    public void signUpAnn() {
        token = signUp("ann@farm.example", "secret123");
    }

    /** Logs in through the app (the first time), opens the More tab and presses one of its buttons. */
    private Activity fromMore(int button) {
        if (home == null) {
            home = logIn("ann@farm.example", "secret123");
            ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
            idle();
        }
        click(home, button);
        return next(home);
    }

    private static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(R.id.error_title_txt)).getText().toString();
    }

    /** The message of the latest (AppCompat) alert. */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /** Taps the row of the latest list dialog that shows the text. */
    private static void pick(String text) {
        android.support.v7.widget.RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            TextView title = row.findViewById(android.R.id.title);
            if (title != null && title.getText().toString().equals(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static io.realm.RealmResults<Client> clients() {
        return new com.quatezo.quatezo.utilities.models.ClientUtilities().getAllClients();
    }

    /** What the server stores for the account under a resource. */
    private JsonObject stored(String res, int index) {
        return call("GET", res, token, null).getAsJsonObject("response").getAsJsonArray(res).get(index).getAsJsonObject();
    }

    @Test
    public void clientsAreAddedSearchedEditedAndOpenTheirJobHistory() {
        Activity list = fromMore(R.id.clients_btn);
        click(list, R.id.add_client_btn);
        Activity form = next(list);
        click(form, R.id.save_new_client_btn);
        assertEquals("Business Name is required", dialogTitle());

        type(form, R.id.business_name_edt, "North Farm");
        type(form, R.id.first_name_edt, "Bob");
        type(form, R.id.town_edt, "Leeds");
        click(form, R.id.save_new_client_btn);
        waitFor("client posted", () -> clients().size() == 1 && clients().get(0).getId() != null);
        assertEquals("North Farm", stored("clients", 0).get("business_name").getAsString());
        assertEquals("Leeds", stored("clients", 0).get("city").getAsString());

        androidx.appcompat.widget.SearchView search = list.findViewById(R.id.search_client_view);
        RecyclerView rows = list.findViewById(R.id.clients_recycler_view);
        search.setQuery("acme", false);
        waitFor("no match", () -> rows.getAdapter().getItemCount() == 0);
        search.setQuery("north", false);
        waitFor("a match", () -> rows.getAdapter().getItemCount() == 1);

        tapRow(list, R.id.clients_recycler_view, 0);
        pick("Edit");
        Activity edit = next(list);
        type(edit, R.id.business_name_edt, "North Farm Ltd");
        click(edit, R.id.save_new_client_btn);
        waitFor("client put", () -> stored("clients", 0).get("business_name").getAsString().equals("North Farm Ltd"));
        assertEquals(1, clients().size());

        tapRow(list, R.id.clients_recycler_view, 0);
        pick("Job History");
        android.content.Intent history = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ObjectJobHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(clients().get(0).getId(), (Integer) history.getIntExtra("object_id", -1));
    }

    @Test
    public void vehiclesAndImplementsAreAddedEditedAndDeletedUnderTheirKind() {
        Activity vehicles = fromMore(R.id.vehicles_btn);
        click(vehicles, R.id.add_vehicle_btn);
        Activity form = next(vehicles);
        click(form, R.id.machine_form_save);
        assertEquals("Please enter a brand or model", message());
        type(form, R.id.machine_form_brand, "Massey");
        type(form, R.id.machine_form_model, "6280");
        click(form, R.id.machine_form_save);
        returnResult(vehicles, form);
        waitFor("vehicle posted", () -> call("GET", "machines", token, null).getAsJsonObject("response").getAsJsonArray("machines").size() == 1);
        assertEquals("Vehicle", stored("machines", 0).get("machine_type").getAsString());
        assertEquals(1, ((RecyclerView) vehicles.findViewById(R.id.vehicles_recycler_view)).getAdapter().getItemCount());

        Activity list = fromMore(R.id.implements_btn);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.implements_recycler_view)).getAdapter().getItemCount());
        click(list, R.id.add_implement_btn);
        form = next(list);
        type(form, R.id.machine_form_brand, "Kverneland");
        type(form, R.id.machine_form_width, "4.5");
        click(form, R.id.machine_form_save);
        returnResult(list, form);
        waitFor("implement posted", () -> call("GET", "machines", token, null).getAsJsonObject("response").getAsJsonArray("machines").size() == 2);
        JsonObject implement = stored("machines", 1);
        assertEquals("Implement", implement.get("machine_type").getAsString());
        assertEquals("4.5", implement.get("width").getAsString());
        assertEquals("Metres", implement.get("width_unit").getAsString());

        tapRow(list, R.id.implements_recycler_view, 0);
        pick("Edit");
        form = next(list);
        assertEquals("4.5", ((TextView) form.findViewById(R.id.machine_form_width)).getText().toString());
        type(form, R.id.machine_form_model, "ES 100");
        click(form, R.id.machine_form_save);
        returnResult(list, form);
        waitFor("implement put", () -> stored("machines", 1).has("model"));
        assertEquals("ES 100", stored("machines", 1).get("model").getAsString());

        tapRow(list, R.id.implements_recycler_view, 0);
        pick("Edit");
        form = next(list);
        click(form, R.id.machine_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(list, form);
        waitFor("implement deleted", () -> call("GET", "machines", token, null).getAsJsonObject("response").getAsJsonArray("machines").size() == 1);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.implements_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void activitiesAreAddedEditedAndDeleted() {
        Activity list = fromMore(R.id.activities_btn);
        RecyclerView rows = list.findViewById(R.id.activitys_recycler_view);
        click(list, R.id.add_activity_btn);
        Activity form = next(list);
        click(form, R.id.activity_form_save);
        assertEquals("Please enter a name for the job type", message());
        type(form, R.id.activity_form_name, "Rolling");
        ((android.widget.Spinner) form.findViewById(R.id.activity_form_type)).setSelection(0);
        click(form, R.id.activity_form_save);
        returnResult(list, form);
        waitFor("activity posted", () -> call("GET", "activities", token, null).getAsJsonObject("response").getAsJsonArray("activities").size() == 1);
        assertEquals("Tillage", stored("activities", 0).get("activity_type").getAsString());
        assertEquals(1, rows.getAdapter().getItemCount());

        tapRow(list, R.id.activitys_recycler_view, 0);
        pick("Edit");
        form = next(list);
        type(form, R.id.activity_form_name, "Cambridge rolling");
        click(form, R.id.activity_form_save);
        returnResult(list, form);
        waitFor("activity put", () -> stored("activities", 0).get("subtype").getAsString().equals("Cambridge rolling"));

        tapRow(list, R.id.activitys_recycler_view, 0);
        pick("Edit");
        form = next(list);
        click(form, R.id.activity_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(list, form);
        waitFor("activity deleted", () -> call("GET", "activities", token, null).getAsJsonObject("response").getAsJsonArray("activities").size() == 0);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
