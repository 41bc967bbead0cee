/*
 * Edits the profile through its screen and checks the result in three places: the local current
 * user, the server's copy and the name shown in the More tab. A machine and an address line are
 * created on the server before login, so the screen has a vehicle to pick and a prefilled field to
 * clear. The vehicle picker is a separate activity, and its result is handed back with
 * returnResult; the profile's own result then goes back to home.
 */
package com.quatezo.quatezo.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.fragments.MoreFragment;

import org.junit.Test;

public class ProfileTest extends AppTest {

    /** The view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Searches depth-first in child order and returns the first matching TextView. It returns
        // null when no view under root has exactly this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileIsSavedLocallyAndOnTheServerAndMoreShowsTheName() {
        String token = signUp("ann@farm.example", "secret123");
        JsonObject machine = new JsonObject();
        machine.addProperty("brand", "Deere");
        machine.addProperty("model", "6155R");
        machine.addProperty("machine_type", "Vehicle");
        JsonObject body = new JsonObject();
        body.add("machine", machine);
        call("POST", "machines", token, body);
        call("PUT", "users/", token, JsonParser.parseString("{user:{address_line_2:'Barn 2'}}").getAsJsonObject());
        Activity home = logIn("ann@farm.example", "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        click(home, R.id.operator_picture_layout);
        Activity profile = next(home);

        type(profile, R.id.profileFirstName, "Ann");
        type(profile, R.id.profileLastName, "Field");
        type(profile, R.id.profileBusinessName, "Field Farms");
        type(profile, R.id.profileCity, "Ely");
        assertEquals("Barn 2", ((TextView) profile.findViewById(R.id.profileAddressLine2)).getText().toString());
        type(profile, R.id.profileAddressLine2, ""); // an emptied field is saved empty
        click(profile, R.id.defaultVehicle);
        Activity vehicles = next(profile);
        withText(vehicles.findViewById(R.id.recycler_view), "Deere 6155R").performClick();
        // Hands the picker's result back to the profile, which then labels the default vehicle
        // with its brand and model.
        returnResult(profile, vehicles);
        assertEquals("Default vehicle: Deere 6155R", ((TextView) profile.findViewById(R.id.defaultVehicle)).getText().toString());
        click(profile, R.id.profile_save_btn);
        // Saving finishes the profile activity. Its result is then passed to home before the
        // checks below.
        waitFor("profile saved", profile::isFinishing);
        returnResult(home, profile);

        User user = ObjectSearch.getCurrentUser();
        assertEquals("Field Farms", user.getBusinessName());
        assertEquals("Ely", user.getCity());
        assertEquals("Deere 6155R", user.getDefaultVehicle().getBrandAndModel());
        // reload_data returns the user as the server stored it. An emptied address_line_2 comes
        // back as an empty string, not as a missing key.
        JsonObject stored = call("POST", "syncs/reload_data", token, new JsonObject());
        assertEquals("Ann", stored.get("first_name").getAsString());
        assertEquals("Field Farms", stored.get("business_name").getAsString());
        assertEquals("", stored.get("address_line_2").getAsString());
        // The assertion runs only for a MoreFragment attached to home. It expects the first and
        // last name joined by one space.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                assertEquals("Ann Field", ((TextView) f.getView().findViewById(R.id.operator_name_txt)).getText().toString());
            }
        }
    }
}
