/*
 * Timber tree that sends only warning and error messages to Firebase Crashlytics as log lines and
 * ignores every other priority.
 */
package com.quatezo.quatezo.configuration.HYLog;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class Release extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority != Log.WARN && priority != Log.ERROR) {
            return;
        }
        // Only warnings and errors are sent to FirebaseCrashlytics
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The tag and throwable are not passed on.
        crashlytics.log(message);
    }

}
