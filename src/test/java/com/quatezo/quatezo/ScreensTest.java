/*
 * Checks that every activity the manifest declares opens from an explicit intent and shows a
 * marker view of its layout. It first seeds an account on the stub server and logs in, so extras
 * can carry real server ids and the local uuids the sync stored. The screen helper fills a table
 * keyed by class name. The loop then starts each manifest activity with its row's extras and
 * collects failures instead of stopping, so one run reports every broken screen. Leftover rows
 * mean the table names activities the manifest lacks. The job recording screen, kept from the
 * loop, is then used to check its map button's toggle.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.v3_ui.activity.*;
import com.quatezo.quatezo.v3_ui.activity.SettingsActivity;
import com.quatezo.quatezo.views.*;
import com.quatezo.quatezo.views.forms.*;
import com.quatezo.quatezo.views.machine_logs.*;
import com.quatezo.quatezo.views.settings.*;
import com.quatezo.quatezo.views.tasks.*;
import com.quatezo.quatezo.views.timesheets.*;

import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.smooch.ui.ConversationActivity;

/** Every activity of the manifest opens from an intent with the extras its callers pass and shows its layout. */
public class ScreensTest extends AppTest {
    /**
     * Keyed by fully qualified class name, the form ActivityInfo.name takes. The value holds the
     * marker view id first, then alternating extra keys and values.
     */
    private final Map<String, Object[]> screens = new HashMap<>();

    /** One row of the table: the activity, a view its layout holds (0: built in code), the extras (key, value...). */
    private void screen(Class<? extends Activity> type, int view, Object... extras) {
        // One slot more than the extras, for the view id. For example, screen(X, id, "mode",
        // "index") stores [id, "mode", "index"].
        Object[] row = new Object[extras.length + 1];
        row[0] = view;
        System.arraycopy(extras, 0, row, 1, extras.length);
        // A second call for the same class would replace the first row. The loop removes each row
        // as it uses it.
        screens.put(type.getName(), row);
    }

