/*
 * Tests the machine log screens against the test server. A refuel is validated, given a vehicle
 * and a fuel store through picker screens, posted, and then edited from the history. A scheduled
 * service is posted from the repair form's toggles. The history pages through 21 completed logs,
 * switches to the scheduled logs, and edits and deletes one of them. Records are seeded with seed
 * and json from key/value pairs, openMachineLog walks from home to a machine log screen, and logs
 * reads the server's logs filtered by status.
 */
package com.quatezo.quatezo;

import static com.quatezo.quatezo.TimesheetLogViews.clickItem;
import static com.quatezo.quatezo.TimesheetLogViews.find;
import static com.quatezo.quatezo.TimesheetLogViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.MachineLogItem;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Machine log: refuel, repair or service, and the history with its paging and edits. */
public class MachineLogTest extends AppTest {
    /**
     * Each test signs up this one account.
     */
    private static final String EMAIL = "mia@farm.example";
    private static final String PASSWORD = "secret123";

    @Test
    public void aRefuelIsPostedWithItsVehicleQuantityAndFuelStore() {
        String token = signUp(EMAIL, PASSWORD);
        int tractor = seedTractor(token);
        int tank = seed(token, "inventories", "inventory", "name", "Yard tank", "subtype", "Fuel Tank", "inventory_type", "Fuel");
        seed(token, "inventories", "inventory", "name", "Bale yard", "subtype", "Bale Stack", "inventory_type", "Storage");
        Activity home = logIn(EMAIL, PASSWORD);
        Activity refuel = openMachineLog(home, R.id.goto_refuel_btn);

        // Saving with nothing filled is refused with a dialog. A missing machine is reported
        // before a missing quantity.
        shadowOf(refuel).clickMenuItem(R.id.saveRefuelButton);
        assertEquals("No Machine Selected", dialogMessage());
        click(refuel, R.id.refuelLogMachine);
        Activity vehicles = next(refuel);
        clickItem(vehicles.getWindow().getDecorView(), "John Deere 6155R");
        // The picked vehicle comes back to the refuel screen as an activity result.
        returnResult(refuel, vehicles);
        // The machine label combines brand, model and registration.
        assertEquals("John Deere 6155R (AB12 CDE)", text(refuel.getWindow().getDecorView(), R.id.refuelLogMachine));
        shadowOf(refuel).clickMenuItem(R.id.saveRefuelButton);
        assertEquals("No fuel quantity has been entered", dialogMessage());

        type(refuel, R.id.logFuel, "120");
        type(refuel, R.id.logMachineHours, "4312");
        click(refuel, R.id.refuelLogInventory);
        Activity stores = next(refuel);
        // The Storage-type Bale yard is absent from the store picker; only the Fuel-type tank is
        // offered.
        assertEquals(null, find(stores.getWindow().getDecorView(), "Bale yard"));
        clickItem(stores.getWindow().getDecorView(), "Yard tank");
        returnResult(refuel, stores);
        shadowOf(refuel).clickMenuItem(R.id.saveRefuelButton);
        // With machine, quantity and store set, saving closes the form straight away while the
        // post happens after.
        assertTrue(refuel.isFinishing());

        // The post is awaited on the server, where the completed filter must hold exactly this
        // refuel.
        waitFor("the refuel posted", () -> logs(token, "completed").size() == 1);
        JsonObject sent = logs(token, "completed").get(0).getAsJsonObject();
        assertEquals("Refuel", sent.get("log_type").getAsString());
        assertEquals("120", sent.get("refuel_quantity").getAsString());
        // No unit was chosen, so the quantity is sent in Litres.
        assertEquals("Litres", sent.get("refuel_quantity_unit").getAsString());
        assertEquals("4312", sent.get("machine_hours").getAsString());
        assertEquals(tractor, sent.get("machine_id").getAsInt());
        assertEquals(tank, sent.get("inventory_id").getAsInt());
        // The duplicate check string sent with the log ends with the platform and the suffix
        // shown.
        assertTrue(sent.get("duplicate_timestamp_check").getAsString().endsWith(";android;3.2.3"));
        // Once the post is answered, the local MachineLogItem takes the server's id, and that id
        // must equal the posted record's.
        waitFor("the server id stored", () -> Realm.getDefaultInstance().where(MachineLogItem.class).findFirst().getId() != null);
        assertEquals(sent.get("id").getAsInt(), (int) Realm.getDefaultInstance().where(MachineLogItem.class).findFirst().getId());

        // edited from the history, the refuel opens as a refuel and stays one
        Activity history = openMachineLog(home, R.id.goto_machine_log_history_btn);
        View root = history.getWindow().getDecorView();
        // History rows show the refuel quantity with its unit, such as "120 Litres".
        waitFor("the refuel row", () -> find(root, "120 Litres") != null);
        clickItem(root, "120 Litres");
        Activity edit = next(history);
        assertEquals("120", ((TextView) edit.findViewById(R.id.logFuel)).getText().toString());
        type(edit, R.id.logFuel, "60");
        shadowOf(edit).clickMenuItem(R.id.saveRefuelButton);
        // The edit updates the same server record: the quantity becomes 60, the type stays Refuel,
        // and there is still one completed log.
        waitFor("the refuel updated", () -> logs(token, "completed").get(0).getAsJsonObject().get("refuel_quantity").getAsString().equals("60"));
        assertEquals("Refuel", logs(token, "completed").get(0).getAsJsonObject().get("log_type").getAsString());
        assertEquals(1, logs(token, "completed").size());
        // Handing the edit's result back to the history makes it reload, after which the row reads
        // "60 Litres".
        returnResult(history, edit);
        waitFor("the list reloaded", () -> find(root, "60 Litres") != null);
    }

