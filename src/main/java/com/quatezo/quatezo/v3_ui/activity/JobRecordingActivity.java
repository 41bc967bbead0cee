/*
 * Runs the screen for recording one farm job: it resolves or creates the Task and its in-progress
 * Job in Realm, shows a map of all fields, and reflects the timer and route from
 * NewJobRecordingService. onCreate restores the task UUID from private preferences, then intent
 * extras can replace it, and the final UUID is written back so a later launch finds the same task.
 * Timer state comes from the service's LiveData. Route, speed and distance come from a Realm
 * change listener that calls updateJobData. Tapping the map or returning from JobInfoActivity
 * changes the selected field UUIDs, which are saved to both Task and Job, and then the total area
 * is recomputed and the polygons redrawn.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.services.NewJobRecordingService;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldDetector;
import com.quatezo.quatezo.utilities.HYFieldPolygonHolder;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.utils.Constants;
import com.quatezo.quatezo.v3_ui.utils.LayoutAnimation;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * An activity that is also the map-ready callback, so onMapReady is where all drawing starts; mMap
 * stays null until then.
 */
public class JobRecordingActivity extends FragmentActivity implements OnMapReadyCallback {

    private static final String TAG = "JobRecordingActivity";
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    /**
     * Request code used by the runtime permission requests in requestLocationPermission and
     * requestAndroidOLocationPermissions, and the only code that onRequestPermissionsResult acts
     * on.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Request code passed by enableMyLocationIfPermitted when fine location is not yet granted.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 463;

    @BindView(R.id.stopwatch_timer_txt) TextView stopwatchTimerTxt;
    @BindView(R.id.start_pause_indicator_layout) RelativeLayout startPauseIndicatorLayout;
    @BindView(R.id.start_timer_btn) Button startTimerBtn;
    @BindView(R.id.pause_timer_btn) TextView pauseTimerBtn;
    @BindView(R.id.finish_timer_btn) TextView finishTimerBtn;
    @BindView(R.id.job_recording_stats_layout) RelativeLayout jobRecordingStatsLayout;
    @BindView(R.id.show_map_btn) ImageButton showMapBtn;
    @BindView(R.id.activity_type_txt) TextView activityTypeTxt;
    @BindView(R.id.distance_value_txt) TextView distanceTxt;
    @BindView(R.id.average_speed_value_txt) TextView speedTxt;

    SupportMapFragment mapFragment;
    TextView pausedStopwatchTxt;
    RelativeLayout pressStartLayout;

    private Bundle bundle;
    /**
     * Long-lived Realm instance opened in setUpTimerObservers, used by getFields and the change
     * listener, and closed in onDestroy; the many short transactions elsewhere open and close
     * their own instances.
     */
    private Realm realm;
    private RealmChangeListener realmListener;
    /**
     * Route string last drawn; updateJobData redraws only when the stored route string is longer
     * than this, so starting at "" lets the first non-empty route draw.
     */
    private String currentJobCoordinates = "";
    /**
     * UUID of the task being recorded, shared by every database lookup here; it is persisted to
     * preferences under "taskUUID" and passed to the service and to JobInfoActivity.
     */
    private String taskUUID;
    /**
     * Set while updateJobData redraws, so a nested change notification during the redraw does not
     * start a second redraw.
     */
    private Boolean isUpdatingJob = false;
    private SharedPreferences jobRecordingPrefs;
    private SharedPreferences.Editor sharedPreferencesEditor;
    private List<Field> fields;

    /**
     * Field detector whose lock state and counters are reset when a field is added to the
     * selection; map taps use their own fresh detector.
     */
    private HYFieldDetector fieldDetector = new HYFieldDetector();
    /**
     * UUIDs of the fields chosen for this job; a set, so the same field selected twice is stored
     * once.
     */
    private HashSet<String> selectedFieldUUIDsHash = new HashSet<>();

    /**
     * Last coordinate count compared in TimerBroadcastReceiver; a broadcast whose count equals
     * this value does not redraw the route.
     */
    private int routeCoordCount = 0;

    private GoogleMap mMap;
    /**
     * One holder per drawn field polygon, pairing the map Polygon with its Field so a single field
     * can be found by UUID and redrawn.
     */
    private List<HYFieldPolygonHolder> allFieldPolygons = new ArrayList<>();
    /**
     * Current route line on the map, removed before each redraw; null when the route has fewer
     * than two points.
     */
    private Polyline jobRoutePolyline;

    private HYLocationManagerAndroidO locationManager;

    /**
     * Converts the selection set to an array for database lookups, returning null rather than an
     * empty array when nothing is selected.
     */
    public String[] getSelectedFieldsArray() {
        if (selectedFieldUUIDsHash.size() > 0) {
            return selectedFieldUUIDsHash.toArray(new String[selectedFieldUUIDsHash.size()]);
        } else return null;
    }

    /**
     * Builds a fresh set from an array of UUIDs; a null or empty array gives an empty set and
     * duplicate UUIDs collapse, e.g. {"a","b","a"} becomes {a, b}.
     */
    public HashSet<String> getSelectedFieldsUUIDsHash(String[] fieldUUIDs) {
        HashSet<String> selectedFieldsUUIDsHash = new HashSet<>();
        if (fieldUUIDs != null && fieldUUIDs.length > 0) {
            for (int i = 0; i < fieldUUIDs.length; i++) {
                selectedFieldsUUIDsHash.add(fieldUUIDs[i]);
            }
        }
        return selectedFieldsUUIDsHash;
    }

