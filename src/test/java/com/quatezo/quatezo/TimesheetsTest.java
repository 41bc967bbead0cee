/*
 * Robolectric tests of the Timesheets tab, the timesheet form, clocking in and out, the timesheet
 * setting and a teammate's timesheets opened from the Team screen. Each test signs up a fresh user
 * and, where needed, seeds timesheets or tasks on the server with the sheet body before logging
 * in, so the app loads them. timesheetsTab selects the tab and returns the TimeSheetFragment's
 * view. The tests hold that view across form results and poll it with waitFor. uploadQueue flushes
 * locally stored changes, and timesheets reads back what the server holds to check both sides.
 */
package com.quatezo.quatezo;

import static com.quatezo.quatezo.TimesheetLogViews.clickItem;
import static com.quatezo.quatezo.TimesheetLogViews.find;
import static com.quatezo.quatezo.TimesheetLogViews.markedDays;
import static com.quatezo.quatezo.TimesheetLogViews.pickTime;
import static com.quatezo.quatezo.TimesheetLogViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.Timesheet;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;
import com.quatezo.quatezo.v3_ui.fragments.TimeSheetFragment;
import com.quatezo.quatezo.views.MainTabActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Timesheets tab and its form, clocking in and out, and a teammate's timesheets. */
public class TimesheetsTest extends AppTest {
    private static final String EMAIL = "tess@farm.example";
    private static final String PASSWORD = "secret123";
    /**
     * ISO form such as "2024-05-14", the same form the server's "date" field is compared against;
     * each test instance computes it once.
     */
    private final String today = LocalDate.now().toString();

    @Test
    public void addingADayFromTheTabPostsItAndTheTabShowsItsHours() {
        String token = signUp(EMAIL, PASSWORD);
        Activity home = logIn(EMAIL, PASSWORD);
        // The tab's view is taken before the form opens and is checked again after the form's
        // result comes back.
        View tab = timesheetsTab(home);
        click(home, R.id.edit_signout_item);
        Activity form = next(home);
        pickTime(form, R.id.tsStartTime, 8, 0);
        // An end of 07:00, before the 08:00 start, is chosen to trigger the refusal below.
        pickTime(form, R.id.tsEndTime, 7, 0);
        pickTime(form, R.id.tsBreak, 0, 30);
        pickTime(form, R.id.tsOvertime, 1, 0);
        type(form, R.id.tsNotes, "Hedging");

        // an end before the start is refused
        shadowOf(form).clickMenuItem(R.id.saveTimesheetButton);
        // The refusal is a dialog whose text sits in the platform's message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please enter the start time and ensure end time is later", message.getText().toString());
        assertFalse(form.isFinishing());

        pickTime(form, R.id.tsEndTime, 17, 30);
        shadowOf(form).clickMenuItem(R.id.saveTimesheetButton);
        waitFor("the timesheet saved", form::isFinishing);
        // Delivers the form's result to home, which makes the tab show the saved day.
        returnResult(home, form);
        waitFor("the tab showing the day", () -> tab.findViewById(R.id.start_time_txt).getVisibility() == View.VISIBLE);

        assertEquals("08:00", text(tab, R.id.start_time_txt));
        assertEquals("17:30", text(tab, R.id.end_time_txt));
        assertEquals("00:30", text(tab, R.id.break_time_txt));
        assertEquals("09:00", text(tab, R.id.total_hours_txt));
        assertEquals("01:00", text(tab, R.id.overtime_txt));
        assertEquals("Hedging", text(tab, R.id.timesheet_notes_txt));
        // A fresh user with one saved day, so the server's first timesheet is this one; break_mins
        // comes back as the string "30".
        JsonObject stored = timesheets(token).get(0).getAsJsonObject();
        assertEquals(today, stored.get("date").getAsString());
        assertEquals("Working", stored.get("timesheet_type").getAsString());
        assertEquals("30", stored.get("break_mins").getAsString());
    }