    @Test
    public void aScheduledServiceIsPosted() {
        String token = signUp(EMAIL, PASSWORD);
        int tractor = seedTractor(token);
        Activity repair = openMachineLog(logIn(EMAIL, PASSWORD), R.id.goto_repair_btn);
        click(repair, R.id.repairLogMachine);
        Activity machines = next(repair);
        clickItem(machines.getWindow().getDecorView(), "John Deere 6155R");
        returnResult(repair, machines);
        ((ViewGroup) repair.findViewById(R.id.repairTypeToggle)).getChildAt(0).performClick();
        ((ViewGroup) repair.findViewById(R.id.repairStatusToggle)).getChildAt(0).performClick();
        type(repair, R.id.repairMachineHours, "4400");
        type(repair, R.id.repairDescription, "Replace axle seals");
        type(repair, R.id.repairPartNumber, "AL-1234");
        type(repair, R.id.repairCost, "340.50");
        shadowOf(repair).clickMenuItem(R.id.saveRepairButton);
        // The form closes as soon as it is saved, and the post is then awaited under the scheduled
        // filter.
        assertTrue(repair.isFinishing());

        waitFor("the service posted", () -> logs(token, "scheduled").size() == 1);
        JsonObject sent = logs(token, "scheduled").get(0).getAsJsonObject();
        assertEquals("Service", sent.get("log_type").getAsString());
        assertEquals("Scheduled", sent.get("status").getAsString());
        assertEquals("Replace axle seals", sent.get("repair_description").getAsString());
        assertEquals("AL-1234", sent.get("repair_part_number").getAsString());
        assertEquals("340.50", sent.get("repair_cost").getAsString());
        assertEquals("4400", sent.get("machine_hours").getAsString());
        assertEquals(tractor, sent.get("machine_id").getAsInt());
    }

