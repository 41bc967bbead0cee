/*
 * Drives the Fields tab end to end: each test seeds the in-process server through its HTTP API,
 * logs in through the app's screens, then works the map, forms and dialogs and checks both the
 * server's stored records and the local database. The token field ties seeding to one account, and
 * home and map are set by the tab-opening helpers that every UI step depends on. Asynchronous
 * server traffic is awaited with waitFor before any assertion on stored records, and results of
 * child activities are handed back explicitly with returnResult.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.quatezo.quatezo.controllers.MapFragmentController;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.services.FieldDetectorService;
import com.quatezo.quatezo.v3_ui.activity.JobRecordingActivity;
import com.quatezo.quatezo.v3_ui.fragments.FieldsFragment;
import com.quatezo.quatezo.views.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

public class FieldsTest extends AppTest {
    private static final String EMAIL = "ann@farm.example";
    /**
     * Bearer token of the main account; null until a test signs up or seedField does it, after
     * which every seed and stored() call uses this one account.
     */
    private String token;

    /** Signs up and stores a square field of about 100 m a side around (lat, lng) on the server. */
    private JsonObject seedField(String name, double lat, double lng) {
        // Lazily signs up on the first seed only, so several seedField calls in one test add their
        // fields to the same account.
        if (token == null) token = signUp(EMAIL, "secret123");
        // Half the square's side in degrees, applied to both latitude and longitude.
        double d = 0.00045;
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("ownership", "Owned");
        f.addProperty("area", "2.47");
        f.addProperty("area_unit", "Acres");
        f.addProperty("crop_name", "Wheat");
        // Four corners in the order (lat-d,lng-d), (lat-d,lng+d), (lat+d,lng+d), (lat+d,lng-d),
        // each as "lat,lng;" with a trailing semicolon; for (51.5, -0.12) the first corner is
        // roughly 51.49955,-0.12045.
        f.addProperty("boundary_coords", (lat - d) + "," + (lng - d) + ";" + (lat - d) + "," + (lng + d) + ";"
                + (lat + d) + "," + (lng + d) + ";" + (lat + d) + "," + (lng - d) + ";");
        f.addProperty("center_latitude", String.valueOf(lat));
        f.addProperty("center_longitude", String.valueOf(lng));
        JsonObject body = new JsonObject();
        body.add("field", f);
        // The server echoes the created field in response.fields; its first element carries the
        // server-assigned id that later tests compare against.
        return call("POST", "fields", token, body).getAsJsonObject("response").getAsJsonArray("fields").get(0).getAsJsonObject();
    }

    /** Makes the account paid (a team needs it) and signs up an operator it invited; returns the operator's token. */
    private String signUpOperator(String email) {
        // Needs token already set, because the invite below is sent as the main account; tests
        // call seedField or signUp first.
        server.setPlan(EMAIL, "hymanager_monthly");
        invite(token, email, "Bob", "Hay", "Operator");
        // The operator signs up with the invited email, which gives it a token of its own on the
        // same team.
        return signUp(email, "secret123");
    }

    /** What the server keeps of the account's records of this kind. */
    private JsonArray stored(String plural) {
        // A GET with a null body, so call sends no request body; the plural name is both the path
        // and the key of the array in the reply.
        return call("GET", plural, token, null).getAsJsonObject("response").getAsJsonArray(plural);
    }

    /**
     * The HomeActivity returned by logIn; set only by openFieldsTab.
     */
    private Activity home;
    /**
     * Filled in by the getMapAsync callback inside openFieldsTab, so it stays null until that
     * method has idled the main looper.
     */
    private GoogleMap map;

    /** Logs in (location allowed) and opens the Fields tab with its map. */
    private void openFields() {
        openFields(EMAIL);
    }

    private void openFields(String email) {
        // Fine location is granted before login so the Fields tab does not open its location
        // prompt; the prompt test skips this step on purpose.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openFieldsTab(email);
    }

    private void openFieldsTab(String email) {
        home = logIn(email, "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(0);
        idle();
        // Searches the activity's fragments for the Fields tab and asks its child map fragment for
        // the map; the callback stores it in map.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FieldsFragment) {
                ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.field_map_fragment_view))
                        .getMapAsync(m -> map = m);
            }
        }
        // Runs the posted getMapAsync callback so map is set before any test uses it.
        idle();
    }

    /** Taps the map inside the field drawn around this point, once the fields are drawn. */
    private void selectField(double lat, double lng) {
        // Fields arrive from the server on another thread; clicking before any polygon is drawn
        // would select nothing.
        waitFor("the fields on the map", () -> !map.getPolygons().isEmpty());
        map.clickMap(new LatLng(lat, lng));
        idle();
    }

    /** The text a view of the home screen shows. */
    private String shown(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void browseFieldsSelectOneAndGetDirections() {
        // Two seeded fields about 0.01 degrees of latitude apart, so tapping one centre lies
        // inside only North.
        JsonObject north = seedField("North", 51.5, -0.12);
        seedField("South", 51.49, -0.12);
        openFields();
        selectField(51.5, -0.12);
        // Both seeded fields are drawn, not only the selected one.
        assertEquals(2, map.getPolygons().size());
        assertEquals("North", shown(R.id.map_fieldNameTextView));
        // Built from the seeded area "2.47", unit "Acres" and crop "Wheat".
        assertEquals("2.47 Acres (Wheat)", shown(R.id.map_fieldAreaCropTextView));

        fieldOption(2); // Directions
        Intent directions = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
        // The destination is the field's centre coordinates followed by its name in parentheses.
        assertEquals("http://maps.google.com/maps?daddr=51.5,-0.12 (North)", directions.getData().toString());

        fieldOption(1); // Job History
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals("field", history.getStringExtra("mode"));
        // Job History is opened for this field by its server id.
        assertEquals(north.get("id").getAsInt(), history.getIntExtra("object_id", 0));
    }

    @Test
    public void theLocationPromptShowsTheUserEvenWithoutBackgroundLocation() {
        seedField("North", 51.5, -0.12);
        // Opens the tab without granting location first, so the Fields fragment shows its
        // permission prompt as a child dialog fragment.
        openFieldsTab(EMAIL);
        FieldsFragment fields = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FieldsFragment) fields = (FieldsFragment) f;
        }
        // The first DialogFragment among the Fields fragment's children is the location prompt;
        // get() throws if none was shown.
        DialogFragment prompt = (DialogFragment) fields.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Grants coarse and fine location before the taps, so only background location is left for
        // the system to answer.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        prompt.getDialog().findViewById(R.id.fragment_location_permission_turn_on_btn).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // the system's prompt: background location is denied
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // The map's my-location layer is on even though background location was refused.
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void drawAFieldWithPinsAndSaveItThroughTheForm() {
        token = signUp(EMAIL, "secret123");
        JsonObject client = new JsonObject();
        client.addProperty("business_name", "Hill Farm");
        JsonObject body = new JsonObject();
        body.add("client", client);
        // Creates the one client, so row 0 of the client picker later is Hill Farm.
        call("POST", "clients", token, body);
        openFields();
        // Enters draw mode; each drop_pin_btn tap drops a pin at the map's current camera target.
        click(home, R.id.map_field_btn); // Map Field: draw mode
        map.dragCamera(new LatLng(0.0009, 29.9991));
        click(home, R.id.drop_pin_btn);
        map.dragCamera(new LatLng(0.0009, 30.0009));
        click(home, R.id.drop_pin_btn);
        click(home, R.id.save_btn);
        // Two pins are refused on save: the not-enough-pins message shows and no form opens.
        assertEquals(home.getString(R.string.save_field_not_enough_pins), dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The message dialog must be closed before the next clicks reach the map screen.
        ShadowDialog.getLatestDialog().dismiss();
        map.dragCamera(new LatLng(-0.0009, 30.0009));
        click(home, R.id.drop_pin_btn);
        map.dragCamera(new LatLng(-0.0009, 29.9991));
        click(home, R.id.drop_pin_btn);
        // The four pins form a square about 0.0018 degrees (roughly 200 m) a side at the equator,
        // about 4 hectares, shown as 9.90 acres.
        assertEquals(home.getString(R.string.area) + ": 9.90 Acres",
                shown(R.id.map_areaTextView));
        click(home, R.id.save_btn);

        Activity form = next(home);
        type(form, R.id.field_form_name, "Home Paddock");
        type(form, R.id.field_form_crop, "Barley");
        click(form, R.id.field_form_client);
        Activity clients = next(form);
        // Row 0 is the only client, created above.
        clickRow(clients.findViewById(R.id.recycler_view), 0);
        returnResult(form, clients);
        click(form, R.id.field_form_color);
        Activity colours = next(form);
        ((ColorPicker) colours.findViewById(R.id.color_picker)).setColor(0xFF336699);
        shadowOf(colours).clickMenuItem(R.id.selectColorButton);
        returnResult(form, colours);
        click(form, R.id.field_form_save);
        // The save goes to the server asynchronously; polling the stored fields waits until the
        // POST has landed.
        waitFor("POST fields", () -> stored("fields").size() == 1);
        // Hands the form's result to home only after the POST, so the map redraws with the saved
        // field and its server id.
        returnResult(home, form);

        JsonObject posted = stored("fields").get(0).getAsJsonObject();
        assertEquals("Home Paddock", posted.get("name").getAsString());
        assertEquals("9.90", posted.get("area").getAsString());
        // The form's result carries the local uuid of the saved field, which finds it in the local
        // database.
        Field field = ObjectSearch.searchForField(shadowOf(form).getResultIntent().getStringExtra("uuidLocal"));
        assertEquals("Home Paddock", field.getName());
        assertEquals("Barley", field.getCropName());
        assertEquals("9.90", field.getArea());
        assertEquals("Hill Farm", field.getClientBusinessName());
        assertEquals("#336699", field.getColorHex());
        // The local record has taken the id the server assigned.
        assertEquals(Integer.valueOf(posted.get("id").getAsInt()), field.getId());
        assertEquals(1, map.getPolygons().size());
        assertEquals("Home Paddock", shown(R.id.map_fieldNameTextView));
    }

    @Test
    public void driveABoundaryWithAnOffsetWhileAJobIsRecorded() {
        token = signUp(EMAIL, "secret123");
        // Weather data the server returns for position (0.0, 30.0), the location this test drives
        // near.
        server.addWeather(0.0, 30.0, 68, 50, 0.63, 10, 200);
        openFields();
        fix(0.0009, 29.9991); // through the location stand-in to the map screen's own location callback
        // The first fix moves the camera to that position, showing the map follows the user.
        assertEquals(new LatLng(0.0009, 29.9991), map.getCameraPosition().target);
        // A job being recorded: the recording screen opened as the job flow opens it
        start(new Intent(context(), JobRecordingActivity.class).putExtra("taskStatus", "In Progress"));

        click(home, R.id.map_field_btn);
        ((ViewGroup) home.findViewById(R.id.map_fieldMapModeToggle)).getChildAt(1).performClick(); // Drive
        idle();
        AlertDialog offset = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(offset).getView()).setText("10");
        offset.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Metres
        idle();
        LatLng start = new LatLng(0.0009, 29.9991);
        // Four fixes 6 s apart trace a square; the drive draws a single polygon from them.
        fix(start.latitude, start.longitude);
        fix(0.0009, 30.0009);
        fix(-0.0009, 30.0009);
        fix(-0.0009, 29.9991);
        assertEquals(1, map.getPolygons().size());
        click(home, R.id.save_btn);
        Activity form = next(home);
        type(form, R.id.field_form_name, "Driven");
        click(form, R.id.field_form_save);
        waitFor("POST fields", () -> stored("fields").size() == 1);

        Field field = ObjectSearch.searchForField(shadowOf(form).getResultIntent().getStringExtra("uuidLocal"));
        List<LatLng> boundary = field.getBoundaryLatLng();
        // One boundary corner is kept per fix.
        assertEquals(4, boundary.size());
        // each corner moved the implement's offset off the driven track
        assertEquals(10.0, SphericalUtil.computeDistanceBetween(start, boundary.get(0)), 0.01);

        returnResult(home, form);
        assertEquals("Driven", shown(R.id.map_fieldNameTextView));
        LatLng centre = map.getCameraPosition().target;
        // A far fix after saving leaves the camera where it was, showing following ended with the
        // drive.
        fix(0.01, 30.01); // the drive is over: the map no longer follows
        assertEquals(centre, map.getCameraPosition().target);

        // The job started by the recording screen above, whose weather is filled asynchronously
        // from the server's data.
        Job job = new MapFragmentController().getStaleRecordingJob();
        waitFor("weather", () -> job.getWeatherTemperature() != null);
        // 68 F is (68 - 32) × 5 / 9 = 20 degrees Celsius.
        assertEquals("20.00", job.getWeatherTemperature()); // 68 F in the user's Celsius
        assertEquals("63.00", job.getWeatherHumidity());
        // 10 miles per hour × 1.609344 is 16.09 km/h.
        assertEquals("16.09", job.getWeatherWindSpeed()); // 10 mph in km/h
        assertEquals("South", job.getWeatherWindDirection());
    }

    @Test
    public void editAFieldThenDeleteIt() {
        JsonObject north = seedField("North", 51.5, -0.12);
        openFields();
        selectField(51.5, -0.12);
        // With a field selected this button opens its edit form.
        click(home, R.id.edit_signout_item); // Edit
        Activity form = next(home);
        type(form, R.id.field_form_name, "North Meadow");
        click(form, R.id.field_form_save);
        // The PUT is asynchronous; waits until the server's first field shows the new name.
        waitFor("PUT fields", () -> stored("fields")
                .get(0).getAsJsonObject().get("name").getAsString().equals("North Meadow"));
        // The local record, found by server id, has the new name too.
        assertEquals("North Meadow", ObjectSearch.searchForField(north.get("id").getAsInt(), null).getName());
        returnResult(home, form);
        assertEquals("North Meadow", shown(R.id.map_fieldNameTextView));

        click(home, R.id.edit_signout_item);
        form = next(home);
        // Delete asks for confirmation in an AppCompat alert dialog; its positive button confirms.
        click(form, R.id.field_form_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Waits for the DELETE to reach the server, then checks the local record is gone.
        waitFor("DELETE fields", () -> stored("fields").size() == 0);
        assertNull(ObjectSearch.searchForField(north.get("id").getAsInt(), null));
        returnResult(home, form);
        // The polygon leaves the map only after home receives the form's result.
        waitFor("the field off the map", () -> map.getPolygons().isEmpty());
    }

    @Test
    public void anOperatorMayNotEditAField() {
        seedField("North", 51.5, -0.12);
        // seedField has already set token, which the invite inside signUpOperator needs.
        signUpOperator("bob@farm.example");
        openFields("bob@farm.example");
        selectField(51.5, -0.12);
        click(home, R.id.edit_signout_item);
        // An operator's Edit opens no form; an error dialog titled with the permission message
        // shows instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.you_do_not_have_permission_to_edit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_title_txt)).getText().toString());
    }

    @Test
    public void searchForAFieldByNameAndSelectIt() {
        seedField("North", 51.5, -0.12);
        seedField("South Meadow", 51.49, -0.12);
        openFields();
        click(home, R.id.search_btn);
        Activity search = next(home);
        ((SearchView) search.findViewById(R.id.model_index_search)).setQuery("meadow", false);
        idle();
        ViewGroup list = search.findViewById(R.id.recycler_view);
        clickRow(list, 0);
        assertEquals(1, list.getChildCount());
        returnResult(home, search);
        assertEquals("South Meadow", shown(R.id.map_fieldNameTextView));
        // Selecting the result centres the camera on the field's centre.
        assertEquals(new LatLng(51.49, -0.12), map.getCameraPosition().target);
    }

    @Test
    public void teammatesJobsInProgressShowOnTheMap() {
        token = signUp(EMAIL, "secret123");
        // The operator's token is used below, so the job belongs to a teammate rather than the
        // viewer.
        String bob = signUpOperator("bob@farm.example");
        JsonObject activity = new JsonObject();
        activity.addProperty("subtype", "Spraying");
        JsonObject body = new JsonObject();
        body.add("activity", activity);
        // The operator's new activity; its server id links the task to it.
        int activityId = call("POST", "activities", bob, body).getAsJsonObject("response").getAsJsonArray("activities")
                .get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject task = new JsonObject();
        task.addProperty("status", "In Progress");
        task.addProperty("activity_id", activityId);
        // The task's last position becomes the marker position on the viewer's map.
        task.addProperty("last_latitude", "51.5");
        task.addProperty("last_longitude", "-0.12");
        body = new JsonObject();
        body.add("task", task);
        call("POST", "tasks", bob, body);
        openFields();
        // Teammates' jobs arrive asynchronously, so this waits for a marker to appear.
        waitFor("the teammate's job", () -> !map.getMarkers().isEmpty());
        Marker job = map.getMarkers().get(0);
        // The marker is titled with the activity's subtype.
        assertEquals("Spraying", job.getTitle());
        assertEquals(new LatLng(51.5, -0.12), job.getPosition());
    }

    @Test
    public void addAGPSNotePinToAFieldAndEditIt() {
        seedField("North", 51.5, -0.12);
        openFields();
        selectField(51.5, -0.12);
        fieldOption(0); // Add GPS Note: pin mode, the pin follows the map's centre
        // The pin follows the camera centre, so this drag sets the note's position to (51.5002,
        // -0.1201).
        map.dragCamera(new LatLng(51.5002, -0.1201));
        idle();
        click(home, R.id.save_btn);
        Activity form = next(home);
        click(form, R.id.gps_note_form_icon);
        ListView icons = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 2 of the icon list, by position and id.
        icons.performItemClick(null, 2, 2); // Gate
        idle();
        type(form, R.id.gps_note_form_text, "Broken hinge");
        click(form, R.id.gps_note_form_save);
        waitFor("POST gps_notes", () -> stored("gps_notes").size() == 1);
        JsonObject posted = stored("gps_notes").get(0).getAsJsonObject();
        assertEquals("Broken hinge", posted.get("text").getAsString());
        assertEquals("Gate", posted.get("icon").getAsString());
        assertEquals("Marker", posted.get("drawing_type").getAsString());
        // The note is stored as a single marker point in the same "lat,lng;" form as boundaries.
        assertEquals("51.5002,-0.1201;", posted.get("coords").getAsString());
        GPSNote note = ObjectSearch.searchForGPSNote(shadowOf(form).getResultIntent().getStringExtra("gpsNoteUUID"));
        // The server id arrives asynchronously after the POST reply; the edit below needs it.
        waitFor("the note's server id", () -> note.getId() != null);
        returnResult(home, form);

        Marker pin = null;
        // Finds the note's pin by its tag, the note's local uuid.
        for (Marker m : map.getMarkers()) if (note.getUuidLocal().equals(m.getTag())) pin = m;
        map.clickMarker(pin); // shows the note; Edit opens it
        idle();
        assertEquals("Broken hinge", shown(R.id.map_fieldNameTextView));
        click(home, R.id.edit_signout_item);
        Activity edit = next(home);
        type(edit, R.id.gps_note_form_text, "Hinge mended");
        click(edit, R.id.gps_note_form_save);
        waitFor("PUT gps_notes", () -> stored("gps_notes")
                .get(0).getAsJsonObject().get("text").getAsString().equals("Hinge mended"));
        assertEquals("Hinge mended", note.getText());
        // Returning from the edit reselects the field and redraws its notes, so the pin is looked
        // up again before clicking.
        returnResult(home, edit); // the field is selected again and its notes drawn anew
        assertEquals("North", shown(R.id.map_fieldNameTextView));
        // The redraw replaces the markers, so the old pin reference is not reused.
        for (Marker m : map.getMarkers()) if (note.getUuidLocal().equals(m.getTag())) pin = m;
        map.clickMarker(pin);
        idle();
        assertEquals("Hinge mended", shown(R.id.map_fieldNameTextView));
    }

    @Test
    public void arrivingInAFieldPromptsToRecordAJob() {
        seedField("North", 51.5, -0.12);
        openFields();
        // A launch while logged in starts the field detector service among others.
        launch(); // the next launch, logged in, starts field detection
        Intent started;
        // Skips other started services until the detector's intent; each getNextStartedService
        // call consumes one intent.
        do {
            started = shadowOf((Application) context()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(FieldDetectorService.class.getName()));
        // Creates the service and delivers its start command with flags 0 and start id 1.
        FieldDetectorService service = Robolectric.buildService(FieldDetectorService.class, started).create().startCommand(0, 1).get();
        ShadowNotificationManager notifications = shadowOf(context().getSystemService(NotificationManager.class));

        // About 2.2 km north of North's centre (0.02 degrees of latitude), outside the field, so
        // no prompt with notification id 1 appears.
        fix(Duration.ofSeconds(6), 51.52, -0.12); // 2 km away
        assertNull(notifications.getNotification(1));
        // Nine minutes pass before this fix at the field's centre, enough for detection to take
        // another one.
        fix(Duration.ofMinutes(9), 51.5, -0.12); // detection takes a fix each 8 minutes and 1 km at most
        Notification prompt = notifications.getNotification(1);
        assertEquals("Start recording Job?", prompt.extras.getString(Notification.EXTRA_TITLE));
        // The notification names the field and its seeded area and unit.
        assertEquals("North (2.47 Acres)", prompt.extras.getString(Notification.EXTRA_TEXT));
        // Having prompted, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent tap = shadowOf(prompt.contentIntent).getSavedIntent();
        assertEquals(MainTabActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the notification opens the main tab screen.
        assertTrue(start(tap) instanceof MainTabActivity);
    }

    /** A GPS fix here, 6 s after the last one (the route tracking takes one each 5 s at most). */
    private static void fix(double lat, double lng) {
        // Waits 6 s before the fix so route tracking, limited to one fix each 5 s, accepts every
        // one.
        fix(Duration.ofSeconds(6), lat, lng);
    }

    /** The message of the dialog shown last. */
    private static String dialogMessage() {
        // Reads the platform message view of whichever dialog was shown last; it fails if that
        // dialog has none.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lays out a list and taps its row at this index. */
    private static void clickRow(ViewGroup list, int index) {
        // A RecyclerView creates its rows only once measured and laid out; without this,
        // getChildAt would return null.
        list.measure(0, 0);
        // A 1000 by 2000 pixel frame leaves room for the first rows.
        list.layout(0, 0, 1000, 2000);
        // Rows often take clicks on an inner view, so the first view with a click listener,
        // searched depth first, is tapped.
        clickFirstClickable(list.getChildAt(index));
        idle();
    }

    private static boolean clickFirstClickable(View view) {
        // Returns performClick's result; a view without listeners is searched through its
        // children.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        // No view in this subtree has a click listener.
        return false;
    }

    /** Field Options (the map button while a field is selected), then the option at this index. */
    private void fieldOption(int index) {
        // While a field is selected this button opens Field Options instead of draw mode.
        click(home, R.id.map_field_btn);
        // Options are rows of the MaterialDialog's list, tapped by index.
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), index);
    }
}
