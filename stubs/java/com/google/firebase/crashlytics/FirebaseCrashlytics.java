// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): crash-report breadcrumbs.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged messages in memory, the newest 64 KB of them as the real log does, and the
 * user id, for a test to read with getLogs and getUserId.
 */
public class FirebaseCrashlytics {

    private static final int MAX_LOG_CHARS = 64 * 1024;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final ArrayDeque<String> logs = new ArrayDeque<>();
    private int logChars;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        String entry = String.valueOf(message);
        logs.addLast(entry);
        logChars += entry.length();
        while (logChars > MAX_LOG_CHARS && logs.size() > 1) {
            logChars -= logs.removeFirst().length();
        }
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
