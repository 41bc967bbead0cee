/*
 * Keeps a one-second job timer running as a foreground service and, if the user allows job GPS
 * tracking, records the job route. onCreate restores elapsed seconds and route points from the
 * "jobRecordingPrefs" preferences, then RecordingTimer starts route tracking and the ticking
 * Runnable. Each tick recomputes elapsed time from the task's start time, refreshes the
 * notification, broadcasts time, route and distance, and saves time and route to preferences.
 * Every 30 ticks it also writes the route and last position into the Task and Job in Realm and
 * pushes the task to the server. onDestroy saves state for the next start, and the static flags
 * share recording state with other classes.
 */
package com.quatezo.quatezo.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYInProgressTaskServerUpdater;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.activity.JobRecordingActivity;
import com.quatezo.quatezo.v3_ui.utils.Constants;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Foreground service that runs the job recording timer and tracks the job route.
 */

public class JobRecordingService extends Service {

    private static final String TAG = "JobRecordingService";
    /**
     * Set true in onCreate and false in onDestroy.
     */
    public static Boolean isRecordingStarted = false;
    /**
     * While true, onDestroy treats the stop as a kill and saves the kill time; onDestroy resets it
     * to true, and nothing in this class sets it false.
     */
    public static Boolean isRecordingKilled = true;
    private Handler handler;
    private final int NOTIFICATION_ID = 123;
    /**
     * Elapsed recording seconds, restored from and saved to the "PausedTime" preference.
     */
    private long pausedTime = 0;
    private long updateTaskInterval = 0;
    /**
     * Seconds between a recorded kill and this restart, added to the restored elapsed time.
     */
    private long serviceKilledTimeDiff = 0;
    /**
     * Route length in metres, summed from the last stored route point to each new fix.
     */
    private double distance = 0.0;
    /**
     * Metres per second between the last two fixes of this run, saved to the task every 30 ticks.
     */
    private Double lastSpeed = 0.0;

    private HYLocationManagerAndroidO locationManager;
    /**
     * Written by the location callback and read by the 30-tick Realm write, both on the thread
     * that delivers them.
     */
    private Location lastLocation;
    private String lastTimestamp;
    private String taskUUID;

    HYInProgressTaskServerUpdater updater = new HYInProgressTaskServerUpdater();

    private SharedPreferences jobRecordingPrefs;
    private SharedPreferences.Editor sharedPreferencesEditor;

    /**
     * A new fix is appended on each callback; onCreate may replace the list with the saved route.
     */
    private List<LatLng> jobRouteCoords = new ArrayList<LatLng>();

