/*
 * Drives the job-recording flow end to end under Robolectric. Each test signs up, seeds records
 * through the REST call helper, logs in through the UI, and walks the screens by clicking views
 * and following the activities they start. The recording service is run by hand from the start
 * intents the app queues. GPS fixes are injected through the shadow LocationManager with a clock
 * field that only moves forward. Results are checked both in the local task store and by reading
 * the task back from the server. The shared fields are filled by signedIn and deliverServiceStart,
 * so those run first; the @After hook resets the service so its companion-held timer doesn't carry
 * into the next test.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.services.NewJobRecordingService;
import com.quatezo.quatezo.v3_ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Jobs 14-16, 25, 26: recording a job with GPS, a scheduled one, the job sheet, its photos and its load. */
public class JobRecordingTest extends AppTest {
    /**
     * Auth token from signUp; every call() here passes it, so it stays null until signedIn has
     * run.
     */
    private String token;
    /**
     * Server ids of the seeded records, reused to build a scheduled task and to check the store
     * total after a load.
     */
    private int activityId, vehicleId, implementId, inventoryId;
    /**
     * Fake fix clock in nanoseconds, starting at the current elapsed realtime so injected fixes
     * never look older than the device clock; only fix() changes it, and only upward.
     */
    private long fixAt = SystemClock.elapsedRealtimeNanos();
    /**
     * Created on the first deliverServiceStart and reused afterwards, so pause, resume, finish and
     * reset all reach the same service instance; null when a test never started the service.
     */
    private ServiceController<NewJobRecordingService> service;

