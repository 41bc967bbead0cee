package com.quatezo.quatezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.activity.SelectFieldActivity;

import org.junit.Test;

public class SettingsTest extends AppTest {
    private String token;

    /** Logs in and opens Settings from the More tab's header. */
    private Activity openSettings() {
        if (token == null) token = signUp("ann@farm.example", "secret123");
        Activity home = logIn("ann@farm.example", "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        click(home, R.id.settings_btn);
        return next(home);
    }

    private static void choose(Activity activity, int toggle, int position) {
        ((ViewGroup) activity.findViewById(toggle)).getChildAt(position).performClick();
    }

    @Test
    public void unitsAreSavedLocallyAndOnTheServerAndShownElsewhere() {
        token = signUp("ann@farm.example", "secret123");
        JsonObject field = new JsonObject();
        field.addProperty("name", "Long Acre");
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
        shadowOf(units).clickMenuItem(android.R.id.home);
        waitFor("units saved", units::isFinishing);

        Units local = UserUtilities.getCurrentUserUnits();
        assertEquals("Acres", local.getArea());
        assertEquals("Km/h", local.getSpeed());
        assertEquals("€", local.getCurrency());
        JsonObject stored = call("POST", "syncs/device", token, new JsonObject()).getAsJsonObject("units");
        assertEquals("Acres", stored.get("area").getAsString());
        assertEquals("Km/h", stored.get("speed").getAsString());
        assertEquals("€", stored.get("currency").getAsString());

        // the screen opens again on the saved choices
        click(settings, R.id.units_settings);
        units = next(settings);
        assertTrue(((ViewGroup) units.findViewById(R.id.currencyToggle)).getChildAt(2).isSelected());
        assertTrue(((ViewGroup) units.findViewById(R.id.speedUnitToggle)).getChildAt(1).isSelected());
        // a field list shows the 10 ha field in acres
        Activity fields = start(new Intent(context(), SelectFieldActivity.class));
        RecyclerView list = fields.findViewById(R.id.fields_recycler_view);
        assertEquals("25 Ac", ((TextView) list.getChildAt(0).findViewById(R.id.field_area_txt)).getText().toString());
    }
}