    /**
     * A null or empty string keeps the current list, which starts empty.
     */
    private void setJobRouteCoords(String routeCoordsStr) {
        if (routeCoordsStr != null && !routeCoordsStr.isEmpty()) {
            jobRouteCoords = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(routeCoordsStr);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRecordingStarted = true;
        jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", Context.MODE_PRIVATE);
        taskUUID = jobRecordingPrefs.getString("taskUUID", null);
        sharedPreferencesEditor = jobRecordingPrefs.edit();

        pausedTime = jobRecordingPrefs.getLong("PausedTime", 0);

        // The killed time defaults to now, so a missing timestamp yields a gap of 0.
        boolean isRecordingkilled = jobRecordingPrefs.getBoolean(Constants.isRecordingServiceKilled, false);
        long killedTime = jobRecordingPrefs.getLong("RecordingKilledTime", System.currentTimeMillis());
        Log.d(TAG, "onStartCommand: isRecordingkilled: "+isRecordingkilled);
        if (isRecordingkilled) {
            long currentTime = System.currentTimeMillis();
            // For example, killed at 10,000 ms and restarted at 70,500 ms gives (60,500)/1000 = 60
            // seconds.
            serviceKilledTimeDiff = (currentTime - killedTime) / 1000;
            // The flag is cleared so that a later restart does not add the same gap again.
            sharedPreferencesEditor.putBoolean(Constants.isRecordingServiceKilled, false);
            sharedPreferencesEditor.apply();
        }
        pausedTime += serviceKilledTimeDiff;

        setJobRouteCoords(jobRecordingPrefs.getString("jobRouteCoords", null));
        // When the task exists, elapsed time is recomputed from today's date plus its "HH:mm"
        // start time and overrides the restored value; a start of "08:15" at 08:20:30 gives 330
        // seconds. If parsing fails, the restored value stays.
        Task task = ObjectSearch.searchForTask(taskUUID);
        if (task != null) {
            String startTime = task.getStartTime();
            String dateTimeString = HYDateTime.dateToString(new Date()) + " " + startTime;
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = simpleDate.parse(dateTimeString);
                pausedTime = HYDateTime.getDateDiff(date, new Date(), TimeUnit.SECONDS);
            } catch (Exception e) {
                Timber.d("%s", e);
            }
        }
        // Starts route tracking as well as the ticking Runnable, which also creates handler, so
        // onDestroy can use it.
        RecordingTimer(pausedTime);
        Log.d(TAG, "Foreground service oncreate: " + pausedTime);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service destroyed");
        // The killed branch always stores the kill time, elapsed time and route, but sets the kill
        // flag only after some time has elapsed. The paused branch saves time and route without
        // the flag, so no gap is added on the next start.
        if (isRecordingKilled) {
            if (pausedTime != 0) {
                sharedPreferencesEditor.putBoolean(Constants.isRecordingServiceKilled, true);
            }
            sharedPreferencesEditor.putLong("RecordingKilledTime", System.currentTimeMillis());
            sharedPreferencesEditor.putLong("PausedTime", pausedTime);
            sharedPreferencesEditor.putString("jobRouteCoords", getJobRouteString());
            sharedPreferencesEditor.apply();
        } else if (Constants.isRecordingPaused) {
            if (pausedTime != 0)
                sharedPreferencesEditor.putLong("PausedTime", pausedTime);
            sharedPreferencesEditor.putString("jobRouteCoords", getJobRouteString());
            sharedPreferencesEditor.apply();
        }
        stopTrackingRoute();
        // Removes every pending tick so the timer Runnable cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        isRecordingStarted = false;
        // Reset so the next destroy defaults to kill handling.
        isRecordingKilled = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: Job Recording Service Started");
        // A restart with START_STICKY can deliver a null intent, which the null checks let fall
        // through to the normal start path.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("StopTimer")) {
            Log.d(TAG, "onStartCommand: Stopping service");
            stopTrackingRoute();
            stopForeground(true);
            stopSelf();
            // START_NOT_STICKY stops the system from recreating the service after this deliberate
            // stop; onDestroy then calls stopTrackingRoute again, which only logs since the
            // manager is already null.
            return Service.START_NOT_STICKY;
        }
        Log.d(TAG, "onStartCommand: serviceKilledTimeDiff: "+serviceKilledTimeDiff);
        // The placeholder text is replaced on the first tick, because updateTimerNotification
        // posts with the same NOTIFICATION_ID.
        startForeground(NOTIFICATION_ID, foregroundNotification("00:00:00"));

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Notification set
     *
     * @param timerMsg time to be displayed in the notification card
     * @return notification
     */
    private Notification foregroundNotification(String timerMsg) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String channelName = "Job Recording Channel";
            // Creating a channel whose id already exists does not duplicate it, so calling this
            // every second is harmless; low importance keeps the per-second updates silent.
            NotificationChannel channel = new NotificationChannel("jobRecordingChannel", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(this, JobRecordingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder timerNotificationBuilder;

        timerNotificationBuilder = new NotificationCompat.Builder(this, "jobRecordingChannel")
                .setContentTitle("Recording Job")
                .setContentText(timerMsg)
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setContentIntent(pendingIntent)
                .setColorized(true)
                .setSound(null)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(null);

        return timerNotificationBuilder.build();
    }

    /**
     * Update notification card
     *
     * @param timerMsg timer msg to be displayed in notification card.
     */
    private void updateTimerNotification(String timerMsg) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        // Reusing the foreground notification's id updates the existing card in place.
        notificationManager.notify(NOTIFICATION_ID, foregroundNotification(timerMsg));
    }

