/*
 * Drives job recording on the map screen. It runs a HYLocationManagerAndroidO for one-off fixes or
 * for route tracking, keeps the local uuid of the job being recorded, and writes that job and its
 * linked task into the default Realm. A recording starts with startJobCreateJobObject, or with
 * startRecordingStaleJob to resume an existing job; both set jobUUID, and every setJob* method and
 * getJobInProgress then find the job through it. Each route-tracking fix triggers a throttled
 * weather request, whose result is stored on the job, and is then passed to the registered
 * callback. cancelRecordingJob and recordingJobDidSave end a recording by stopping location
 * updates and clearing jobUUID.
 */
package com.quatezo.quatezo.controllers;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.DarkSkyApi;
import com.quatezo.quatezo.networking.DarkSkyApiInterface;
import com.quatezo.quatezo.networking.HYInProgressTaskServerUpdater;
import com.quatezo.quatezo.networking.serializers.integrations.DarkSkyJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.FieldUtilities;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The class implements MapFragmentControllerCallback only with an empty didUpdateLocation.
 * Location results go to the separate callback field, so setCallback must be called before any
 * location method delivers a fix.
 */
public class MapFragmentController implements MapFragmentControllerCallback {

    /**
     * Receiver of location fixes. The anonymous location callbacks dereference it directly, so it
     * has to be non-null by the time a fix arrives.
     */
    MapFragmentControllerCallback callback;
    /**
     * The current location manager. Each call to getLocation, getLastLocation or
     * startTrackingRoute replaces it with a new instance, and stopTrackingRoute stops and clears
     * only the instance stored here.
     */
    private HYLocationManagerAndroidO locationManager;
    /**
     * Used after each task coordinate write to push the in-progress task to the server.
     */
    HYInProgressTaskServerUpdater updater = new HYInProgressTaskServerUpdater();
    /**
     * Local uuid of the job being recorded. Null means no recording, and getJobInProgress then
     * returns null.
     */
    private String jobUUID =null;
    /**
     * Holds the last result of getFields.
     */
    private List<Field> fields;
    /**
     * Replaced with a new instance on every weather attempt.
     */
    private DarkSkyApi darkSkyApi;
    /**
     * Number of weather requests sent for the current job. shouldGetWeather stops at 5, and
     * startJobCreateJobObject resets it to 0.
     */
    private Integer weatherAttempts = 0;
    /**
     * Time of the last weather request. Null means none has been sent yet, so the next fix
     * requests at once.
     */
    private Date lastWeatherAttempt = null;
    /**
     * Set once weather has been stored, or once the job has turned out to be missing. It blocks
     * any further requests until a new job resets it.
     */
    private Boolean didGetWeather = false;


