package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.MainTabActivity;

import org.junit.Test;

public class MainTabTest extends LegacyTest {

    @Test
    public void fieldArrivalNotificationOpensTheFiveTabs() {
        signUpWithField();
        MainTabActivity tabs = openMainTabs().get();
        AHBottomNavigation navigation = tabs.findViewById(R.id.navigation);
        assertEquals(5, navigation.getItemsCount());
        assertEquals(tabs.getString(R.string.tab_feed), tabs.getSupportActionBar().getTitle());
        RecyclerView feed = tabs.findViewById(R.id.feed_recycler_view);
        waitFor("feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);

        // The More tab is the v3 MoreFragment, attached to this screen as its listener
        navigation.setCurrentItem(4);
        idle();
        assertNull(tabs.getSupportActionBar().getTitle());
        assertEquals(EMAIL, ((TextView) tabs.findViewById(R.id.operator_email_txt)).getText().toString());
    }
}
