/*
 * Robolectric tests of older screens and the older recording service, each started straight from
 * its intent rather than through the app. Account data comes from LegacyTest's helpers (signUp,
 * logIn, post, fix). The developer-screen test posts, updates and lists each model, then deletes
 * them children first. It watches the screen's toasts, and its Timber log for the list action. The
 * other tests check what each screen returns or starts, and the map, timer and distance behaviour
 * of the map and recording screens.
 */
package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.services.JobRecordingService;
import com.quatezo.quatezo.v3_ui.activity.MapFieldActivity;
import com.quatezo.quatezo.v3_ui.activity.ScheduleAndSaveJobActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectJobActivity;
import com.quatezo.quatezo.views.IntegrationTestActivity;
import com.quatezo.quatezo.views.forms.SelectColorActivity;
import com.quatezo.quatezo.views.forms.TimeActivity;
import com.quatezo.quatezo.views.forms.UnitTypeActivity;
import com.quatezo.quatezo.views.machine_logs.MachineLogsActivity;
import com.quatezo.quatezo.views.machine_logs.RefuelEntry;
import com.quatezo.quatezo.views.machine_logs.RepairEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class LegacyScreensTest extends LegacyTest {

    /** The developer screen's list action reports in its log: what it logged. */
    private final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * A Timber tree that only collects messages, planted just for the list actions.
     */
    private final Timber.Tree logged = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            log.add(message);
        }
    };

    /** Runs an action of the developer screen and returns what it reported (its toast). */
    private static String run(Activity dev, int action) {
        // The toast count is taken before the click, so a toast from an earlier action cannot
        // count as this one's report.
        int toasts = ShadowToast.shownToastCount();
        click(dev, action);
        waitFor("a report", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void developerScreenCreatesUpdatesListsAndDeletesEachModelOnTheServer() {
        signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        // Nothing shows this screen (its Settings row is hidden): it opens from its intent
        Activity dev = start(new Intent(context(), IntegrationTestActivity.class));
        NumberPicker picker = dev.findViewById(R.id.modelPicker);
        // The displayed names label failed assertions and pick out the Task models.
        String[] models = picker.getDisplayedValues();
        // Parents first: a note goes on the field made here, a log on the machine, an item in the inventory
        int[] order = {0, 1, 2, 3, 4, 5, 8, 9, 6, 7};
        // Planted only around the loop and uprooted in finally, so other code does not keep
        // logging into this test's list.
        Timber.plant(logged);
        try {
            for (int model : order) {
                picker.setValue(model);
                assertTrue(models[model], run(dev, R.id.run_activity_post).startsWith("response code: 200 railsId: "));
                if (!models[model].startsWith("Task")) { // tasks have no update or delete here
                    assertTrue(models[model], run(dev, R.id.run_activity_put).startsWith("response code: 200 railsId: "));
                }
                // Marks where this list action's messages start, so a 200 reply logged by an
                // earlier model is not counted.
                int lines = log.size();
                click(dev, R.id.run_activity_get);
                // The list action reports only through the log: a "Response{" line with code=200.
                waitFor("the list", () -> log.subList(lines, log.size()).stream().anyMatch(l -> l.startsWith("Response: Response{") && l.contains("code=200")));
            }
        } finally {
            Timber.uproot(logged);
        }
        // Deletes in reverse, children before parents, so no parent goes while a note, log or item
        // still points at it.
        for (int model : new int[]{9, 8, 5, 4, 3, 2, 1, 0}) {
            picker.setValue(model);
            assertTrue(models[model], run(dev, R.id.run_activity_delete).startsWith("response code: 200 railsId: "));
        }
    }

    @Test
    public void machineLogsHubOpensRefuelRepairAndTheHistory() {
        // The inherited token field is set here, for the post calls that seed the machine and its
        // log.
        token = signUp(EMAIL, PASSWORD);
        JsonObject tractor = new JsonObject();
        tractor.addProperty("brand", "Deere");
        tractor.addProperty("model", "6155");
        tractor.addProperty("machine_type", "Vehicle");
        JsonObject service = new JsonObject();
        service.addProperty("log_type", "Service");
        service.addProperty("status", "Scheduled");
        // The new machine's id links the scheduled service log to it.
        service.addProperty("machine_id", post("machines", "machine", tractor).get("id").getAsInt());
        service.addProperty("repair_description", "Axle seals");
        post("machine_log_items", "machine_log_item", service);
        logIn(EMAIL, PASSWORD);

        // Nothing in the app opens this hub: it opens from its intent
        Activity hub = start(new Intent(context(), MachineLogsActivity.class));
        click(hub, R.id.refuel);
        // Only the started intent is checked; RefuelEntry itself is not opened.
        assertEquals(RefuelEntry.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.repair);
        Intent repair = shadowOf(hub).getNextStartedActivity();
        assertEquals(RepairEntryActivity.class.getName(), repair.getComponent().getClassName());
        // The repair button passes serviceFalseRepairTrue as true.
        assertTrue(repair.getBooleanExtra("serviceFalseRepairTrue", false));
        click(hub, R.id.logHistory);
        Activity history = next(hub);
        RecyclerView list = history.findViewById(R.id.mli_history_recycler_view);
        // The adapter may still be null before the history loads; one item is the scheduled
        // service log.
        waitFor("the scheduled log", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void mapFieldScreenDropsAPinWhereTheMapIsCentred() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity mapping = start(new Intent(context(), MapFieldActivity.class));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) mapping).getSupportFragmentManager().findFragmentById(R.id.field_mapping_fragment_view))
                .getMapAsync(m -> map[0] = m);
        idle();
        assertTrue(map[0].isMyLocationEnabled());
        map[0].dragCamera(new LatLng(LAT, LNG));
        idle();
        click(mapping, R.id.drop_marker_btn);
        assertEquals(1, map[0].getMarkers().size());
        // The pin is dropped at the camera's centre, which was dragged to LAT, LNG.
        assertEquals(new LatLng(LAT, LNG), map[0].getMarkers().get(0).getPosition());
        map[0].clickMyLocationButton();
        // The my-location button zooms the map to 15.
        assertEquals(15f, map[0].getCameraPosition().zoom, 0f);
        click(mapping, R.id.save_mapping_btn);
        assertEquals("Mapping Saved", ShadowToast.getTextOfLatestToast());
        click(mapping, R.id.cancel_mapping_btn);
        assertTrue(mapping.isFinishing());
    }

    @Test
    public void scheduleAndSaveScreenOpensTheJobPicker() {
        signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        Activity schedule = start(new Intent(context(), ScheduleAndSaveJobActivity.class));
        click(schedule, R.id.open_select_activity_btn);
        Intent pick = shadowOf(schedule).getNextStartedActivity();
        assertEquals(SelectJobActivity.class.getName(), pick.getComponent().getClassName());
        // The picker opens in "select_one_forward" mode, flagged as picking for schedule-or-save.
        assertEquals("select_one_forward", pick.getStringExtra("mode"));
        assertTrue(pick.getBooleanExtra("scheduleOrSaveJob", false));
        click(schedule, R.id.go_back_btn);
        assertTrue(schedule.isFinishing());
    }

    @Test
    public void timeScreenReturnsThePickedEndTime() {
        Intent intent = new Intent(context(), TimeActivity.class);
        // True asks for the end time, hence the end-time title.
        intent.putExtra("startFalseEndTrue", true);
        AppCompatActivity time = (AppCompatActivity) start(intent);
        assertEquals(time.getString(R.string.title_end_time), time.getSupportActionBar().getTitle());
        TimePicker picker = time.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(5);
        shadowOf(time).clickMenuItem(R.id.saveTimeButton);
        assertEquals(Activity.RESULT_OK, shadowOf(time).getResultCode());
        // The picked time comes back zero-padded, 7:05 as "07:05".
        assertEquals("07:05", shadowOf(time).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void colourScreenReturnsThePickedColourAsHex() {
        Activity colour = start(new Intent(context(), SelectColorActivity.class));
        ((ColorPicker) colour.findViewById(R.id.color_picker)).setColor(0xFF336699);
        shadowOf(colour).clickMenuItem(R.id.selectColorButton);
        assertEquals("#336699", shadowOf(colour).getResultIntent().getStringExtra("colorHex"));
    }

    @Test
    public void unitScreenListsTheUsersUnitsAndReturnsOne() {
        signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        Activity units = start(new Intent(context(), UnitTypeActivity.class));
        ListView list = units.findViewById(R.id.unitTypeListView);
        assertEquals("Hectares", list.getItemAtPosition(0));
        assertEquals("Kilograms", list.getItemAtPosition(2));
        // Position 2 is "Kilograms", returned with its type "Mass".
        shadowOf(list).performItemClick(2);
        assertEquals("Mass", shadowOf(units).getResultIntent().getStringExtra("type"));
        assertEquals("Kilograms", shadowOf(units).getResultIntent().getStringExtra("unit"));
    }

    @Test
    public void olderRecordingServiceTimesTheJobTracksFixesAndStops() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        List<Intent> ticks = new ArrayList<>();
        // Collects every "StopwatchTime" broadcast the service sends, in order.
        context().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ticks.add(intent);
            }
        }, new IntentFilter("StopwatchTime"));

        // Nothing starts this service: it is started from its intent, and run as the system would
        Intent intent = new Intent(context(), JobRecordingService.class);
        // Created and started with start id 1, as the system would deliver it.
        ServiceController<JobRecordingService> service = Robolectric.buildService(JobRecordingService.class, intent).create().startCommand(0, 1);
        // The service runs in the foreground with notification id 123.
        assertEquals(123, shadowOf(service.get()).getLastForegroundNotificationId());
        fix(LAT, LNG); // 6 s
        fix(LAT + 0.001, LNG); // 12 s, about 111 m north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next tick
        Intent last = ticks.get(ticks.size() - 1);
        // One more second after the fix at 12 s gives "0:00:13", in hours:minutes:seconds.
        assertEquals("0:00:13", last.getStringExtra("StopwatchTime"));
        assertEquals(2, last.getIntExtra("jobRouteCoordsCount", 0));
        // 0.001 degrees of latitude is about 111.2 metres, within 0.5.
        assertEquals(111.2, last.getDoubleExtra("jobDistance", 0), 0.5);

        // The "StopTimer" action, delivered as a second start with id 2, makes the service stop
        // itself.
        service.withIntent(new Intent(context(), JobRecordingService.class).setAction("StopTimer")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        int count = ticks.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No broadcast arrives in the 5 seconds after destroy, so the timer stopped with the
        // service.
        assertEquals(count, ticks.size());
    }
}
