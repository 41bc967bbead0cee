package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import org.junit.Test;

public class LogInTest extends AppTest {
    @Test
    public void logInStoresTheUserAndOpensHomeOnJobs() {
        signUp("ann@farm.example", "secret123");
        Activity home = logIn("ann@farm.example", "secret123");
        User user = ObjectSearch.getCurrentUser();
        assertNotNull(user);
        assertEquals("ann@farm.example", user.getEmail());
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation_tabs);
        assertEquals(4, tabs.getItemsCount());
        assertEquals(1, tabs.getCurrentItem());
    }
}