    @Test
    public void theHistoryPagesAndItsRowsOpenForEditAndDelete() {
        String token = signUp(EMAIL, PASSWORD);
        JsonObject names = new JsonObject();
        names.add("user", json("first_name", "Mia", "last_name", "Shed"));
        // The user's names are set so history rows can show "Mia Shed" as the log's author.
        call("PUT", "users/", token, names);
        int tractor = seedTractor(token);
        // 21 completed repairs fill one 20-row page and one more row, and the two scheduled
        // services sit outside the completed list.
        for (int i = 1; i <= 21; i++) {
            seed(token, "machine_log_items", "machine_log_item", "log_type", "Repair", "status", "Completed",
                    "machine_id", tractor, "repair_description", "Repair " + i);
        }
        seed(token, "machine_log_items", "machine_log_item", "log_type", "Service", "status", "Scheduled",
                "machine_id", tractor, "repair_description", "Check tyres");
        seed(token, "machine_log_items", "machine_log_item", "log_type", "Service", "status", "Scheduled",
                "machine_id", tractor, "repair_description", "Grease points");
        Activity history = openMachineLog(logIn(EMAIL, PASSWORD), R.id.goto_machine_log_history_btn);
        RecyclerView list = history.findViewById(R.id.mli_history_recycler_view);
        View root = history.getWindow().getDecorView();

        // The first page holds 20 rows and includes Repair 21, the last one seeded.
        waitFor("the first page", () -> rows(history) == 20);
        assertNotNull(find(root, "Repair 21"));
        assertNotNull(find(root, "Mia Shed"));
        // The date header reads like "Monday 14 June 2030 …": a weekday, day number, month name
        // and four-digit year, then the rest.
        assertTrue(text(root, R.id.feed_date).matches("\\w+day \\d+ \\w+ \\d{4} .*"));
        // Scrolling far past the end loads the next page, taking the adapter from 20 to 21 items.
        list.scrollBy(0, 100_000);
        waitFor("the second page", () -> rows(history) == 21);

        // The mli_history_team button switches the list to the two scheduled services.
        click(history, R.id.mli_history_team);
        waitFor("the scheduled logs", () -> rows(history) == 2 && find(root, "Grease points") != null);
        clickItem(root, "Grease points");
        Activity edit = next(history);
        assertEquals("Grease points", ((TextView) edit.findViewById(R.id.repairDescription)).getText().toString());
        type(edit, R.id.repairDescription, "Grease all points");
        shadowOf(edit).clickMenuItem(R.id.saveRepairButton);
        // The edited form is waited on to finish, rather than asserted finished at once as a new
        // log is.
        waitFor("the log updated", edit::isFinishing);
        returnResult(history, edit);
        waitFor("the list reloaded", () -> rows(history) == 2 && find(root, "Grease all points") != null);
        // Still two scheduled logs on the server, so the edit replaced the record rather than
        // adding one.
        assertEquals(2, logs(token, "scheduled").size());

        clickItem(root, "Check tyres");
        Activity delete = next(history);
        // Delete closes the screen at once. The server then keeps only the edited service.
        shadowOf(delete).clickMenuItem(R.id.deleteRepairButton);
        assertTrue(delete.isFinishing());
        waitFor("the log deleted", () -> logs(token, "scheduled").size() == 1);
        assertEquals("Grease all points", logs(token, "scheduled").get(0).getAsJsonObject().get("repair_description").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** More tab, Machine log, then the button for one of its screens; returns that screen. */
    private static Activity openMachineLog(Activity home, int button) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        // Index 3 is the fourth tab. Idling lets its content show before its machine log button is
        // clicked.
        idle();
        click(home, R.id.machine_logs_btn);
        Activity actions = next(home);
        click(actions, button);
        return next(actions);
    }

    private int seedTractor(String token) {
        return seed(token, "machines", "machine", "brand", "John Deere", "model", "6155R", "registration", "AB12 CDE",
                "machine_type", "Vehicle");
    }

    /**
     * The body is {key: {...}}, and the new id is read from response.<path>[0]. Each path used
     * here names the reply's array as well.
     */
    private int seed(String token, String path, String key, Object... keysAndValues) {
        JsonObject body = new JsonObject();
        body.add(key, json(keysAndValues));
        return call("POST", path, token, body).getAsJsonObject("response").getAsJsonArray(path).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Reads the arguments as key/value pairs. Numbers are added as JSON numbers and every other
     * value is cast to String. For example, ("first_name","Mia","machine_id",7) gives
     * {"first_name":"Mia","machine_id":7}. An odd count runs past the array.
     */
    private static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keysAndValues[i], (Number) v);
            else o.addProperty((String) keysAndValues[i], (String) v);
        }
        return o;
    }

    private JsonArray logs(String token, String status) {
        // The status query parameter limits the server's reply to completed or scheduled logs.
        return call("GET", "machine_log_items?status=" + status, token, null).getAsJsonObject("response").getAsJsonArray("machine_log_items");
    }

    private static int rows(Activity history) {
        // The adapter's count includes rows not yet laid out, so it reflects what has loaded, not
        // what is on screen.
        return ((RecyclerView) history.findViewById(R.id.mli_history_recycler_view)).getAdapter().getItemCount();
    }

    private static String dialogMessage() {
        // Reads the message text of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
