/*
 * Robolectric tests that drive the Jobs screens against the test server and then check what the
 * server or the local Realm store holds. Every test first seeds an account with JobsSeed.account
 * and logs in. Most tests then either walk the create-job flow screen by screen through next and
 * click, or post tasks directly with seed.task as another device would. JobsSeed.task defaults to
 * the seeded Ploughing activity, Hill Farm, the North field, the Deere vehicle, the Kverneland
 * implement and the owner. Uploads and list loads finish asynchronously, so results are read only
 * after waitFor sees the expected count or text.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.v3_ui.activity.JobFlowActivity;
import com.quatezo.quatezo.v3_ui.activity.JobInfoActivity;
import com.quatezo.quatezo.v3_ui.activity.JobSummaryActivity;
import com.quatezo.quatezo.v3_ui.activity.ObjectJobHistoryActivity;
import com.quatezo.quatezo.v3_ui.fragments.SlideshowDialogFragment;

import io.realm.Realm;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: schedule, log a completed one, the lists on the Jobs tab, the summary, stats and job history. */
public class JobsTest extends AppTest {

    @Test
    public void scheduleAJobThroughEveryStep() {
        JobsSeed seed = JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity job = JobsSeed.pickActivity(home, "Scheduled");
        Activity date = next(job);
        ((DatePicker) date.findViewById(R.id.job_start_date_picker)).updateDate(2030, 5, 14);
        click(date, R.id.pick_date_proceed_button);
        Activity client = next(date);
        JobsSeed.clickRow(client, R.id.clients_recycler_view, "Hill Farm");
        Activity fields = next(client);
        JobsSeed.clickRow(fields, R.id.fields_recycler_view, "North");
        // JobsSeed.map idles after getMapAsync so the callback has already filled in the map
        // before it is returned.
        GoogleMap map = JobsSeed.map(fields, R.id.map_fragment_view);
        assertTrue(map.isMyLocationEnabled());
        map.clickMap(new LatLng(52.025, 0.005));
        idle();
        click(fields, R.id.select_field_btn);
        Activity operator = next(fields);
        // "Ann Owner" is the name JobsSeed.account set with the PUT to users/, and seed.owner is
        // that team member's id.
        JobsSeed.clickRow(operator, R.id.operators_recycler_view, "Ann Owner");
        Activity info = next(operator);
        click(info, R.id.job_info_layout_scheduled_time);
        // pickTime works on the time screen that the tap above opened for a result. It sets 7:30
        // and hands the result back to info, which the server later reports as "07:30".
        JobsSeed.pickTime(info, 7, 30);
        click(info, R.id.schedule_job_btn);
        // Waiting for exactly one task also catches a double post of the same job.
        waitFor("the task on the server", () -> JobsSeed.tasks(this, seed.token, null).size() == 1);
        JsonObject task = JobsSeed.tasks(this, seed.token, null).get(0).getAsJsonObject();
        assertEquals("Scheduled", task.get("status").getAsString());
        assertEquals("2030-06-14", task.get("due_date").getAsString());
        assertEquals(seed.activity, task.get("activity_id").getAsInt());
        assertEquals(seed.client, task.get("client_id").getAsInt());
        // The two fields are North from the list and the one added by the map tap.
        assertEquals(2, task.getAsJsonArray("field_ids").size());
        assertEquals(seed.owner, task.get("team_member_id").getAsInt());
        assertEquals("07:30", task.get("scheduled_time").getAsString());
    }

