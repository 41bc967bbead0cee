package com.quatezo.quatezo;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quatezo.quatezo.configuration.HYLog.Release;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.migrations.HYRealmMigration;
import com.quatezo.quatezo.v3_ui.utils.Constants;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.smooch.core.Settings;
import io.smooch.core.Smooch;
import io.smooch.core.SmoochCallback;

import java.io.File;

import timber.log.Timber;

/**
 * Process-wide startup: clears an older Realm layout once, then opens Realm, chat support and the
 * job recording notification channel.
 */
public class QuateZoApplication extends Application {

    public static final String TAG = QuateZoApplication.class.getSimpleName();

    public static final String JOB_RECORDING_CHANNEL_ID = "jobRecordingChannel";
    public static final String JOB_RECORDING_CHANNEL_Name = "Job Recording Channel";

    private static Context appContext;

    public void onCreate() {
        super.onCreate();

        // Setup Timber logging as soon as possible
        setLogging();
        // Must be set before Realm.init reads it through getAppContext; until this line runs,
        // getAppContext returns null.
        QuateZoApplication.appContext = getApplicationContext();

        // QuateZo Specific tasks to run once and only once after Realm -> Realm update
        SharedPreferences prefs = getSharedPreferences("realm_fix_prefs", Context.MODE_PRIVATE);
        FirebaseCrashlytics.getInstance();

        // A missing key reads as false, so a fresh install also goes through the wipe once.
        Boolean old_data_deleted = prefs.getBoolean("old_data_deleted", false);
        Timber.tag(TAG).e("old_data_deleted Realmv5 to v7 %s", old_data_deleted);

        if (!old_data_deleted) {
            Log.d(TAG, "Deleting old data.");
            Constants.SHOULD_RELOAD_DATA = true;
            // Read before shared_prefs are deleted below, so the auth token survives the wipe in
            // Constants.
            Constants.RELOAD_DATA_TOKEN = RegistrationsController.getAuth();

            Realm.init(QuateZoApplication.getAppContext());
            RealmConfiguration config1 = new RealmConfiguration.Builder()
                    .name("harvestyieldv1")
                    .schemaVersion(9)
                    .migration(new HYRealmMigration())
                    .build();
            // Deleted with the old schema 9 config before setRealm opens the same file name at
            // schema 11.
            Realm.deleteRealm(config1);//deletes Realm file

            // Delete all shared_prefs
            File mainDirectory = new File("/data/data/"+ getPackageName() + "/shared_prefs/");
            // listFiles returns null when the directory is missing or unreadable.
            File[] files = mainDirectory.listFiles();
            if (files != null) {
                for (File file : files) file.delete();
            }
            // Mark the old data as deleted
            SharedPreferences old_data_prefs = getSharedPreferences("realm_fix_prefs", Context.MODE_PRIVATE);
            // The loop above also deleted realm_fix_prefs, so the flag is written again here,
            // last, and an interrupted wipe repeats on the next launch.
            old_data_prefs.edit().putBoolean("old_data_deleted", true).apply();
        }

        // Work around google_bug_154855417 by deleting ZoomTables.data once
        try {
            // Check if app has already been fixed
            SharedPreferences google_bug_154855417 = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            Timber.tag(TAG).e("google_bug_154855417 fixed %s", google_bug_154855417.contains("fixed"));
            // Only the presence of the key counts; its stored value is never read.
            if (!google_bug_154855417.contains("fixed")) {
                Timber.d("google_bug_154855417 fix applied");
                // Delete Problem file
                String filePath = getFilesDir() + "/" + "ZoomTables.data";
                File file = new File(filePath);
                // Returns false when the file is absent; the flag is still written.
                file.delete();
                // Write Flag to disk so we don't do this again
                google_bug_154855417.edit().putBoolean("fixed", true).apply();
            } else {
                Timber.d("google_bug_154855417 fix ALREADY applied");
            }
        } catch (Exception e) {
            // Any exception leaves the flag unset, so the deletion is retried next launch.
            Timber.e("google_bug_154855417 fix NOT applied due to %s", e.getMessage());
        }

        // Runs after the wipe so it never opens the file deleted above.
        setRealm();

        setSmooch();

        createNotificationsChannel();

        SharedPreferences jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", Context.MODE_PRIVATE);
        String taskUUID = jobRecordingPrefs.getString("taskUUID", null);
        // Any stored UUID, even an empty string, marks a job to recover.
        Boolean hasRecordingTaskPrefs = taskUUID != null;

        if (hasRecordingTaskPrefs) {
            Constants.PROMPT_FOR_JOB_RECOVERY = true;
        }
    }

    public static Context getAppContext() {
        return QuateZoApplication.appContext;
    }

    private void setLogging() {
        Log.d(TAG, "setLogging Timber Debug Tree");

        // Forward warnings and errors to FirebaseCrashlytics
        Timber.plant(new Release());
    }

    private void setSmooch() {
        String appId = "YOUR_SMOOCH_APP_ID";
        Smooch.init(this, new Settings(appId), new SmoochCallback() {
            @Override
            public void run(SmoochCallback.Response response) {
                Timber.d("Smooch has initialised");
            }
        });
    }

    /**
     * Sets the default config and opens it once at startup, so migration from older schema
     * versions runs here.
     */
    private void setRealm() {

        Realm.init(QuateZoApplication.getAppContext());

        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("harvestyieldv1")
                // Must be bumped when the schema changes
                .schemaVersion(11)
                 // Migration to run instead of throwing an exception.
                .migration(new HYRealmMigration())
                .build();

        Realm.setDefaultConfiguration(config);
        Realm.getInstance(config);
    }

    /**
     * Runs before onCreate so classes in secondary dex files load during startup.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void createNotificationsChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(JOB_RECORDING_CHANNEL_ID, JOB_RECORDING_CHANNEL_Name, importance);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Repeating this with the same ID on later launches keeps the existing channel and its
            // user settings.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