    /**
     * Counters are one-element arrays so the anonymous Runnable can change values captured from
     * this method. The Runnable runs on the looper of the thread that created the Handler and
     * reposts itself every 1000 ms until onDestroy removes it.
     */
    private void RecordingTimer(long seconds) {

        final long[] secondsInTimer = {seconds};
        final long[] realmTransactionTime = {0};
        startTrackingRoute();
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Task tempTask = ObjectSearch.searchForTask(taskUUID);
                if (tempTask != null) {
                    String startTime = tempTask.getStartTime();
                    String dateTimeString = HYDateTime.dateToString(new Date()) + " " + startTime;
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date1 = simpleDate.parse(dateTimeString);
                        // When the task exists, this recomputation overrides the increment from
                        // the previous tick, so the increment below only drives the count when no
                        // task is found.
                        secondsInTimer[0] = HYDateTime.getDateDiff(date1, new Date(), TimeUnit.SECONDS);
                    } catch (Exception e) {
                        Timber.d("%s", e);
                    }
                }

                // For example, 3725 seconds gives 1 h, (3725 % 3600) / 60 = 2 min and 5 s, shown
                // as "1:02:05" with hours not zero-padded.
                long hrs = secondsInTimer[0] / 3600;
                long mins = (secondsInTimer[0] % 3600) / 60;
                long secs = secondsInTimer[0] % 60;

                pausedTime = secondsInTimer[0];

                String timerMsg = String.format("%d:%02d:%02d", hrs, mins, secs);

                secondsInTimer[0]++;

                // The saved value is one second ahead of the time just displayed.
                pausedTime = secondsInTimer[0];

                // Counts ticks since the last Realm write.
                realmTransactionTime[0]++;

                updateTimerNotification(timerMsg);

                final Intent stopwatchIntent = new Intent("StopwatchTime");
                // Setting the package limits delivery of the broadcast to receivers in this app.
                stopwatchIntent.setPackage(getPackageName());
                stopwatchIntent.putExtra("StopwatchTime", timerMsg);
                stopwatchIntent.putExtra("jobRouteCoords", getJobRouteString());
                stopwatchIntent.putExtra("jobRouteCoordsCount", jobRouteCoords.size());
                stopwatchIntent.putExtra("jobDistance", distance);

                sendBroadcast(stopwatchIntent);

                final String jobRouteString = getJobRouteString();

                // persist the task and job every 30 ticks
                if (realmTransactionTime[0] >= 30) {
                    String jobLocalUUId = null;
                    final Task task = ObjectSearch.searchForTask(taskUUID);
                    if (task != null) {
                        if (task.getJob() != null) {
                            jobLocalUUId = task.getJob().getUuidLocal();
                        } else {
                            Timber.e("Task does not have a job linked");
                        }
                        Timber.d("Setting task");

                        // Opens the Realm asynchronously; onSuccess runs later on this looper
                        // thread and writes the route and, when a fix exists, the last latitude,
                        // longitude, timestamp and speed.
                        Realm.getInstanceAsync(Realm.getDefaultConfiguration(), new Realm.Callback() {
                            @Override
                            public void onSuccess(Realm realm) {
                                Log.d(TAG, "onSuccess: setting task");
                                realm.beginTransaction();
                                task.setRoute(jobRouteString);
                                if (lastLocation != null) {
                                    task.setLastLatitude(String.valueOf(lastLocation.getLatitude()));
                                    task.setLastLongitude(String.valueOf(lastLocation.getLongitude()));
                                    task.setLastTimestamp(lastTimestamp);
                                    if (lastSpeed != null) {
                                        task.setLastSpeed(String.valueOf(lastSpeed));
                                    }
                                }
                                realm.copyToRealmOrUpdate(task);
                                realm.commitTransaction();
                                realm.close();
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                            }
                        });

                        final String jobLocalUUIDFinal = jobLocalUUId;
                        // With no job linked, jobLocalUUId is still null when passed here; the Job
                        // write is skipped if the lookup returns null.
                        final Job job = ObjectSearch.searchForJob(jobLocalUUIDFinal);
                        // The region centre comes from the route points, and a null region leaves
                        // the job's centre unchanged.
                        final HYRegion region = HYFieldUtilities.calculateSpanAndCenter(jobRouteCoords);

                        if (job != null) Realm.getInstanceAsync(Realm.getDefaultConfiguration(), new Realm.Callback() {
                            @Override
                            public void onSuccess(Realm realm) {
                                Log.d(TAG, "onSuccess: setting job.");
                                realm.beginTransaction();
                                job.setRouteCoords(jobRouteString);
                                if (region != null) {
                                    job.setCenterLatitude(String.valueOf(region.getCenterLatitude()));
                                    job.setCenterLongitude(String.valueOf(region.getCenterLongitude()));
                                }
                                realm.copyToRealmOrUpdate(job);
                                realm.commitTransaction();
                                realm.close();
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                            }
                        });

                    }
                    realmTransactionTime[0] = 0;
                    // Runs whether or not the task was found.
                    updater.updateInProgressTaskToSever(taskUUID);
                }

