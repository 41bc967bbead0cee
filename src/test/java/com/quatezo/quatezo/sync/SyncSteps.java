package com.quatezo.quatezo.sync;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYSync;

import java.util.Date;

/** Steps the sync, queue and push tests share: JSON bodies for the other device, tab taps, the sync throttle. */
final class SyncSteps {
    private SyncSteps() {
    }

    /** {"key": {k1: v1, k2: v2...}}, the app's request wrapping. */
    static JsonObject wrap(String key, Object... pairs) {
        JsonObject o = new JsonObject();
        o.add(key, json(pairs));
        return o;
    }

    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** The id of the one record in a reply {"response": {plural: [record]}}. */
    static int id(JsonObject reply, String plural) {
        return reply.getAsJsonObject("response").getAsJsonArray(plural).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Taps a bottom tab of HomeActivity as the user does. */
    static void tapTab(Activity home, int position) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).getViewAtPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * HYSync keeps its throttle as two timestamps on HomeActivity's instance (last attempt, last success). Sets
     * both as they would stand after that many seconds had passed since they were taken.
     */
    static void letSyncTimePass(Activity home, int seconds) {
        try {
            java.lang.reflect.Field field = home.getClass().getDeclaredField("sync");
            field.setAccessible(true);
            HYSync sync = (HYSync) field.get(home);
            for (String name : new String[]{"lastSyncAttempt", "lastSyncAt"}) {
                java.lang.reflect.Field stamp = HYSync.class.getDeclaredField(name);
                stamp.setAccessible(true);
                Date at = (Date) stamp.get(sync);
                if (at != null) stamp.set(sync, new Date(at.getTime() - seconds * 1000L));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
