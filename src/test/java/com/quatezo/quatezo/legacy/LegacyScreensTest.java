package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.IntegrationTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class LegacyScreensTest extends LegacyTest {

    /** The developer screen's list action reports in its log: what it logged. */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Timber.Tree logged = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            log.add(message);
        }
    };

    /** Runs an action of the developer screen and returns what it reported (its toast). */
    private static String run(Activity dev, int action) {
        int toasts = ShadowToast.shownToastCount();
        click(dev, action);
        waitFor("a report", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void developerScreenCreatesUpdatesListsAndDeletesEachModelOnTheServer() {
        signUp(EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        // Nothing shows this screen (its Settings row is hidden): it opens from its intent
        Activity dev = start(new Intent(context(), IntegrationTestActivity.class));
        NumberPicker picker = dev.findViewById(R.id.modelPicker);
        String[] models = picker.getDisplayedValues();
        // Parents first: a note goes on the field made here, a log on the machine, an item in the inventory
        int[] order = {0, 1, 2, 3, 4, 5, 8, 9, 6, 7};
        Timber.plant(logged);
        try {
            for (int model : order) {
                picker.setValue(model);
                assertTrue(models[model], run(dev, R.id.run_activity_post).startsWith("response code: 200 railsId: "));
                if (!models[model].startsWith("Task")) { // tasks have no update or delete here
                    assertTrue(models[model], run(dev, R.id.run_activity_put).startsWith("response code: 200 railsId: "));
                }
                int lines = log.size();
                click(dev, R.id.run_activity_get);
                waitFor("the list", () -> log.subList(lines, log.size()).stream().anyMatch(l -> l.startsWith("Response: Response{") && l.contains("code=200")));
            }
        } finally {
            Timber.uproot(logged);
        }
        for (int model : new int[]{9, 8, 5, 4, 3, 2, 1, 0}) {
            picker.setValue(model);
            assertTrue(models[model], run(dev, R.id.run_activity_delete).startsWith("response code: 200 railsId: "));
        }
    }
}
