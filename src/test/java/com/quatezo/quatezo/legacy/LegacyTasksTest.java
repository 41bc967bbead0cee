/*
 * Tests the tasks tab and the task browser against the test server, each starting from a paid
 * account whose team holds the owner and Bob. seedTeam must run first, because it fills the shared
 * member ids and the field North that task() files every task under. Each task() call posts a new
 * activity and then a task due 2030-05-06 on North, and returns the stored task. The tests then
 * open the third bottom tab, or start the browser directly, and drive rows, list dialogs and
 * forms. They check what reaches the server and what each screen shows.
 */
package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.MainTabActivity;
import com.quatezo.quatezo.views.tasks.TasksAPIActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LegacyTasksTest extends LegacyTest {

    /**
     * Server ids of the owner's and Bob's team memberships, set by seedTeam; they stay 0 until it
     * runs.
     */
    private int me, bob;

    /** The account (paid, so it has a team) with its owner and an invited operator Bob, a client and an activity. */
    private void seedTeam() {
        signUpWithField();
        // Set before the invite, so that the account has a team for Bob to join.
        server.setPlan(EMAIL, "hymanager_monthly");
        invite(token, "bob@farm.example", "Bob", "Hay", "Operator");
        // Any member whose email is not EMAIL is taken as Bob; with more members, the last one
        // listed would win.
        for (JsonElement m : call("GET", "team_members", token, null).getAsJsonArray("team_members")) {
            if (m.getAsJsonObject().get("email").getAsString().equals(EMAIL)) me = m.getAsJsonObject().get("id").getAsInt();
            else bob = m.getAsJsonObject().get("id").getAsInt();
        }
    }

    /**
     * Shorthand for a scheduled task with no recorded job.
     */
    private JsonObject task(String subtype, int assignee, Integer clientId) {
        return task(subtype, assignee, clientId, "Scheduled", null);
    }

    /**
     * Each call posts a fresh activity, so two tasks of one subtype still get two separate
     * activity records.
     */
    private JsonObject task(String subtype, int assignee, Integer clientId, String status, JsonObject job) {
        JsonObject activity = new JsonObject();
        activity.addProperty("subtype", subtype);
        JsonObject t = new JsonObject();
        t.addProperty("status", status);
        // Only completed tasks in the browser test pass a job, which carries their route and
        // weather.
        if (job != null) t.add("job", job);
        t.addProperty("due_date", "2030-05-06");
        t.addProperty("team_member_id", assignee);
        // The activity is posted first, because the task refers to it by its server id.
        t.addProperty("activity_id", post("activities", "activity", activity).get("id").getAsInt());
        if (clientId != null) t.addProperty("client_id", clientId);
        JsonArray fields = new JsonArray();
        // north comes from signUpWithField, which seedTeam runs.
        fields.add(north.get("id"));
        t.add("field_ids", fields);
        return post("tasks", "task", t);
    }

    private MainTabActivity openTasksTab() {
        MainTabActivity tabs = openMainTabs().get();
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(2);
        // Idling lets the tab's fragment attach and start loading its tasks.
        idle();
        return tabs;
    }

    /**
     * Read as "#N subtype"; row() lays the list out first, so that the view holder exists.
     */
    private static String header(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tasks_header)).getText().toString();
    }

    @Test
    public void tasksTabListsMineAndTheTeamsAndOffersDirectionsAndACall() {
        seedTeam();
        JsonObject client = new JsonObject();
        client.addProperty("business_name", "Hill Farm");
        client.addProperty("phone_number", "01234 567890");
        client.addProperty("postal_code", "AB1 2CD");
        int hill = post("clients", "client", client).get("id").getAsInt();
        task("Spraying", me, hill);
        task("Hedging", bob, null);

        MainTabActivity tabs = openTasksTab();
        RecyclerView list = tabs.findViewById(R.id.tasks_recycler_view);
        // Only the Spraying task is assigned to the owner, so "mine" holds one row.
        waitFor("my tasks", () -> list.getAdapter().getItemCount() == 1);
        // Numbers follow posting order here: Spraying was posted first and shows as #1, Hedging as
        // #2.
        assertEquals("#1 Spraying", header(list, 0));
        click(tabs, R.id.tasks_team);
        // Both the count and the header are awaited, as the adapter can briefly still hold the
        // owner's row.
        waitFor("team tasks", () -> list.getAdapter().getItemCount() == 1 && header(list, 0).equals("#2 Hedging"));
        click(tabs, R.id.tasks_me);
        waitFor("my tasks", () -> header(list, 0).equals("#1 Spraying"));

        // Each option needs its own tap on the header, since each tap opens a new list dialog.
        row(list, 0).findViewById(R.id.tasks_header).performClick();
        option(3); // Directions to Field
        Intent directions = shadowOf(tabs).getNextStartedActivity();
        // The destination is North's centre, 51.5,-0.12, with the field name in parentheses.
        assertEquals("http://maps.google.com/maps?daddr=51.5,-0.12 (North)", directions.getData().toString());
        row(list, 0).findViewById(R.id.tasks_header).performClick();
        option(4); // Call Hill Farm
        Intent dial = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The space in the stored number is percent-encoded as %20 in the tel URI.
        assertEquals("tel:01234%20567890", dial.getData().toString());
        row(list, 0).findViewById(R.id.tasks_header).performClick();
        option(5); // Directions to AB1 2CD
        // The postal code goes in as stored, space included, followed by the client's business
        // name.
        assertEquals("http://maps.google.com/maps?daddr=AB1 2CD (Hill Farm)", shadowOf(tabs).getNextStartedActivity().getData().toString());
    }

    @Test
    public void recordingATaskFromTheTasksTabShowsItsFieldSelected() {
        seedTeam();
        task("Spraying", me, null);
        MainTabActivity tabs = openTasksTab();
        RecyclerView list = tabs.findViewById(R.id.tasks_recycler_view);
        waitFor("my tasks", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tasks_header).performClick();
        option(0); // Record Task
        // North is the account's only field, so it is the first polygon on the map tab.
        assertEquals(SELECTED_FILL, mapOf(tabs).getPolygons().get(0).getFillColor()); // North, drawn selected
    }

    @Test
    public void scheduleATaskFromTheTasksTabAndEditIt() {
        seedTeam();
        JsonObject hedging = new JsonObject();
        hedging.addProperty("subtype", "Hedging");
        // The activity must exist for the form's activity picker to offer Hedging.
        post("activities", "activity", hedging);
        MainTabActivity tabs = openTasksTab();

        shadowOf(tabs).clickMenuItem(R.id.tasks_new);
        Activity form = next(tabs);
        click(form, R.id.scheduledDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here, so 4 is May, which gives the due date 2030-05-06 checked
        // below.
        date.updateDate(2030, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.scheduleActivity);
        pick(form, "Hedging");
        click(form, R.id.scheduleAssign);
        pick(form, "Bob Hay");
        type(form, R.id.scheduleNotes, "East hedge");
        click(form, R.id.scheduleField);
        Activity fields = next(form);
        // Row 0 is North, the only field.
        row(fields.findViewById(R.id.recycler_view), 0).findViewById(R.id.field_item_name).performClick();
        // Up finishes the field picker, and returnResult hands its choice back to the form.
        shadowOf(fields).clickMenuItem(android.R.id.home);
        returnResult(form, fields);
        shadowOf(form).clickMenuItem(R.id.tasks_schedule);
        // The form finishes once the new task has been posted.
        waitFor("scheduled", form::isFinishing);
        // The task just scheduled is the account's only one.
        JsonObject posted = call("GET", "tasks", token, null).getAsJsonObject("response").getAsJsonArray("tasks").get(0).getAsJsonObject();
        assertEquals(north.get("id"), posted.getAsJsonArray("field_ids").get(0));
        assertEquals("2030-05-06", posted.get("due_date").getAsString());
        assertEquals(bob, posted.get("team_member_id").getAsInt());
        // Passes the form's result back to the tabs screen, so its list reloads.
        returnResult(tabs, form);
        RecyclerView list = tabs.findViewById(R.id.tasks_recycler_view);
        // The task is assigned to Bob, so it appears under the team, not under "mine".
        click(tabs, R.id.tasks_team);
        waitFor("team tasks", () -> list.getAdapter().getItemCount() == 1);
        // It shows as #1 because it is the account's first task.
        assertEquals("#1 Hedging", header(list, 0));

        row(list, 0).findViewById(R.id.tasks_header).performClick();
        option(1); // Edit Task
        Activity edit = next(tabs);
        // The edit form opens with the assignee filled in by full name.
        assertEquals("Bob Hay", ((TextView) edit.findViewById(R.id.scheduleAssign)).getText().toString());
        type(edit, R.id.scheduleNotes, "East and north hedges");
        shadowOf(edit).clickMenuItem(R.id.tasks_schedule);
        waitFor("updated", edit::isFinishing);
        JsonArray tasks = call("GET", "tasks", token, null).getAsJsonObject("response").getAsJsonArray("tasks");
        // A single task shows that saving the edit updated the task instead of posting another.
        assertEquals(1, tasks.size());
        assertEquals("East and north hedges", tasks.get(0).getAsJsonObject().get("notes").getAsString());
    }

    @Test
    public void taskBrowserFiltersByOperatorAndShowsATask() {
        seedTeam();
        // Both tasks are completed, so with no filter the browser lists both.
        task("Spraying", me, null, "Completed", null);
        JsonObject job = new JsonObject();
        job.addProperty("date", "2030-05-06");
        // A two-point route, 0.0002 degrees of latitude apart, with each point ending in ';'.
        job.addProperty("route_coords", LAT + "," + LNG + ";" + (LAT + 0.0002) + "," + LNG + ";");
        job.addProperty("center_latitude", String.valueOf(LAT));
        job.addProperty("center_longitude", String.valueOf(LNG));
        job.addProperty("weather_temperature", "10.00");
        job.addProperty("weather_temperature_unit", "Celsius");
        task("Hedging", bob, null, "Completed", job);
        // Only a log-in is needed here, as the browser is started directly and not through the
        // tabs.
        logIn(EMAIL, PASSWORD);

        // Nothing in the app starts the task browser: it opens from its intent
        Activity browser = start(new Intent(context(), TasksAPIActivity.class));
        RecyclerView list = browser.findViewById(R.id.tasks_api_recycler_view);
        waitFor("tasks", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(browser).clickMenuItem(R.id.filters_button);
        Activity filters = next(browser);
        click(filters, R.id.filters_object);
        // Choosing Operator opens a picker of team members.
        option(5); // Operator
        pick(filters, "Bob Hay");
        // The filter button shows the filter_colon prefix followed by the chosen name.
        assertEquals(filters.getString(R.string.filter_colon) + "Bob Hay", ((TextView) filters.findViewById(R.id.filters_object)).getText().toString());
        shadowOf(filters).clickMenuItem(android.R.id.home);
        returnResult(browser, filters);
        // Only Bob's Hedging task remains after filtering.
        waitFor("Bob's tasks", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(browser.getString(R.string.filters) + ": Bob Hay", ((TextView) browser.findViewById(R.id.tasks_api_filters_description)).getText().toString());

        row(list, 0).findViewById(R.id.feed_activity).performClick();
        Activity show = next(browser);
        EditText activity = show.findViewById(R.id.showJobActivity);
        waitFor("the task", () -> activity.getText().toString().equals("Hedging"));
        // The field name comes from the job's field_ids, which point at North.
        assertEquals("North", ((EditText) show.findViewById(R.id.showJobField)).getText().toString());
        // The temperature and its unit are joined with a space.
        assertEquals("10.00 Celsius", ((EditText) show.findViewById(R.id.showJobWeatherTemp)).getText().toString());
        // A one-slot array lets the callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((AppCompatActivity) show).getSupportFragmentManager().findFragmentById(R.id.showJobMap)).getMapAsync(m -> map[0] = m);
        // Idling delivers the getMapAsync callback.
        idle();
        // The job's two route points are drawn as one polyline.
        assertEquals(1, map[0].getPolylines().size());

        click(browser, R.id.tasks_api_filters_description_close); // the filter cleared: every task again
        waitFor("every task", () -> list.getAdapter().getItemCount() == 2);
    }
}
