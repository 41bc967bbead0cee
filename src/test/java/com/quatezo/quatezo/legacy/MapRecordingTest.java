package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.services.TrackRouteService;
import com.quatezo.quatezo.views.MainTabActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MapRecordingTest extends LegacyTest {

    private GoogleMap map;

    /** The account's tasks, as the server holds them. */
    private JsonArray serverTasks() {
        return call("GET", "tasks", token, null).getAsJsonObject("response").getAsJsonArray("tasks");
    }

    @Test
    public void recordAJobOnTheMapWithTheRouteServiceAndSaveItsSheet() {
        signUpWithField();
        JsonObject note = new JsonObject();
        note.addProperty("field_id", north.get("id").getAsInt());
        note.addProperty("drawing_type", "Marker");
        note.addProperty("coords", LAT + "," + LNG + ";");
        note.addProperty("text", "Gate");
        post("gps_notes", "gps_note", note);
        server.addWeather(LAT, LNG, 50, 41, 0.7, 9.5, 200);
        double southLat = LAT + 0.01;
        JsonObject south = post("fields", "field", squareField("South", southLat));

        ActivityController<MainTabActivity> controller = openMainTabs();
        MainTabActivity tabs = controller.get();
        openMap(tabs);
        assertEquals(2, map.getPolygons().size());
        map.clickMap(new LatLng(LAT, LNG));
        idle();
        assertEquals("North", ((TextView) tabs.findViewById(R.id.map_fieldNameTextView)).getText().toString());
        assertEquals(1, map.getMarkers().size()); // the note

        // Deleting the note from its form takes it off the map and shows the field again
        map.clickMarker(map.getMarkers().get(0));
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.map_edit_gps));
        Activity noteForm = next(tabs);
        click(noteForm, R.id.gps_note_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        returnResult(tabs, noteForm);
        assertEquals(0, map.getMarkers().size());
        assertEquals("North", ((TextView) tabs.findViewById(R.id.map_fieldNameTextView)).getText().toString());

        click(tabs, R.id.map_driveButton); // Record Job
        // No job types yet: the first is named here; with no machines the task is made at once
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(first).getView()).setText("Spraying");
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor("task posted", () -> serverTasks().size() == 1);

        // Leaving the screen while recording starts and binds the route service: the system creates it, hands
        // its binder to the screen's connection and delivers the start
        Application app = (Application) context();
        ServiceController<TrackRouteService> service = Robolectric.buildService(TrackRouteService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackRouteService.class), service.get().onBind(null));
        shadowOf(app).clearStartedServices();
        controller.pause();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TrackRouteService.class.getName(), intent.getComponent().getClassName());
        service.withIntent(intent).startCommand(0, 1);
        idle();
        assertEquals(645676, shadowOf(service.get()).getLastForegroundNotificationId());
        controller.resume();

        fix(LAT, LNG);
        fix(LAT + 0.0002, LNG);
        String jobUUID = Realm.getDefaultInstance().where(Job.class).findFirst().getUuidLocal();
        waitFor("weather", () -> ObjectSearch.searchForJob(jobUUID).getWeatherTemperature() != null);
        assertEquals(1, map.getPolylines().size()); // the route

        // A field picked from search while recording becomes the job's field and is shown
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.map_task_recording));
        Intent search = shadowOf(tabs).getNextStartedActivityForResult().intent;
        String southUuid = ObjectSearch.searchForField(south.get("id").getAsInt(), null).getUuidLocal();
        shadowOf(tabs).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("uuidLocal", southUuid));
        idle();
        assertEquals(southLat, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(SELECTED_FILL, fillOf("South"));
        assertNotEquals(SELECTED_FILL, fillOf("North"));

        click(tabs, R.id.map_drawButton); // Enter details
        Activity sheet = next(tabs);
        type(sheet, R.id.job_sheet_notes, "Headlands done");
        click(sheet, R.id.job_sheet_save);
        returnResult(tabs, sheet);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        waitFor("task saved", () -> serverTasks().get(0).getAsJsonObject().get("status").getAsString().equals("Completed"));
        assertEquals(1, serverTasks().size());
        JsonObject task = serverTasks().get(0).getAsJsonObject();
        assertEquals("Headlands done", task.get("notes").getAsString());
        assertEquals("Spraying", task.getAsJsonObject("activity").get("subtype").getAsString());
        JsonObject job = task.getAsJsonObject("job");
        assertEquals(LAT + "," + LNG + ";" + (LAT + 0.0002) + "," + LNG + ";", job.get("route_coords").getAsString());
        assertEquals("10.00", job.get("weather_temperature").getAsString());
        assertEquals("South", job.get("weather_wind_direction").getAsString());
        assertEquals(south.get("id"), job.getAsJsonArray("field_ids").get(0));
        assertEquals(false, ObjectSearch.searchForJob(jobUUID).getInProgress());
        assertNotEquals(SELECTED_FILL, fillOf("South")); // the finished job's field is no longer shown selected

        // A second job started in the field the first one ended in is given that field
        click(tabs, R.id.map_driveButton); // Record Job
        pick(tabs, "Spraying");
        fix(LAT, LNG);
        assertEquals(SELECTED_FILL, fillOf("North"));
    }

    @Test
    public void driveAFieldBoundaryAfterDrawingWithOneTracker() {
        signUpWithField();
        MainTabActivity tabs = openMainTabs().get();
        openMap(tabs);
        click(tabs, R.id.map_drawButton); // Map field
        ViewGroup toggle = tabs.findViewById(R.id.map_fieldMapModeToggle);
        drive(toggle);
        toggle.getChildAt(0).performClick(); // back to drawing: a fix no longer moves the map
        idle();
        LatLng centre = map.getCameraPosition().target;
        fix(LAT + 0.001, LNG);
        assertEquals(centre, map.getCameraPosition().target);
        drive(toggle);
        fix(LAT, LNG);
        fix(LAT + 0.0002, LNG);
        assertEquals(1, map.getPolylines().size()); // two points, each taken once

        // Saving with too few points is refused, and driving goes on
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.map_new_field_save));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        fix(LAT + 0.0002, LNG + 0.0003);
        assertEquals(2, map.getPolygons().size()); // North and the three-point boundary
    }

    /** Shows the map tab and takes its map. */
    private void openMap(MainTabActivity tabs) {
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(1);
        idle();
        map = mapOf(tabs);
    }

    /** Picks Drive on the field mapping toggle, with no offset. */
    private static void drive(ViewGroup toggle) {
        toggle.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
    }

    /** The fill of the field polygon around a field's centre. */
    private int fillOf(String name) {
        Field field = Realm.getDefaultInstance().where(Field.class).equalTo("name", name).findFirst();
        double lat = Double.parseDouble(field.getCenterLatitude());
        for (Polygon p : map.getPolygons()) {
            if (Math.abs(p.getPoints().get(0).latitude - lat) < 0.001) return p.getFillColor();
        }
        throw new AssertionError("no polygon for " + name);
    }
}