    @Test
    public void saveAndExitAtTheOperatorStepPostsTheTaskSoFar() {
        JobsSeed seed = JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        Activity date = next(JobsSeed.pickActivity(home, "Scheduled"));
        ((DatePicker) date.findViewById(R.id.job_start_date_picker)).updateDate(2030, 0, 2);
        // Month 0 is January, so this is 2 January 2030, checked as "2030-01-02" below.
        click(date, R.id.pick_date_proceed_button);
        Activity client = next(date);
        JobsSeed.clickRow(client, R.id.clients_recycler_view, "Hill Farm");
        Activity fields = next(client);
        JobsSeed.clickRow(fields, R.id.fields_recycler_view, "North");
        click(fields, R.id.select_field_btn);
        Activity operator = next(fields);
        // Save-and-exit is pressed before any operator is chosen, so the task carries only the
        // date, client and field picked so far.
        click(operator, R.id.save_exit_operator_btn);
        // The lowercase "scheduled" filter is how the app spells the status, and waiting on the
        // filtered list proves the task arrived as scheduled.
        waitFor("the task on the server", () -> JobsSeed.tasks(this, seed.token, "scheduled").size() == 1);
        JsonObject task = JobsSeed.tasks(this, seed.token, null).get(0).getAsJsonObject();
        assertEquals("2030-01-02", task.get("due_date").getAsString());
        assertEquals(seed.client, task.get("client_id").getAsInt());
        assertEquals(seed.north, task.getAsJsonArray("field_ids").get(0).getAsInt());
        // shows searches the whole content view recursively for any TextView containing the text.
        assertTrue(JobsSeed.shows(operator.findViewById(android.R.id.content), "Congratulations"));
    }

    @Test
    public void saveAndExitAtTheImplementStepKeepsTheVehicle() {
        JobsSeed seed = JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // Choosing Completed skips the date step and opens the vehicle list straight after the
        // activity.
        Activity vehicle = next(JobsSeed.pickActivity(home, "Completed"));
        JobsSeed.clickRow(vehicle, R.id.vehicles_recycler_view, "Deere");
        Activity implement = next(vehicle);
        // Save-and-exit here comes before any implement is picked, so only the vehicle chosen on
        // the previous screen is expected on the server.
        click(implement, R.id.save_exit_implement_btn);
        waitFor("the task on the server", () -> JobsSeed.tasks(this, seed.token, null).size() == 1);
        assertEquals(seed.vehicle, JobsSeed.tasks(this, seed.token, null).get(0).getAsJsonObject().get("vehicle_id").getAsInt());
    }

    @Test
    public void aClientWithNoFieldsGoesStraightToJobInfo() {
        JobsSeed seed = JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        Activity date = next(JobsSeed.pickActivity(home, "Scheduled"));
        // The picker's date is left as it opens; this test checks only the client.
        click(date, R.id.pick_date_proceed_button);
        Activity client = next(date);
        // Dale Farm was seeded with no fields, so the field screen is skipped and the next screen
        // is JobInfoActivity.
        JobsSeed.clickRow(client, R.id.clients_recycler_view, "Dale Farm");
        Activity info = next(client);
        assertTrue(info instanceof JobInfoActivity);
        click(info, R.id.schedule_job_btn);
        waitFor("the task on the server", () -> JobsSeed.tasks(this, seed.token, "scheduled").size() == 1);
        JsonObject task = JobsSeed.tasks(this, seed.token, null).get(0).getAsJsonObject();
        assertEquals(seed.bareClient, task.get("client_id").getAsInt());
    }