    /**
     * Order matters: the preferences must exist before the stored task is restored, ButterKnife
     * must bind before initViews touches the bound views, and the intent extras read inside
     * initViews may overwrite the restored taskUUID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recording);
        Timber.e("JobRecordingActivity onCreate");
        jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", Context.MODE_PRIVATE);
        sharedPreferencesEditor = jobRecordingPrefs.edit();
        ButterKnife.bind(this);
        checkForRunningJobParamsInSharedPrefs();
        initViews();
        setUpTimerObservers();
    }

    /**
     * Restores an already running job from preferences: it loads the task, takes its job's route
     * as the starting currentJobCoordinates, and reloads its field selection. Because the route is
     * preloaded, updateJobData only redraws once the stored route grows beyond this length. An
     * unknown or missing UUID only logs.
     */
    private void checkForRunningJobParamsInSharedPrefs() {
        taskUUID = jobRecordingPrefs.getString("taskUUID", null);
        Task task = ObjectSearch.searchForTask(taskUUID);
        if (task != null) {
            currentJobCoordinates = task.getJob().getRouteCoords();
            this.selectedFieldUUIDsHash = getSelectedFieldsUUIDsHash(task.getFieldsUUIDs());
            task.logIdAndJobId();
        } else {
            Timber.e("checkForRunningJobParamsInSharedPrefs taskUUID NOT FOUND %s", taskUUID);
        }
    }