    /**
     * Creates one record over the API and returns it as the server echoed it. keyValues alternate
     * key and value: an odd count throws on keyValues[i + 1], and a non-String key or a value that
     * is neither Number nor String fails its cast. Numbers are sent as JSON numbers, e.g.
     * ("client_id", 7) becomes {"field":{"client_id":7}}.
     */
    private JsonObject seed(String plural, String singular, Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else o.addProperty((String) keyValues[i], (String) v);
        }
        JsonObject body = new JsonObject();
        body.add(singular, o);
        // The created record is read from response.<plural>[0]; callers keep its "id".
        return call("POST", plural, token, body).getAsJsonObject("response").getAsJsonArray(plural).get(0).getAsJsonObject();
    }

    /**
     * Signs in on the default plan, which the photo check treats as unpaid.
     */
    private Activity signedIn() {
        return signedIn(null);
    }

    /**
     * Signs up (on the given plan, if any) and seeds a job type, a vehicle, an implement, a client with a field,
     * a store and the owner's name; logs in through the app, which stores them.
     */
    private Activity signedIn(String plan) {
        // Must come first: every seed call and the name update below need the token.
        token = signUp("ann@farm.example", "secret123");
        if (plan != null) server.setPlan("ann@farm.example", plan);
        activityId = seed("activities", "activity", "activity_type", "Tillage", "subtype", "Ploughing").get("id").getAsInt();
        vehicleId = seed("machines", "machine", "machine_type", "Vehicle", "brand", "Deere", "model", "6R").get("id").getAsInt();
        implementId = seed("machines", "machine", "machine_type", "Implement", "brand", "Kverneland", "model", "LO").get("id").getAsInt();
        int clientId = seed("clients", "client", "business_name", "Green Acres").get("id").getAsInt();
        // The boundary is a closed ring of four lat,lng pairs, each ended by ';', the same form
        // the route uses.
        seed("fields", "field", "name", "North", "client_id", clientId, "area", "10", "area_unit", "Hectares",
                "boundary_coords", "52.0,-1.0;52.0,-0.99;52.01,-0.99;52.01,-1.0;");
        inventoryId = seed("inventories", "inventory", "name", "Grain Store", "inventory_type", "Grain",
                "initial_quantity", "100").get("id").getAsInt();
        // The owner's first and last name, which the job sheet later shows as the operator.
        JsonObject name = new JsonObject();
        name.addProperty("first_name", "Ann");
        name.addProperty("last_name", "Ward");
        JsonObject user = new JsonObject();
        user.add("user", name);
        call("PUT", "users", token, user);
        // Granted before login so the recording service can register for location without a
        // permission prompt.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return logIn("ann@farm.example", "secret123");
    }

    /** A list's row at position, once the list is laid out. */
    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A RecyclerView binds no rows until it is measured and laid out; this fixed 720x1280 pass
        // binds the first rows. A position beyond what fits gives no holder, and the next line
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a bound row, then idles so the work the click posted has run before the caller looks
     * at the next screen.
     */
    private static void clickRow(Activity activity, int recyclerId, int position) {
        row(activity, recyclerId, position).performClick();
        idle();
    }

    /** Jobs "+" → JobFlow → SelectJob → SelectVehicle → SelectImplement → SaveJobRecording → JobRecordingActivity. */
    private Activity openRecording(Activity home) {
        // Each click starts the next screen, which next() picks up; the Tillage sub-category is
        // clicked directly on its first child view.
        click(home, R.id.create_new_item);
        Activity flow = next(home);
        click(flow, R.id.start_recording_job_btn);
        Activity selectJob = next(flow);
        click(selectJob, R.id.tillage_relative_layout);
        ((ViewGroup) selectJob.findViewById(R.id.tillage_sub_categories_layout)).getChildAt(0).performClick();
        idle();
        Activity vehicle = next(selectJob);
        clickRow(vehicle, R.id.vehicles_recycler_view, 0);
        Activity implement = next(vehicle);
        clickRow(implement, R.id.implements_recycler_view, 0);
        Activity save = next(implement);
        click(save, R.id.machinery_fit_yes_btn);
        return next(save);
    }

    /** Runs the service the way the system would run the app's last startService call to it. */
    private void deliverServiceStart() {
        // The loop drains the whole started-service queue and keeps only the last intent aimed at
        // the recording service; earlier or unrelated starts are consumed and dropped.
        Intent intent = null;
        for (Intent i; (i = shadowOf((Application) context()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(NewJobRecordingService.class.getName())) intent = i;
        }
        assertNotNull("the recording service was not started", intent);
        // create() runs only on the first delivery. Later deliveries reuse the controller, so the
        // service that holds the timer sees every command.
        if (service == null) service = Robolectric.buildService(NewJobRecordingService.class, intent).create();
        // Every delivery uses flags 0 and startId 1.
        service.withIntent(intent).startCommand(0, 1);
        idle();
    }

    /** A GPS fix, at least the request's fastest interval (20 s) after the previous one. */
    private void fix(double lat, double lng) {
        // 25 s per fix keeps each one past the 20 s fastest interval. Two fixes are therefore 25 s
        // apart and three span 50 s, which the speed checks rely on.
        fixAt += TimeUnit.SECONDS.toNanos(25);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        // Wall time and elapsed time are both taken from fixAt, so the two clocks of a fix agree.
        l.setTime(TimeUnit.NANOSECONDS.toMillis(fixAt));
        l.setElapsedRealtimeNanos(fixAt);
        // simulateLocation hands the fix to the registered listeners; idle() then lets the app
        // finish handling it.
        shadowOf((LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    private static String recordedUuid() {
        // Mode 0 is MODE_PRIVATE; returns null once the app has cleared the recorded task's uuid.
        return context().getSharedPreferences("jobRecordingPrefs", 0).getString("taskUUID", null);
    }

    private static Task task(String uuid) {
        return ObjectSearch.searchForTask(uuid);
    }

    /**
     * Reads one task back by server id; returns null when it is no longer listed, as after a
     * delete.
     */
    private JsonObject serverTask(int id) {
        JsonArray tasks = call("GET", "tasks?id=" + id, token, null).getAsJsonObject("response").getAsJsonArray("tasks");
        return tasks.size() == 0 ? null : tasks.get(0).getAsJsonObject();
    }

    private static long elapsed() {
        // The service's companion-held timer, in milliseconds.
        return NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue();
    }

    private static void sleep(long ms) {
        // Waits on the wall clock by polling through waitFor until ms milliseconds have passed.
        long end = System.currentTimeMillis() + ms;
        waitFor("time", () -> System.currentTimeMillis() >= end);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void resetService() {
        // Sends RESET under its own startId 99 so the timer and recording state don't leak into
        // the next test; skipped when no test started the service.
        if (service != null) {
            service.withIntent(new Intent(context(), NewJobRecordingService.class)
                    .setAction(NewJobRecordingService.SERVICESTATE.RESET.name())).startCommand(0, 99);
            idle();
        }
    }

    @Test
    public void recordAJobWithGpsPauseAndResume() {
        Activity home = signedIn();
        Activity recording = openRecording(home);
        String uuid = recordedUuid();
        Task t = task(uuid);
        // The task exists locally as In Progress as soon as the recording screen opens, before the
        // timer starts.
        assertEquals("In Progress", t.getStatus());
        assertEquals(ObjectSearch.getCurrentUserID(), t.getAssignedTo().getId());
        assertEquals("Ploughing", text(recording, R.id.activity_type_txt));

        // The click only queues a startService; the service runs when deliverServiceStart delivers
        // it.
        click(recording, R.id.start_timer_btn);
        deliverServiceStart();
        assertEquals(NewJobRecordingService.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Job Running", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
        // A server id appears only once the POST of the new task has completed.
        waitFor("POST tasks", () -> task(uuid).getId() != null);
        int id = task(uuid).getId();
        assertEquals("In Progress", serverTask(id).get("status").getAsString());
        waitFor("the timer", () -> elapsed() > 0 && text(recording, R.id.stopwatch_timer_txt).equals("00:00:00"));
        fix(52.0, -1.0);
        fix(52.001, -1.0);
        t = task(uuid);
        assertEquals("52.0,-1.0;52.001,-1.0;", t.getJob().getRouteCoords());
        // 0.001° of latitude is about 111.2 m, hence the 0.5 m tolerance.
        assertEquals(111.2, Double.parseDouble(t.getJob().getDistance()), 0.5);
        // Last speed is metres over the 25 s between fixes: 111.2 / 25 ≈ 4.45 m/s.
        assertEquals(111.2 / 25, Double.parseDouble(t.getLastSpeed()), 0.1);
        assertEquals("52.0", t.getJob().getCenterLatitude()); // the centre samples every fifth point
        // The same 111.2 m, shown in kilometres to two decimal places.
        assertEquals("0.11 Kilometres", text(recording, R.id.distance_value_txt));
        // the first fix went to the server at once; the second waits for the updater's 30 s
        waitFor("PUT status_update", () -> serverTask(id).has("last_latitude"));
        assertEquals("52.0", serverTask(id).get("last_latitude").getAsString());
        // a third fix: the average speed is the distance so far over the 50 s since the first, in the user's Km/h
        fix(52.002, -1.0);
        // For example, three fixes 0.001° apart give about 222.4 m, and 222.4 / 50 * 3.6 ≈ 16.01
        // Km/h.
        double metres = Double.parseDouble(task(uuid).getJob().getDistance());
        assertEquals(String.format("%.2f Km/h", metres / 50 * 3.6), text(recording, R.id.average_speed_value_txt));

        click(recording, R.id.pause_timer_btn);
        deliverServiceStart();
        long paused = elapsed();
        // While paused, 300 ms of wall time must leave the timer unchanged.
        sleep(300);
        assertEquals(paused, elapsed());
        // A fix delivered while paused leaves the route at three points.
        fix(52.002, -1.0);
        assertEquals(3, task(uuid).getJob().getRouteCoords().split(";").length);
        assertEquals(View.VISIBLE, recording.findViewById(R.id.finish_timer_btn).getVisibility());

        click(recording, R.id.start_timer_btn);
        deliverServiceStart();
        // After resuming, the timer counts on past its paused value.
        waitFor("the timer to go on", () -> elapsed() > paused + 200);
        fix(52.003, -1.0);
        // The fix taken after resuming is recorded again, making four route points.
        assertEquals(4, task(uuid).getJob().getRouteCoords().split(";").length);

        // minimised, Home shows the recording bar (on the tab the code names)
        click(recording, R.id.minimize_recording_btn);
        // Minimising goes back to the home screen, where index 2 of the bottom bar is selected.
        Activity home2 = next(recording);
        ((AHBottomNavigation) home2.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, home2.findViewById(R.id.job_recording_timer_layout).getVisibility());
        assertEquals("Ploughing", text(home2, R.id.recorded_job_title_txt));
    }

    @Test
    public void cancelDeletesTheRecordedTask() {
        Activity home = signedIn();
        Activity recording = openRecording(home);
        String uuid = recordedUuid();
        click(recording, R.id.start_timer_btn);
        deliverServiceStart();
        waitFor("POST tasks", () -> task(uuid).getId() != null);
        int id = task(uuid).getId();
        waitFor("the timer", () -> elapsed() > 0);

        // Cancel asks for confirmation; confirming queues another service start, which the code
        // below delivers.
        click(recording, R.id.cancel_recording_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_img_btn).performClick();
        idle();
        deliverServiceStart();
        // After cancelling, the timer is zero and the local task, its server copy and the stored
        // uuid are all gone.
        assertEquals(0, elapsed());
        assertNull(task(uuid));
        waitFor("DELETE tasks", () -> serverTask(id) == null);
        assertNull(recordedUuid());
        // The recording screen's last started activity is the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(recording).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the linked-item text of the latest dialog, then dismisses it with its confirm button.
     */
    private static void confirmLinked(String expected) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(expected, ((TextView) dialog.findViewById(R.id.job_linked_info_txt)).getText().toString());
        dialog.findViewById(R.id.confirm_info_btn).performClick();
        idle();
    }

    /** Pulls a SwipeRefreshLayout down as a finger would end the gesture: its listener runs. */
    private static void pullToRefresh(View layout) throws Exception {
        // The refresh listener is held in a private field with no getter, so it is read by
        // reflection. Calling onRefresh directly skips the drag gesture and spinner.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void recordAScheduledJob() throws Exception {
        Activity home = signedIn();
        // The scheduled task already names the activity, vehicle and implement, so each selection
        // screen shows a linked-item dialog instead of asking for a pick.
        JsonObject task = new JsonObject();
        task.addProperty("status", "Scheduled");
        task.addProperty("due_date", "2030-05-01");
        task.addProperty("activity_id", activityId);
        JsonArray v = new JsonArray();
        v.add(vehicleId);
        task.add("vehicle_ids", v);
        JsonArray i = new JsonArray();
        i.add(implementId);
        task.add("implement_ids", i);
        JsonObject body = new JsonObject();
        body.add("task", task);
        int id = call("POST", "tasks", token, body).getAsJsonObject("response").getAsJsonArray("tasks").get(0)
                .getAsJsonObject().get("id").getAsInt();

        // The refresh pulls the new task into the local store; it is then found by server id and
        // its local uuid is kept for later lookups.
        pullToRefresh(home.findViewById(R.id.scheduled_jobs_refresh));
        waitFor("the scheduled task", () -> ObjectSearch.searchForTask(id, null) != null);
        String uuid = ObjectSearch.searchForTask(id, null).getUuidLocal();
        row(home, R.id.scheduled_jobs_recyclerview, 0).findViewById(R.id.scheduled_activity_layout).performClick();
        idle();
        Activity summary = next(home);
        click(summary, R.id.job_summary_start_recording_imageview);
        // The summary finishes with a result, which the home screen handles by starting the
        // job-selection screen.
        returnResult(home, summary);
        Activity selectJob = next(home);
        confirmLinked("Ploughing");
        Activity vehicle = next(selectJob);
        confirmLinked("Deere 6R");
        Activity implement = next(vehicle);
        confirmLinked("Kverneland LO");
        Activity save = next(implement);
        click(save, R.id.machinery_fit_yes_btn);
        Activity recording = next(save);

        Task t = task(uuid);
        assertEquals("In Progress", t.getStatus());
        assertEquals(ObjectSearch.getCurrentUserID(), t.getAssignedTo().getId());
        assertNotNull(t.getJob());
        assertEquals("Ploughing", text(recording, R.id.activity_type_txt));
        click(recording, R.id.start_timer_btn);
        deliverServiceStart();
        // Starting turns the existing server task to In Progress with a PUT and assigns it to the
        // current user, rather than posting a new task.
        waitFor("PUT tasks", () -> "In Progress".equals(serverTask(id).get("status").getAsString()));
        assertEquals(ObjectSearch.getCurrentUserID().intValue(), serverTask(id).get("team_member_id").getAsInt());
        fix(52.0, -1.0);
        assertEquals("52.0,-1.0;", task(uuid).getJob().getRouteCoords());

        // cancelled, the scheduled task goes back to Scheduled rather than being deleted
        waitFor("the timer", () -> elapsed() > 0);
        click(recording, R.id.cancel_recording_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_img_btn).performClick();
        idle();
        // The same local uuid still resolves after cancelling; only the status changes back and
        // the recorded job is dropped.
        assertEquals("Scheduled", task(uuid).getStatus());
        assertNull(task(uuid).getJob());
        waitFor("PUT tasks", () -> "Scheduled".equals(serverTask(id).get("status").getAsString()));
    }

    /** Recording → start → two fixes → pause → finish: the job sheet of the recorded task. */
    private Activity finishRecording(Activity home) {
        Activity recording = openRecording(home);
        String uuid = recordedUuid();
        // The same start sequence as the first test, so the task has a server id before finish is
        // pressed.
        click(recording, R.id.start_timer_btn);
        deliverServiceStart();
        waitFor("POST tasks", () -> task(uuid).getId() != null);
        waitFor("the timer", () -> elapsed() > 0);
        fix(52.0, -1.0);
        fix(52.001, -1.0);
        // Finish is pressed while paused, the state in which the first test saw the finish button
        // visible.
        click(recording, R.id.pause_timer_btn);
        deliverServiceStart();
        click(recording, R.id.finish_timer_btn);
        // The screen that opens after finishing is the job information sheet.
        return next(recording);
    }

    /**
     * Clicks the view with the given id and returns the activity that the click started.
     */
    private static Activity pick(Activity caller, int row) {
        click(caller, row);
        return next(caller);
    }

    @Test
    public void finishAndSaveTheJobSheet() {
        Activity home = signedIn();
        Activity info = finishRecording(home);
        String uuid = recordedUuid();
        Task t = task(uuid);
        int id = t.getId();
        assertEquals("Completed", t.getStatus());
        assertNotNull(t.getJob().getEndTime());
        assertEquals("Ploughing", text(info, R.id.activity_name_txt));
        assertEquals("Deere 6R", text(info, R.id.vehicle_details_txt));
        assertEquals("Kverneland LO", text(info, R.id.implement_details_txt));
        assertEquals("Ann Ward", text(info, R.id.operator_details_txt));
        // The sheet shows the start and end times as the job stores them.
        assertEquals(t.getJob().getStartTime(), text(info, R.id.start_time_value_txt));
        assertEquals(t.getJob().getEndTime(), text(info, R.id.end_time_value_txt));
        assertEquals(context().getString(R.string.tap_to_select), text(info, R.id.client_name_txt));

        // Each sheet row opens a picker screen whose result returnResult feeds back to the sheet.
        Activity client = pick(info, R.id.job_info_layout_client);
        assertEquals(View.GONE, client.findViewById(R.id.save_exit_client_btn).getVisibility()); // it would start another task
        clickRow(client, R.id.clients_recycler_view, 0);
        returnResult(info, client);
        assertEquals("Green Acres", text(info, R.id.client_name_txt));

        Activity fields = pick(info, R.id.job_info_layout_field);
        clickRow(fields, R.id.fields_recycler_view, 0);
        click(fields, R.id.select_field_btn);
        returnResult(info, fields);
        assertEquals("North", text(info, R.id.field_name_txt));
        assertEquals("10.00 Hectares", text(info, R.id.area_value_txt));

        // DatePicker months are zero-based, so 4 selects May.
        Activity date = pick(info, R.id.job_info_layout_date);
        ((DatePicker) date.findViewById(R.id.job_start_date_picker)).updateDate(2030, 4, 2);
        click(date, R.id.pick_date_proceed_button);
        returnResult(info, date);
        assertEquals("Thu 02 May 2030", text(info, R.id.date_value_txt));

        Activity end = pick(info, R.id.job_info_layout_end_time);
        TimePicker picker = end.findViewById(R.id.job_time_picker);
        picker.setHour(17);
        picker.setMinute(5);
        click(end, R.id.select_time_btn);
        returnResult(info, end);
        assertEquals("17:05", text(info, R.id.end_time_value_txt));

        click(info, R.id.job_info_layout_notes);
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.note_text)).setText("Headlands twice");
        notes.findViewById(R.id.save_note_btn).performClick();
        idle();

        // the account is unpaid: job photos are refused
        click(info, R.id.job_info_layout_photos);
        assertEquals("Please upgrade to a paid account for this feature",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_detail_txt)).getText().toString());
        // When photos are refused, no activity is started.
        assertNull(shadowOf(info).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.okay_btn).performClick();

        click(info, R.id.schedule_job_btn);
        // The open-jobs button appears only after the save has gone through, so its presence marks
        // the PUT as done.
        waitFor("PUT tasks", () -> info.findViewById(R.id.open_jobs_list_btn) != null);
        JsonObject saved = serverTask(id);
        assertEquals("Completed", saved.get("status").getAsString());
        JsonObject job = saved.getAsJsonObject("job");
        assertEquals("17:05", job.get("end_time").getAsString());
        assertEquals("2030-05-02", job.get("date").getAsString());
        assertEquals("Headlands twice", job.get("notes").getAsString());
        assertEquals("Green Acres", saved.getAsJsonObject("client").get("business_name").getAsString());
        assertEquals("North", saved.getAsJsonArray("fields").get(0).getAsJsonObject().get("name").getAsString());
        // The route saved on the server is the two fixes made in finishRecording.
        assertEquals("52.0,-1.0;52.001,-1.0;", job.get("route_coords").getAsString());

        click(info, R.id.open_jobs_list_btn);
        // Leaving for the jobs list clears the stored uuid and queues a service start that zeroes
        // the timer.
        assertNull(recordedUuid());
        deliverServiceStart();
        assertEquals(0, elapsed());
        Activity jobs = next(info);
        ((ViewPager) jobs.findViewById(R.id.jobs_viewpager)).setCurrentItem(2);
        idle();
        // Page 2 of the pager holds the completed list, whose only row must be the job just
        // finished.
        RecyclerView completed = jobs.findViewById(R.id.completed_jobs_recycler_view);
        waitFor("the Completed list", () -> completed.getAdapter() != null && completed.getAdapter().getItemCount() == 1);
        assertEquals("Ploughing", ((TextView) row(jobs, R.id.completed_jobs_recycler_view, 0).findViewById(R.id.job_activity_txt)).getText().toString());
    }

    /** A small JPEG whose EXIF holds an orientation and a GPS position (52.5 N, 1.25 W). */
    private static File photoWithGps() throws IOException {
        // A 40x30 black image, JPEG-encoded by ImageIO, into which the EXIF segment is spliced
        // below.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        // The EXIF payload is a little-endian TIFF block: 8-byte header, a two-entry main
        // directory, a four-entry GPS directory and six rationals, 140 bytes in all.
        ByteBuffer tiff = ByteBuffer.allocate(140).order(ByteOrder.LITTLE_ENDIAN);
        // "II" marks little-endian, 42 is the TIFF magic, and 8 is the offset of the first
        // directory.
        tiff.put(new byte[]{'I', 'I', 42, 0}).putInt(8);
        tiff.putShort((short) 2);
        tiff.putShort((short) 0x0112).putShort((short) 3).putInt(1).putInt(1);   // orientation: normal
        // 38 = 8 header bytes + 2 count bytes + 2 × 12-byte entries + a 4-byte next-directory
        // link.
        tiff.putShort((short) 0x8825).putShort((short) 4).putInt(1).putInt(38);  // GPS directory at 38
        tiff.putInt(0);
        // In the GPS directory, tags 1 and 3 hold the N and W references as 2-byte ASCII stored
        // inline, and tags 2 and 4 point to three rationals each.
        tiff.putShort((short) 4);
        tiff.putShort((short) 1).putShort((short) 2).putInt(2).put(new byte[]{'N', 0, 0, 0});
        // 92 = 38 + 2 + 4 × 12 + 4 is where the latitude rationals start; the longitude ones
        // follow 24 bytes later at 116 and end at 140.
        tiff.putShort((short) 2).putShort((short) 5).putInt(3).putInt(92);
        tiff.putShort((short) 3).putShort((short) 2).putInt(2).put(new byte[]{'W', 0, 0, 0});
        tiff.putShort((short) 4).putShort((short) 5).putInt(3).putInt(116);
        tiff.putInt(0);
        // Each rational is a numerator over 1. 52 + 30/60 gives 52.5, and 1 + 15/60 with W gives
        // -1.25, the values the photo test expects on the server.
        for (int v : new int[]{52, 30, 0, 1, 15, 0}) tiff.putInt(v).putInt(1);  // 52° 30' 0", 1° 15' 0"
        byte[] all = jpeg.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG's first 2 bytes are its start-of-image marker; the EXIF segment goes right
        // after them.
        out.write(all, 0, 2);
        // The APP1 marker is followed by a big-endian length, 148 = 2 length bytes + 6 for the
        // Exif header + 140 TIFF bytes. It fits in the low byte, so the high byte is 0.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, 0, (byte) (2 + 6 + 140), 'E', 'x', 'i', 'f', 0, 0});
        out.write(tiff.array());
        out.write(all, 2, all.length - 2);
        File file = new File(context().getCacheDir(), "field.jpg");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    /** Opens the job's photos and adds one from the gallery. */
    private Activity addPhoto(Activity info) throws IOException {
        Activity photos = pick(info, R.id.job_info_layout_photos);
        RecyclerView list = photos.findViewById(R.id.job_photos_recycler_view);
        // Counted before adding, so the wait below can tell that exactly one item arrived.
        int count = list.getAdapter().getItemCount();
        // Row 0 holds the add-photo control; photos follow from row 1.
        row(photos, R.id.job_photos_recycler_view, 0).findViewById(R.id.add_new_photo_img).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_gallery_img).performClick();
        idle();
        // The gallery pick goes out as ACTION_OPEN_DOCUMENT, and its result is fed back by hand
        // with a file Uri.
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoWithGps())));
        waitFor("the photo", () -> list.getAdapter().getItemCount() == count + 1);
        return photos;
    }

    @Test
    public void jobPhotosTravelInTheTask() throws Exception {
        // A paid plan, so the photos screen opens instead of the upgrade error.
        Activity home = signedIn("hymanager_monthly");
        Activity info = finishRecording(home);
        int id = task(recordedUuid()).getId();

        Activity photos = addPhoto(info);
        click(photos, R.id.job_photos_back_btn);
        returnResult(info, photos);
        assertEquals("1 photos", text(info, R.id.photos_txt));
        // a photo deleted on the photos screen stays deleted when the screen is opened again
        photos = pick(info, R.id.job_info_layout_photos);
        // Row 1 is the photo added above; deleting it also needs the confirm dialog.
        row(photos, R.id.job_photos_recycler_view, 1).findViewById(R.id.delete_job_photo_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_img_btn).performClick();
        click(photos, R.id.job_photos_back_btn);
        returnResult(info, photos);
        photos = addPhoto(info);
        // 2 is the add cell plus the newly added photo; the deleted one has not come back.
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.job_photos_recycler_view)).getAdapter().getItemCount());
        // the photo added in this visit stays when the screen is recreated, as on a rotation
        photos = recreate(photos);
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.job_photos_recycler_view)).getAdapter().getItemCount());
        // a picked file that can't be decoded as an image adds nothing, and the screen goes on
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decoding it then fails, as on a device
        File drawing = new File(context().getCacheDir(), "plan.svg");
        Files.write(drawing.toPath(), "<svg xmlns='http://www.w3.org/2000/svg'/>".getBytes());
        row(photos, R.id.job_photos_recycler_view, 0).findViewById(R.id.add_new_photo_img).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_gallery_img).performClick();
        idle();
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(drawing)));
        // The decoding spinner closes when decoding fails, too.
        waitFor("the spinner to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.job_photos_recycler_view)).getAdapter().getItemCount());
        click(photos, R.id.job_photos_back_btn);
        returnResult(info, photos);
        // The sheet counts one photo: the deleted one stays gone and the undecodable file added
        // none.
        assertEquals("1 photos", text(info, R.id.photos_txt));

        click(info, R.id.schedule_job_btn);
        waitFor("PUT tasks", () -> info.findViewById(R.id.open_jobs_list_btn) != null);
        // The saved photo's coordinates come from the EXIF GPS block built in photoWithGps.
        JsonObject photo = serverTask(id).getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals("52.5", photo.get("latitide").getAsString());
        assertEquals("-1.25", photo.get("longitude").getAsString());
        // The image content travels as a string, checked only for having more than 100 characters.
        assertTrue(photo.get("photo_image").getAsString().length() > 100);
    }

    @Test
    public void aLoadOutOfAStoreIsSavedWithTheJob() {
        Activity home = signedIn();
        Activity info = finishRecording(home);
        Task t = task(recordedUuid());

        Activity load = pick(info, R.id.job_load_layout);
        type(load, R.id.load_value_edt, "12");
        type(load, R.id.load_rate_value_edt, "3.5");
        type(load, R.id.load_ticket_value_edt, "T-7");
        NumberPicker unit = load.findViewById(R.id.load_unit_picker);
        // Kilograms is the preselected unit before the wheel is turned.
        assertEquals("Kilograms", unit.getDisplayedValues()[unit.getValue()]);
        unit.setValue(1); // the wheel turned to Tons
        // A load out of a store, so its quantity is taken from that store.
        click(load, R.id.select_load_out_radio_btn);
        Activity stores = pick(load, R.id.select_inventory_btn);
        clickRow(stores, R.id.inventory_recycler_view, 0);
        returnResult(load, stores);
        assertEquals("Grain Store", text(load, R.id.select_inventory_btn));
        click(load, R.id.save_load_btn);
        returnResult(info, load);
        assertEquals("12 Tons", text(info, R.id.load_value_txt));
        // The load is on the local job as soon as it is saved, before the sheet is uploaded.
        InventoryItem item = t.getJob().getInventoryItem();
        assertEquals("12", item.getQuantity());
        assertEquals("out", item.getEntryType());
        assertEquals(inventoryId, item.getInventory().getId().intValue());

        click(info, R.id.schedule_job_btn);
        waitFor("PUT tasks", () -> info.findViewById(R.id.open_jobs_list_btn) != null);
        JsonObject job = serverTask(t.getId()).getAsJsonObject("job");
        // A load in Tons is sent with load type Mass.
        assertEquals("Mass", job.get("load_type").getAsString());
        assertEquals("3.5", job.get("load_rate").getAsString());
        assertEquals("T-7", job.get("load_ticket").getAsString());
        assertEquals("12", job.getAsJsonObject("inventory_item").get("quantity").getAsString());
        JsonObject total = call("GET", "inventory_items?mode=total&inventory_id=" + inventoryId, token, null)
                .getAsJsonObject("response").getAsJsonArray("inventory_total").get(0).getAsJsonObject();
        // The 100 seeded into the store, minus the 12 loaded out, leaves 88.
        assertEquals("88", total.get("items_total").getAsString());
    }
}