    @Test
    public void logACompletedJob() {
        JobsSeed seed = JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity vehicle = next(JobsSeed.pickActivity(home, "Completed"));
        JobsSeed.clickRow(vehicle, R.id.vehicles_recycler_view, "Deere");
        Activity implement = next(vehicle);
        JobsSeed.clickRow(implement, R.id.implements_recycler_view, "Kverneland");
        Activity client = next(implement);
        JobsSeed.clickRow(client, R.id.clients_recycler_view, "Hill Farm");
        Activity fields = next(client);
        JobsSeed.clickRow(fields, R.id.fields_recycler_view, "North");
        click(fields, R.id.select_field_btn);
        Activity info = next(fields);
        // On a completed job the date is picked from the info screen, not as a step of the flow.
        click(info, R.id.job_info_layout_date);
        Activity date = next(info);
        ((DatePicker) date.findViewById(R.id.job_start_date_picker)).updateDate(2024, 3, 9);
        // Month 3 is April, so the date set just above is 9 April 2024, which comes back as
        // "2024-04-09".
        click(date, R.id.pick_date_proceed_button);
        // The date screen was opened for a result, so its result has to be passed back to info by
        // hand before info shows the date.
        returnResult(info, date);
        click(info, R.id.job_info_layout_start_time);
        JobsSeed.pickTime(info, 8, 0);
        click(info, R.id.job_info_layout_end_time);
        JobsSeed.pickTime(info, 11, 15);
        click(info, R.id.job_area_layout);
        // The area editor is a dialog, not an activity, so it is found as the latest dialog rather
        // than through next.
        Dialog area = ShadowDialog.getLatestDialog();
        ((EditText) area.findViewById(R.id.area_value_txt)).setText("12");
        area.findViewById(R.id.save_area_btn).performClick();
        click(info, R.id.schedule_job_btn);
        // For a completed job the same schedule_job_btn saves it, and the wait uses the
        // "completed" filter to prove the status.
        waitFor("the job on the server", () -> JobsSeed.tasks(this, seed.token, "completed").size() == 1);
        JsonObject task = JobsSeed.tasks(this, seed.token, null).get(0).getAsJsonObject();
        JsonObject job = task.getAsJsonObject("job");
        assertEquals("2024-04-09", job.get("date").getAsString());
        assertEquals("08:00", job.get("start_time").getAsString());
        assertEquals("11:15", job.get("end_time").getAsString());
        assertEquals("12", job.get("area").getAsString());
        assertEquals(seed.vehicle, task.get("vehicle_id").getAsInt());
        assertEquals(seed.implement, task.getAsJsonArray("implement_ids").get(0).getAsInt());
        assertEquals(seed.north, task.getAsJsonArray("field_ids").get(0).getAsInt());
        // After the upload succeeds the local Realm copy is expected to be removed. That happens
        // after the server answers, so it is polled as well.
        waitFor("the local copy gone", () -> Realm.getDefaultInstance().where(Task.class).findAll().isEmpty());
    }

