/*
 * Tests the More tab's record screens: clients, vehicles and implements, activities, and inventory
 * stores with their entries. A fresh account is signed up before each test. fromMore logs in on
 * first use and keeps the home screen for later presses. Each form is checked for its empty-field
 * message, then driven through add, edit and delete. Results are checked both on the server, via
 * stored and count, and in the screen's own list. tapRow, map and addEntry cover row menus, the
 * map picker and the inventory entry dialog.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.ClientUtilities;
import com.quatezo.quatezo.v3_ui.activity.ObjectJobHistoryActivity;
import com.quatezo.quatezo.views.custom.LabelledTextView;
import com.quatezo.quatezo.views.custom.LabelledTextWithImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.realm.RealmResults;
import java.util.Date;

/** Jobs 29-32: clients, vehicles and implements, activities, inventory, each from the More tab. */
public class RecordsTest extends AppTest {
    private String token;
    /**
     * JUnit makes a new instance for each test, so home starts null in every test until the first
     * fromMore.
     */
    private Activity home;

    @Before
    public void signUpAnn() {
        token = signUp("ann@farm.example", "secret123");
    }

    /** Logs in through the app (the first time), opens the More tab and presses one of its buttons. */
    private Activity fromMore(int button) {
        // Only the first call logs in and selects tab 3, the More tab. Later calls press another
        // button on the same home screen.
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
        // The title is read from the error dialog's own title view, not the standard alert title.
        return ((TextView) dialog.findViewById(R.id.error_title_txt)).getText().toString();
    }

    /** The message of the latest (AppCompat) alert. */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView recycler = activity.findViewById(list);
        // Measuring and laying out the list at an arbitrary 1000 by 2000 creates its view holders.
        // Without that, the holder lookup for the row would be null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }


    private static RealmResults<Client> clients() {
        // Reads the clients from the local store, not from the server.
        return new ClientUtilities().getAllClients();
    }

    /** What the server stores for the account under a resource. */
    private JsonArray stored(String res) {
        // Fetches the account's records for a resource and returns the response.<res> array.
        return call("GET", res, token, null).getAsJsonObject("response").getAsJsonArray(res);
    }

    private JsonObject stored(String res, int index) {
        return stored(res).get(index).getAsJsonObject();
    }

    private int count(String res) {
        return stored(res).size();
    }

