package com.quatezo.quatezo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void withNoAccountTheLauncherShowsWelcome() {
        Activity home = launch();
        Activity welcome = next(home);
        assertTrue(welcome instanceof WelcomeActivity);
    }
}
