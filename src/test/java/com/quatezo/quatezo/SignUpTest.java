/*
 * Drives sign-up through the welcome and sign-up screens and checks both outcomes. On success the
 * sign-up activity finishes, the local current user and the server's team member carry the entered
 * email and name, and home shows four tabs, with the name on the fourth. When the email already
 * has an account, the error dialog text appears, the screen stays open and no user is stored.
 * signUpThroughScreens holds the steps shared by both tests.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import org.junit.Test;

public class SignUpTest extends AppTest {
    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        // The launched home screen starts the welcome screen, which next returns.
        Activity home = launch();
        Activity welcome = next(home);
        Activity signup = signUpThroughScreens(welcome, "bob@farm.example");
        waitFor("sign up", signup::isFinishing);
        // Hands the welcome screen's result back to home so home continues after sign-up.
        returnResult(home, welcome);

        assertEquals("bob@farm.example", ObjectSearch.getCurrentUser().getEmail());
        // The stored auth is a header value such as "Bearer abc"; cutting the prefix leaves "abc"
        // for the stub server call.
        String token = RegistrationsController.getAuth().substring("Bearer ".length());
        JsonObject member = call("GET", "team_members", token, null).getAsJsonArray("team_members").get(0).getAsJsonObject();
        assertEquals("bob@farm.example", member.get("email").getAsString());
        assertEquals("Bob Field", member.get("first_name").getAsString() + " " + member.get("last_name").getAsString());
        assertEquals(4, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).getItemsCount());
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        assertEquals("Bob Field", ((TextView) home.findViewById(R.id.operator_name_txt)).getText().toString());
    }

    @Test
    public void anEmailWithAnAccountShowsAccountExists() {
        // Creating the account first makes the same email collide when it is entered in the
        // screens.
        signUp("bob@farm.example", "secret123");
        Activity signup = signUpThroughScreens(next(launch()), "bob@farm.example");
        waitFor("the failure", () -> Accounts.errorDialog() != null);
        assertEquals("Sign up failed: Account already exists. Try signing in?", Accounts.errorDialog());
        assertFalse(signup.isFinishing());
        assertNull(ObjectSearch.getCurrentUser());
    }

    /** Welcome → sign up → email → password → full name → create account. */
    private Activity signUpThroughScreens(Activity welcome, String email) {
        // Every step happens inside the one sign-up activity. The password is always "secret123"
        // and the name "Bob Field", which the first test checks.
        click(welcome, R.id.signup_btn);
        Activity signup = next(welcome);
        type(signup, R.id.email_address_edt, email);
        click(signup, R.id.continue_email_btn);
        type(signup, R.id.password_edt, "secret123");
        click(signup, R.id.continue_password_btn);
        type(signup, R.id.signup_first_name_edt, "Bob");
        type(signup, R.id.signup_last_name_edt, "Field");
        click(signup, R.id.create_account_btn);
        return signup;
    }
}