    @Test
    public void clientsAreAddedSearchedEditedAndOpenTheirJobHistory() {
        Activity list = fromMore(R.id.clients_btn);
        click(list, R.id.add_client_btn);
        Activity form = next(list);
        click(form, R.id.save_new_client_btn);
        // Saving an empty client form is refused with a required-field title.
        assertEquals("Business Name is required", dialogTitle());

        type(form, R.id.business_name_edt, "North Farm");
        type(form, R.id.first_name_edt, "Bob");
        type(form, R.id.town_edt, "Leeds");
        click(form, R.id.save_new_client_btn);
        // Waits until the local client exists and has been given a server id.
        waitFor("client posted", () -> clients().size() == 1 && clients().get(0).getId() != null);
        assertEquals("North Farm", stored("clients", 0).get("business_name").getAsString());
        // The town typed into the form is stored on the server as city.
        assertEquals("Leeds", stored("clients", 0).get("city").getAsString());

        androidx.appcompat.widget.SearchView search = list.findViewById(R.id.search_client_view);
        RecyclerView rows = list.findViewById(R.id.clients_recycler_view);
        // "acme" matches nothing. "farm bob" matches because its words are found across the
        // business name and the first name. "north" matches the business name alone.
        search.setQuery("acme", false);
        waitFor("no match", () -> rows.getAdapter().getItemCount() == 0);
        search.setQuery("farm bob", false);
        waitFor("a match across the names", () -> rows.getAdapter().getItemCount() == 1);
        search.setQuery("north", false);
        waitFor("a match", () -> rows.getAdapter().getItemCount() == 1);

        // Tapping a row opens its option menu, from which Edit is picked.
        tapRow(list, R.id.clients_recycler_view, 0);
        MoreTabHelp.pick("Edit");
        Activity edit = next(list);
        type(edit, R.id.business_name_edt, "North Farm Ltd");
        click(edit, R.id.save_new_client_btn);
        waitFor("client put", () -> stored("clients", 0).get("business_name").getAsString().equals("North Farm Ltd"));
        // Still one local client, so the edit updated the existing record.
        assertEquals(1, clients().size());

        tapRow(list, R.id.clients_recycler_view, 0);
        MoreTabHelp.pick("Job History");
        // Job History starts the job history screen with the client's id as object_id. The -1
        // default would fail this comparison.
        android.content.Intent history = shadowOf(list).getNextStartedActivity();
        assertEquals(ObjectJobHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(clients().get(0).getId(), (Integer) history.getIntExtra("object_id", -1));
    }

    /** The server answers a repeated duplicate check with the record it already has. */
    @Test
    public void recordsMadeInOneSecondGetDifferentDuplicateChecks() {
        // A time value ending in three zeros, so adding 100 and 600 gives two moments 500 ms apart
        // within the same second.
        long second = 1_781_000_000_000L;
        // The two strings must differ, so the timestamp string keeps more than whole seconds.
        assertNotEquals(HYDateTime.getTimestampStringForDate(new Date(second + 100)), HYDateTime.getTimestampStringForDate(new Date(second + 600)));
    }

    @Test
    public void vehiclesAndImplementsAreAddedEditedAndDeletedUnderTheirKind() {
        Activity vehicles = fromMore(R.id.vehicles_btn);
        click(vehicles, R.id.add_vehicle_btn);
        Activity form = next(vehicles);
        click(form, R.id.machine_form_save);
        // Saving with neither brand nor model is refused with this alert message.
        assertEquals("Please enter a brand or model", message());
        type(form, R.id.machine_form_brand, "Massey");
        type(form, R.id.machine_form_model, "6280");
        click(form, R.id.machine_form_save);
        // Handing the form's result back to the list makes it reload and show the new vehicle.
        returnResult(vehicles, form);
        waitFor("vehicle posted", () -> count("machines") == 1);
        // A machine added from the vehicles screen is stored with type Vehicle.
        assertEquals("Vehicle", stored("machines", 0).get("machine_type").getAsString());
        assertEquals(1, ((RecyclerView) vehicles.findViewById(R.id.vehicles_recycler_view)).getAdapter().getItemCount());

        Activity list = fromMore(R.id.implements_btn);
        // The vehicle is not listed among implements, so this list starts empty even though one
        // machine exists.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.implements_recycler_view)).getAdapter().getItemCount());
        click(list, R.id.add_implement_btn);
        form = next(list);
        type(form, R.id.machine_form_brand, "Kverneland");
        type(form, R.id.machine_form_width, "4.5");
        click(form, R.id.machine_form_save);
        returnResult(list, form);
        // Two machines in total now exist; the implement is the second one, at index 1.
        waitFor("implement posted", () -> count("machines") == 2);
        JsonObject implement = stored("machines", 1);
        assertEquals("Implement", implement.get("machine_type").getAsString());
        assertEquals("4.5", implement.get("width").getAsString());
        // No unit was chosen, so the width is stored in Metres.
        assertEquals("Metres", implement.get("width_unit").getAsString());

        tapRow(list, R.id.implements_recycler_view, 0);
        MoreTabHelp.pick("Edit");
        form = next(list);
        // The edit form opens with the stored width filled in.
        assertEquals("4.5", ((TextView) form.findViewById(R.id.machine_form_width)).getText().toString());
        type(form, R.id.machine_form_model, "ES 100");
        click(form, R.id.machine_form_save);
        returnResult(list, form);
        // The record is polled until the server holds a model, then the model value is checked.
        waitFor("implement put", () -> stored("machines", 1).has("model"));
        assertEquals("ES 100", stored("machines", 1).get("model").getAsString());

        tapRow(list, R.id.implements_recycler_view, 0);
        MoreTabHelp.pick("Edit");
        form = next(list);
        // Delete asks for confirmation; its positive button does the delete, and idling runs it.
        click(form, R.id.machine_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(list, form);
        waitFor("implement deleted", () -> count("machines") == 1);
        // After the delete, the implements list is empty while the vehicle remains on the server.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.implements_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void activitiesAreAddedEditedAndDeleted() {
        Activity list = fromMore(R.id.activities_btn);
        RecyclerView rows = list.findViewById(R.id.activitys_recycler_view);
        click(list, R.id.add_activity_btn);
        Activity form = next(list);
        click(form, R.id.activity_form_save);
        // Saving without a name is refused with this message.
        assertEquals("Please enter a name for the job type", message());
        type(form, R.id.activity_form_name, "Rolling");
        ((android.widget.Spinner) form.findViewById(R.id.activity_form_type)).setSelection(0);
        click(form, R.id.activity_form_save);
        returnResult(list, form);
        waitFor("activity posted", () -> count("activities") == 1);
        assertEquals("Tillage", stored("activities", 0).get("activity_type").getAsString());
        assertEquals(1, rows.getAdapter().getItemCount());

        tapRow(list, R.id.activitys_recycler_view, 0);
        MoreTabHelp.pick("Edit");
        form = next(list);
        type(form, R.id.activity_form_name, "Cambridge rolling");
        click(form, R.id.activity_form_save);
        returnResult(list, form);
        // The form's name field is stored as the activity's subtype.
        waitFor("activity put", () -> stored("activities", 0).get("subtype").getAsString().equals("Cambridge rolling"));

        tapRow(list, R.id.activitys_recycler_view, 0);
        MoreTabHelp.pick("Edit");
        form = next(list);
        click(form, R.id.activity_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(list, form);
        waitFor("activity deleted", () -> count("activities") == 0);
        // The list's adapter is empty after the delete.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The map a screen's map fragment hands out. */
    private static GoogleMap map(Activity activity, int fragment) {
        // A one-slot array lets the callback hand out the map. Idling runs the callback, and the
        // result stays null if it never ran.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(fragment))
                .getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static String value(Activity activity, int row) {
        // Reads the value shown in a labelled text row.
        return ((LabelledTextView) activity.findViewById(row)).getTextFieldValue();
    }

    /** Adds an entry through the history screen's dialog: the picker's index in the entry options, and a quantity. */
    private static void addEntry(Activity history, int option, String quantity) {
        click(history, R.id.inventory_history_new_entry_btn);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) dialog.findViewById(R.id.in_out_toggle)).setValue(option);
        ((TextView) dialog.findViewById(R.id.inventory_quantity_value_edt)).setText(quantity);
        dialog.findViewById(R.id.save_inventory_item_btn).performClick();
        idle();
    }

    @Test
    public void inventoryStoresAreAddedWithAMapLocationTakeEntriesAndAreEditedAndDeleted() {
        // Location permission is granted so the map screens can use the device location.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = fromMore(R.id.inventory_btn);
        click(list, R.id.add_inventory_btn);
        Activity form = next(list);
        click(form, R.id.save_new_inventory_btn);
        // The missing-name alert puts its text in the error detail view.
        assertEquals("Name cannot be empty", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.error_detail_txt)).getText().toString());

        // Each row opens its own editor, which is closed by its save button.
        click(form, R.id.inventory_name_text_row);
        type(form, R.id.inventory_name_edittext, "Yard tank");
        click(form, R.id.save_inventory_name_btn);
        click(form, R.id.inventory_subtype_text_row);
        ListView types = form.findViewById(R.id.inventory_types_listview);
        // Choosing item 1 of the type list gives subtype Fuel Tank, as the stored record shows.
        types.performItemClick(null, 1, 1);
        idle();
        click(form, R.id.inventory_capacity_text_row);
        // The capacity is 100 to 2000, and the server stores the maximum as max_qty.
        type(form, R.id.inventory_min_edittext, "100");
        type(form, R.id.inventory_max_edittext, "2000");
        click(form, R.id.save_inventory_capacity_btn);
        click(form, R.id.inventory_location_text_row);
        Activity picker = next(form);
        // The picker saves the position the camera is moved to, so the location row reads
        // "52.5,-1.25".
        map(picker, R.id.map_fragment_view).dragCamera(new LatLng(52.5, -1.25));
        idle();
        click(picker, R.id.save_inventory_coordinates_btn);
        returnResult(form, picker);
        assertEquals("52.5,-1.25", ((LabelledTextWithImage) form.findViewById(R.id.inventory_location_text_row)).getTextFieldValue());
        click(form, R.id.save_new_inventory_btn);
        returnResult(list, form);
        waitFor("store posted", () -> count("inventories") == 1);
        JsonObject store = stored("inventories", 0);
        assertEquals("Yard tank", store.get("name").getAsString());
        assertEquals("Fuel Tank", store.get("subtype").getAsString());
        assertEquals("2000", store.get("max_qty").getAsString());
        assertEquals("52.5", store.get("center_latitude").getAsString());
        // The list's map shows the new store as a marker titled with its name.
        assertEquals("Yard tank", map(list, R.id.map_fragment_view).getMarkers().get(0).getTitle());

        // Tapping a store opens its history screen directly, without a menu.
        tapRow(list, R.id.inventory_recycler_view, 0);
        Activity history = next(list);
        // A new store starts with a total of 0.
        waitFor("total", () -> value(history, R.id.current_qty_textview).equals("0"));
        addEntry(history, 0, "500");
        waitFor("total after in", () -> value(history, R.id.current_qty_textview).equals("500"));
        addEntry(history, 4, "20");
        waitFor("total after waste", () -> value(history, R.id.current_qty_textview).equals("480"));
        // the total and the entries come back in two replies, in either order
        waitFor("two entries", () -> ((RecyclerView) history.findViewById(R.id.inventory_items_history_recyclerview)).getAdapter().getItemCount() == 2);

        click(history, R.id.edit_inventory_btn);
        Activity edit = next(history);
        click(edit, R.id.inventory_name_text_row);
        type(edit, R.id.inventory_name_edittext, "Diesel tank");
        click(edit, R.id.save_inventory_name_btn);
        click(edit, R.id.inventory_capacity_text_row);
        type(edit, R.id.inventory_min_edittext, "100");
        type(edit, R.id.inventory_max_edittext, "2500");
        click(edit, R.id.save_inventory_capacity_btn);
        click(edit, R.id.save_new_inventory_btn);
        // Handing the edit's result back refreshes the history's title to the new name.
        returnResult(history, edit);
        waitFor("store put", () -> stored("inventories", 0).get("name").getAsString().equals("Diesel tank"));
        assertEquals("2500", stored("inventories", 0).get("max_qty").getAsString());
        assertEquals("Diesel tank", ((TextView) history.findViewById(R.id.inventory_name_title_txt)).getText().toString());

        click(history, R.id.edit_inventory_btn);
        edit = next(history);
        click(edit, R.id.delete_inventory_from_edit);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(history, edit);
        waitFor("store deleted", () -> count("inventories") == 0);
        // Deleting the store from its edit screen also closes its history.
        assertTrue(history.isFinishing());
        // Back on the list, the deleted store is gone.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.inventory_recycler_view)).getAdapter().getItemCount());
    }
}
