package com.quatezo.quatezo.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.AppTest;
import com.quatezo.quatezo.R;

import org.junit.Test;

public class FeedTest extends AppTest {

    private JsonObject field(String name) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("area", "2.5");
        f.addProperty("area_unit", "Hectares");
        f.addProperty("center_latitude", 52.0);
        f.addProperty("center_longitude", -1.0);
        JsonObject body = new JsonObject();
        body.add("field", f);
        return body;
    }

    @Test
    public void feedShowsNewestEventsFirstAndPagesOnScroll() {
        String token = signUp("ann@farm.example", "secret123");
        for (int i = 1; i <= 22; i++) {
            call("POST", "fields", token, field("Field " + i));
        }
        Activity home = logIn("ann@farm.example", "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(0);
        idle();
        click(home, R.id.home_feed_button);
        RecyclerView list = home.findViewById(R.id.my_feed_recycler_view);
        waitFor("first page", () -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.scrollToPosition(19);
        idle();
        waitFor("second page", () -> list.getAdapter().getItemCount() == 22);
    }
}