                // Saved every tick, so a restart after a kill resumes from the latest second and
                // route.
                sharedPreferencesEditor.putLong("PausedTime", pausedTime);
                sharedPreferencesEditor.putString("jobRouteCoords", jobRouteString);
                sharedPreferencesEditor.apply();

                handler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * The delimited string form is what the broadcast, the preferences and Realm all store.
     */
    private String getJobRouteString() {
        if (jobRouteCoords != null)
            return HYFieldUtilities.convertBoundaryCoordsToDelimitedString(jobRouteCoords);
        else
            return null;
    }

    /**
     * Starts location updates only when job GPS tracking is enabled; otherwise locationManager
     * stays null and the route keeps only the restored points.
     */
    public void startTrackingRoute() {
        Timber.d("startTrackingRoute()");
        Context context = QuateZoApplication.getAppContext();

        boolean shouldTrackJobGPS = UserUtilities.isJobGPSTrackingEnabled();
        if (shouldTrackJobGPS) {
            locationManager = new HYLocationManagerAndroidO(context);
            locationManager.setAccuracyThreshold(26.0);
            HYLocationManager.LocationMode mode = getLocationModeForUserPrefs();
            locationManager.setLocationMode(mode);

            locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
                @Override
                public void didFindLocation(Location location) {
                    Timber.d("didFindLocation() - Tracking Route");
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                    // Distance is measured from the last stored point, which may be a restored
                    // one, so a resumed job includes the jump to the first new fix.
                    if (jobRouteCoords.size() > 0) {
                        LatLng finalLatLng = jobRouteCoords.get(jobRouteCoords.size() - 1);
                        Location loc1 = new Location("");
                        loc1.setLatitude(finalLatLng.latitude);
                        loc1.setLongitude(finalLatLng.longitude);
                        distance += loc1.distanceTo(location); //getting distance in meters
                    }


                    if (lastLocation != null) {
                        // This local Float hides the distance field and feeds only the speed; for
                        // example, 50 m over 10 s gives 5.0.
                        Float distance = lastLocation.distanceTo(location);
                        long timeDiff = location.getTime() - lastLocation.getTime();
                        Double timeDiffInSeconds = (double) timeDiff / 1000;
                        Timber.d("lastSpeed = %s = %s - %s", timeDiff, location.getTime(), lastLocation.getTime());
                        // A zero or negative gap between fix times leaves the previous speed in
                        // place rather than dividing by zero.
                        if (distance != null && timeDiff > 0) {
                            lastSpeed = distance / timeDiffInSeconds;
                            Timber.d("lastSpeed = %s = %s / %s", lastSpeed, distance, timeDiffInSeconds);
                        } else {
                            Timber.d("distance == null");
                        }

                    } else {
                        Timber.d("lastLocation == null");
                    }
                    lastLocation = location;
                    lastTimestamp = HYDateTime.getTimestampForNowCorrect();
                    jobRouteCoords.add(latLng);
                }
            });
        } else
            Timber.e("startTrackingRoute() User has disabled Job GPS Recording");
    }

    public void stopTrackingRoute() {
        if (locationManager != null) {
            Timber.d("stopTrackingRoute()");
            locationManager.stopLocationUpdates();
            // Nulling the manager makes a repeated stop only log.
            locationManager = null;
        } else {
            Timber.e("stopTrackingRoute() - Location manager == null");
        }
    }

    /**
     * The reduced-power preference picks significant-change updates; otherwise full route tracking
     * is used.
     */
    private HYLocationManager.LocationMode getLocationModeForUserPrefs() {
        boolean isPowerSave = UserUtilities.isGPSModeReducedPower();
        if (isPowerSave)
            return HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION;
        else
            return HYLocationManager.LocationMode.TRACKROUTE;
    }

}