    @Test
    public void scheduledListStoresTheServersTasksAndRefreshes() {
        JobsSeed seed = JobsSeed.account(this);
        // The first task keeps the seeded Ploughing activity and adds scheduled_time and notes
        // through the "more" keys.
        int first = seed.task(this, "Scheduled", null, "2031-06-09", "scheduled_time:'08:15',notes:'Bring the spare nozzles'");
        // A non-null activity name makes seed.task post a new "Other" activity, so each task shows
        // a distinct name to find its row by.
        int second = seed.task(this, "Scheduled", "Rolling", "2030-06-15", null);
        int third = seed.task(this, "Scheduled", "Drilling", "2030-06-16", null);
        // The Completed task must not show on the Scheduled page or be stored locally, hence three
        // rows and three Realm tasks below, not four.
        seed.task(this, "Completed", "Baling", "2024-04-09", null);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // JobsSeed.rows lays the RecyclerView out at 1080 by 1920, so getChildCount counts the
        // rows that fit on that screen.
        waitFor("three scheduled rows", () -> JobsSeed.rows(home, R.id.scheduled_jobs_recyclerview).getChildCount() == 3);
        assertEquals(3, Realm.getDefaultInstance().where(Task.class).findAll().size());
        // Deleting on the server behind the app's back tests that a refresh drops rows and stored
        // tasks the server no longer has.
        call("DELETE", "tasks/" + second, seed.token, null);
        call("DELETE", "tasks/" + third, seed.token, null);
        // pull calls the SwipeRefreshLayout's private listener through reflection, as a real
        // pull-down gesture would.
        JobsSeed.pull(home, R.id.scheduled_jobs_refresh);
        waitFor("one scheduled row", () -> JobsSeed.rows(home, R.id.scheduled_jobs_recyclerview).getChildCount() == 1);
        // The one task left in Realm must be the first one, the task that was not deleted.
        assertEquals(first, (int) Realm.getDefaultInstance().where(Task.class).findAll().get(0).getId());
        assertEquals(1, Realm.getDefaultInstance().where(Task.class).findAll().size());
        // The tap goes to scheduled_time_layout inside the row, the view that opens the job
        // summary.
        JobsSeed.row(home, R.id.scheduled_jobs_recyclerview, "Ploughing").findViewById(R.id.scheduled_time_layout).performClick();
        Activity summary = next(home);
        assertTrue(summary instanceof JobSummaryActivity);
        assertEquals("Ploughing", ((TextView) summary.findViewById(R.id.job_summary_activity_name_txt)).getText().toString());
        assertEquals("Hill Farm", ((TextView) summary.findViewById(R.id.job_summary_client_name_txt)).getText().toString());
        // 9 June 2031 falls on a Monday, so the summary shows the due date in the form "Mon 09 Jun
        // 2031".
        assertTrue(((TextView) summary.findViewById(R.id.job_summary_date_time_txt)).getText().toString().contains("Mon 09 Jun 2031"));
        // On the summary, the save button opens the job's edit screen.
        click(summary, R.id.job_summary_save_btn);
        Activity edit = next(summary);
        assertEquals("Bring the spare nozzles", ((TextView) edit.findViewById(R.id.notes_details_txt)).getText().toString());
        click(edit, R.id.job_info_layout_scheduled_time);
        JobsSeed.pickTime(edit, 9, 30);
        click(edit, R.id.schedule_job_btn);
        // Only the scheduled time changes from 08:15 to 09:30; the next lines check that the due
        // date and notes survive the edit.
        waitFor("the edit on the server", () -> JobsSeed.tasks(this, seed.token, "scheduled").get(0).getAsJsonObject().get("scheduled_time").getAsString().equals("09:30"));
        JsonObject edited = JobsSeed.tasks(this, seed.token, "scheduled").get(0).getAsJsonObject();
        assertEquals("2031-06-09", edited.get("due_date").getAsString());
        assertEquals("Bring the spare nozzles", edited.get("notes").getAsString());

        // A job deleted on the server since the list was drawn opens as a download error.
        start(new Intent(context(), JobSummaryActivity.class).putExtra("mode", "server").putExtra("id", second));
        waitFor("the download error", () -> context().getString(R.string.error_downloading_task).equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
    }

    @Test
    public void anEmptyScheduledListOffersToStartAJob() {
        JobsSeed.account(this);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // The placeholder is only decided once the first load ends, so the check waits for
        // refreshing to stop.
        waitFor("the refresh", () -> !((SwipeRefreshLayout) home.findViewById(R.id.scheduled_jobs_refresh)).isRefreshing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.jobs_placeholder_layout).getVisibility());
        click(home, R.id.get_started_btn);
        assertTrue(next(home) instanceof JobFlowActivity);
    }

    @Test
    public void inProgressRowsGoBackToScheduledOrAreDeleted() {
        JobsSeed seed = JobsSeed.account(this);
        // All three tasks are In Progress and distinct activities, so each row can be found by its
        // activity name.
        int ploughing = seed.task(this, "In Progress", null, "2024-04-09", null);
        seed.task(this, "In Progress", "Rolling", "2024-04-09", null);
        int drilling = seed.task(this, "In Progress", "Drilling", "2024-04-09", null);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        // Page index 1 of the Jobs tab is In Progress.
        JobsSeed.jobsPage(home, 1);
        waitFor("three rows", () -> JobsSeed.rows(home, R.id.inprogress_jobs_recylcer_view).getChildCount() == 3);
        JobsSeed.clickRow(home, R.id.inprogress_jobs_recylcer_view, "Ploughing");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("two rows", () -> JobsSeed.rows(home, R.id.inprogress_jobs_recylcer_view).getChildCount() == 2);
        assertEquals(ploughing, JobsSeed.tasks(this, seed.token, "scheduled").get(0).getAsJsonObject().get("id").getAsInt());
        JobsSeed.clickRow(home, R.id.inprogress_jobs_recylcer_view, "Rolling");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("one row", () -> JobsSeed.rows(home, R.id.inprogress_jobs_recylcer_view).getChildCount() == 1);
        // Two tasks remain on the server: Ploughing, now scheduled, and Drilling.
        assertEquals(2, JobsSeed.tasks(this, seed.token, null).size());
        // A delete that the server refuses (the task is gone there already) is shown as an error
        call("DELETE", "tasks/" + drilling, seed.token, null);
        JobsSeed.clickRow(home, R.id.inprogress_jobs_recylcer_view, "Drilling");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the server's refusal", () -> JobsSeed.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Error"));
    }

