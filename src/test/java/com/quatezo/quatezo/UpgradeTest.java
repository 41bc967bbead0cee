/*
 * Tests of the app's first start over data that an earlier version left behind. Data is seeded
 * with Accounts.leftByEarlierVersion before launch. With LazyApplication ON, Robolectric creates
 * the application only on first access, so the seeded data is in place when the app starts. The
 * checks cover the login that results and the screens that follow.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.activity.HomeActivity;
import com.quatezo.quatezo.v3_ui.utils.Constants;
import com.quatezo.quatezo.views.RegistrationsActivity;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The first launch of this version over the data of an earlier one (the app starts in each test). */
@LazyApplication(LazyLoad.ON)
public class UpgradeTest extends AppTest {
    @Test
    public void aLegacyLoginIsUpgradedToAToken() throws Exception {
        signUp("ann@farm.example", "secret123");
        // A legacy credential: Base64 of "email:password" under "hyauthtoken".
        Accounts.leftByEarlierVersion("hyauthtoken",
                Base64.getEncoder().encodeToString("ann@farm.example:secret123".getBytes(StandardCharsets.UTF_8)));
        Activity home = launch();
        Activity upgrade = next(home);
        // The stored legacy login leads to the registrations screen, which does the upgrade.
        assertTrue(upgrade instanceof RegistrationsActivity);
        waitFor("the upgrade", upgrade::isFinishing);
        returnResult(home, upgrade);

        assertNull(RegistrationsController.getAuthLegacy());
        assertEquals("ann@farm.example", ObjectSearch.getCurrentUser().getEmail());
        // getAuth holds "Bearer " plus the token; the bare token is then used against the server
        // to show it is valid.
        String token = RegistrationsController.getAuth().substring("Bearer ".length());
        assertEquals("ann@farm.example", call("GET", "team_members", token, null)
                .getAsJsonArray("team_members").get(0).getAsJsonObject().get("email").getAsString());
        // Four bottom tabs means the home screen loaded for the upgraded user.
        assertEquals(4, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).getItemsCount());
    }

    @Test
    public void aStoredTokenReloadsTheDataAfterTheWipe() throws Exception {
        String token = signUp("ann@farm.example", "secret123");
        // A token stored under "hyauthtoken2" is kept as is, unlike the legacy credential.
        Accounts.leftByEarlierVersion("hyauthtoken2", token);
        Activity home = launch();
        // Home finishes itself to reload the data, and the reload flag is cleared afterwards.
        waitFor("the reload", home::isFinishing);
        assertFalse(Constants.SHOULD_RELOAD_DATA);
        Activity restarted = next(home);
        assertTrue(restarted instanceof HomeActivity);

        assertEquals("ann@farm.example", ObjectSearch.getCurrentUser().getEmail());
        assertEquals("Bearer " + token, RegistrationsController.getAuth());
        assertEquals(4, ((AHBottomNavigation) restarted.findViewById(R.id.bottom_navigation_tabs)).getItemsCount());
    }
}