    /**
     * The "press start" banner and paused stopwatch text are inflated without a parent and given
     * full-width, wrap-content params; only the banner is attached at first. Map loading is
     * requested here, and getIntentExtras runs last, after the views exist.
     */
    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        pressStartLayout = (RelativeLayout) layoutInflater.inflate(R.layout.press_start_layout, null, false);
        pausedStopwatchTxt = (TextView) layoutInflater.inflate(R.layout.paused_stopwatch_textview, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pressStartLayout.setLayoutParams(layoutParams);
        pausedStopwatchTxt.setLayoutParams(layoutParams);
        startPauseIndicatorLayout.addView(pressStartLayout);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);
        // Finds locationButton by walking from the map fragment view's child with id parsed from
        // "1" up to its parent, then looking up the id parsed from "2"; the rules below move it
        // from the top to the bottom with 15 px right and bottom margins.
        View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 15, 15);
        getIntentExtras();
    }

    /**
     * Sets up the database records for this recording from the launch extras. With a "taskUUID"
     * extra, the existing task is marked "In Progress" for today and assigned to the current team
     * member, and each pass creates a fresh Job linked to it. Without it, a new non-scheduled Task
     * and its Job are built from the activity, client, vehicle, implement, date and status extras.
     * With no extras at all, the UUID restored from preferences is kept. The resulting UUID is
     * then saved back to preferences and the activity name is shown.
     */
    private void getIntentExtras() {
        bundle = getIntent().getExtras();
        TeamMember teamMember = ObjectSearch.searchForTeamMember(ObjectSearch.getCurrentUserID(), null);
        if (bundle != null) {
            Timber.d("getIntentExtras() - bundle != null");
            if (bundle.getString("taskUUID") != null) {
                Timber.d("getIntentExtras() - bundle.getString(taskUUID) != null");
                taskUUID = bundle.getString("taskUUID");
                Timber.d("taskUUID %s", taskUUID);
                // The task is looked up after the Realm instance is opened, and its fields are
                // changed inside the transaction, so the writes land in the database.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Task task = ObjectSearch.searchForTask(taskUUID);
                task.setDate(HYDateTime.getTodaysDate());
                task.setStatus("In Progress");
                task.setAssignedTo(teamMember);
                realm.copyToRealmOrUpdate(task);
                realm.commitTransaction();
                realm.close();
                Timber.d("getIntentExtras task.setNonScheduled %s", task.getNonScheduled());
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Job job = new Job();
                job.setUuidLocal();
                job.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
                job.setDate(HYDateTime.getTodaysDate());
                job.setTask(task);
                job.setInProgress(true);
                realm.copyToRealmOrUpdate(job);
                realm.commitTransaction();
                realm.close();

                task.logIdAndJobId();

                // A scheduled task may already have fields, so they become the selection and the
                // job's area is computed from them before the map exists.
                if (task.getFieldsUUIDs() != null && task.getFieldsUUIDs().length > 0) {
                    this.selectedFieldUUIDsHash = getSelectedFieldsUUIDsHash(task.getFieldsUUIDs());
                    setFieldsAreaToParam();
                }

                // When launched from a job summary, the activity, vehicle and implement from the
                // extras replace the task's values. A missing vehicle or implement UUID leaves the
                // existing value unchanged.
                if (bundle.containsKey("job_summary_action")) {

                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    String activityUUID = bundle.getString("activityUUID");
                    String vehicleUUID = bundle.getString("vehicleUUID");
                    String implementUUID = bundle.getString("implementUUID");
                    Activity activity = ObjectSearch.searchForActivity(activityUUID);
                    task.setActivity(activity);

                    if (vehicleUUID != null) {
                        task.setAllVehicles(ObjectSearch.searchForMachines(new String[]{vehicleUUID}));
                    }

                    if (implementUUID != null) {
                        task.setAllImplements(ObjectSearch.searchForMachines(new String[]{implementUUID}));
                    }

                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();

                }

            } else {
                Timber.d("getIntentExtras() - bundle.getString(taskUUID) == null");
                String activityUUID = bundle.getString("activityUUID");
                String clientUUID = bundle.getString("clientUUID");
                String vehicleUUID = bundle.getString("vehicleUUID");
                String implementUUID = bundle.getString("implementUUID");
                String taskDate = bundle.getString("taskDate");
                String taskStatus = bundle.getString("taskStatus");
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Task newTask = new Task();
                newTask.setUuidLocal();
                newTask.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
                newTask.setDate(taskDate);
                newTask.setStatus(taskStatus);
                newTask.setAssignedTo(teamMember);
                newTask.setNonScheduled(true);
                Client client = ObjectSearch.searchForClient(clientUUID);
                newTask.setClient(client);
                Activity activity = ObjectSearch.searchForActivity(activityUUID);
                newTask.setActivity(activity);
                if (vehicleUUID != null) {
                    newTask.setAllVehicles(ObjectSearch.searchForMachines(new String[]{vehicleUUID}));
                }
                if (implementUUID != null) {
                    newTask.setAllImplements(ObjectSearch.searchForMachines(new String[]{implementUUID}));
                }
                realm.copyToRealmOrUpdate(newTask);
                realm.commitTransaction();
                realm.close();
                // The UUID generated by setUuidLocal is read back so that the Job below and
                // everything later refer to the task just stored.
                taskUUID = newTask.getUuidLocal();

                // We don't choose field if it is not a scheduled task
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Job newJob = new Job();
                newJob.setUuidLocal();
                newJob.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
                // The task is fetched again from the database rather than reusing newTask, so the
                // Job links to the stored record.
                newJob.setTask(ObjectSearch.searchForTask(taskUUID));
                if (vehicleUUID != null) {
                    newJob.setAllVehicles(ObjectSearch.searchForMachines(new String[]{vehicleUUID}));
                }
                if (implementUUID != null) {
                    newJob.setAllImplements(ObjectSearch.searchForMachines(new String[]{implementUUID}));
                }
                newJob.setClient(client);
                newJob.setActivity(activity);
                newJob.setDate(HYDateTime.getTodaysDate());
                newJob.setInProgress(true);
                realm.copyToRealmOrUpdate(newJob);
                realm.commitTransaction();
                realm.close();
                newTask.logIdAndJobId();
            }
        } else {
            Timber.e("JobRecordingActivity Bundle == null taskUUID %s", taskUUID);
        }
        Timber.d("getIntentExtras - task uuid: %s", taskUUID);
        // commit writes synchronously, so the UUID is stored before anything else can end the
        // activity; a null taskUUID is written as null.
        sharedPreferencesEditor.putString("taskUUID", taskUUID);
        sharedPreferencesEditor.commit();
        setActivityName();
    }

    /**
     * Binds the timer UI to the service's LiveData and installs the Realm listener. The finish
     * button follows one rule in both observers: it is visible only when not tracking and the
     * elapsed time is non-zero, i.e. paused after some recording. For example, paused at 90 000 ms
     * shows it, and paused at 0 ms hides it. Evaluating the rule in both observers keeps it
     * correct whichever value changes last.
     */
    private void setUpTimerObservers() {
        NewJobRecordingService.Companion.isTracking().observe(this, it -> {
            startTimerBtn.setVisibility(it ? View.GONE : View.VISIBLE);
            pauseTimerBtn.setVisibility(it ? View.VISIBLE : View.GONE);
            if (!it && NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() != 0L) {
                finishTimerBtn.setVisibility(View.VISIBLE);
            } else {
                finishTimerBtn.setVisibility(View.GONE);
            }
        });

        NewJobRecordingService.Companion.getElapsedMilliSeconds().observe(this, it -> {
                    stopwatchTimerTxt.setText(NewJobRecordingService.Companion
                            .formatMillisToTimer(it, false));
                    if (!NewJobRecordingService.Companion.isTracking().getValue() && it != 0L) {
                        finishTimerBtn.setVisibility(View.VISIBLE);
                    } else {
                        finishTimerBtn.setVisibility(View.GONE);
                    }
                }
        );
        // This instance stays open for the activity's life because the listener is attached to it;
        // any committed write to the default Realm triggers updateJobData, including the service's
        // route updates.
        realm = Realm.getDefaultInstance();
        realmListener = new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm realm) {
                Log.d(TAG, "OnRealmChange() ");
                updateJobData();
            }

        };
        realm.addChangeListener(realmListener);
    }

    /**
     * Runs once the map is ready and does all map setup in order: map type from the user setting,
     * permission handling, my-location listeners, then field polygons, then the current route.
     * Drawing fields before the route leaves the route on top.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        if (UserUtilities.useSateliteMap()) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        // check & request permission
        requestLocationPermission();

        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);
        mMap.setOnMyLocationClickListener(onMyLocationClickListener);
        enableMyLocationIfPermitted();

        drawAllFieldsToMap();
        // With no task there is no job or route to read, so the initial route draw is skipped.
        if (taskUUID != null) {
            updateJobData();
        } else {
            Timber.e("onMapReady taskUUID == null");
        }

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Timber.d("tapped map lat: %s lng: %s", latLng.latitude, latLng.longitude);
                Timber.d("onMapClick: Current Selected Fields %s", selectedFieldUUIDsHash.size());
                // A tap inside a field toggles that field's selection; a tap outside passes null,
                // which selectedFieldWhileRecordingJob ignores.
                Field insideField = new HYFieldDetector().isInsideAnyField(latLng, getFields());
                if (insideField != null) {
                    Timber.d("onMapClick: Inside Field %s", insideField.logIds());
                    selectedFieldWhileRecordingJob(insideField.getUuidLocal(), true, true);
                } else {
                    Timber.d("onMapClick: NOT Inside Field");
                    selectedFieldWhileRecordingJob(null, true, true);

                }
            }
        });
    }

    /**
     * Sums the areas of the selected fields into the unit of the first field that has both an area
     * and a unit, then stores the total on the task's job. Example: fields of "2.5" in unit X and
     * "1.0" in unit Y give defaultUnit X; the second is converted to X and added. A same-unit
     * total of 3.734 is saved as "3.73". A zero total stores "" and, if no field had an area, a
     * null unit. Nothing is written when the selection is empty.
     */
    public void setFieldsAreaToParam() {

        String[] fieldsArray = getSelectedFieldsArray();

        if (fieldsArray != null) {
            String area = null;
            String defaultUnit = null;

            Double totalArea = 0.0;

            List<Field> finalFields = ObjectSearch.searchForFields(fieldsArray);

            if (finalFields != null) {

                for (int i = 0; i < finalFields.size(); i++) {
                    Double fieldArea = 0.0;
                    Field f = finalFields.get(i);

                    if (f.getArea() != null && f.getAreaUnit() != null) {

                        area = f.getArea();
                        String unit = f.getAreaUnit();

                        // The first field with data fixes the target unit, so the first field's
                        // conversion is unit-to-same-unit.
                        if (defaultUnit == null) {
                            defaultUnit = unit;
                        }
                        HYUnitsUtilities.AreaUnit convertFrom = HYUnitsUtilities.unitForString(unit);
                        HYUnitsUtilities.AreaUnit convertTo = HYUnitsUtilities.unitForString(defaultUnit);
                        fieldArea = Double.parseDouble(area);
                        Double areaConverted = HYUnitsUtilities.convertArea(fieldArea, convertFrom, convertTo);

                        // A null result from convertArea skips that field instead of failing the
                        // whole sum.
                        if (areaConverted != null) {
                            totalArea += areaConverted;
                        }

                    } else {
                        Timber.e("f.getArea() %s f.getAreaUnit() %s", f.getArea(), f.getAreaUnit());
                    }

                }

            }

            String formattedArea = "";

            if (totalArea > 0) {
                // Formatted to two decimals with the default locale, so the decimal separator
                // follows the device settings.
                formattedArea = String.format("%.2f", totalArea);
            }

            Job job = ObjectSearch.searchForTask(taskUUID).getJob();

            if (job != null) {

                // The job is looked up again by UUID, and that record is the one changed inside
                // the transaction.
                Job storedJob = ObjectSearch.searchForJob(job.getUuidLocal());

                if (storedJob != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    storedJob.setArea(formattedArea);
                    storedJob.setAreaUnit(defaultUnit);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Toggles one field in the selection and saves the result. An unselected field is added; if
     * override_lock is set or more than one field is now selected, the detector's locked field and
     * both counters are cleared. A selected field is removed only when allow_deselect is set. Map
     * taps pass true for both flags, so every add resets the detector. The new selection is then
     * written to the Task and the Job, the area is recomputed, and that polygon is redrawn to
     * match.
     */
    private void selectedFieldWhileRecordingJob(String fieldUUID, Boolean override_lock, Boolean allow_deselect) {
        if (fieldUUID == null) {
            return;
        }
        boolean isSelectedField = isSelectedField(fieldUUID);
        // If field is currently not selected, add it to list of selected fields
        if (!isSelectedField) {
            Timber.d("selectedFieldWhileRecordingJob() - adding field (was not currently selected)");
            selectedFieldUUIDsHash.add(fieldUUID);
            // Check if fields already selected (save to check now because we called add above ^)
            if (override_lock || selectedFieldUUIDsHash.size() > 1) {
                // Reset the field detector
                fieldDetector.setLockedField(null);
                fieldDetector.setUnlockCounter(0);
                fieldDetector.setLockCounter(0);
            }
        } else {
            if (allow_deselect) {
                selectedFieldUUIDsHash.remove(fieldUUID);
                Timber.d("selectedFieldWhileRecordingJob() - removing field (was currently selected)");
            }
        }

        // The job UUID is read from the task in this first transaction so the Job can be loaded by
        // UUID in the second.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmList<Field> selectedFields = ObjectSearch.searchForFields(getSelectedFieldsArray());
        Task task = ObjectSearch.searchForTask(taskUUID);
        task.setFields(selectedFields);
        String jobUUID = task.getJob().getUuidLocal();
        realm.copyToRealmOrUpdate(task);
        realm.commitTransaction();
        realm.close();

        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Job job = ObjectSearch.searchForJob(jobUUID);
        job.setFields(ObjectSearch.searchForFields(getSelectedFieldsArray()));
        realm.copyToRealmOrUpdate(job);
        realm.commitTransaction();
        realm.close();

        setFieldsAreaToParam();
        // Selection is checked again after the change, so the polygon is drawn with the field's
        // new state.
        redrawSpecificFieldPolygon(fieldUUID, isSelectedField(fieldUUID));
    }

    /**
     * Turns on the map's my-location layer if fine location is granted; otherwise it asks for
     * permission and leaves the layer off. Nothing is enabled if the map is not ready yet.
     */
    private void enableMyLocationIfPermitted() {
        if (!(ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Calls holdMinZoomUntilIdle with zoom 15 and then returns false, which lets the map carry out
     * its default camera move to the user's location.
     */
    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    HYFieldUtilities.holdMinZoomUntilIdle(mMap, 15);
                    return false;
                }
            };
    /**
     * Empty handler: a tap on the blue location dot does nothing.
     */
    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener =
            new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(Location location) {
                }
            };


    /**
     * With time on the clock the user must confirm, which also discards the records; with zero
     * elapsed time it goes straight back to the home screen.
     */
    public void cancelRecording(View view) {
        if (NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() != 0L) {
            showConfirmationDialog();
        } else {
            backToJobList();
        }
    }

    /**
     * Leaves recording for good: the paused flag is reset and the preferences are cleared, so a
     * new launch does not resume this task. The home activity is started with NEW_TASK and
     * CLEAR_TOP. The job photo directory and the temporary photo list file are deleted before this
     * activity finishes.
     */
    private void backToJobList() {
        Constants.isRecordingPaused = false;
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.commit();
        Intent intent = new Intent(JobRecordingActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        File photoDirectory = new File(getFilesDir(), "QuateZo" + File.separator + "JobPhotos");
        deleteAllPhotos(photoDirectory);
        photoDirectory = new File(getFilesDir(), "temporaryPhotos.json");
        deleteAllPhotos(photoDirectory);
        finish();
    }

    /**
     * Deletes recursively, children first, because File.delete only removes an empty directory. A
     * missing path is not a directory, so delete simply returns false and the result is ignored.
     */
    private void deleteAllPhotos(File fileOrDirectory) {
        Timber.d("deleteAllPhotos %s", fileOrDirectory);
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                Timber.d("fileOrDirectory.has child == child");
                deleteAllPhotos(child);
            }
        } else {
            Timber.d("fileOrDirectory.isDirectory() == false");
        }

        fileOrDirectory.delete();
    }

    /**
     * On the first start only, when elapsed time is 0, the same start time is saved on the task
     * and its job, and the task is sent to the server: posted if it has no server id yet,
     * otherwise its status is updated. The button text and start banner change. Every press,
     * including a resume after a pause, then sends START_OR_RESUME to the service with the task
     * UUID.
     */
    @OnClick(R.id.start_timer_btn)
    void startStopwatchTimer(View view) {
        if (NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() == 0L) {
            String startTime = HYDateTime.getTimeNow();
            Task task = ObjectSearch.searchForTask(taskUUID);
            Job job = task.getJob();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            task.setStartTime(startTime);
            realm.copyToRealmOrUpdate(task);
            realm.commitTransaction();
            realm.close();

            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            job.setStartTime(startTime);
            realm.copyToRealmOrUpdate(job);
            realm.commitTransaction();
            realm.close();

            TaskUtilities uploadUtilities = new TaskUtilities();
            if (task.getId() == null) {
                uploadUtilities.serverPost(task.getUuidLocal(), true);
            } else {
                uploadUtilities.serverPutStatus(taskUUID);
            }

            startTimerBtn.setText(R.string.pause);
            startPauseIndicatorLayout.removeAllViews();
        }
        Timber.d("startStopwatchTimer()");
        Intent serviceIntent = new Intent(JobRecordingActivity.this, NewJobRecordingService.class);
        serviceIntent.setAction(String.valueOf(NewJobRecordingService.SERVICESTATE.START_OR_RESUME));
        Bundle mBundle = new Bundle();
        mBundle.putString("taskUUID", taskUUID);
        serviceIntent.putExtras(mBundle);
        startService(serviceIntent);
    }

    /**
     * Refreshes the route, speed and distance from the database, called on every Realm change and
     * once when the map is ready. A missing task or job does nothing. The route is read from a
     * fresh job lookup and compared only by string length. For example, drawn "" and stored route
     * of 40 characters redraws; a string that is the same length or shorter is ignored. The speed
     * and distance stored with that update are shown at the same time.
     */
    private void updateJobData() {
        Task task = ObjectSearch.searchForTask(taskUUID);
        if (task != null && task.getJob() != null) {
            String routeCoords = ObjectSearch.searchForJob(task.getJob().getUuidLocal()).getRouteCoords();
            if (routeCoords != null) {
                if (routeCoords.length() > currentJobCoordinates.length()) {
                    if (!isUpdatingJob) {
                        isUpdatingJob = true;
                        currentJobCoordinates = routeCoords;
                        redrawJobRouteToMap(routeCoords);
                        updateSpeed(task.getLastSpeed());
                        updateDistance(task.getJob().getDistance());
                        isUpdatingJob = false;
                    }
                }
            }
        }
    }

    /**
     * Speed arrives as a string in metres per second and is shown in the user's speed unit,
     * defaulting to "MPH" when none is set. For example, a converted value of 11.184 appears as
     * "11.18 MPH". A failed conversion shows "0.0" with the unit, and an empty or null speed
     * leaves the text unchanged.
     */
    private void updateSpeed(String speed) {
        Log.d(TAG, "updateSpeed: " + speed);
        if (speed != null && !speed.isEmpty()) {
            Units units = ObjectSearch.getCurrentUser().getUnits();
            String savedSpeedUnit = "MPH";
            if (units.getSpeed() != null) {
                savedSpeedUnit = units.getSpeed();
            }
            HYUnitsUtilities.SpeedUnit standardSpeedUnit = HYUnitsUtilities.speedUnitForString(savedSpeedUnit);
            Double convertedSpeed = HYUnitsUtilities.convertSpeed(Double.valueOf(speed), HYUnitsUtilities.SpeedUnit.mps, standardSpeedUnit);
            if (convertedSpeed != null) {
                String updatedSpeed = String.format("%.2f", convertedSpeed);
                updatedSpeed += " " + savedSpeedUnit;
                speedTxt.setText(updatedSpeed);
            } else {
                String updatedSpeed = "0.0 " + savedSpeedUnit;
                speedTxt.setText(updatedSpeed);
            }
        }
    }

    /**
     * Distance arrives as a string in metres and is shown in the user's length unit, defaulting to
     * "Metres". For example, a converted 1234.567 shows as "1234.57" followed by the unit. An
     * empty or null value leaves the text unchanged.
     */
    private void updateDistance(String distance) {
        Log.d(TAG, "updateDistance: " + distance);
        if (distance != null && !distance.isEmpty()) {
            // converting from meters to distance unit set from settings
            Units units = ObjectSearch.getCurrentUser().getUnits();
            String savedLengthUnit = "Metres";
            if (units.getLength() != null) {
                savedLengthUnit = units.getLength();
            }
            HYUnitsUtilities.LengthUnit standardLengthUnit = HYUnitsUtilities.lengthUnitForString(savedLengthUnit);
            Double convertedDistance = HYUnitsUtilities.convertLength(Double.valueOf(distance), HYUnitsUtilities.LengthUnit.METRES, standardLengthUnit);
            String updatedDistance = String.format("%.2f", convertedDistance);
            updatedDistance += " " + savedLengthUnit;
            distanceTxt.setText(updatedDistance);
        }
    }

    /**
     * Only tells the service to pause; the buttons update through the isTracking observer.
     */
    @OnClick(R.id.pause_timer_btn)
    void pauseTimer(View view) {
        Intent serviceIntent = new Intent(JobRecordingActivity.this, NewJobRecordingService.class);
        serviceIntent.setAction(String.valueOf(NewJobRecordingService.SERVICESTATE.PAUSE));
        startService(serviceIntent);
    }

    /**
     * Marks the task "Completed" and stamps the job's end time in two separate transactions, then
     * opens JobInfoActivity with request code 76. The job is loaded through the task, so the task
     * must still have its job at this point.
     */
    @OnClick(R.id.finish_timer_btn)
    void finishTimer(View view) {
        String endTime = HYDateTime.getTimeNow();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Task task = ObjectSearch.searchForTask(taskUUID);
        task.setStatus("Completed");
        realm.copyToRealmOrUpdate(task);
        realm.commitTransaction();
        realm.close();

        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Job job = ObjectSearch.searchForJob(task.getJob().getUuidLocal());
        job.setEndTime(endTime);
        realm.copyToRealmOrUpdate(job);
        realm.commitTransaction();
        realm.close();

        Timber.d("job.getStartTime() = %s", job.getStartTime());
        Timber.d("job.getEndTime() = %s", job.getEndTime());
        openJobInfo();
    }

    /**
     * Leaves the screen while keeping the stored task UUID, so the recording can be reopened. With
     * no elapsed time there is nothing to return to, and a toast is shown instead.
     */
    public void minimizeRecording(View view) {
        if (NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue() != 0L) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else {
            Toast.makeText(this, "Not recording any job", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The listener is removed before the instance is closed, since it is registered on that open
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.removeChangeListener(realmListener);
        realm.close();
    }

    /**
     * Collapses or expands the stats panel over the map; the button icon shows the view the next
     * tap will switch to.
     */
    @OnClick(R.id.show_map_btn)
    void switchMapsLayout(View view) {
        if (jobRecordingStatsLayout.getVisibility() == View.VISIBLE) {
            LayoutAnimation.CollapseViewAnimation(jobRecordingStatsLayout);
            showMapBtn.setImageResource(R.drawable.ic_dashboard);
        } else {
            LayoutAnimation.ExpandViewAnimation(jobRecordingStatsLayout);
            showMapBtn.setImageResource(R.drawable.ic_map);
        }
    }

    /**
     * Broadcast receiver that updates the screen from service extras: stopwatch text, route, speed
     * in m/s and distance in metres. Each extra is handled only if present. Speed and distance use
     * the same unit defaults and two-decimal format as updateSpeed and updateDistance. The route
     * is redrawn only when its count differs from routeCoordCount and a count extra is present
     * too.
     */
    public class TimerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("StopwatchTime")) {
                String timeString = intent.getExtras().getString("StopwatchTime");
                stopwatchTimerTxt.setText(timeString);
            }
            if (intent.hasExtra("jobRouteCoords")) {
                String routeCoords = intent.getExtras().getString("jobRouteCoords");
                if (intent.hasExtra("jobRouteCoordsCount")) {
                    int coordCount = intent.getIntExtra("jobRouteCoordsCount", 0);
                    Timber.d("onReceive old coord count %s new %s", routeCoordCount, coordCount);
                    if (coordCount != routeCoordCount) {
                        redrawJobRouteToMap(routeCoords);
                    }
                }
            }

            if (intent.hasExtra("jobSpeed")) {
                Double speed = intent.getDoubleExtra("jobSpeed", 0);
                Units units = ObjectSearch.getCurrentUser().getUnits();
                String savedSpeedUnit = "MPH";
                if (units.getSpeed() != null) {
                    savedSpeedUnit = units.getSpeed();
                }
                HYUnitsUtilities.SpeedUnit standardSpeedUnit = HYUnitsUtilities.speedUnitForString(savedSpeedUnit);
                Double convertedSpeed = HYUnitsUtilities.convertSpeed(speed, HYUnitsUtilities.SpeedUnit.mps, standardSpeedUnit);
                if (convertedSpeed != null) {
                    String updatedSpeed = String.format("%.2f", convertedSpeed);
                    updatedSpeed += " " + savedSpeedUnit;
                    speedTxt.setText(updatedSpeed);
                } else {
                    String updatedSpeed = "0.0 " + savedSpeedUnit;
                    speedTxt.setText(updatedSpeed);
                }
            }

            if (intent.hasExtra("jobDistance")) {
                Double distance = intent.getDoubleExtra("jobDistance", 0);
                // converting from meters to distance unit set from settings
                Units units = ObjectSearch.getCurrentUser().getUnits();
                String savedLengthUnit = "Metres";
                if (units.getLength() != null) {
                    savedLengthUnit = units.getLength();
                }
                HYUnitsUtilities.LengthUnit standardLengthUnit = HYUnitsUtilities.lengthUnitForString(savedLengthUnit);
                Double convertedDistance = HYUnitsUtilities.convertLength(distance, HYUnitsUtilities.LengthUnit.METRES, standardLengthUnit);
                String updatedDistance = String.format("%.2f", convertedDistance);
                updatedDistance += " " + savedLengthUnit;
                distanceTxt.setText(updatedDistance);
            }
        }
    }

    @OnClick(R.id.activity_type_txt)
    void openJobInfoActivity(View view) {
        openJobInfo();
    }

    /**
     * Request code 76 is the value onActivityResult checks to read back the chosen field UUIDs.
     */
    public void openJobInfo() {
        Intent jobInfoIntent = new Intent(JobRecordingActivity.this, JobInfoActivity.class);
        jobInfoIntent.putExtra("taskUUID", taskUUID);
        startActivityForResult(jobInfoIntent, 76);
    }

    /**
     * On return from JobInfoActivity with data, the previously selected fields are first redrawn
     * unselected and the returned ones redrawn selected. In that order, a field in both sets ends
     * up highlighted. The returned array then becomes the selection, and a null array empties it.
     * Nothing is saved to the database here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 76) {
            if (data != null) {
                String[] previouslySelectedUUIDs = selectedFieldUUIDsHash.toArray(new String[selectedFieldUUIDsHash.size()]);
                redrawSpecificFieldPolygons(previouslySelectedUUIDs, false);
                String[] selectedUUIDs = data.getStringArrayExtra("fieldUUIDs");
                redrawSpecificFieldPolygons(selectedUUIDs, true);
                this.selectedFieldUUIDsHash = getSelectedFieldsUUIDsHash(selectedUUIDs);
                setActivityName();
            }
        }
    }

    /**
     * Shows a custom confirm dialog with a dimmed, transparent background. Confirming resets the
     * service, deletes or reverts the records, and leaves for the home screen; cancelling only
     * closes the dialog.
     */
    public void showConfirmationDialog() {
        View confirmationDialogView = getLayoutInflater().inflate(R.layout.confirmation_dialog_layout, null);
        TextView detailTxt = (TextView) confirmationDialogView.findViewById(R.id.confirmation_detail_txt);
        detailTxt.setText("Are you sure you want to cancel this job?");
        ImageButton confirmBtn = (ImageButton) confirmationDialogView.findViewById(R.id.confirm_img_btn);
        ImageButton cancelBtn = (ImageButton) confirmationDialogView.findViewById(R.id.cancel_img_btn);
        final AlertDialog alertDialog = new AlertDialog.Builder(JobRecordingActivity.this).create();
        alertDialog.setView(confirmationDialogView);
        alertDialog.getWindow().setDimAmount(0.8f);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent serviceIntent = new Intent(JobRecordingActivity.this, NewJobRecordingService.class);
                serviceIntent.setAction(String.valueOf(NewJobRecordingService.SERVICESTATE.RESET));
                startService(serviceIntent);
                handleCancelRecordTask();
                backToJobList();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Undoes the records made for this recording. A non-scheduled task was created just for this
     * job, so it is deleted locally, and also on the server when it has a server id. A scheduled
     * task is set back to "Scheduled" and its job is sent to the server. The job itself is then
     * deleted locally. The job UUID and task id are read before deletion because a deleted Realm
     * object can no longer be read.
     */
    private void handleCancelRecordTask() {
        Task task = ObjectSearch.searchForTask(taskUUID);
        if (task != null) {
            Timber.d("Task %s", task.logIds());
            Timber.d("handleCancelRecordTask getNonScheduled %s", task.getNonScheduled());
            String jobUUID = null;
            Realm realm = null;
            if (task.getJob() != null) {
                jobUUID = task.getJob().getUuidLocal();
            }
            TaskUtilities taskUtilities = new TaskUtilities();

            if (task.getNonScheduled()) {
                Integer task_id = task.getId();
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Timber.d("Deleting non scheduled Task %s", task.logIds());
                task.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
                if (task_id != null) {
                    taskUtilities.serverDelete(task_id, true);
                }
            } else {
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Timber.d("Setting Task back to scheduled %s", task.logIds());
                task.setStatus("Scheduled");
                realm.copyToRealmOrUpdate(task);
                realm.commitTransaction();
                realm.close();
                taskUtilities.serverPutJob(task.getUuidLocal());
            }

            if (jobUUID != null) {
                Job job = ObjectSearch.searchForJob(jobUUID);
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                job.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
                Timber.d("cancelRecordingJob() - deleted Job %s", jobUUID);
            }
        }
    }

    /**
     * Replaces the route line with a new one built from the delimited coordinate string.
     */
    private void redrawJobRouteToMap(String routeCoords) {
        Timber.d("redrawJobRouteToMap %s", routeCoords);
        List<LatLng> boundary = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(routeCoords);
        if (jobRoutePolyline != null) {
            jobRoutePolyline.remove();
        }
        jobRoutePolyline = createPolyline(boundary);
    }

    /**
     * A line needs at least two points; with fewer it returns null and nothing is drawn. Otherwise
     * it builds a red line of width 5 through the points in order.
     */
    private Polyline createPolyline(List<LatLng> boundary) {
        Timber.d("createPolyline() boundary.size %s", boundary.size());
        if (boundary.size() > 1) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(5);
            polylineOptions.color(Color.RED);
            for (int i = 0; i < boundary.size(); i++) {
                polylineOptions.add(boundary.get(i));
            }
            return mMap.addPolyline(polylineOptions);
        } else return null;
    }

    // Create a polygon on google maps
    private Polygon createPolygon(List<LatLng> boundary, Boolean isSelected, Integer color) {
        // An empty boundary gives null. Selected fields get a fixed translucent yellow fill and a
        // stroke in the field's color, or red when there is none. Unselected fields get that color
        // at alpha 80 as the fill. For example, 0xFF3366CC splits into red 51, green 102, blue
        // 204, giving a faint blue fill with a solid blue stroke. With no color, the fill is
        // translucent red and the stroke red.
        if (boundary.size() > 0) {

            PolygonOptions polygonOptions = new PolygonOptions();
            for (int i = 0; i < boundary.size(); i++) {
                polygonOptions.add(boundary.get(i));
            }
            polygonOptions.strokeWidth(5);
            if (isSelected) {
                if (color != null) {
                    polygonOptions.strokeColor(color);
                } else {
                    polygonOptions.strokeColor(Color.RED);
                }
                polygonOptions.fillColor(Color.parseColor("#66FFFF3D"));
            } else {
                if (color != null) {
                    int alpha = 80;
                    int red = (color >> 16) & 0xFF;
                    int green = (color >> 8) & 0xFF;
                    int blue = color & 0xFF;
                    polygonOptions.fillColor(Color.argb(alpha, red, green, blue));
                    polygonOptions.strokeColor(color);
                } else {
                    polygonOptions.fillColor(Color.parseColor("#66FF0000"));
                    polygonOptions.strokeColor(Color.RED);
                }
            }
            return mMap.addPolygon(polygonOptions);
        } else {
            return null;
        }
    }

    /**
     * A null array is ignored; each UUID is redrawn on its own.
     */
    private void redrawSpecificFieldPolygons(String[] fieldUUIDs, boolean newSelectedState) {
        if (fieldUUIDs != null) {
            for (int i = 0; i < fieldUUIDs.length; i++) {
                redrawSpecificFieldPolygon(fieldUUIDs[i], newSelectedState);
            }
        }
    }

    /**
     * Finds the first holder for the field, removes its polygon, and draws a fresh one in the new
     * state. The new holder is appended, so list order changes. The loop stops right after the
     * change because the list was modified during it. An unknown UUID does nothing.
     */
    private void redrawSpecificFieldPolygon(String fieldUUID, boolean newSelectedState) {
        Timber.d("redrawSpecificFieldPolygon() %s selected %s", fieldUUID, newSelectedState);
        if (allFieldPolygons.size() > 0) {
            for (int i = 0; i < allFieldPolygons.size(); i++) {
                HYFieldPolygonHolder holder = allFieldPolygons.get(i);
                if (holder.getFieldUUID() != null && holder.getFieldUUID().equals(fieldUUID)) {
                    Timber.d("Found polygon and redrawing");
                    allFieldPolygons.remove(i);
                    // Remove the current polygon
                    holder.removePolygonFromMap();
                    // Add it back
                    Field field = holder.getField();
                    Integer color = field.getColorInt();
                    Polygon polygon = createPolygon(holder.getField().getBoundaryLatLng(), newSelectedState, color);
                    HYFieldPolygonHolder newHolder = new HYFieldPolygonHolder(polygon, field);
                    allFieldPolygons.add(newHolder);
                    break;
                }
            }
        }
    }

    /**
     * Removes each polygon from the map; the holders stay in allFieldPolygons.
     */
    private void clearFieldsFromMap() {
        for (int i = 0; i < allFieldPolygons.size(); i++) {
            HYFieldPolygonHolder p = allFieldPolygons.get(i);
            p.removePolygonFromMap();
        }
    }

    /**
     * Draws every field in the database, selected ones highlighted, and replaces the holder list
     * with the new polygons. A field without a boundary, or with an empty one, is logged and not
     * drawn.
     */
    private void drawAllFieldsToMap() {
        Timber.d("drawAllFieldsToMap()");
        // Fill from realm database fields
        List<Field> fields = getFields();
        // Reset the stored polygons
        allFieldPolygons = new ArrayList<HYFieldPolygonHolder>();
        // Loop through and get each field
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            List<LatLng> boundary = field.getBoundaryLatLng();
            if (boundary != null) {
                // Determine if this field has been selected
                boolean selected = isSelectedField(field.getUuidLocal());
                // Create a new polygon and add it to the map in the provided color
                Polygon polygon = createPolygon(boundary, selected, field.getColorInt());
                if (polygon != null) {
                    // Create a new object that holds the polygon plus additional information about the field
                    HYFieldPolygonHolder polygonHolder = new HYFieldPolygonHolder(polygon, field);
                    // Add field to list of poylgons/fields
                    allFieldPolygons.add(polygonHolder);
                } else {
                    Timber.e("drawAllFieldsToMap: error Polygon == null %s", field.logIds());
                    Timber.e("drawAllFieldsToMap: error Polygon == null %s", field.getBoundaryCoords());
                }
            } else {
                Timber.e("drawAllFieldsToMap: Error boundary == null %s", field.logIds());
            }
        }
    }

    /**
     * A null or empty selection means no field is selected.
     */
    private boolean isSelectedField(String fieldUUID) {
        if (selectedFieldUUIDsHash != null && selectedFieldUUIDsHash.size() > 0) {
            if (selectedFieldUUIDsHash.contains(fieldUUID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries all Field records through the activity's long-lived Realm, so it needs
     * setUpTimerObservers to have run; the result is also kept in the fields member.
     */
    public List<Field> getFields() {
        Timber.d("getFields()");
        fields = realm.where(Field.class).findAll();
        return fields;
    }

    /**
     * Runs only with fine location granted or on a version below Marshmallow. It enables the
     * location layer if the map exists, then fetches a last location to centre the camera.
     */
    private void getLocationForMap() {
        Timber.d("getLocationForMap()");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mMap != null) {
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                mMap.setMyLocationEnabled(true);
            } else {
                Timber.d("getLocations: mMap == null");
            }
            getLastLocation(this);
        }
    }

    /**
     * Chooses the permission path by version. From Android 7.1, the fine-location state is checked
     * and a request is made, with a rationale if needed. On 6.0 to 7.0, fine location is checked
     * and all three location permissions are requested if it is missing. Below 6.0, permissions
     * are granted at install, so the location is fetched at once.
     */
    private void requestLocationPermission() {
        Timber.d("requestLocationPermission()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (checkAndroidOLocationPermissions()) {
                Timber.d("Location permissions already granted");
                getLocationForMap();
            } else {
                Timber.d("Location permissions NOT already granted");
                requestAndroidOLocationPermissions();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.d("onMapReady -  BUILD >= 23-25");
                if (ContextCompat.checkSelfPermission(QuateZoApplication.getAppContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Timber.d("ActivityCompat.requestPermissions");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
                } else {
                    Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  ALREADY GRANTED");
                    getLocationForMap();
                }
            } else {
                Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  BUILD < 23");
                getLocationForMap();
            }
        }
    }

    // Returns the current state of the permissions needed.
    private boolean checkAndroidOLocationPermissions() {
        // Only fine location is checked; coarse and background location are not part of this
        // result.
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests coarse, fine and background location together with the shared request code. If the
     * system says a rationale should be shown, the request waits until the user taps OK on an
     * indefinite snackbar.
     */
    private void requestAndroidOLocationPermissions() {
        Timber.d("requestAndroidOLocationPermissions()");
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Timber.d("Displaying permission rationale to provide additional context.");

            Snackbar.make(
                    findViewById(R.id.map_fragment),
                    R.string.location_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, view -> {
                        // Request permission
                        JobRecordingActivity.this.requestPermissions(
                                new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                REQUEST_PERMISSIONS_REQUEST_CODE);
                    })
                    .show();
        } else {
            Timber.d("Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Timber.d("onRequestPermissionResult");
        // Only the first result is checked, which is the coarse location entry of every request
        // made with this code. An empty result array means the dialog was interrupted and is only
        // logged. A denial shows a snackbar that opens this app's settings page.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Timber.e("onRequestPermissionsResult - User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                Timber.i("onRequestPermissionsResult - LOCATION PERMISSIONS GRANTED");
                getLocationForMap();
            } else {
                // Permission denied.
                Timber.e("onRequestPermissionsResult - LOCATION PERMISSIONS DENIED");
                // Notify the user via a SnackBar that they have rejected a core permission,
                // with a shortcut to the app settings screen.
                Snackbar.make(
                        findViewById(R.id.map_fragment),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.quatezo.quatezo", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Creates a new location manager each call with a 300 accuracy threshold in single-location
     * mode. The callback is registered before getLastLocation is called, so the result is not
     * missed. When a location arrives, the camera jumps there at zoom 14.
     */
    public void getLastLocation(Context context) {
        Timber.d("getLastLocation");
        locationManager = new HYLocationManagerAndroidO(context);
        locationManager.setAccuracyThreshold(300.00);
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        locationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                Timber.d("didFindLocation() - getLastLocation()");
                LatLng currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 14f));
            }
        });
        locationManager.getLastLocation();
    }

    /**
     * Shows the task's activity name, or "Not Available" when there is no task, no such task, or
     * no name.
     */
    private void setActivityName() {
        String activityName = "Not Available";
        if (taskUUID != null) {
            Task task = ObjectSearch.searchForTask(taskUUID);
            if (task != null && task.getActivityName() != null) {
                activityName = task.getActivityName();
            }
        }
        activityTypeTxt.setText(activityName);
    }
}