    @Test
    public void completedJobsOpenTheirSummaryFromTheServer() {
        JobsSeed seed = JobsSeed.account(this);
        // The Completed task carries a job and one photo, the small Base64 JPEG from
        // JobsSeed.JPEG.
        seed.task(this, "Completed", null, "2024-04-09", "job:{date:'2024-04-09',start_time:'08:00',end_time:'11:15',area:'12',area_unit:'Hectares'},"
                + "photos:[{photo_image:'" + JobsSeed.JPEG + "',duplicate_timestamp_check:'p1'}]");
        // An Invoiced task counts as completed, so the Completed page shows two rows; the
        // Scheduled task on the next line does not.
        seed.task(this, "Invoiced", "Rolling", "2024-04-10", "job:{date:'2024-04-10',start_time:'09:00',end_time:'10:00'}");
        seed.task(this, "Scheduled", "Drilling", "2030-06-16", null);
        server.setPlan(JobsSeed.EMAIL, "hymanager_monthly"); // photos are for paying accounts
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        JobsSeed.jobsPage(home, 2);
        waitFor("two rows", () -> JobsSeed.rows(home, R.id.completed_jobs_recycler_view).getChildCount() == 2);
        JobsSeed.clickRow(home, R.id.completed_jobs_recycler_view, "Ploughing");
        // The summary is cast to FragmentActivity so the slideshow fragment can be found through
        // its fragment manager.
        FragmentActivity summary = (FragmentActivity) next(home);
        TextView area = summary.findViewById(R.id.job_summary_area_value_txt);
        // The summary fills in from the server after it opens, so the area text is awaited before
        // anything is read from it.
        waitFor("the task from the server", () -> area.getText().toString().equals("12 Hectares"));
        assertEquals("08:00", ((TextView) summary.findViewById(R.id.job_summary_start_time_txt)).getText().toString());
        // Tapping the first photo opens the slideshow fragment tagged "slideshow", and "1 of 1"
        // confirms it holds the single photo.
        JobsSeed.rows(summary, R.id.job_summary_photos_recycler_view).getChildAt(0).findViewById(R.id.job_photo_img).performClick();
        idle();
        SlideshowDialogFragment slideshow = (SlideshowDialogFragment) summary.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("1 of 1", ((TextView) slideshow.getView().findViewById(R.id.lbl_count)).getText().toString());
        click(summary, R.id.job_summary_save_btn);
        Activity edit = next(summary);
        assertTrue(edit instanceof JobInfoActivity);
        // The edit screen for a completed job is JobInfoActivity in "edit_completed_job" mode.
        assertEquals("edit_completed_job", edit.getIntent().getStringExtra("mode"));
        assertEquals("12 Hectares", ((TextView) edit.findViewById(R.id.area_value_txt)).getText().toString());
        click(edit, R.id.job_info_layout_photos);
        Activity photos = next(edit);
        click(photos, R.id.job_photos_back_btn);
        // The photo screen is left with its back button and its result is handed back, without
        // changing any photo.
        returnResult(edit, photos);
        click(edit, R.id.job_info_layout_end_time);
        JobsSeed.pickTime(edit, 12, 0);
        click(edit, R.id.schedule_job_btn);
        waitFor("the edit on the server", () -> JobsSeed.tasks(this, seed.token, "completed").get(0).getAsJsonObject()
                .getAsJsonObject("job").get("end_time").getAsString().equals("12:00"));
        assertEquals("2024-04-09", JobsSeed.tasks(this, seed.token, "completed").get(0).getAsJsonObject().getAsJsonObject("job").get("date").getAsString());
        // Still three tasks after the edit, so saving updated the existing task and did not post a
        // new one.
        assertEquals(3, JobsSeed.tasks(this, seed.token, null).size());
        // left by Back after the save, this job's photos do not show on the photo screen of a job without any
        edit.onBackPressed();
        JobsSeed.jobsPage(home, 0);
        JobsSeed.row(home, R.id.scheduled_jobs_recyclerview, "Drilling").findViewById(R.id.scheduled_time_layout).performClick();
        Activity drilling = next(home);
        click(drilling, R.id.job_summary_save_btn);
        Activity drillingEdit = next(drilling);
        click(drillingEdit, R.id.job_info_layout_photos);
        // The tap above opened the photo screen, which next returns. The adapter's item count is
        // read, not the laid-out rows.
        assertEquals(1, JobsSeed.rows(next(drillingEdit), R.id.job_photos_recycler_view).getAdapter().getItemCount());
        // the server's photo deleted on the photo screen, recreated then as on a rotation, is deleted on the server
        JobsSeed.jobsPage(home, 2);
        // A pull refresh reloads the Completed page so its rows are drawn again before the job is
        // reopened.
        JobsSeed.pull(home, R.id.completed_jobs_refresh);
        waitFor("the rows again", () -> JobsSeed.rows(home, R.id.completed_jobs_recycler_view).getChildCount() == 2);
        JobsSeed.clickRow(home, R.id.completed_jobs_recycler_view, "Ploughing");
        Activity again = next(home);
        waitFor("the task again", () -> ((TextView) again.findViewById(R.id.job_summary_area_value_txt)).getText().toString().equals("12 Hectares"));
        click(again, R.id.job_summary_save_btn);
        Activity reedit = next(again);
        click(reedit, R.id.job_info_layout_photos);
        photos = next(reedit);
        // The second row's delete button is pressed and the confirm button in the dialog that
        // follows accepts the delete.
        JobsSeed.rows(photos, R.id.job_photos_recycler_view).getChildAt(1).findViewById(R.id.delete_job_photo_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_img_btn).performClick();
        // recreate rebuilds the photo screen as a rotation would, so the delete must survive the
        // rebuild to reach the server.
        photos = recreate(photos);
        click(photos, R.id.job_photos_back_btn);
        returnResult(reedit, photos);
        click(reedit, R.id.schedule_job_btn);
        // The server photo deleted before the recreate must be gone from the task's photos array
        // after the save.
        waitFor("the photo deleted on the server", () -> JobsSeed.tasks(this, seed.token, "completed").get(0).getAsJsonObject().getAsJsonArray("photos").size() == 0);
    }