    @Test
    public void everyActivityOfTheManifestOpensWithItsLayout() throws Exception {
        // Seeds an account with an activity, machines, a client and a field, whose ids feed the
        // extras below.
        JobsSeed seed = JobsSeed.account(this);
        // A scheduled task dated 2030-06-14; its server id is kept for TasksShowActivity and its
        // local uuid for the job screens.
        int task = seed.task(this, "Scheduled", null, "2030-06-14", null);
        JsonObject store = new JsonObject();
        store.add("inventory", JobsSeed.json("{name:'Grain Store',inventory_type:'Grain'}"));
        // Creates a grain inventory on the stub server and reads its id from
        // response.inventories[0].id.
        int inventory = call("POST", "inventories", seed.token, store).getAsJsonObject("response").getAsJsonArray("inventories")
                .get(0).getAsJsonObject().get("id").getAsInt();
        // The first team member, parsed into TeamJSON, goes to EditTeammateActivity through the
        // Serializable branch of the extras loop.
        TeamJSON owner = new Gson().fromJson(call("GET", "team_members", seed.token, null).getAsJsonArray("team_members").get(0), TeamJSON.class);
        // Logging in starts the sync that copies the seeded records into the local database.
        logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // The task is the record the test waits for; the lookups that follow assume the rest of
        // the seed has arrived by then.
        waitFor("the scheduled task", () -> ObjectSearch.searchForTask(task, null) != null);
        // Screens take local uuids, so each server id is mapped to the uuid of its stored copy.
        String taskUuid = ObjectSearch.searchForTask(task, null).getUuidLocal();
        String activity = ObjectSearch.searchForActivity(seed.activity, null).getUuidLocal();
        String vehicle = ObjectSearch.searchForMachine(seed.vehicle, null).getUuidLocal();
        String implement = ObjectSearch.searchForMachine(seed.implement, null).getUuidLocal();
        String client = ObjectSearch.searchForClient(seed.client, null).getUuidLocal();
        String field = ObjectSearch.searchForField(seed.north, null).getUuidLocal();
        String grainStore = ObjectSearch.searchForInventory(inventory, null).getUuidLocal();

        // v3 screens
        screen(HomeActivity.class, R.id.bottom_navigation_tabs);
        screen(WelcomeActivity.class, R.id.swipe_view_pager);
        screen(LoginActivity.class, R.id.email_address_edt);
        screen(SignupActivity.class, R.id.signup_fragments);
        screen(JobFlowActivity.class, R.id.start_recording_job_btn);
        screen(JobFlowActivityScheduleCompletedActivity.class, R.id.schedule_job_btn);
        screen(SelectJobActivity.class, R.id.tillage_relative_layout, "mode", "select_one_forward", "taskStatus", "Scheduled");
        screen(SelectVehicleActivity.class, R.id.vehicles_recycler_view, "mode", "select_one_forward", "activityUUID", activity, "taskStatus", "In Progress");
        screen(SelectImplementActivity.class, R.id.implements_recycler_view, "mode", "select_one_forward", "activityUUID", activity, "vehicleUUID", vehicle, "taskStatus", "In Progress");
        screen(SelectClientActivity.class, R.id.clients_recycler_view, "mode", "select_one_forward", "activityUUID", activity, "taskStatus", "Scheduled", "taskDate", "2030-06-14");
        screen(SelectFieldActivity.class, R.id.fields_recycler_view, "mode", "select_multiple", "clientUUID", client);
        screen(SelectOperatorActivity.class, R.id.operators_recycler_view, "mode", "select_one");
        screen(SelectActivityActivity.class, R.id.activitys_recycler_view, "mode", "index");
        screen(SelectInventoryActivity.class, R.id.inventory_recycler_view, "mode", "select_one", "inventory_type", "not_fuel");
        screen(SelectInventoryLocation.class, R.id.latitude_edt, "lat", "52.0", "lng", "0.01");
        screen(SelectLoadActivity.class, R.id.save_load_btn, "load_amount", "12", "inventory_uuid", grainStore, "inventory_inout", "in");
        screen(PickJobDateActivity.class, R.id.job_start_date_picker, "mode", "select_one_forward", "activityUUID", activity, "taskStatus", "Scheduled");
        screen(PickJobTimeActivity.class, R.id.job_time_picker, "mode", "start", "initial_time", "08:30");
        screen(SaveJobRecording.class, R.id.machinery_fit_yes_btn, "activityUUID", activity, "vehicleUUID", vehicle, "implementUUID", implement, "taskStatus", "In Progress");
        screen(JobRecordingActivity.class, R.id.stopwatch_timer_txt, "activityUUID", activity, "vehicleUUID", vehicle, "implementUUID", implement, "taskStatus", "In Progress");
        screen(JobInfoActivity.class, R.id.activity_name_txt, "mode", "edit_scheduled_task", "taskUUID", taskUuid);
        screen(JobSummaryActivity.class, R.id.job_summary_activity_name_txt, "mode", "realm", "uuid", taskUuid);
        screen(JobPhotosActivity.class, R.id.job_photos_recycler_view); // lists the photos JobInfo left in its file: none here
        screen(ObjectJobHistoryActivity.class, R.id.object_jobs_history, "mode", "field", "object_id", seed.north);
        screen(TeamActivity.class, R.id.team_members_recycler_view);
        screen(InviteTeammatesActivity.class, R.id.open_teammates_field_btn);
        screen(NewTeammatesInfoActivity.class, R.id.first_name_edt);
        screen(EditTeammateActivity.class, R.id.email_address_txt, "teammate_json", owner);
        screen(TeamMemberTimesheetActivity.class, R.id.timesheets_calendarView, "team_member_id", seed.owner, "team_member_name", "Ann Owner");
        screen(AddNewClientActivity.class, R.id.business_name_edt, "clientUUID", client);
        screen(AddNewInventoryActivity.class, R.id.inventory_name_text_row, "inventoryUUID", grainStore);
        screen(InventoryItemHistoryActivity.class, R.id.inventory_item_history_name, "inventory_uuid", grainStore);
        screen(SettingsActivity.class, R.id.units_settings);
        screen(MachineLogActionActivity.class, R.id.goto_refuel_btn);
        screen(MapFieldActivity.class, R.id.draw_btn); // nothing starts it
        screen(ScheduleAndSaveJobActivity.class, R.id.open_select_activity_btn); // nothing starts it
        // the older screens
        screen(MainTabActivity.class, R.id.no_swipe_pager);
        screen(RegistrationsActivity.class, R.id.register_email, "mode", "log_in");
        screen(IntegrationTestActivity.class, R.id.modelPicker);
        screen(ModelIndexActivity.class, R.id.recycler_view, "mode", "index", "model", "clients");
        // A Boolean value here is put with the boolean overload of putExtra.
        screen(FieldFormActivity.class, R.id.field_form_name, "newFalseEditTrue", true, "uuidLocal", field);
        screen(GPSNoteFormActivity.class, R.id.gps_note_form_text, "newFalseEditTrue", false, "fieldUUID", field, "drawingType", "pin", "coords", "52.005,0.005");
        screen(ActivityFormActivity.class, R.id.activity_form_name, "newFalseEditTrue", true, "uuidLocal", activity);
        screen(MachineFormActivity.class, R.id.machine_form_brand, "newFalseEditTrue", true, "vehicleFalseImplementTrue", false, "uuidLocal", vehicle);
        // its caller, the legacy map, passes the job it has just recorded (jobUUID); with none the sheet is blank
        screen(JobSheetFormActivity.class, R.id.job_sheet_notes);
        screen(ProfileFormActivity.class, R.id.profileFirstName);
        screen(TimesheetFormActivity.class, R.id.tsStartTime, "date", "2024-04-09", "startTime", "08:00", "endTime", "17:00", "dayType", "Working");
        screen(TimeActivity.class, R.id.timePicker, "startFalseEndTrue", true); // nothing starts it
        screen(SelectColorActivity.class, R.id.color_picker);
        screen(UnitTypeActivity.class, R.id.unitTypeListView); // nothing starts it
        screen(UnitsActivity.class, R.id.settingAreaUnitToggle);
        screen(MapsAndGPSActivity.class, R.id.field_detection_toggle);
        screen(TermsActivity.class, R.id.termsWebView, "mode", "opensource");
        screen(ScheduleTaskActivity.class, R.id.scheduleActivity, "mode", "edit", "uuidLocal", taskUuid);
        screen(TasksAPIActivity.class, R.id.tasks_api_recycler_view);
        // The task's server id is an Integer, so it is put as an int extra.
        screen(TasksShowActivity.class, R.id.showJobActivity, "id", task);
        screen(FiltersActivity.class, R.id.filters_calendar);
        screen(ClockInActivity.class, R.id.clockInTimePicker, "mode", "clock_in");
        screen(TimesheetSettingsActivity.class, R.id.clock_in_use_timesheets_button);
        screen(MachineLogsActivity.class, R.id.refuel);
        screen(MachineLogsHistoryActivity.class, R.id.mli_history_recycler_view, "mode", "completed");
        screen(RefuelEntry.class, R.id.refuelLogMachine, "newFalseEditTrue", false);
        screen(RepairEntryActivity.class, R.id.repairLogMachine);
        // A view id of 0 skips the marker check; only a non-empty content view is required.
        screen(ConversationActivity.class, 0); // the chat library's screen, built in code

        // Set when the loop opens JobRecordingActivity, and used for the map toggle check after
        // the loop.
        Activity recording = null;
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES fills the package info's activity list with every activity the manifest
        // declares.
        for (ActivityInfo info : context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Removing the row, rather than reading it, leaves only unmatched rows for the final
            // check.
            Object[] row = screens.remove(info.name);
            // A manifest activity without a row fails the test at once, before the collected
            // failures are reported.
            assertNotNull("no row for " + info.name, row);
            // An explicit class name makes the intent start exactly this activity.
            Intent intent = new Intent().setClassName(context(), info.name);
            // Reads the extras as pairs from index 1. For [id, "mode", "index"] the single pass
            // uses row[1] as the key and row[2] as the value.
            for (int i = 1; i < row.length; i += 2) {
                Object v = row[i + 1];
                // The branch picks the putExtra overload by the value's runtime type. An Integer
                // is unboxed to int, and any other value must be Serializable or the cast throws.
                if (v instanceof String) intent.putExtra((String) row[i], (String) v);
                else if (v instanceof Integer) intent.putExtra((String) row[i], (int) v);
                else if (v instanceof Boolean) intent.putExtra((String) row[i], (boolean) v);
                else intent.putExtra((String) row[i], (Serializable) v);
            }
            try {
                // start returns the activity created from the intent.
                Activity screen = start(intent);
                if (screen instanceof JobRecordingActivity) recording = screen;
                ViewGroup content = screen.findViewById(android.R.id.content);
                // A screen fails if it finished itself, if its content view is empty, or, when a
                // marker id is given, if that view is missing. Because && binds tighter than ||,
                // the marker lookup happens only for a non-zero id.
                if (screen.isFinishing() || content.getChildCount() == 0
                        || (int) row[0] != 0 && screen.findViewById((int) row[0]) == null) {
                    failed.add(info.name + (screen.isFinishing() ? " finished" : " lacks its view"));
                }
            } catch (RuntimeException | AssertionError e) {
                // Catching both exceptions and assertion errors lets the remaining activities
                // still run.
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing against an empty list puts every failing activity's name and reason in the
        // failure message.
        assertEquals(List.of(), failed);
        // Any row still left names a class that no manifest entry matched.
        assertEquals("rows for activities the manifest lacks", Map.of(), screens);

        // The recording screen's map button folds the stats away and opens them again.
        View stats = recording.findViewById(R.id.job_recording_stats_layout);
        // The first click must hide the stats and the second must show them again.
        click(recording, R.id.show_map_btn);
        assertEquals(View.GONE, stats.getVisibility());
        click(recording, R.id.show_map_btn);
        assertEquals(View.VISIBLE, stats.getVisibility());
    }
}
