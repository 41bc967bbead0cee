/*
 * Exercises the forgot-password flow from the welcome screen through the login screen's reset
 * form. A known address must reach the done screen with no error dialog, and an unknown one must
 * show the error text without the done screen. Both tests share requestReset, which returns the
 * login activity where either outcome appears.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;

public class ResetPasswordTest extends AppTest {
    @Test
    public void aKnownEmailGetsTheDoneScreen() {
        // The account has to exist on the stub server before the reset is asked for.
        signUp("ann@farm.example", "secret123");
        Activity login = requestReset("ann@farm.example");
        // Polls until the done screen's back-to-login button is among the login activity's views.
        waitFor("the done screen", () -> login.findViewById(R.id.reset_done_back_to_login_btn) != null);
        assertNull(Accounts.errorDialog());
    }

    @Test
    public void anUnknownEmailShowsTheFailure() {
        // No account is created, so the server has nothing to reset for this address.
        Activity login = requestReset("nobody@farm.example");
        waitFor("the failure", () -> Accounts.errorDialog() != null);
        assertEquals("Error resetting password: Try signing up", Accounts.errorDialog());
        assertNull(login.findViewById(R.id.reset_done_back_to_login_btn));
    }

    /** Welcome → log in → forgot password → email → continue. */
    private Activity requestReset(String email) {
        // launch opens the first screen and next returns the activity it started, which is the
        // welcome screen.
        Activity welcome = next(launch());
        click(welcome, R.id.login_btn);
        Activity login = next(welcome);
        click(login, R.id.forgot_password_btn);
        type(login, R.id.email_address_edt, email);
        click(login, R.id.continue_reset_btn);
        return login;
    }
}