    @Test
    public void anInvoicedJobCannotBeEditedButIsDeletedFromTheList() {
        JobsSeed seed = JobsSeed.account(this);
        seed.task(this, "Invoiced", "Rolling", "2024-04-10", "job:{date:'2024-04-10',start_time:'09:00',end_time:'10:00'}");
        seed.task(this, "Completed", null, "2024-04-09", "job:{date:'2024-04-09',start_time:'08:00',end_time:'11:15'}");
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        JobsSeed.jobsPage(home, 2);
        waitFor("the rows", () -> JobsSeed.rows(home, R.id.completed_jobs_recycler_view).getChildCount() == 2);
        // Rolling is the Invoiced task; Ploughing is the plain Completed one.
        JobsSeed.clickRow(home, R.id.completed_jobs_recycler_view, "Rolling");
        Activity summary = next(home);
        TextView activity = summary.findViewById(R.id.job_summary_activity_name_txt);
        waitFor("the task from the server", () -> activity.getText().toString().equals("Rolling"));
        click(summary, R.id.job_summary_save_btn);
        // Editing is refused with a dialog, and the next line proves no edit screen was started.
        assertTrue(JobsSeed.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "invoiced so cannot be edited"));
        assertNull(shadowOf(summary).getNextStartedActivity());
        // The refusal dialog is dismissed so the next getLatestDialog returns the delete
        // confirmation.
        ShadowDialog.getLatestDialog().dismiss();
        click(summary, R.id.job_summary_delete_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_img_btn).performClick();
        waitFor("the server's answer", () -> JobsSeed.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Successfully Deleted job"));
        // The acknowledge button closes the success dialog, and the summary's result is then
        // passed to home so its list reloads.
        ShadowDialog.getLatestDialog().findViewById(R.id.acknowledge_img_btn).performClick();
        returnResult(home, summary);
        waitFor("one row", () -> JobsSeed.rows(home, R.id.completed_jobs_recycler_view).getChildCount() == 1);
        // row throws an AssertionError if no row shows Ploughing, so this line asserts the
        // completed job is still listed.
        JobsSeed.row(home, R.id.completed_jobs_recycler_view, "Ploughing");
    }

