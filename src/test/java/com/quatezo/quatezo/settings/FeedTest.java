/*
 * Checks the home feed end to end. Two users on one team create fields through the server before
 * the manager logs in. The manager's app then shows only their own events on one tab and the whole
 * team's on another, newest first and loaded in pages. addField posts the data, and row reads text
 * from a laid-out row once each list has an adapter.
 */
package com.quatezo.quatezo.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;

import org.junit.Test;

public class FeedTest extends AppTest {

    /**
     * Wraps the name as a "field" object and posts it with the given user's token, so the field
     * counts as that user's activity in the feeds.
     */
    private void addField(String token, String name) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        JsonObject body = new JsonObject();
        body.add("field", field);
        call("POST", "fields", token, body);
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition only finds bound rows, so the list is first given a
        // fixed size and laid out. A row outside that area yields null, and the cast line then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myAndTeamFeedsShowTheEventsNewestFirstAndPageOnScroll() {
        String ann = signUp("ann@farm.example", "secret123");
        server.setPlan("ann@farm.example", "hymanager_monthly");
        invite(ann, "bob@farm.example", "Bob", "Hand", "Operator");
        String bob = signUp("bob@farm.example", "secret456");
        // The operator's 21 fields plus the manager's one make 22 team events, which is two more
        // than the first page of 20 asserted below.
        for (int i = 1; i <= 21; i++) {
            addField(bob, "Field " + i);
        }
        addField(ann, "Home Paddock");

        Activity home = logIn("ann@farm.example", "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(0);
        idle();
        click(home, R.id.home_feed_button);
        RecyclerView mine = home.findViewById(R.id.my_feed_recycler_view);
        waitFor("my feed", () -> mine.getAdapter() != null);
        // My feed holds only the manager's own field and none of the operator's 21.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("Home Paddock", row(mine, 0, R.id.job_activity_txt));

        ((TabLayout) home.findViewById(R.id.home_feed_tabs)).getTabAt(1).select();
        idle();
        RecyclerView team = home.findViewById(R.id.team_feed_recycler_view);
        waitFor("team feed", () -> team.getAdapter() != null);
        // The team feed's first page stops at 20 of the 22 events. Newest first puts Home Paddock,
        // posted last, at 0 and Field 21 at 1.
        assertEquals(20, team.getAdapter().getItemCount());
        assertEquals("Home Paddock", row(team, 0, R.id.job_activity_txt));
        assertEquals("Field 21", row(team, 1, R.id.job_activity_txt));
        assertEquals("Bob Hand", row(team, 1, R.id.operator_name_txt));
        // Scrolling to the last loaded row fetches the next page: 20 + 2 = 22 rows, with the
        // oldest, Field 1, at position 21.
        team.scrollToPosition(19);
        waitFor("second page", () -> team.getAdapter().getItemCount() == 22);
        assertEquals("Field 1", row(team, 21, R.id.job_activity_txt));

        click(home, R.id.home_feed_back_btn);
        // Back hides the feed container.
        assertEquals(View.GONE, home.findViewById(R.id.home_feed_fragment_container).getVisibility());
    }
}