    /**
     * Queries every Field in the default Realm, stores the result in the fields member and returns
     * it. The Realm instance is not closed here, so the returned results stay bound to it.
     */
    public List<Field> getFields() {
        Timber.d("getFields()");
        Realm realm = Realm.getDefaultInstance();
        fields = realm.where(Field.class).findAll();
        return fields;
    }
    /**
     * Returns the first Field whose uuidLocal matches, or null when none matches, since findFirst
     * gives null on no match.
     */
    public Field getFieldByID(String uuid) {
        Timber.d("getFields()");
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Field.class).equalTo("uuidLocal",uuid).findFirst();
    }

    /**
     * Requests a one-off fix in GETLOCATION mode with an accuracy threshold of 300. Each fix the
     * manager reports is passed straight to callback.didUpdateLocation.
     */
    public void getLocation(Context context) {
        Timber.d("getLocation");
        locationManager = new HYLocationManagerAndroidO(context);
        locationManager.setAccuracyThreshold(300);
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        HYLocationManagerCallback locationCallback = new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                callback.didUpdateLocation(location);
            }
        };
        locationManager.registerForLocationUpdates(locationCallback);
    }

    /**
     * Uses the same configuration as getLocation, but asks the manager for its last known location
     * after the listeners are in place.
     */
    public void getLastLocation(Context context) {
        Timber.d("getLastLocation");
        locationManager = new HYLocationManagerAndroidO(context);
        locationManager.setAccuracyThreshold(300);
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        HYLocationManagerCallback mapCallback = new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("didFindLocation() - getLastLocation()");
                callback.didUpdateLocation(location);
            }
        };
        locationManager.registerForLocationUpdates(mapCallback);
        // A second callback with the same body as mapCallback is registered on the same manager.
        // Both forward to callback.didUpdateLocation.
        HYLocationManagerCallback updaterCallback = new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("didFindLocation() - getLastLocation()");
                callback.didUpdateLocation(location);
            }
        };
        locationManager.registerForLocationUpdates(updaterCallback);
        locationManager.getLastLocation();
    }

    /**
     * Starts continuous tracking only when the user's job GPS tracking setting is on; otherwise it
     * only logs and no manager is created. The accuracy threshold of 26 is much tighter than the
     * 300 used for one-off fixes, and the mode follows the power preference.
     */
    public void startTrackingRoute(Context context) {
        Timber.d("startTrackingRoute()");
        if (UserUtilities.isJobGPSTrackingEnabled()) {
            locationManager = new HYLocationManagerAndroidO(context);
            locationManager.setAccuracyThreshold(26);
            locationManager.setLocationMode(getLocationModeForUserPrefs());
            HYLocationManagerCallback locationCallback = new HYLocationManagerCallback() {
                @Override
                public void didFindLocation(Location location) {
                    Timber.d("didFindLocation() - Tracking Route");
                    // getWeather decides on its own whether a request is due, so calling it on
                    // every fix is what drives the timed retries.
                    getWeather(location);
                    callback.didUpdateLocation(location);
                }
            };
            locationManager.registerForLocationUpdates(locationCallback);
        } else {
            Timber.e("startTrackingRoute() User has disabled Job GPS Recording");
        }
    }
    /**
     * Picks SIGNIFICANTCHANGEINLOCATION when the reduced-power GPS preference is set, and
     * TRACKROUTE otherwise.
     */
    private HYLocationManager.LocationMode getLocationModeForUserPrefs() {
        if (UserUtilities.isGPSModeReducedPower()) {
            return HYLocationManager.LocationMode.SIGNIFICANTCHANGEINLOCATION;
        } else {
            return HYLocationManager.LocationMode.TRACKROUTE;
        }
    }
    /**
     * Stops whichever manager is current, whatever mode it was started in, and nulls it. A second
     * call therefore only logs the error.
     */
    public void stopTrackingRoute() {
        if (locationManager != null) {
            Timber.d("stopTrackingRoute()");
            locationManager.stopLocationUpdates();
            locationManager = null;
        } else {
            Timber.e("stopTrackingRoute() - Location manager == null");
        }
    }
    @Override
    public void didUpdateLocation(Location location) {

    }
    public String getJobUUID() {
        return jobUUID;
    }
    /**
     * Resumes a recording by adopting an existing job's uuid. It creates nothing in Realm and does
     * not reset the weather attempt state.
     */
    public void startRecordingStaleJob(String jobUUID) {
        this.jobUUID = jobUUID;
    }
    /**
     * Resolves each uuid to a Machine by uuidLocal. Unknown uuids are logged and skipped. Example:
     * ["a", "missing", "b"] links two machines. The job's vehicle list is replaced only when at
     * least one machine was found, so an all-unknown array leaves the existing list untouched. A
     * null array only logs.
     */
    public void setJobVehicles(String[] machineLocalUUIDS) {
        if (machineLocalUUIDS != null) {
            Realm machineRealm = Realm.getDefaultInstance();
            RealmList<Machine> machines = new RealmList<>();
            for (int i=0; i< machineLocalUUIDS.length;i++) {
                String objectLocalUUID = machineLocalUUIDS[i];
                Machine machine = machineRealm.where(Machine.class).equalTo("uuidLocal", objectLocalUUID).findFirst();
                if (machine != null) {
                    machines.add(machine);
                } else {
                    Timber.e("setJobVehicles() - Machine %s not found", objectLocalUUID);
                }
            }
            machineRealm.close();
            if (machines.size() > 0) {
                Job job = getJobInProgress();
                Realm jobRealm = Realm.getDefaultInstance();
                // A managed Realm object can only be changed inside a write transaction, hence the
                // begin and commit around the setter.
                jobRealm.beginTransaction();
                job.setAllVehicles(machines);
                jobRealm.commitTransaction();
                jobRealm.close();
                Timber.d("setJobVehicles() - linked %s machines", machines.size());
            } else {
                Timber.d("setJobVehicles() - no machines to link");
            }

        } else {
            Timber.e("setJobVehicles() - uuids == null");
        }
    }
    /**
     * Works like setJobVehicles, but replaces the job's implements list instead of its vehicles.
     */
    public void setJobImplements(String[] machineLocalUUIDS) {
        if (machineLocalUUIDS != null) {
            Realm machineRealm = Realm.getDefaultInstance();
            RealmList<Machine> machines = new RealmList<>();
            for (int i=0; i< machineLocalUUIDS.length;i++) {
                String objectLocalUUID = machineLocalUUIDS[i];
                Machine machine = machineRealm.where(Machine.class).equalTo("uuidLocal", objectLocalUUID).findFirst();
                if (machine != null) {
                    machines.add(machine);
                } else {
                    Timber.e("setJobImplements() - Machine %s not found", objectLocalUUID);
                }
            }
            machineRealm.close();
            if (machines.size() > 0) {
                Job job = getJobInProgress();
                Realm jobRealm = Realm.getDefaultInstance();
                // The list is changed inside a transaction because the job is a managed Realm
                // object.
                jobRealm.beginTransaction();
                job.setAllImplements(machines);
                jobRealm.commitTransaction();
                jobRealm.close();
                Timber.d("setJobImplements() - linked %s machines", machines.size());
            } else {
                Timber.d("setJobImplements() - no machines to link");
            }

        } else {
            Timber.e("setJobImplements() - uuids == null");
        }
    }
    /**
     * Links the fields found for the uuids to the job in progress. The area unit comes from the
     * first field's stored unit, or ACRES when that is null, and the job's area is computed for
     * the whole list in that unit. When the search returns null, the job's fields are cleared and
     * the area and client are left as they were.
     */
    public void setJobField(String[] uuids) {
        RealmList<Field> fields = ObjectSearch.searchForFields(uuids);
        Job job = getJobInProgress();
        Realm realm = Realm.getDefaultInstance();
        String unitString = null;
        HYUnitsUtilities.AreaUnit areaUnit = HYUnitsUtilities.AreaUnit.ACRES;
        if (fields != null) {
            unitString = fields.first().getAreaUnit();
            if (unitString != null) {
                areaUnit = HYUnitsUtilities.unitForString(unitString);
            }
        }

        if (fields != null) {
            realm.beginTransaction();
            job.setFields(fields);
            job.setArea(FieldUtilities.getAreaForFields(fields,areaUnit));
            realm.copyToRealmOrUpdate(job);
            realm.commitTransaction();
            // Only the first field's client is used. When it has none, the job keeps whatever
            // client it had before.
            Client client = fields.first().getClient();
            if (client != null) {
                realm.beginTransaction();
                job.setClient(client);
                realm.copyToRealmOrUpdate(job);
                realm.commitTransaction();
            }
            realm.close();
        } else {
            realm.beginTransaction();
            job.setFields(null);
            realm.commitTransaction();
            realm.close();
        }
    }
    /**
     * Sets the activity found for the uuid, or clears the job's activity to null when no activity
     * matches. Both branches commit a transaction and close the Realm.
     */
    public void setJobActivity(String activityUUID) {

        Activity activity = ObjectSearch.searchForActivity(activityUUID);
        Job job = getJobInProgress();
        Realm realm = Realm.getDefaultInstance();
        if (activity != null) {
            realm.beginTransaction();
            job.setActivity(activity);
            realm.commitTransaction();
            realm.close();
        } else {
            realm.beginTransaction();
            job.setActivity(null);
            realm.commitTransaction();
            realm.close();
        }
    }
    /**
     * Appends the fix to the job's route string as "lat,lng;" pairs, starting from an empty string
     * when no route exists. Example: the route "52.1,-1.2;" and a fix at (52.2, -1.3) give
     * "52.1,-1.2;52.2,-1.3;". The job is then saved and the same route is copied to its linked
     * task.
     */
    public void setJobRouteCoords(Location location) {
        Job job = getJobInProgress();
        if (job != null) {
            String currentRoute = job.getRouteCoords();
            if (currentRoute == null) {
                Timber.d("Exisiting Route == null - Creating New String");
                currentRoute = "";
            }
            currentRoute = currentRoute + String.valueOf(location.getLatitude());
            currentRoute = currentRoute + ",";
            currentRoute = currentRoute + String.valueOf(location.getLongitude());
            currentRoute = currentRoute + ";";

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            job.setRouteCoords(currentRoute);
            realm.copyToRealmOrUpdate(job);
            realm.commitTransaction();
            realm.close();

            Task task = job.getTask();
            if (task != null) {
                // The route is read back after the commit, so the task receives the full string
                // including the new point.
                setTaskInProgressCoords(location,job.getRouteCoords(),job.getStartTime(),task.getUuidLocal());
            } else {
                Timber.d("setJobRouteCoords() task == null");
            }
        } else {
            Timber.e("setJobRouteCoords - Job == null");
        }
    }
    /**
     * Writes the fix's latitude, longitude and speed as strings, together with the job's start
     * time and full route, onto the task, then pushes the task to the server. When no task matches
     * the uuid, neither the local write nor the server update happens.
     */
    public void setTaskInProgressCoords(Location location, String route, String startTime, String taskUUID) {
        Task task = ObjectSearch.searchForTask(taskUUID);
        if (task != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            task.setLastLatitude(String.valueOf(location.getLatitude()));
            task.setLastLongitude(String.valueOf(location.getLongitude()));
            task.setLastSpeed(String.valueOf(location.getSpeed()));

            task.setStartTime(startTime);
            task.setRoute(route);
            // Location.getTime() is the fix time in milliseconds since the epoch, converted here
            // to the stored timestamp format.
            task.setLastTimestamp(HYDateTime.staticTimestampForLong(location.getTime()));

            realm.copyToRealmOrUpdate(task);
            realm.commitTransaction();
            realm.close();

            //Gonna Update on Server
            updater.updateInProgressTaskToSever(taskUUID);
        } else {
            Timber.e("setTaskInProgressCoords() - task not found");
        }
    }
    /**
     * Computes the centre and span of the recorded path and stores all four as strings, built by
     * concatenating "" with the number. An empty path changes nothing.
     */
    public void setJobRegion(List<LatLng> path) {
        if (path.size() > 0) {
            Timber.d("setJobRegion() - route size == %s",path.size());
            HYRegion region = HYFieldUtilities.calculateSpanAndCenter(path);
            Job job = getJobInProgress();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            job.setCenterLatitude(""+region.getCenterLatitude());
            job.setCenterLongitude(""+region.getCenterLongitude());
            job.setSpanLatitude(""+region.getSpanLatitude());
            job.setSpanLongitude(""+region.getSpanLongitude());
            realm.copyToRealmOrUpdate(job);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("setJobRegion() - route size == 0");
        }
    }
    /**
     * Creates and saves a new in-progress job stamped with the current time and date, then makes
     * it the job being recorded. When the task uuid matches a task, the task's activity, client,
     * fields, vehicles and implements are copied onto the job, and the task is marked "In
     * Progress".
     */
    public void startJobCreateJobObject(String[] uuids, String taskUUID) {
        Timber.d("startJobCreateJobObject()");
        Task task = ObjectSearch.searchForTask(taskUUID);
        //Clean Inputs
        String cleanTime = HYDateTime.getTimeNow();
        String cleanDate = HYDateTime.getTodaysDate();
        //Get Objects
        RealmList<Field> fields = ObjectSearch.searchForFields(uuids);
        //Create Job
        Job job = new Job();
        job.setUuidLocal();
        job.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        job.setStartTime(cleanTime);
        job.setDate(cleanDate);
        job.setInProgress(true);
        // These fields from the uuids are kept only when there is no task; otherwise the task's
        // own fields replace them a few lines below.
        job.setFields(fields);
        job.setTask(task);

        //If we have a task, set the Job Relationships
        if (task != null) {
            Timber.d("Setting relationships from Task %s",task.logIds());
            job.setActivity(task.getActivity());
            job.setClient(task.getClient());
            job.setFields(task.getFields());
            job.setAllVehicles(task.getAllVehicles());
            job.setAllImplements(task.getAllImplements());
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(job);
        realm.commitTransaction();
        realm.close();

        // jobUUID is assigned only after the job is committed, so from here on getJobInProgress
        // and every setter find this job.
        jobUUID = job.getUuidLocal();
        Timber.d("Created Job %s",jobUUID);

        if (task != null) {
            //Update Task Status Here
            Realm taskRealm = Realm.getDefaultInstance();
            taskRealm.beginTransaction();
            task.setStatus("In Progress");
            taskRealm.copyToRealmOrUpdate(task);
            taskRealm.commitTransaction();
            taskRealm.close();
        }

        // The weather state is reset so that the new job gets its own up to five weather attempts.
        weatherAttempts = 0;
        lastWeatherAttempt = null;
        didGetWeather = false;
    }
    /**
     * Creates a non-scheduled task for the current job only when the job has no task, or its task
     * has a null id. It does nothing when the job is not found.
     */
    public void createNonScheduledTask() {
        Job job = ObjectSearch.searchForJob(jobUUID);
        if (job != null) {
            Task task = job.getTask();
            Integer id = null;
            if (task != null) {
                id = task.getId();
            }
            if (id == null) {
                Timber.d("createNonScheduledTask() - task is null");
                TaskUtilities taskUtilities = new TaskUtilities();
                taskUtilities.createNonScheduledTask(jobUUID);
            } else {
                Timber.d("createNonScheduledTask() - task id %s so not creating",id);
            }
        }

    }
    /**
     * Builds the top bar text, checking conditions in this order: a null context gives a fixed
     * error string; no job gives "Error Loading Job"; a missing activity or subtype gives the
     * no-activity string. Otherwise the text is the subtype, with " <started_at text> <start
     * time>" appended when a start time exists.
     */
    public String topBarTextForJob(Context ctx) {
        String text;
        if (ctx != null) {
            Job job = getJobInProgress();
            if (job != null) {
                if (job.getActivity() != null) {
                    if (job.getActivity().getSubtype() != null) {
                        if (job.getStartTime() != null) {
                            text = job.getActivity().getSubtype() + " " + ctx.getString(R.string.started_at) + " " + job.getStartTime();
                        } else {
                            text = job.getActivity().getSubtype();
                        }
                    } else {
                        text = ctx.getString(R.string.no_activity_selected);
                    }
                } else {
                    text = ctx.getString(R.string.no_activity_selected);
                }
            } else {
                text = "Error Loading Job";
            }
        } else {
            text = "Context Error 450";
        }

        return text;
    }
    /**
     * Builds the bottom bar text. One field shows its name, area and client summary. Several
     * fields show a count and their area in the user's area unit. An empty or null field list
     * shows the tap-to-select prompt.
     */
    public String bottomBarTextForJob(Context ctx) {
        String text;
        Job job = getJobInProgress();
        if (job.getFields() != null) {
            Timber.d("bottomBarTextForJob() - job fields = %s ",job.getFields().size());
            if (job.getFields().size() == 1) {
                text = job.getFields().first().getNameAreaClient();
            } else if (job.getFields().size() > 1) {
                int size = job.getFields().size();
                Units userUnits = UserUtilities.getCurrentUserUnits();
                String units = null;
                if (userUnits != null) {
                    units = userUnits.getArea();
                }
                // Falls back to "Acres" when the user has no units record or no area setting.
                if (units == null) {
                    units = "Acres";
                }
                HYUnitsUtilities.AreaUnit unit = HYUnitsUtilities.unitForString(units);
                String area = FieldUtilities.getAreaForFields(job.getFields(),unit);

                String areaSting = "";
                if (area != null) {
                    // Example: 3 fields with area "12.5" in Acres give "3 fields selected (12.5
                    // Acres)". A null area leaves a trailing space after "selected".
                    areaSting = "(" + area + " " + units + ")";
                }
                text = String.valueOf(size) + " fields selected " + areaSting ;
            } else {
                text = ctx.getString(R.string.tap_on_a_field_to_select);
            }
        } else {
            text = ctx.getString(R.string.tap_on_a_field_to_select);
        }
        return text;
    }
    /**
     * Deletes the job in progress and restores its task. A non-scheduled task is deleted locally
     * and on the server. A scheduled task is set back to "Scheduled" and sent to the server again.
     * Finally the recording state is reset, which stops location updates and clears jobUUID.
     */
    public void cancelRecordingJob() {
        Timber.d("cancelRecordingJob()");
        Job job = getJobInProgress();
        if (job != null) {
            // The uuid is read before the delete because a deleted Realm object can no longer be
            // accessed; it is used for the log line below.
            String uuidLocal = job.getUuidLocal();

            //Get the Task
            Realm realm = Realm.getDefaultInstance();
            Task task = job.getTask();
            if (task != null) {
                TaskUtilities taskUtilities = new TaskUtilities();
                if (task.getNonScheduled()) {
                    //Delete if nonscheduled
                    Integer id = task.getId();
                    Timber.d("Deleting non scheduled Task %s",task.logIds());
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.deleteFromRealm();
                    realm.commitTransaction();
                    realm.close();
                    taskUtilities.serverDelete(id,true);

                } else {
                    //Just set In Progress to schedule
                    Timber.d("Setting Task back to scheduled %s",task.logIds());
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setStatus("Scheduled");
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                    taskUtilities.serverPutJob(task.getUuidLocal());
                }
            }
            //Delete the Job Object
            realm.beginTransaction();
            job.deleteFromRealm();
            realm.commitTransaction();
            realm.close();

            Timber.d("cancelRecordingJob() - deleted Job %s",uuidLocal);
            resetRecordingJob();
        } else {
            Timber.e("cancelRecordingJob() - job == null");
        }

    }
    /**
     * Ends the recording without touching the saved job: only the tracking and jobUUID are reset.
     */
    public void recordingJobDidSave() {
        Timber.d("recordingJobDidSave()");
        resetRecordingJob();
    }
    /**
     * Stops location updates and clears jobUUID, so later setJob* calls and getJobInProgress find
     * no job.
     */
    private void resetRecordingJob() {
        Timber.d("resetRecordingJob()");
        stopTrackingRoute();
        jobUUID = null;
    }
    /**
     * Looks up the job by jobUUID. It returns null when no recording is active or when no job has
     * that uuid.
     */
    public Job getJobInProgress() {
        Job job = null;
        if (jobUUID != null) {
            Realm realm = Realm.getDefaultInstance();
            job = realm.where(Job.class).equalTo("uuidLocal", jobUUID).findFirst();
        } else {
            Timber.e("getJobInProgress() - Job UUID == null");
        }
        return job;
    }
    /**
     * Returns the first job whose inProgress flag is still true, or null when there is none. A
     * caller can resume that job through startRecordingStaleJob.
     */
    public Job getStaleRecordingJob() {
        Job job = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Job> results = realm.where(Job.class).equalTo("inProgress", true).findAll();
        Timber.d("getStaleRecordingJob() - %s jobs found",results.size());
        if (results.size() > 0) {
            job = results.first();
        }
        return job;
    }
    /**
     * Deletes every job still marked inProgress in one transaction, including the current job if
     * it is one. jobUUID itself is not cleared here.
     */
    public void deleteStaleJobs() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Job> results = realm.where(Job.class).equalTo("inProgress", true).findAll();
        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


    /**
     * When shouldGetWeather allows it, creates a fresh DarkSkyApi, registers a listener that
     * stores the result through setJobWeather, and requests weather for the fix. The attempt time
     * and count are updated whatever the request's outcome.
     */
    public void getWeather(Location location) {
        if (shouldGetWeather()) {
            Timber.d("getWeather() shouldGetWeather==true");
            darkSkyApi = new DarkSkyApi();
            DarkSkyApiInterface darkSkyApiInterface = new DarkSkyApiInterface() {
                @Override
                public void didGetWeather(DarkSkyJSON darkSkyJSON) {
                    Timber.d("didGetWeather()");
                    setJobWeather(darkSkyJSON);
                }
            };
            darkSkyApi.registerForUpdates(darkSkyApiInterface);
            darkSkyApi.getWeather(location);
            //Set Weather Get Attempt Info
            //darkSkyApi.getWeather does not gurantee we will get a results
            //So we log the attempt and check if on the next location update
            lastWeatherAttempt = new Date();
            weatherAttempts = weatherAttempts + 1;
        } else {
            Timber.d("getWeather() shouldGetWeather==false");
        }
    }
    /**
     * Returns false once weather has been stored, and true when no attempt has been made yet.
     * Otherwise it returns true only when fewer than 5 attempts have been made and more than 15
     * seconds have passed since the last one. Example: 2 attempts, the last 10 s ago, gives false;
     * 20 s ago gives true; with 5 attempts it stays false for this job.
     */
    private Boolean shouldGetWeather() {
        Boolean shouldGet = false;
        if (!didGetWeather) {
            if (lastWeatherAttempt != null) {
                Date now = new Date();
                long diff = HYDateTime.getDateDiff(lastWeatherAttempt, now, TimeUnit.SECONDS);
                if (weatherAttempts < 5 && diff > 15) {
                    shouldGet = true;
                } else {
                    Timber.d("shouldGetWeather() weatherAttempts == %s timediff == %s",weatherAttempts,diff);
                }
            } else {
                Timber.d("shouldGetWeather() lastWeatherAttempt == null");
                shouldGet = true;
            }
        } else {
            Timber.d("shouldGetWeather() didGetWeather == true");
        }
        return shouldGet;
    }
    /**
     * Stores the weather on the job in progress, inside one transaction. A null response or
     * missing user units leaves didGetWeather false, so a later fix can retry. A missing job sets
     * it true, which stops further requests. Every value is formatted to two decimals with
     * Locale.ENGLISH, so the decimal separator is always "." whatever the device locale.
     */
    private void setJobWeather(DarkSkyJSON darkSkyJSON) {
        Double tempCelsiusConversion = null;
        if (darkSkyJSON != null) {
            Job job = getJobInProgress();
            if (job != null) {
                Units units = UserUtilities.getCurrentUserUnits();
                if (units != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    //Get Units
                    //Temperature
                    HYUnitsUtilities.TemperatureUnit tempUnit = HYUnitsUtilities.temperatureUnitForString(units.getTemperature());
                    if (darkSkyJSON.getDewPoint() != null) {
                        // The response value is treated as Fahrenheit, and it is converted only
                        // when the user's unit is CELSIUS. Example: 68 °F is stored as "20.00".
                        if (tempUnit == HYUnitsUtilities.TemperatureUnit.CELSIUS) {
                            //If tempUnit Celcius, convert to Celsius
                            tempCelsiusConversion = HYUnitsUtilities.convertTemperature(darkSkyJSON.getDewPoint(), HYUnitsUtilities.TemperatureUnit.FAHRENHEIT, HYUnitsUtilities.TemperatureUnit.CELSIUS);
                            job.setWeatherDewPoint(String.format(Locale.ENGLISH, "%.2f", tempCelsiusConversion));
                        } else {
                            //Else Store how we get it, FAHRENHEIT
                            job.setWeatherDewPoint(String.format(Locale.ENGLISH, "%.2f", darkSkyJSON.getDewPoint()));
                        }
                    }
                    //Weather Humidity is not converted
                    if (darkSkyJSON.getHumidity() != null) {
                        // The humidity is multiplied by 100 to store a percentage, so 0.45 becomes
                        // "45.00".
                        Double humidity = darkSkyJSON.getHumidity() * 100;
                        job.setWeatherHumidity(String.format(Locale.ENGLISH, "%.2f", humidity));
                    }
                    //Weather Temperature
                    if (darkSkyJSON.getTemperature() != null) {
                        // The temperature unit string is stored only when a temperature is
                        // present, so it always matches the stored temperature.
                        job.setWeatherTemperatureUnit(units.getTemperature());
                        if (tempUnit == HYUnitsUtilities.TemperatureUnit.CELSIUS) {
                            tempCelsiusConversion = HYUnitsUtilities.convertTemperature(darkSkyJSON.getTemperature(), HYUnitsUtilities.TemperatureUnit.FAHRENHEIT, HYUnitsUtilities.TemperatureUnit.CELSIUS);
                            job.setWeatherTemperature(String.format(Locale.ENGLISH, "%.2f", tempCelsiusConversion));
                            Timber.d("Setting temperature in %s as %s converted from %s", tempUnit, tempCelsiusConversion, darkSkyJSON.getTemperature());
                        } else {
                            job.setWeatherTemperature(String.format(Locale.ENGLISH, "%.2f", darkSkyJSON.getTemperature()));
                            Timber.d("Setting temperature in %s - not converted as %s", tempUnit, darkSkyJSON.getTemperature());
                        }
                    }
                    //Weather Wind Speed
                    if (darkSkyJSON.getWindSpeed() != null) {
                        String speedUnitString = units.getSpeed();
                        HYUnitsUtilities.SpeedUnit speedUnit = HYUnitsUtilities.speedUnitForString(speedUnitString);
                        // The user's speed unit string is stored alongside the speed. The wind
                        // direction is set only when the response includes a bearing.
                        job.setWeatherWindSpeedUnit(speedUnitString);
                        if (darkSkyJSON.getWindBearing() != null) {
                            job.setWeatherWindDirection(DarkSkyApi.getWindDirectionForBearing(darkSkyJSON.getWindBearing()));
                        }
                        if (speedUnit == HYUnitsUtilities.SpeedUnit.KMPH) {
                            // The response value is treated as mph and converted only for KMPH
                            // users, so 10 mph is stored as about "16.09".
                            Double speedConversion = HYUnitsUtilities.convertSpeed(darkSkyJSON.getWindSpeed(), HYUnitsUtilities.SpeedUnit.MPH, HYUnitsUtilities.SpeedUnit.KMPH);
                            job.setWeatherWindSpeed(String.format(Locale.ENGLISH, "%.2f", speedConversion));
                        } else {
                            //If not converting set right from the API
                            job.setWeatherWindSpeed(String.format(Locale.ENGLISH, "%.2f", darkSkyJSON.getWindSpeed()));
                        }
                    }
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                    Timber.d("setJobWeather() complete");
                    //Set Weather Get Attempt Info
                    didGetWeather = true;
                } else {
                    Timber.e("Units == null");
                }
            } else {
                Timber.e("Job In Progress == null");
                //Set Weather Get Attempt Info
                didGetWeather = true;
            }
        } else {
            Timber.e("DarkSkyJSON == null");
        }
    }
    /**
     * Sets the receiver for location fixes. It must be called before any location method delivers
     * a fix.
     */
    public void setCallback(MapFragmentControllerCallback callback) {
        this.callback = callback;
    }
}