    @Test
    public void deletingFromTheSummaryRemovesTheJobHereAndOnTheServer() {
        JobsSeed seed = JobsSeed.account(this);
        seed.task(this, "Scheduled", null, "2030-06-14", null);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        waitFor("the row", () -> JobsSeed.rows(home, R.id.scheduled_jobs_recyclerview).getChildCount() == 1);
        JobsSeed.row(home, R.id.scheduled_jobs_recyclerview, "Ploughing").findViewById(R.id.scheduled_time_layout).performClick();
        Activity summary = next(home);
        click(summary, R.id.job_summary_delete_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_img_btn).performClick();
        waitFor("the server's answer", () -> JobsSeed.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Successfully Deleted job"));
        // The delete is checked in both places: nothing left on the server and nothing left in
        // Realm.
        assertEquals(0, JobsSeed.tasks(this, seed.token, null).size());
        assertTrue(Realm.getDefaultInstance().where(Task.class).findAll().isEmpty());
    }

    @Test
    public void statsSumTheCompletedJobsPerActivityOverTheChosenDays() {
        JobsSeed seed = JobsSeed.account(this);
        LocalDate today = LocalDate.now();
        // The due date is null, so the task gets only the job's date, set by JobsSeed.job to
        // today.
        seed.task(this, "Completed", null, null, JobsSeed.job(today, "08:00", "10:00", "12", "5"));
        seed.task(this, "Reviewed", null, null, JobsSeed.job(today, "09:00", "10:30", "8", null));
        // Five days back falls inside the last 7 days but not today, and the task from 40 days
        // back is outside both ranges.
        seed.task(this, "Paid", null, null, JobsSeed.job(today.minusDays(5), "09:00", "10:00", "4", null));
        seed.task(this, "Paid", null, null, JobsSeed.job(today.minusDays(40), "09:00", "10:00", "1", null));
        seed.task(this, "Scheduled", null, today.toString(), null);
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        JobsSeed.jobsPage(home, 3);
        // The default range covers only today: Completed 08:00 to 10:00 plus Reviewed 09:00 to
        // 10:30 give 2 tasks, 2h + 1h30 = 03:30, 12 + 8 = 20 Hectares, and only the first task's 5
        // Tonnes. The Scheduled task is not counted.
        waitFor("one day's row", () -> JobsSeed.rows(home, R.id.stats_recycler_view).getChildCount() == 1);
        View row = JobsSeed.row(home, R.id.stats_recycler_view, "Ploughing");
        assertEquals("2 tasks completed", ((TextView) row.findViewById(R.id.task_count_txt)).getText().toString());
        assertEquals("03:30", ((TextView) row.findViewById(R.id.duration_value_txt)).getText().toString());
        assertEquals("20 Hectares", ((TextView) row.findViewById(R.id.field_area_txt)).getText().toString());
        assertEquals("5 Tonnes", ((TextView) row.findViewById(R.id.load_value_txt)).getText().toString());
        click(home, R.id.stats_last_7_days);
        // Last 7 days adds the Paid task from five days ago, so the count becomes 3.
        waitFor("seven days", () -> JobsSeed.shows(JobsSeed.rows(home, R.id.stats_recycler_view), "3 tasks completed"));
        click(home, R.id.stats_custom_days);
        MaterialCalendarView calendar = home.findViewById(R.id.stats_custom_calendar);
        // The calendar's selection is cleared first, so the two dates set next are the only
        // selected days.
        calendar.clearSelection();
        calendar.setDateSelected(JobsSeed.date(today.minusDays(45)), true);
        calendar.setDateSelected(JobsSeed.date(today.minusDays(30)), true);
        click(home, R.id.stats_custom_calendar_btn);
        // The range from 45 to 30 days back holds only the Paid task from 40 days back.
        waitFor("the range", () -> JobsSeed.shows(JobsSeed.rows(home, R.id.stats_recycler_view), "1 tasks completed"));
        assertEquals(1, JobsSeed.rows(home, R.id.stats_recycler_view).getChildCount());
    }

    @Test
    public void jobHistoryListsTheJobsOfEachKindOfObject() {
        JobsSeed seed = JobsSeed.account(this);
        LocalDate today = LocalDate.now();
        seed.task(this, "Completed", null, null, JobsSeed.job(today, "08:00", "10:00", "12", null));
        // The "more" keys are added after the defaults and replace them, so this Rolling task,
        // dated yesterday, is tied to Dale Farm and South with no machines and no team member.
        seed.task(this, "Completed", "Rolling", null, JobsSeed.job(today.minusDays(1), "08:00", "09:00", "3", null)
                + ",client_id:" + seed.bareClient + ",field_ids:[" + seed.south + "],vehicle_ids:[],implement_ids:[],team_member_id:null");
        seed.task(this, "Scheduled", null, today.toString(), null);
        // post turns "timesheets" into the singular key "timesheet" by dropping its last letter.
        int timesheet = seed.post(this, "timesheets", "{date:'" + today + "',start_time:'07:00',end_time:'17:00',break_mins:'30'}");
        Activity home = logIn(JobsSeed.EMAIL, JobsSeed.PASSWORD);
        click(home, R.id.clients_btn);
        Activity clients = next(home);
        // Tapping a client row opens a MaterialDialog, and its first item opens that client's job
        // history.
        JobsSeed.clickRow(clients, R.id.clients_recycler_view, "Hill Farm");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        Activity history = next(clients);
        // Only the first task is both Completed and Hill Farm's: the Rolling one belongs to Dale
        // Farm, and the Scheduled one is not completed.
        waitFor("the client's job", () -> JobsSeed.rows(history, R.id.object_jobs_recycler_view).getChildCount() == 1);
        JobsSeed.row(history, R.id.object_jobs_recycler_view, "Ploughing");
        click(history, R.id.object_jobs_stats);
        waitFor("the client's stats", () -> JobsSeed.shows(JobsSeed.rows(history, R.id.object_jobs_recycler_view), "1 tasks completed"));
        // Each pair is a history mode and the id of a seeded object that only the Ploughing job is
        // linked to.
        String[][] objects = {{"field", "" + seed.north}, {"activity", "" + seed.activity}, {"machine", "" + seed.implement},
                {"team_member", "" + seed.owner}, {"timesheet", "" + timesheet}};
        for (String[] object : objects) {
            // Each history screen is started directly with its mode and object id extras, without
            // navigating to it.
            Activity other = start(new Intent(context(), ObjectJobHistoryActivity.class).putExtra("mode", object[0])
                    .putExtra("object_id", Integer.parseInt(object[1])));
            // For every kind of object exactly one row is expected, and the next line requires it
            // to be the Ploughing job.
            waitFor(object[0] + "'s job", () -> JobsSeed.rows(other, R.id.object_jobs_recycler_view).getChildCount() == 1);
            JobsSeed.row(other, R.id.object_jobs_recycler_view, "Ploughing");
        }
    }
}
