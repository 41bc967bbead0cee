package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import java.util.List;
import java.util.UUID;

import org.junit.Test;

import timber.log.Timber;

/** Crash reporting: the Release tree the application plants sends warnings and errors to Crashlytics; Home sets the user id. */
public class CrashReportingTest extends AppTest {

    @Test
    public void warningsAndErrorsReachCrashlyticsAndAColdStartSetsTheUserId() {
        signUp("ann@farm.example", "secret123");
        logIn("ann@farm.example", "secret123");
        // Crashlytics keeps one user id and one log for the whole run, as for a process: the id starts unset here, and
        // a warning marks where this test's part of the log starts.
        FirebaseCrashlytics.getInstance().setUserId(null);
        String mark = "crash-test " + UUID.randomUUID();
        Timber.w(mark);

        // The app is opened again with the account signed in.
        launch();
        String id = String.valueOf(ObjectSearch.getCurrentUser().getId());
        assertEquals(id, FirebaseCrashlytics.getInstance().getUserId());
        List<String> logs = FirebaseCrashlytics.getInstance().getLogs();
        List<String> since = logs.subList(logs.lastIndexOf(mark), logs.size());
        assertTrue(since.contains("shouldShowRegistration - user == " + id));
        assertFalse(since.contains("initActivity()"));
    }
}