    @Test
    public void aDayOnTheServerIsMarkedShowsItsJobsAndCanBeEditedAndDeleted() {
        String token = signUp(EMAIL, PASSWORD);
        call("POST", "timesheets", token, sheet(today, "07:00", "15:00", "60"));
        JsonObject job = new JsonObject();
        job.addProperty("date", today);
        JsonObject activity = new JsonObject();
        activity.addProperty("subtype", "Hedge cutting");
        JsonObject task = new JsonObject();
        task.addProperty("status", "Completed");
        // The fresh account's only team member is the owner, so the task is assigned to the
        // signed-up user.
        task.addProperty("team_member_id", call("GET", "team_members", token, null).getAsJsonArray("team_members").get(0).getAsJsonObject().get("id").getAsInt());
        task.add("activity", activity);
        task.add("job", job);
        JsonObject body = new JsonObject();
        body.add("task", task);
        // A completed "Hedge cutting" task dated today, which the day's jobs screen should list.
        call("POST", "tasks", token, body);
        Activity home = logIn(EMAIL, PASSWORD);
        View tab = timesheetsTab(home);
        waitFor("the tab showing the day", () -> "07:00".equals(text(tab, R.id.start_time_txt)));
        // Exactly one marked day, today's day of the month, for example "14".
        assertEquals(List.of(String.valueOf(LocalDate.now().getDayOfMonth())), markedDays(tab));
        assertEquals("07:00", text(tab, R.id.total_hours_txt));
        tab.findViewById(R.id.timesheet_jobs_button).performClick();
        Activity jobs = next(home);
        // The jobs screen is searched by text across its whole window, since the row's view id is
        // not used.
        waitFor("the day's jobs", () -> find(jobs.getWindow().getDecorView(), "Hedge cutting") != null);

        click(home, R.id.edit_signout_item);
        Activity form = next(home);
        pickTime(form, R.id.tsEndTime, 16, 0);
        shadowOf(form).clickMenuItem(R.id.saveTimesheetButton);
        waitFor("the timesheet updated", form::isFinishing);
        returnResult(home, form);
        waitFor("the tab showing the new end", () -> "16:00".equals(text(tab, R.id.end_time_txt)));
        assertEquals("08:00", text(tab, R.id.total_hours_txt));
        // Still one timesheet: saving an existing day updates it rather than adding another.
        assertEquals(1, timesheets(token).size());

        click(home, R.id.edit_signout_item);
        form = next(home);
        shadowOf(form).clickMenuItem(R.id.deleteTimesheetButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity deleting = form;
        waitFor("the timesheet deleted", deleting::isFinishing);
        returnResult(home, form);
        waitFor("the tab showing an empty day",
                () -> tab.findViewById(R.id.timesheet_no_entry_for_date_button_2).getVisibility() == View.VISIBLE);
        assertEquals(0, timesheets(token).size());
    }

    @Test
    public void clockingInAndNextDayOutStoresTheTimesheetAndSendsItThroughTheQueue() {
        String token = signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        // With the user logged in and no open timesheet, the app's launch starts the clock screen
        // in "clock_in" mode.
        Activity home = launch();
        Activity clock = next(home);
        assertEquals("clock_in", clock.getIntent().getStringExtra("mode"));
        TimePicker picker = clock.findViewById(R.id.clockInTimePicker);
        picker.setHour(8);
        picker.setMinute(5);
        shadowOf(clock).clickMenuItem(R.id.clockIn);
        assertTrue(clock.isFinishing());
        Timesheet stored = TimesheetUtilities.getActiveTimesheet(context());
        assertEquals("08:05", stored.getStartTime());
        assertEquals(today, stored.getDate());
        // The clock-in is sent only by this flush, hence the wait that follows.
        uploadQueue(home);
        waitFor("the clock-in sent", () -> timesheets(token).size() == 1);
        assertEquals("08:05", timesheets(token).get(0).getAsJsonObject().get("start_time").getAsString());

        // the next day the app asks to clock out of the open timesheet
        prefs().edit().putString("clockInDate", LocalDate.now().minusDays(1).toString()).commit();
        home = launch();
        clock = next(home);
        assertEquals("clock_out", clock.getIntent().getStringExtra("mode"));
        // The break is set with its own time button, 0:45, which is stored as "45" minutes.
        pickTime(clock, R.id.clockInBreak, 0, 45);
        picker = clock.findViewById(R.id.clockInTimePicker);
        picker.setHour(17);
        picker.setMinute(20);
        shadowOf(clock).clickMenuItem(R.id.clockOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(clock.isFinishing());
        assertEquals("not_working", TimesheetUtilities.getLastClockedIn(context()));
        // The user has only the one timesheet, so the first one in Realm is it.
        stored = Realm.getDefaultInstance().where(Timesheet.class).findFirst();
        assertEquals("17:20", stored.getEndTime());
        assertEquals("45", stored.getBreakMins());
        uploadQueue(home);
        waitFor("the clock-out sent", () -> timesheets(token).get(0).getAsJsonObject().has("end_time"));
        JsonObject sent = timesheets(token).get(0).getAsJsonObject();
        // Still one: the clock-out updates the clocked-in timesheet on the server.
        assertEquals(1, timesheets(token).size());
        assertEquals("17:20", sent.get("end_time").getAsString());
        // 17:20 minus 08:05 is 9:15; less the 45 minute break that gives 08:30.
        assertEquals("08:30", sent.get("working_duration").getAsString());
    }

    @Test
    public void theSettingsScreenTurnsTimesheetsOffAndOn() {
        String token = signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        // the older tab screen, as the field-arrival notification opens it, offers the settings
        Activity tabs = start(new Intent(context(), MainTabActivity.class));
        // started drains the intents so far, so the next check sees only later screens.
        assertTrue(started(tabs).contains("ClockInActivity"));
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(4);
        idle();
        shadowOf(tabs).clickMenuItem(R.id.settings_button);
        Activity settings = next(tabs);
        CompoundButton use = settings.findViewById(R.id.clock_in_use_timesheets_button);
        // The setting starts on for a new user.
        assertTrue(use.isChecked());

        use.performClick();
        // The switch changes the current user's flag at once, before any server sync.
        assertFalse(ObjectSearch.getCurrentUser().getUseTimesheets());
        Activity home = launch();
        assertFalse(started(home).contains("ClockInActivity"));
        timesheetsTab(home); // a tab change syncs the setting
        // Polls the device sync until the server's u_ts flag reads false.
        waitFor("the server told", () -> !call("POST", "syncs/device", token, new JsonObject()).get("u_ts").getAsBoolean());

        use.performClick();
        assertTrue(ObjectSearch.getCurrentUser().getUseTimesheets());
        // Switching back on makes the clock screen start again on launch.
        assertTrue(started(launch()).contains("ClockInActivity"));
    }

    @Test
    public void theTeamScreenOpensATeammatesTimesheets() {
        String owner = signUp(EMAIL, PASSWORD);
        // The plan lets the owner invite Theo; without one inviting ends at an upgrade request.
        server.setPlan(EMAIL, "hymanager_monthly");
        invite(owner, "theo@farm.example", "Theo", "Field", "Operator");
        String theo = signUp("theo@farm.example", "secret456");
        call("POST", "timesheets", theo, sheet(today, "06:30", "14:00", "30"));
        // The owner also has a day, 09:00 to 10:00, so the check below tells Theo's timesheet
        // apart from the owner's.
        call("POST", "timesheets", owner, sheet(today, "09:00", "10:00", "0"));
        Activity home = logIn(EMAIL, PASSWORD);

        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        click(home, R.id.team_btn);
        Activity team = next(home);
        waitFor("the team listed", () -> find(team.getWindow().getDecorView(), "Theo Field") != null);
        find(team.getWindow().getDecorView(), "Theo Field").performClick();
        idle();
        // "Timesheets" is an option in the teammate's dialog; clickItem climbs to the clickable
        // row that holds the text.
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Timesheets");
        Activity sheets = next(team);
        View root = sheets.getWindow().getDecorView();
        waitFor("Theo's day shown", () -> "06:30".equals(text(root, R.id.start_time_txt)));
        assertEquals("Theo Field", text(root, R.id.current_tab_title));
        assertEquals("14:00", text(root, R.id.end_time_txt));
        // 06:30 to 14:00 is 7:30; less the 30 minute break that gives 07:00.
        assertEquals("07:00", text(root, R.id.total_hours_txt));
        assertEquals(List.of(String.valueOf(LocalDate.now().getDayOfMonth())), markedDays(root));
    }

    // ---------------------------------------------------------------- helpers

    /** The screens started since the last look, by simple class name. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // a later call sees only newer starts.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Keeps only the text after the last dot, so ".views.ClockInActivity" becomes
            // "ClockInActivity"; intents without a component are skipped.
            if (i.getComponent() != null) names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context().getSharedPreferences("prefs", 0);
    }

    /** Ten seconds after the last queued change (the queue's wait), a tab change flushes the queue. */
    private static void uploadQueue(Activity home) {
        // Stores 0 as "flush" before the tab change, so the queue's wait does not hold back the
        // flush; commit writes it synchronously.
        prefs().edit().putLong("flush", 0).commit();
        timesheetsTab(home);
    }

    private JsonObject sheet(String date, String start, String end, String breakMins) {
        // Server body for a "Working" day, wrapped under "timesheet"; break minutes go as a
        // string.
        JsonObject t = new JsonObject();
        t.addProperty("date", date);
        t.addProperty("start_time", start);
        t.addProperty("end_time", end);
        t.addProperty("break_mins", breakMins);
        t.addProperty("timesheet_type", "Working");
        JsonObject body = new JsonObject();
        body.add("timesheet", t);
        return body;
    }

    private JsonArray timesheets(String token) {
        // The server nests the list under "response", unlike the team_members reply.
        return call("GET", "timesheets", token, null).getAsJsonObject("response").getAsJsonArray("timesheets");
    }

    /** Selects the Timesheets tab; returns its view. */
    private static View timesheetsTab(Activity home) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(2);
        // The fragments are searched only after idle, so the selected tab's fragment exists; if
        // none is a TimeSheetFragment, the method fails.
        idle();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof TimeSheetFragment) return f.getView();
        }
        throw new AssertionError("no Timesheets tab");
    }
}

