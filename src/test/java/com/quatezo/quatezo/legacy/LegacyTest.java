package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.services.FieldDetectorService;
import com.quatezo.quatezo.views.MainTabActivity;
import com.quatezo.quatezo.views.map.MapFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The older screens' tests: an account with a field "North" and the five-tab screen its arrival opens. */
abstract class LegacyTest extends AppTest {
    static final String EMAIL = "ann@farm.example";
    static final String PASSWORD = "secret123";
    /** The field's centre; it is about 100 m a side. */
    static final double LAT = 51.5, LNG = -0.12;

    String token;
    JsonObject north;

    /** Signs up and stores the field "North" on the server. */
    void signUpWithField() {
        token = signUp(EMAIL, PASSWORD);
        JsonObject f = squareField("North", LAT);
        f.addProperty("area", "2.47");
        f.addProperty("area_unit", "Acres");
        north = post("fields", "field", f);
    }

    /** A field of about 100 m a side centred on (lat, LNG), not yet stored. */
    static JsonObject squareField(String name, double lat) {
        double d = 0.00045;
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("center_latitude", String.valueOf(lat));
        f.addProperty("center_longitude", String.valueOf(LNG));
        f.addProperty("boundary_coords", (lat - d) + "," + (LNG - d) + ";" + (lat - d) + "," + (LNG + d) + ";"
                + (lat + d) + "," + (LNG + d) + ";" + (lat + d) + "," + (LNG - d) + ";");
        return f;
    }

    /** The fill of a field polygon drawn selected on the map tab. */
    static final int SELECTED_FILL = Color.parseColor("#66FFFF3D");

    /** The map of the map tab, once it is ready. */
    static GoogleMap mapOf(MainTabActivity tabs) {
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        }
        idle();
        return map[0];
    }

    /** Creates a record on the server as another device of the account would; returns it as stored. */
    JsonObject post(String path, String key, JsonObject record) {
        JsonObject body = new JsonObject();
        body.add(key, record);
        return call("POST", path, token, body).getAsJsonObject("response").getAsJsonArray(path).get(0).getAsJsonObject();
    }

    /**
     * Logs in (location allowed), opens the app again so that it starts field detection, runs that service as
     * the system would (Robolectric runs no service by itself), arrives in the field and taps the notification.
     */
    ActivityController<MainTabActivity> openMainTabs() {
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        logIn(EMAIL, PASSWORD);
        shadowOf(app).clearStartedServices();
        launch();
        Intent detector;
        do {
            detector = shadowOf(app).getNextStartedService();
        } while (!detector.getComponent().getClassName().equals(FieldDetectorService.class.getName()));
        Robolectric.buildService(FieldDetectorService.class, detector).create().startCommand(0, 1);
        fix(LAT, LNG);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification arrival = shadowOf(notifications).getNotification(1);
        assertEquals("North (2.47 Acres)", arrival.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(arrival.contentIntent).getSavedIntent();
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class, tap).setup();
        idle();
        return tabs;
    }

    /** A GPS fix here, 6 s after the last one (route tracking takes one each 5 s at most). */
    static void fix(double lat, double lng) {
        fix(Duration.ofSeconds(6), lat, lng);
    }

    /** Lays a list out on a phone-sized screen and returns the row view at a position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an entry of the list dialog (material-dialogs) shown last. */
    static void option(int index) {
        android.support.v7.widget.RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    /** Picks the row titled so in the picker a screen opened last, and hands its choice back. */
    static void pick(Activity caller, String title) {
        Activity picker = next(caller);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.field_item_name);
            if (name.getText().toString().equals(title)) {
                name.performClick();
                returnResult(caller, picker);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
