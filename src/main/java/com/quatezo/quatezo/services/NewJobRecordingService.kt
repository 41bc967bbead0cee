/*
 * Runs a foreground stopwatch for a job and, while it is running, stores each GPS fix for one task
 * into Realm. A START_OR_RESUME intent starts the stopwatch coroutine, puts the service in the
 * foreground and builds the location client once. Its connection callback checks location settings
 * and requests updates. Each fix then goes through onLocationChanged to storeJobCooridnates, which
 * extends the job's route, centre, distance and speed and then pushes the task to the server. The
 * companion LiveData values are shared with observers and with the notification, and
 * elapsedMillisBeforePause carries time across a pause. PAUSE only stops the clock, so fixes are
 * dropped; RESET removes updates and stops the service.
 */
package com.quatezo.quatezo.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.quatezo.quatezo.R
import com.quatezo.quatezo.models.Job
import com.quatezo.quatezo.models.Task
import com.quatezo.quatezo.networking.HYInProgressTaskServerUpdater
import com.quatezo.quatezo.utilities.HYDateTime
import com.quatezo.quatezo.utilities.HYFieldUtilities
import com.quatezo.quatezo.v3_ui.activity.HomeActivity

import io.realm.Realm

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewJobRecordingService : LifecycleService(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private val TAG = "NewJobRecordingService"

    /**
     * Milliseconds counted before the latest pause. The stopwatch adds the time since resume to
     * this, and only resetStopWatch sets it back to 0.
     */
    private var elapsedMillisBeforePause = 0L
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mSettingsClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mCurrentLocation: Location? = null

    companion object {
        /**
         * The same NOTIFICATION_ID is used by startForeground and by every notify call, so each
         * update replaces the one ongoing notification.
         */
        const val NOTIFICATION_CHANNEL_ID = "473"
        const val NOTIFICATION_CHANNEL_NAME = "job_recording_channel"
        const val NOTIFICATION_ID = 172

        //used to display notification updates while in walking the field for job
        private val _isTracking = MutableLiveData(false)
        /**
         * This is true while the stopwatch runs and false after pause or reset. It also decides
         * whether fixes are stored and whether the notification is refreshed.
         */
        val isTracking: LiveData<Boolean> = _isTracking
        private val _elapsedSeconds = MutableLiveData(0L)
        /**
         * Whole seconds, posted only when the number changes, so observers fire about once a
         * second rather than on every 100 ms tick.
         */
        val elapsedSeconds: LiveData<Long> = _elapsedSeconds
        private val _elapsedMilliSeconds = MutableLiveData(0L)
        val elapsedMilliSeconds: LiveData<Long> = _elapsedMilliSeconds

        /**
         * Takes off hours, then minutes, then seconds, each from the remainder. For example,
         * 3,723,045 ms gives 1 h, then 123,045 gives 2 min, then 3,045 gives 3 s and 45 ms. The
         * result is "01:02:03" or "01:02:03:045". Hours do not wrap at 24.
         */
        fun formatMillisToTimer(ms : Long,includeMillis : Boolean = false) : String
        {
            // using timeunit to make it easier to read
            val hours = TimeUnit.MILLISECONDS.toHours(ms)
            val millisSubtract1 = ms - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisSubtract1)
            val millisSubtract2 = millisSubtract1 - TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisSubtract2)
            val millisSubtract3 = millisSubtract2 - TimeUnit.SECONDS.toMillis(seconds)
            return if(includeMillis)
                String.format("%02d:%02d:%02d:%03d",hours,minutes,seconds,millisSubtract3)
            else
                String.format("%02d:%02d:%02d",hours,minutes,seconds)
        }

    }

    /**
     * The intent action must equal one of these names exactly, for example "PAUSE", since
     * onStartCommand matches on name.
     */
    enum class SERVICESTATE{START_OR_RESUME,PAUSE,RESET}

    override fun onCreate() {
        super.onCreate()
        // This must run first, because it sets the lateinit notificationManager that
        // getNotification and the PAUSE branch use.
        setupNotification()
    }

    override fun onDestroy() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        mGoogleApiClient?.disconnect()
        super.onDestroy()
    }

    /**
     * The key for the Task lookup. Only an intent carrying a "taskUUID" extra replaces it, so
     * later PAUSE or RESET intents without the extra keep the earlier value.
     */
    private var taskUUID : String? = ""
    private var inProgressTaskServerUpdater = HYInProgressTaskServerUpdater()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // extracting the intent
        if(intent != null)
        {
            if(intent.extras?.containsKey("taskUUID") == true)
            {
                taskUUID = intent.extras?.getString("taskUUID")
            }
        }
        intent?.let {
            when(it.action)
            {
                SERVICESTATE.START_OR_RESUME.name ->
                {
                    startResumeStopWatch()
                    // On first start elapsedMillisBeforePause is 0, so the notification shows
                    // 00:00:00. On resume it shows the time frozen at the pause.
                    startForeground(NOTIFICATION_ID, getNotification("Job Running", formatMillisToTimer(elapsedMillisBeforePause)))
                    // The client and callback are built once; a second callback on resume would
                    // store every fix twice.
                    if (mGoogleApiClient == null) buildGoogleApiClient()
                }
                SERVICESTATE.PAUSE.name ->
                {
                    _isTracking.value = false
                    // Saves the running total so the next resume continues from it. The value
                    // started as 0L and is never set to null.
                    elapsedMillisBeforePause = _elapsedMilliSeconds.value!!
                    // The observer only notifies while tracking, so the frozen time is posted here
                    // once.
                    notificationManager.notify(NOTIFICATION_ID, getNotification("Job Running", formatMillisToTimer(elapsedMillisBeforePause)))
                }
                SERVICESTATE.RESET.name ->
                {
                    // Updates are removed before the service stops. The client is disconnected in
                    // onDestroy, which follows stopSelf.
                    mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
                    resetStopWatch()
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each call launches a new loop on the IO dispatcher that runs until isTracking turns false.
     * Elapsed time is the time since this resume plus the time before the pause. For example, a
     * pause at 30,000 ms and a resume 2,500 ms ago give 32,500.
     */
    private fun startResumeStopWatch()
    {
        _isTracking.value = true
        lifecycleScope.launch(Dispatchers.IO) {
            val lastTimeStamp = System.currentTimeMillis()
            while (_isTracking.value!!)
            {
                _elapsedMilliSeconds.postValue(System.currentTimeMillis() - lastTimeStamp + elapsedMillisBeforePause)
                // Reads the last delivered value, which postValue sets on the main thread after a
                // delay. So the seconds may trail the tick posted just above by one loop.
                val calculateSeconds = TimeUnit.MILLISECONDS.toSeconds(_elapsedMilliSeconds.value!!)
                if(_elapsedSeconds.value != calculateSeconds)
                    _elapsedSeconds.postValue(calculateSeconds)
                delay(100L)
            }
        }

    }
    private fun resetStopWatch()
    {
        _isTracking.value = false
        _elapsedMilliSeconds.value = 0L
        // A tick posted before the reset but not yet delivered would bring the old time back;
        // posting 0 replaces it.
        _elapsedMilliSeconds.postValue(0L)
        _elapsedSeconds.value = 0L
        elapsedMillisBeforePause = 0L
        // Cancels the stopwatch loop at once instead of waiting for its next isTracking check.
        // This also cancels any other children of lifecycleScope.
        lifecycleScope.coroutineContext.cancelChildren()
    }

    private fun setupNotification() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The observer is bound to the service's lifecycle, so it is removed when the service is
        // destroyed.
        _elapsedSeconds.observe(this, Observer { elapsedSeconds ->
            if(_isTracking.value!!)
            {
                // The value is turned back into milliseconds only for the formatter, so the
                // notification shows whole seconds.
                val notificationText = formatMillisToTimer(TimeUnit.SECONDS.toMillis(elapsedSeconds))
                notificationManager.notify(NOTIFICATION_ID, getNotification("Job Running", notificationText))
            }
        })
    }

    private lateinit var notificationManager : NotificationManager

    private fun getNotification(title : String, text : String) : Notification
    {
        // Channels are needed from Android O. Creating a channel whose id already exists adds no
        // second channel, so calling this on every update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Low importance, so the notification is refreshed each second without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance)
            notificationManager.createNotificationChannel(channel)
        }
        val notificationBuilder = NotificationCompat.Builder(this,
            NOTIFICATION_CHANNEL_ID)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_record)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(PendingIntent.getActivity(this,1,
                Intent(this, HomeActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT))
        return notificationBuilder.build()
    }

    /* LOCATION SETTINGS */
    @Synchronized
    private fun buildGoogleApiClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mSettingsClient = LocationServices.getSettingsClient(this)
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()

        // connect() reports back later through onConnected, which needs mLocationCallback. The
        // callback is assigned below, before that report can arrive on this thread.
        connectGoogleClient()

        mLocationCallback = object : LocationCallback()
        {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation
                onLocationChanged(locationResult.lastLocation)
            }
        }
    }

    private fun connectGoogleClient() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val resultCode = googleAPI.isGooglePlayServicesAvailable(this)
        // If Play services are not available, no connect happens and no fixes are ever recorded.
        if (resultCode == ConnectionResult.SUCCESS) {
            mGoogleApiClient?.connect()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // Asks for high-accuracy fixes about every 25 s, and no more often than every 20 s.
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = 25000
        mLocationRequest?.fastestInterval = 20000
        mLocationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        mLocationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest!!).setAlwaysShow(true).build()

        // Updates are requested only if the settings check succeeds. On failure the stack trace is
        // printed and no fixes arrive.
        mSettingsClient?.checkLocationSettings(mLocationSettingsRequest!!)
                ?.addOnSuccessListener {
                    requestLocationUpdate()
                }
                ?.addOnFailureListener { e ->
                    e.printStackTrace()
                }
                ?.addOnCanceledListener {
                }
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    private fun requestLocationUpdate() {
        // This is called from the settings success listener, so fixes are delivered on that
        // listener's looper.
        mFusedLocationClient?.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /* LOCATION PROCESS */
    private var lastLocation: Location? = null
    /**
     * The first stored fix, used as the time origin for average speed. lastLocation is the fix
     * stored just before the current one.
     */
    private var firstLocation: Location? = null
    /**
     * Running total of straight-line distance between stored fixes.
     */
    private var distance = 0.0 //Meters

    override fun onLocationChanged(location: Location) {
        Log.d(TAG, "onLocationChanged: latitude " + location.latitude)
        storeJobCooridnates(location)
    }

    private fun storeJobCooridnates(location: Location)
    {
        // Fixes that arrive while paused or after reset are dropped.
        if(_isTracking.value == false)
            return
        // This instance is closed in both the success and the error callback of the transaction.
        val realm = Realm.getInstance(Realm.getDefaultConfiguration())
        // The transaction block runs on a background thread. lastLocation, firstLocation and
        // distance are updated inside it.
        realm.executeTransactionAsync({

            // If the task or job is not found, the safe calls skip its writes, but the route
            // fields still update lastLocation and firstLocation.
            val task: Task? = it.where(Task::class.java).equalTo("uuidLocal",taskUUID).findFirst()
            val job: Job? = it.where(Job::class.java).equalTo("uuidLocal",task?.job?.uuidLocal).findFirst()
            task?.lastLatitude = "${location.latitude}"
            task?.lastLongitude = "${location.longitude}"
            task?.lastTimestamp = HYDateTime.getTimestampForNowCorrect()
            var routeString = job?.routeCoords ?: ""
            // Each fix adds "lat,lon;" to the route, for example "52.1,4.3;52.2,4.4;".
            routeString += "${location.latitude},${location.longitude};"
            job?.routeCoords = routeString

            // The centre is worked out again from the whole route on every fix.
            val boundaryCoords = HYFieldUtilities.calculateSpanAndCenter(HYFieldUtilities.convertDelimitedStringToBoundaryCoords(routeString))
            job?.centerLatitude = boundaryCoords?.centerLatitude.toString()
            job?.centerLongitude = boundaryCoords?.centerLongitude.toString()

            //calculate distance from the previous location
            if(lastLocation != null)
            {
                //update distance travelled
                distance += lastLocation!!.distanceTo(location)
                // This is integer division in whole seconds since the recording's first fix. Under
                // a second after it this is 0, and the speed is left as it was.
                val timeInSeconds = (location.time - (firstLocation?.time ?: 0L)) / 1000
                // The average speed so far in m/s: the running total over the time since the first
                // fix. For example, 200 m over 50 s gives 4.0.
                if (timeInSeconds > 0) {
                    val speed : Double = distance / timeInSeconds
                    task?.lastSpeed = speed.toString()
                }
                job?.distance = distance.toString()
            }
            // The first fix adds no distance, but it becomes both firstLocation and lastLocation.
            firstLocation = firstLocation ?: location
            lastLocation = location
        },{
            realm.close()
            // The server push happens only after the transaction commits.
            inProgressTaskServerUpdater.updateInProgressTaskToSever(taskUUID)
        },{
            realm.close()
        })

    }
}
