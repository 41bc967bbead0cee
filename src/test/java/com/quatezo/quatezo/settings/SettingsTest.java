/*
 * Drives the Settings screen opened from the More tab and checks that each choice is kept. Units
 * and maps/GPS options are read back from the local user and from the server's device sync, and
 * other screens are checked to follow them. Further tests cover the test push notification, the
 * location-permission prompts, and where the support, legal and social entries lead. Each test
 * reaches Settings through openSettings, and dialogs are answered with press.
 */
package com.quatezo.quatezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.services.RegistrationService;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.activity.SelectFieldActivity;
import com.quatezo.quatezo.v3_ui.fragments.FieldsFragment;
import com.quatezo.quatezo.v3_ui.fragments.LocationPermissionDialogFragment;
import com.quatezo.quatezo.views.settings.MapsAndGPSActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.smooch.ui.ConversationActivity;

public class SettingsTest extends AppTest {
    /**
     * Auth token of the signed-up user. JUnit makes a new instance for each test, so it starts
     * null in every test unless that test sets it.
     */
    private String token;

    /** Logs in and opens Settings from the More tab's header. */
    private Activity openSettings() {
        // Signs up only when no token is held yet, so a test that already signed up just logs in
        // again with the same account.
        if (token == null) token = signUp("ann@farm.example", "secret123");
        Activity home = logIn("ann@farm.example", "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        click(home, R.id.settings_btn);
        return next(home);
    }

    /** Presses a button of the alert dialog shown last. */
    private static void press(int button) {
        // Acts only on the newest alert dialog, so it must follow the click that opened it. idle
        // then lets the button's result run before the caller looks for the next screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Toggle groups are chosen by child index; for example, position 1 of the area toggle is its
     * second option.
     */
    private static void choose(Activity activity, int toggle, int position) {
        ((ViewGroup) activity.findViewById(toggle)).getChildAt(position).performClick();
    }

    @Test
    public void unitsAreSavedLocallyAndOnTheServerAndShownElsewhere() {
        // Signs up here rather than in openSettings because the field below must exist on the
        // server before the app logs in.
        token = signUp("ann@farm.example", "secret123");
        JsonObject field = new JsonObject();
        field.addProperty("name", "Long Acre");
        // A 10 hectare field, which the end of the test expects to see listed in acres.
        field.addProperty("area", "10");
        field.addProperty("area_unit", "Hectares");
        JsonObject body = new JsonObject();
        body.add("field", field);
        call("POST", "fields", token, body);
        Activity settings = openSettings();
        click(settings, R.id.units_settings);
        Activity units = next(settings);
        // speed is left as it was (Km/h)
        choose(units, R.id.settingAreaUnitToggle, 1);
        choose(units, R.id.currencyToggle, 2);
        // Up from the toolbar saves the units. The test waits for the screen to finish before
        // reading them back.
        shadowOf(units).clickMenuItem(android.R.id.home);
        waitFor("units saved", units::isFinishing);

        Units local = UserUtilities.getCurrentUserUnits();
        assertEquals("Acres", local.getArea());
        assertEquals("Km/h", local.getSpeed());
        assertEquals("€", local.getCurrency());
        // The device sync reply carries the units as the server keeps them.
        JsonObject stored = call("POST", "syncs/device", token, new JsonObject()).getAsJsonObject("units");
        assertEquals("Acres", stored.get("area").getAsString());
        assertEquals("Km/h", stored.get("speed").getAsString());
        assertEquals("€", stored.get("currency").getAsString());

        // the screen opens again on the saved choices
        click(settings, R.id.units_settings);
        units = next(settings);
        // Reopened, the toggles show the saved currency and the untouched speed choice at index 1.
        assertTrue(((ViewGroup) units.findViewById(R.id.currencyToggle)).getChildAt(2).isSelected());
        assertTrue(((ViewGroup) units.findViewById(R.id.speedUnitToggle)).getChildAt(1).isSelected());
        // a field list shows the 10 ha field in acres
        Activity fields = start(new Intent(context(), SelectFieldActivity.class));
        RecyclerView list = fields.findViewById(R.id.fields_recycler_view);
        // 10 ha is about 24.7 acres, shown rounded as 25 Ac.
        assertEquals("25 Ac", ((TextView) list.getChildAt(0).findViewById(R.id.field_area_txt)).getText().toString());
    }

    @Test
    public void mapsAndGpsSettingsAreSavedAndTheFieldsMapFollowsThem() {
        Activity settings = openSettings();
        click(settings, R.id.maps_gps_settings);
        Activity maps = next(settings);
        // Position 1 of each toggle selects low-data maps, turns team notifications off and turns
        // field detection off; GPS recording is left on.
        choose(maps, R.id.map_settings_toggle, 1);
        choose(maps, R.id.team_notification_toggle, 1);
        choose(maps, R.id.field_detection_toggle, 1);
        shadowOf(maps).clickMenuItem(android.R.id.home);
        waitFor("settings saved", maps::isFinishing);

        Settings local = ObjectSearch.getCurrentUser().getSettings();
        assertEquals("Low Data", local.getMapMode());
        assertFalse(local.getTeamNotificationEnabled());
        assertFalse(local.getFieldDetectionEnabled());
        assertTrue(local.getJobGPSRecordingEnabled());
        // The server's device sync reply has the team notification switch off as well.
        assertFalse(call("POST", "syncs/device", token, new JsonObject()).get("is_team_notification_enabled").getAsBoolean());

        // the app opened again draws the Fields map as a plain map
        Activity home = launch();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(0);
        idle();
        // One-element array because the callback lambda can only capture an effectively final
        // variable. getMapAsync fills it later.
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FieldsFragment) {
                ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.field_map_fragment_view)).getMapAsync(m -> map[0] = m);
            }
        }
        // idle lets the map callback run; without it map[0] would still be null.
        idle();
        // Low Data mode gives the normal map type.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());
    }

    @Test
    public void testNotificationUsesThePushTokenAndLocationIsExplained() {
        Activity settings = openSettings();
        // the system runs the registration service Home started: the device gets its push token
        Intent service;
        // Drains started services until it reaches the RegistrationService intent. The loop body
        // is empty because the condition does the work.
        while (!(service = shadowOf((Application) context()).getNextStartedService()).getComponent().getClassName()
                .equals(RegistrationService.class.getName())) { }
        // Runs the intent once, as the system would, so the push token gets stored.
        Robolectric.buildIntentService(RegistrationService.class, service).create().handleIntent();
        String pushToken = HYSync.getRegistrationId(context());
        // The stored token must not be the literal "error" value.
        assertNotEquals("error", pushToken);

        click(settings, R.id.maps_gps_settings);
        Activity maps = next(settings);
        click(maps, R.id.team_notification_test_button);
        // The reply arrives asynchronously, so the test waits until the latest dialog is an alert
        // dialog.
        waitFor("test notification reply", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Test notification sent to your android device",
                ((TextView) reply.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog's message is this device's push token.
        assertEquals(pushToken, ((TextView) reply.findViewById(android.R.id.message)).getText().toString());

        // Permissions are granted first so the explanation's turn-on button leads to the
        // background-location prompt asserted below.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        click(maps, R.id.gps_settings_button);
        // The explanation dialog is expected to be the activity's only fragment.
        DialogFragment explanation = (DialogFragment) ((FragmentActivity) maps).getSupportFragmentManager().getFragments().get(0);
        explanation.getDialog().findViewById(R.id.fragment_location_permission_turn_on_btn).performClick();
        idle();
        MaterialDialog background = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Background Location", background.getTitleView().getText().toString());
        background.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(((FragmentActivity) maps).getSupportFragmentManager().getFragments().isEmpty());
        // The read defaults to true, so false shows the prompt flag was written as false once the
        // prompt was accepted.
        assertFalse(HYSync.getPrefs(context()).getBoolean(LocationPermissionDialogFragment.SHOULD_SHOW_LOCATION_PROMPT, true));

        // A prompt open while the screen is recreated (say, turned) has lost its listener, so it closes
        ActivityController<MapsAndGPSActivity> turned = Robolectric.buildActivity(MapsAndGPSActivity.class, maps.getIntent()).setup();
        click(turned.get(), R.id.gps_settings_button);
        turned.recreate();
        idle();
        // After recreation no prompt fragment remains.
        assertTrue(turned.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void supportOpensTheConversation() {
        Activity settings = openSettings();
        click(settings, R.id.support_settings);
        // Support opens the conversation screen directly.
        assertTrue(next(settings) instanceof ConversationActivity);
    }

    @Test
    public void legalPagesAndSocialLinksOpenTheirAddresses() {
        Activity settings = openSettings();
        click(settings, R.id.legal_settings);
        // The positive answer opens the terms page and the negative one the open-source page. Both
        // load into a WebView with the same id.
        press(DialogInterface.BUTTON_POSITIVE);
        Activity terms = next(settings);
        assertEquals("https://www.company.example/terms_and_privacy",
                shadowOf((WebView) terms.findViewById(R.id.termsWebView)).getLastLoadedUrl());
        click(settings, R.id.legal_settings);
        press(DialogInterface.BUTTON_NEGATIVE);
        Activity openSource = next(settings);
        assertEquals("https://www.company.example/android_open_source",
                shadowOf((WebView) openSource.findViewById(R.id.termsWebView)).getLastLoadedUrl());

        click(settings, R.id.social_settings);
        press(DialogInterface.BUTTON_POSITIVE);
        // Social links leave the app. Each answer starts an ACTION_VIEW intent for a different
        // page.
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.facebook.com/example", browser.getDataString());
        click(settings, R.id.social_settings);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://www.instagram.com/example", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
