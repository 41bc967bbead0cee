/*
 * Shows one task and its job on a details screen, lets the user change each value, and saves the
 * result locally with Realm and to the server. initViews fills the private fields from one of
 * three sources in the launching intent: a stored task UUID, a serialized TaskJSON, or separate
 * extras. Each row opens a picker with request codes 1 to 12 or an in-place dialog.
 * onActivityResult and the dialogs update the fields, write them straight into the stored task or
 * job unless the mode is "edit_scheduled_task", and then redraw the screen. Job photos pass to and
 * from the photo screen through temporaryPhotos.json in the app's files directory. scheduleJob
 * validates the fields and then creates a new local task or updates the existing one before
 * sending it through TaskUtilities.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Photo;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.JobJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.services.NewJobRecordingService;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;
import com.quatezo.quatezo.v3_ui.utils.Constants;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds the values being edited in plain fields, which are the single source that every setUpUIFor
 * method draws from. A picker result or dialog changes a field first, may then persist it, and is
 * followed by a redraw.
 */
@SuppressWarnings("deprecation")
public class JobInfoActivity extends Activity {
    /**
     * Log tag for the android.util.Log calls in the photo-file helpers; the rest of the class logs
     * through Timber.
     */
    public static final String TAG = "JobInfoActivity";

    @BindView(R.id.start_time_value_txt)
    TextView startTimeText;

    @BindView(R.id.end_time_value_txt)
    TextView endTimeText;

    @BindView(R.id.scheduled_time_value_txt)
    TextView scheduledTimeTxt;

    @BindView(R.id.activity_name_txt)
    TextView activityNameTxt;

    @BindView(R.id.client_name_txt)
    TextView clientNameTxt;

    @BindView(R.id.operator_details_txt)
    TextView operatorDetailsTxt;

    @BindView(R.id.vehicle_details_txt)
    TextView vehicleDetailsTxt;

    @BindView(R.id.implement_details_txt)
    TextView implementDetailsTxt;

    @BindView(R.id.notes_details_txt)
    TextView notesDetailsTxt;

    @BindView(R.id.field_name_txt)
    TextView fieldNameTxt;

    @BindView(R.id.date_value_txt)
    TextView dateValueTxt;

    @BindView(R.id.area_value_txt)
    TextView areaValueTxt;

    @BindView(R.id.load_value_txt)
    TextView loadValueTxt;

    @BindView(R.id.fuel_details_txt)
    TextView fuelValueTxt;

    @BindView(R.id.break_mins_value_txt)
    TextView breakMinsTxt;

    /**
     * setUpUIForStartEndTime and setUpUIForScheduledJob show or hide these row containers
     * according to taskStatus.
     */
    @BindView(R.id.job_load_layout)
    RelativeLayout jobLoadLayout;

    @BindView(R.id.job_area_layout)
    RelativeLayout jobAreaLayout;

    @BindView(R.id.job_fuel_layout)
    RelativeLayout jobFuelLayout;

    @BindView(R.id.job_break_mins_layout)
    RelativeLayout jobBreakMinsLayout;

    @BindView(R.id.photos_txt)
    TextView photosTxt;

    /**
     * Row containers that setUpClickListeners wires to the picker launchers.
     */
    @BindView(R.id.job_info_layout_activity)
    RelativeLayout layoutActivity;

    @BindView(R.id.job_info_layout_client)
    RelativeLayout layoutClient;

    @BindView(R.id.job_info_layout_operator)
    RelativeLayout layoutOperator;

    @BindView(R.id.job_info_layout_date)
    RelativeLayout layoutDate;

    @BindView(R.id.job_info_layout_vehicle)
    RelativeLayout layoutVehicle;

    @BindView(R.id.job_info_layout_implement)
    RelativeLayout layoutImplement;

    @BindView(R.id.job_info_layout_field)
    RelativeLayout layoutField;

    @BindView(R.id.job_info_layout_photos)
    RelativeLayout layoutPhotos;

    @BindView(R.id.job_info_layout_start_time)
    RelativeLayout layoutStartTime;

    @BindView(R.id.job_info_layout_end_time)
    RelativeLayout layoutEndTime;

    @BindView(R.id.job_info_layout_scheduled_time)
    RelativeLayout layoutScheduledTime;

    /**
     * setUpUIForAllSelectedObjects never changes this button; initViews hides it for "In Progress"
     * tasks or relabels it "save" once, according to viewMode and taskStatus.
     */
    @BindView(R.id.schedule_job_btn)
    Button scheduleJobBtn;

    /**
     * Taken from the "mode" extra. The values checked here are null, "edit_scheduled_task",
     * "edit_completed_job" and "select_one_forward". Only "edit_scheduled_task" turns off the
     * immediate write-through to Realm.
     */
    private String viewMode;
    /**
     * Area and unit as strings. They come from the job, from the area dialog, or from
     * setFieldsAreaToParam, which sums the selected fields.
     */
    private String area;
    private String areaUnit;

    /**
     * Snapshot of the stored task as TaskJSON, taken when the screen opens from a task UUID. A
     * failed update in the "edit_scheduled_task" path copies it back into the task.
     */
    private TaskJSON scheduledTaskEditCache;
    /**
     * Local UUID of the inventory that a load entry is booked against; saveInventoryItem reads it.
     */
    private String loadInventoryUUID;
    /**
     * Either "In" or "Out" when set here from a job's entry type, otherwise whatever
     * SelectLoadActivity returns. saveInventoryItem maps "Out" to "out" and every other value to
     * "in".
     */
    private String loadInventoryInOut;

    /**
     * Date shown on the screen. setUpUIForSelectedDate replaces null with today's date the first
     * time the date row is drawn.
     */
    private String taskDate;
    /**
     * Time strings as returned by PickJobTimeActivity. Start and end go to the job, and the
     * scheduled time goes to the task.
     */
    private String taskScheduledTime;
    private String taskStartTime;
    private String taskEndTime;
    /**
     * Break minutes, fuel and load values are kept as the strings that were entered or stored,
     * with no numeric parsing in this class.
     */
    private String breakMins;
    private String fuelValue;
    private String fuelUnit;
    private String loadType;
    private String loadValue;
    private String loadUnit;
    private String loadRate;
    private String loadTicket;

    /**
     * Local UUIDs of the selections. fieldUUIDs may hold several entries, while vehicle and
     * implement keep one entry each.
     */
    private String implementUUID;
    private String vehicleUUID;
    private String activityUUID;
    private String clientUUID;
    private String[] fieldUUIDs;
    /**
     * Server id of the assigned team member. setUpUIForSelectedOperator treats null and 0 as
     * unassigned.
     */
    private Integer operatorRailsID;
    /**
     * Server id of the task, if any. scheduleJobToServerNewLocalTask copies it into the new task,
     * which decides between a post and a put.
     */
    private Integer taskRailsID;
    /**
     * Server ids of photos the photo screen marked for deletion. onCreate sets it to an empty
     * list, and result code 12 replaces it with the returned list, which is null if that extra is
     * absent.
     */
    private ArrayList<Integer> editJobDeletePhotoIDs;
    private String taskRouteCoords;
    private String notes;

    /**
     * Task status string. The code tests for "Scheduled", "In Progress" and the entries of
     * completedTaskStatus, and the status picks which rows are shown and how saving behaves.
     */
    private String taskStatus;
    private String taskUUID;

    /**
     * Preferences named "jobRecordingPrefs". openJobsListActivity clears them through the editor
     * created in onCreate.
     */
    private SharedPreferences jobRecordingPrefs;
    private SharedPreferences.Editor sharedPreferencesEditor;
    private Bundle bundle;

    /**
     * Photos counted on the photos row and stored on save. It is filled from TaskJSON or from the
     * temporary JSON file, and parseJobPhotosJSON replaces its contents.
     */
    private ArrayList<PhotoJSON> photosJSONCache = new ArrayList<>();
    /**
     * Created only by showLoadingScreen. The server callbacks cancel it.
     */
    private ProgressDialog progressDialog;
    /**
     * Statuses treated as a finished job: it needs start and end times, gets a Job record, and is
     * sent with isJob true.
     */
    private ArrayList<String> completedTaskStatus = new ArrayList<>(Arrays.asList("Completed", "Paid", "Invoiced"));

    /**
     * Order matters here: the content view must exist before ButterKnife.bind, and bind must run
     * before initViews, because initViews writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_info);

        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);

        ButterKnife.bind(this);

        jobRecordingPrefs = getSharedPreferences("jobRecordingPrefs", Context.MODE_PRIVATE);
        sharedPreferencesEditor = jobRecordingPrefs.edit();

        // Starts empty so the photo launcher and saveDeletedPhotosForEditTask can check its size
        // without first checking for null.
        editJobDeletePhotoIDs = new ArrayList<Integer>();

        initViews();
    }

    /**
     * True in every mode except "edit_scheduled_task". In that mode the edits stay in the fields
     * until saveJobToServerExisitingLocalTask writes them all at once, and a failed update can
     * then be undone from scheduledTaskEditCache.
     */
    private boolean shouldSaveTaskAfterSelection() {
        return viewMode == null || !viewMode.equals("edit_scheduled_task");
    }

    /**
     * Fills the state fields from the intent extras in one of three ways, fixes the button for the
     * mode and status, and draws everything. With no extras, every field stays null.
     */
    private void initViews() {
        bundle = getIntent().getExtras();

        if (bundle != null) {
            viewMode = bundle.getString("mode");

            // A stored task is the first source. The lookup result is used without a null check,
            // so the UUID must name a stored task.
            if (bundle.getString("taskUUID") != null) {
                taskUUID = bundle.getString("taskUUID");

                Task task = ObjectSearch.searchForTask(taskUUID);

                taskStatus = task.getStatus();
                taskRailsID = task.getId();

                // The cache is assigned before fromRealm fills it. Both names refer to the same
                // object, so the cache ends up populated.
                TaskJSON taskJSON = new TaskJSON();
                scheduledTaskEditCache = taskJSON;

                taskJSON.fromRealm(task, true);

                if (task.getActivity() != null) {
                    activityUUID = task.getActivity().getUuidLocal();
                }

                if (task.getAssignedTo() != null) {
                    operatorRailsID = task.getAssignedTo().getId();
                }

                if (task.getClient() != null) {
                    clientUUID = task.getClient().getUuidLocal();
                }

                // A task can hold several vehicles and implements, but this screen shows and edits
                // only the first of each.
                if (task.getAllVehiclesUUIDs() != null && task.getAllVehiclesUUIDs().length > 0) {
                    vehicleUUID = task.getAllVehiclesUUIDs()[0];
                }

                if (task.getAllImplementsUUIDs() != null && task.getAllImplementsUUIDs().length > 0) {
                    implementUUID = task.getAllImplementsUUIDs()[0];
                }

                if (task.getFields() != null && task.getFieldsUUIDs().length > 0) {
                    fieldUUIDs = task.getFieldsUUIDs();
                }

                // In this branch the displayed date is the task's due date. The TaskJSON branch
                // uses the job's date instead.
                taskScheduledTime = task.getScheduledTime();
                taskDate = task.getDueDate();

                Job job = task.getJob();

                // Times, area, load, fuel, break and notes exist only on a job. A task without a
                // job gives only its notes.
                if (job != null) {
                    Timber.d("Job %s", job.getUuidLocal());

                    taskRouteCoords = job.getRouteCoords();
                    taskStartTime = job.getStartTime();
                    taskEndTime = job.getEndTime();
                    area = job.getArea();
                    areaUnit = job.getAreaUnit();
                    loadType = job.getLoadType();
                    loadValue = job.getLoadAmount();
                    loadUnit = job.getLoadUnit();
                    loadRate = job.getLoadRate();
                    loadTicket = job.getLoadTicket();
                    notes = job.getNotes();
                    fuelUnit = job.getFuelUsedUnit();
                    fuelValue = job.getFuelUsed();
                    breakMins = job.getBreakMins();

                    Timber.d("taskStartTime = %s", taskStartTime);
                    Timber.d("taskStartTime = %s", taskEndTime);
                    Timber.d("breakMins = %s", breakMins);
                    Timber.d("fuelValue = %s %s", fuelValue, fuelUnit);
                    Timber.d("loadValue = %s %s", loadValue, loadUnit);
                    Timber.d("area = %s %s", area, areaUnit);

                } else {
                    Timber.e("Job == null");
                    notes = task.getNotes();
                }
            } else if (bundle.containsKey("taskJSON")) {
                String taskJSONString = bundle.getString("taskJSON");
                TaskJSON taskJSON = new Gson().fromJson(taskJSONString, TaskJSON.class);

                Timber.d("TaskJSONString = %s", taskJSONString);

                taskRailsID = taskJSON.getId();

                if (taskJSON.getActivity() != null) {
                    com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(taskJSON.getActivity().getId(), null);
                    if (activity != null) {
                        activityUUID = activity.getUuidLocal();
                    }
                }

                if (taskJSON.getTeam_member_id() != null) {
                    operatorRailsID = taskJSON.getTeam_member_id();
                }

                if (taskJSON.getClient() != null) {
                    Client client = ObjectSearch.searchForClient(taskJSON.getClient().getId(), null);
                    if (client != null) {
                        clientUUID = client.getUuidLocal();
                    }
                }

                // The all_vehicles list is preferred. Only when that list is null does the single
                // vehicle entry apply, so an empty list leaves no vehicle and does not fall back.
                if (taskJSON.getAll_vehicles() != null) {
                    Timber.d("taskJSON.getAll_vehicles().size() %s", taskJSON.getAll_vehicles().size());
                    if (taskJSON.getAll_vehicles().size() > 0) {
                        Machine machine = ObjectSearch.searchForMachine(taskJSON.getAll_vehicles().get(0).getId(), null);
                        if (machine != null) {
                            vehicleUUID = machine.getUuidLocal();
                        }
                    }
                } else {
                    Timber.d("taskJSON.getAll_vehicles() == null");

                    MachineJSON machineJSON = taskJSON.getVehicle();
                    if (machineJSON != null) {
                        Machine machine = ObjectSearch.searchForMachine(machineJSON.getId(), null);
                        if (machine != null) {
                            vehicleUUID = machine.getUuidLocal();
                        }
                    }
                }

                if (taskJSON.getAll_implements() != null) {
                    if (taskJSON.getAll_implements().size() > 0) {
                        Machine machine = ObjectSearch.searchForMachine(taskJSON.getAll_implements().get(0).getId(), null);
                        if (machine != null) {
                            implementUUID = machine.getUuidLocal();
                        }
                    }
                } else {
                    Timber.d("taskJSON.getAll_implements() == null");
                }

                // The HashSet removes repeated ids, so field ids [5, 5, 7] become {5, 7}. The
                // resulting UUID array is built from a set as well, so its order is not the
                // server's order.
                if (taskJSON.getFields() != null && taskJSON.getFields().size() > 0) {

                    HashSet<Integer> fieldIDs = new HashSet<>();

                    for (int i = 0; i < taskJSON.getFields().size(); i++) {
                        fieldIDs.add(taskJSON.getFields().get(i).getId());
                    }

                    RealmList<Field> fields = ObjectSearch.searchForFields(fieldIDs.toArray(new Integer[fieldIDs.size()]));

                    HashSet<String> fieldUUIDs = new HashSet<>();

                    for (int i = 0; i < fields.size(); i++) {
                        fieldUUIDs.add(fields.get(i).getUuidLocal());
                    }

                    this.fieldUUIDs = fieldUUIDs.toArray(new String[fieldUUIDs.size()]);
                }

                if (taskJSON.getPhotos() != null) {
                    Timber.d("taskJSON.getPhotos() != null");

                    // Copies the server's photo list into the cache. For viewMode null, initViews
                    // may later replace it from the temporary file.
                    photosJSONCache = new ArrayList<>(taskJSON.getPhotos());
                }

                taskStatus = taskJSON.getStatus();
                Timber.d("ahgf taskStatus %s", taskStatus);

                JobJSON jobJSON = taskJSON.getJob();

                // Without a job object nothing below is set, so times, load and inventory stay
                // null.
                if (jobJSON != null) {
                    taskDate = jobJSON.getDate();
                    taskRouteCoords = jobJSON.getRoute_coords();
                    taskStartTime = jobJSON.getStart_time();
                    taskEndTime = jobJSON.getEnd_time();
                    area = jobJSON.getArea();
                    areaUnit = jobJSON.getArea_unit();
                    loadType = jobJSON.getLoad_type();
                    loadValue = jobJSON.getLoad_amount();
                    loadUnit = jobJSON.getLoad_unit();
                    loadRate = jobJSON.getLoad_rate();
                    loadTicket = jobJSON.getLoad_ticket();
                    notes = jobJSON.getNotes();
                    fuelUnit = jobJSON.getFuel_used_unit();
                    fuelValue = jobJSON.getFuel_used();
                    breakMins = jobJSON.getBreak_mins();

                    if (jobJSON.getInventoryItem() != null) {
                        Inventory inventory = ObjectSearch.searchForInventory(jobJSON.getInventoryItem().getInventoryId(), null);
                        if (inventory != null) {
                            loadInventoryUUID = inventory.getUuidLocal();

                            // Maps "in" to "In" and any other non-null entry type to "Out". A null
                            // entry type leaves loadInventoryInOut null, so
                            // shouldCreateInventoryItem returns false until a load is picked
                            // again.
                            if (jobJSON.getInventoryItem().getEntryType() != null) {
                                if (jobJSON.getInventoryItem().getEntryType().equals("in"))
                                    loadInventoryInOut = "In";
                                else
                                    loadInventoryInOut = "Out";
                            }
                        } else {
                            Timber.d("inventory != null");
                        }

                        Timber.d("JobJSON.getInventoryItem() != null loadInventoryUUID: %s %s", loadInventoryUUID, loadInventoryInOut);
                    } else {
                        Timber.d("JobJSON.getInventoryItem() == null");
                    }
                } else {
                    Timber.e("JobJSON == null");
                }
            } else {
                taskStatus = bundle.getString("taskStatus");
                taskScheduledTime = bundle.getString("taskScheduledTime");

                activityUUID = bundle.getString("activityUUID");
                com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(activityUUID);

                // A new scheduled task with a known activity starts with that activity's health
                // and safety text as its notes.
                if ((taskStatus.equals("Scheduled")) & (activity != null) ) {
                    notes = activity.getHealthAndSafety();
                }

                clientUUID = bundle.getString("clientUUID");
                vehicleUUID = bundle.getString("vehicleUUID");
                fieldUUIDs = bundle.getStringArray("fieldUUIDs");
                implementUUID = bundle.getString("implementUUID");
                taskRouteCoords = bundle.getString("taskRouteCoords");
                taskStartTime = bundle.getString("taskStartTime");
                taskEndTime = bundle.getString("taskEndTime");

                // The operator arrives as a local UUID but is kept as a server id, matching the
                // other two branches.
                String operatorUUID = bundle.getString("operatorUUID");

                if (operatorUUID != null) {
                    TeamMember tm = ObjectSearch.searchForTeamMember(operatorUUID);

                    if (tm != null) {
                        operatorRailsID = tm.getId();
                    }
                }

                taskDate = bundle.getString("taskDate");
            }
        }

        // With no mode, a known status first reloads photos from the temporary file. An "In
        // Progress" task then hides the button, and a finished one relabels it "save". Other
        // statuses keep the layout's label.
        if (viewMode == null) {
            if (taskStatus != null) {
                addJobPhotosToArray();
                if (taskStatus.equals("In Progress")) {
                    scheduleJobBtn.setVisibility(View.GONE);
                } else if (completedTaskStatus.contains(taskStatus)) {
                    scheduleJobBtn.setText(R.string.save);
                }
            }
        } else if (viewMode.equals("edit_scheduled_task")) {
            scheduleJobBtn.setText(R.string.save);
        } else if (viewMode.equals("edit_completed_job")) {
            scheduleJobBtn.setText(R.string.save);
        } else if (viewMode.equals("select_one_forward")) {
            if (taskStatus != null) {
                if (taskStatus.equals("In Progress")) {
                    scheduleJobBtn.setVisibility(View.GONE);
                } else if (completedTaskStatus.contains(taskStatus)) {
                    scheduleJobBtn.setText(R.string.save);
                }
            }
        }

        Timber.d("viewMode = %s taskstatus = %s", viewMode, taskStatus);

        // Draws the screen from the fields just set. onActivityResult calls the same method after
        // every picker result.
        setUpUIForAllSelectedObjects();
    }

    /**
     * Redraws every row from the current fields. It also registers the row click listeners again
     * on each call. setUpUIForSelectedDate runs before validation can happen and puts today's date
     * into taskDate when it is null.
     */
    private void setUpUIForAllSelectedObjects() {
        setUpUIForSelectedClient();
        setUpUIForSelectedVehicle();
        setUpUIForSelectedImplement();
        setUpUIForSelectedActivity();
        setUpUIForSelectedFields();
        setUpUIForSelectedDate();
        setUpUIForSelectedOperator();
        setUpUIForNotes();
        setUpUIForArea();
        setUpClickListeners();
        setUpUIForScheduledJob();
        setUpUIForLoad();
        setUpUIForStartEndTime();
        setUpUIForBreak();
        setUpUIForFuel();
        setUpUIForPhotos();
    }

    /**
     * Start and end rows appear for finished tasks, and only the start row for "In Progress".
     * Every other status, including null, shows only the scheduled-time row. The break row follows
     * the start row.
     */
    private void setUpUIForStartEndTime() {
        if (taskStartTime != null) {
            startTimeText.setText(taskStartTime);
        } else {
            startTimeText.setText(R.string.tap_to_select);
        }

        if (taskEndTime != null) {
            endTimeText.setText(taskEndTime);
        } else {
            endTimeText.setText(R.string.tap_to_select);
        }

        if (taskScheduledTime != null) {
            scheduledTimeTxt.setText(taskScheduledTime);
        } else {
            scheduledTimeTxt.setText(R.string.tap_to_select);
        }

        if (taskStatus != null) {

            if (completedTaskStatus.contains(taskStatus)) {
                layoutEndTime.setVisibility(View.VISIBLE);
                layoutStartTime.setVisibility(View.VISIBLE);
                jobBreakMinsLayout.setVisibility(View.VISIBLE);
                layoutScheduledTime.setVisibility(View.GONE);
            } else if (taskStatus.equals("In Progress")) {
                layoutScheduledTime.setVisibility(View.GONE);
                layoutEndTime.setVisibility(View.GONE);
                layoutStartTime.setVisibility(View.VISIBLE);
                jobBreakMinsLayout.setVisibility(View.VISIBLE);
            } else {
                layoutEndTime.setVisibility(View.GONE);
                layoutStartTime.setVisibility(View.GONE);
                jobBreakMinsLayout.setVisibility(View.GONE);
                layoutScheduledTime.setVisibility(View.VISIBLE);
            }
        } else {
            layoutEndTime.setVisibility(View.GONE);
            layoutStartTime.setVisibility(View.GONE);
            jobBreakMinsLayout.setVisibility(View.GONE);
            layoutScheduledTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The load row shows text only when both the amount and the unit are set. For example, "12"
     * and "Tonnes" give "12 Tonnes", and a missing unit shows the tap-to-select prompt.
     */
    private void setUpUIForLoad() {
        if (loadValue != null && loadUnit != null) {
            String load = loadValue + " " + loadUnit;
            loadValueTxt.setText(load);
        } else {
            loadValueTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * Works like the load row. Both null checks are evaluated because the single & does not
     * short-circuit, which has no side effect with plain comparisons.
     */
    private void setUpUIForFuel() {
        if (fuelValue != null & fuelUnit != null) {
            String fuelText = fuelValue + " " + fuelUnit;
            fuelValueTxt.setText(fuelText);
        } else {
            fuelValueTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * Shows the bare number; the break dialog briefly shows "N minutes" until the next redraw.
     */
    private void setUpUIForBreak() {
        if (breakMins != null) {
            breakMinsTxt.setText(breakMins);
        } else {
            breakMinsTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * Only the exact status "Scheduled" hides area, load, fuel and photos. The constant-first
     * equals also handles a null status, which shows all four rows.
     */
    private void setUpUIForScheduledJob() {
        Timber.d("setUpUIForScheduledJob %s", taskStatus);
        if ("Scheduled".equals(taskStatus)) {
            jobAreaLayout.setVisibility(View.GONE);
            jobLoadLayout.setVisibility(View.GONE);
            jobFuelLayout.setVisibility(View.GONE);
            layoutPhotos.setVisibility(View.GONE);
        } else {
            jobAreaLayout.setVisibility(View.VISIBLE);
            jobLoadLayout.setVisibility(View.VISIBLE);
            jobFuelLayout.setVisibility(View.VISIBLE);
            layoutPhotos.setVisibility(View.VISIBLE);
        }
    }

    private void setUpClickListeners() {

        // A View keeps only its most recent click listener, so the picker-launching listeners
        // registered later for the activity and client rows are the ones that fire.
        layoutActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activity layout");
            }
        });

        layoutClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked client layout");

            }
        });

        layoutActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activity layout");
                startSelectActivityIntent();
            }
        });

        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked date layout");
                startSelectDateIntent();
            }
        });

        layoutField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked field layout");
                startSelectFieldIntent();
            }
        });

        layoutVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked vehicle layout");
                startSelectVehicleIntent();

            }
        });

        layoutImplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked implement layout");
                startSelectImplementIntent();
            }
        });

        layoutOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked operator layout");
                startSelecOperatorIntent();
            }
        });

        layoutPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked photos layout");
                startSelectPhotosIntent();
            }
        });

        layoutClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked photos layout");
                startSelectClientIntent();
            }
        });

        layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectTimeIntent( "start");
            }
        });

        layoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectTimeIntent( "end");
            }
        });

        layoutScheduledTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectTimeIntent( "scheduled");
            }
        });
    }

    /**
     * Applies a picker's result by request code: 1 activity, 2 fields, 3 vehicle, 4 implement, 5
     * date, 6 operator, 7 client, 8 load, 9 start, 10 end, 11 scheduled time, 12 photos.
     * resultCode is never checked, so with null data codes 1–4 and 7 store null selections, and
     * code 8 clears the load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String uuidLocal = null;
        String[] uuidsLocal = null;
        String model;

        // Read once so that every case agrees on whether to persist.
        boolean shouldSaveTask = shouldSaveTaskAfterSelection();

        if (data != null) {
            uuidLocal = data.getStringExtra("uuidLocal");
            model = data.getStringExtra("model");
            uuidsLocal = data.getStringArrayExtra("uuidsLocal");
            Timber.d("onActivityResult: %s %s %s", requestCode, model, uuidLocal);
        } else {
            Timber.e("onActivityResult: %s request code", requestCode);
        }

        Job job = null;
        Task task = null;

        // The task and job are looked up fresh on each result. Write-through happens only when the
        // screen was opened from a stored task UUID, because taskUUID is never set otherwise.
        if (taskUUID != null) {
            task = ObjectSearch.searchForTask(taskUUID);
            if (task != null) {
                job = task.getJob();
            } else {
                Timber.e("Task %s not found", taskUUID);
            }
        } else {
            Timber.e("TaskUUID == null");
        }

        // Each write-through opens the default Realm, changes the object inside a transaction,
        // calls copyToRealmOrUpdate, commits and closes. The task and job each get their own
        // transaction.
        switch (requestCode) {
            case 1:
                activityUUID = uuidLocal;

                com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(activityUUID);

                if (task != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setActivity(activity);
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setActivity(activity);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                }

                break;

            case 2:
                // setFieldsAreaToParam then recomputes the area from the chosen fields, replacing
                // any area typed in the dialog, and the job stores that recomputed area and unit.
                fieldUUIDs = uuidsLocal;
                RealmList<Field> fields = ObjectSearch.searchForFields(fieldUUIDs);

                setFieldsAreaToParam();

                if (task != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setFields(fields);
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setFields(fields);
                    job.setArea(area);
                    job.setAreaUnit(areaUnit);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                }

                break;

            case 3:
                vehicleUUID = uuidLocal;

                // The single chosen UUID is wrapped in a one-element array because the task and
                // job hold vehicle and implement lists.
                RealmList<Machine> machines = ObjectSearch.searchForMachines(new String[]{uuidLocal});

                if (task != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setAllVehicles(machines);
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setAllVehicles(machines);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                }

                break;

            case 4:
                implementUUID = uuidLocal;

                RealmList<Machine> implementsList = ObjectSearch.searchForMachines(new String[]{uuidLocal});

                if (task != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setAllImplements(implementsList);
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setAllImplements(implementsList);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                }

                break;

            case 5:
                if (data != null) {
                    // The picked date goes to setDate on both the job and the task, not to the
                    // task's due date.
                    taskDate = data.getStringExtra("date");

                    if (job != null & shouldSaveTask) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setDate(taskDate);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }

                    if (task != null & shouldSaveTask) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        task.setDate(taskDate);
                        realm.copyToRealmOrUpdate(task);
                        realm.commitTransaction();
                        realm.close();
                    }
                } else {
                    Timber.e("data == null");
                }

                break;

            // When data is present, an unknown team member stores null as the assignee. With null
            // data, the assignment is cleared only when write-through applies. In
            // "edit_scheduled_task" mode the previous operator stays.
            case 6:
                if (data != null) {
                    TeamMember teamMember = ObjectSearch.searchForTeamMember(uuidLocal);

                    if (teamMember != null) {
                        operatorRailsID = teamMember.getId();
                    } else {
                        Timber.e("could not find team member %s", uuidLocal);
                        operatorRailsID = null;
                    }

                    if (task != null & shouldSaveTask) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        task.setAssignedTo(teamMember);
                        realm.copyToRealmOrUpdate(task);
                        realm.commitTransaction();
                        realm.close();
                    }
                } else {
                    if (task != null & shouldSaveTask) {
                        Timber.e("data == null");
                        operatorRailsID = null;

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        task.setAssignedTo(null);
                        realm.copyToRealmOrUpdate(task);
                        realm.commitTransaction();
                        realm.close();
                    }
                }

                break;

            case 7:
                clientUUID = uuidLocal;
                Client client = ObjectSearch.searchForClient(clientUUID);

                if (task != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    task.setClient(client);
                    realm.copyToRealmOrUpdate(task);
                    realm.commitTransaction();
                    realm.close();
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setClient(client);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();
                }

                break;

            case 8:
                // Copies all load extras, including the inventory UUID and direction. The
                // direction is not stored on the job; saveInventoryItem turns it into an inventory
                // item.
                if (data != null) {
                    loadValue = data.getStringExtra("load_amount");
                    loadUnit = data.getStringExtra("load_unit");
                    loadRate = data.getStringExtra("load_rate");
                    loadType = data.getStringExtra("load_type");
                    loadTicket = data.getStringExtra("load_ticket");
                    loadInventoryUUID = data.getStringExtra("inventory_uuid");
                    loadInventoryInOut = data.getStringExtra("inventory_inout");
                } else {
                    loadValue = null;
                    loadUnit = null;
                    loadRate = null;
                    loadType = null;
                    loadTicket = null;
                    loadInventoryUUID = null;
                    loadInventoryInOut = null;
                }

                if (job != null & shouldSaveTask) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    job.setLoadAmount(loadValue);
                    job.setLoadUnit(loadUnit);
                    job.setLoadRate(loadRate);
                    job.setLoadType(loadType);
                    job.setLoadTicket(loadTicket);
                    realm.copyToRealmOrUpdate(job);
                    realm.commitTransaction();
                    realm.close();

                    // Runs after the job's commit. It creates, updates or deletes the linked
                    // inventory item to match the load just saved.
                    saveInventoryItem(job);
                }

                break;

            case 9:
                if (data != null) {
                    // Start and end times exist only on the job. A task without a job keeps them
                    // only in the fields.
                    taskStartTime = data.getStringExtra("time");
                    Timber.d("setting job start time to %s", taskStartTime);

                    if (job != null & shouldSaveTask) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setStartTime(taskStartTime);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }
                }

                break;

            case 10:
                if (data != null) {
                    taskEndTime = data.getStringExtra("time");
                    if (job != null & shouldSaveTask) {
                        Timber.d("setting job end time to %s", taskEndTime);
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setEndTime(taskEndTime);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }
                }

                break;

            case 11:
                if (data != null) {
                    // The scheduled time belongs to the task, not the job.
                    taskScheduledTime = data.getStringExtra("time");

                    if (task != null & shouldSaveTask) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        task.setScheduledTime(taskScheduledTime);
                        realm.copyToRealmOrUpdate(task);
                        realm.commitTransaction();
                        realm.close();
                    }
                }

                break;

            case 12:
                Timber.d("Photo UUIDs %s", uuidsLocal);
                if (data != null) {
                    // has_new_job_photos true reloads the cache from the temporary file that the
                    // photo screen left behind. The deletion list is then replaced by whatever the
                    // photo screen returns.
                    boolean hasNewPhotos = data.getExtras().getBoolean("has_new_job_photos");
                    if (hasNewPhotos) {
                        addJobPhotosToArray();
                    }

                    editJobDeletePhotoIDs = data.getIntegerArrayListExtra("editJobDeletePhotoIDs");
                }

                break;

            default:
            Timber.e("onActivityResult: %s request code not configured", requestCode);
        }

        // Every result, including an unknown request code, ends with a full redraw.
        setUpUIForAllSelectedObjects();
    }

    /**
     * Makes the job's inventory item match the current load fields. If shouldCreateInventoryItem
     * passes, the linked item is updated or a new one is created. If it fails and an item is
     * linked, that item is deleted. Otherwise nothing changes.
     */
    private void saveInventoryItem(Job job) {
        Boolean enoughInfo = shouldCreateInventoryItem();
        InventoryItem inventoryItem = null;
        String inventoryItemUUID = null;

        if (job.getInventoryItem() != null) {
            inventoryItemUUID = job.getInventoryItem().getUuidLocal();
            inventoryItem = ObjectSearch.searchForInventoryItem(inventoryItemUUID);
        }

        Timber.d("saveInventoryItem load: enoughInfoForInventoryItem %s inventoryItemUUID %s", enoughInfo, inventoryItemUUID);

        if (enoughInfo) {
            Inventory inventory = ObjectSearch.searchForInventory(loadInventoryUUID);

            if (inventoryItem == null) {
                Timber.d("saveInventoryItem load: creating new inventory item");
                // A new item is needed when the job has no linked item or the linked UUID has no
                // stored item.
                inventoryItem = new InventoryItem();
            } else {
                Timber.d("saveInventoryItem load: updating already linked inventory item");
            }

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventoryItem.setInventory(inventory);
            inventoryItem.setJob(job);
            inventoryItem.setQuantity(loadValue);
            // Device creation stamp is today's date and the current time joined by one space.
            inventoryItem.setCreatedAtDevice(HYDateTime.getTodaysDate() +" "+ HYDateTime.getTimeNow());
            inventoryItem.setUuidLocal();
            inventoryItem.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

            // shouldCreateInventoryItem guaranteed loadInventoryInOut is non-null, so equals is
            // safe here. "Out" maps to "out" and anything else to "in".
            if (loadInventoryInOut.equals("Out")) {
                inventoryItem.setEntryType("out");
            } else {
                inventoryItem.setEntryType("in");
            }

            // The UUID is read before the commit so the stored copy can be found again afterwards.
            String inventroyItemUUIDLocal = inventoryItem.getUuidLocal();
            realm.copyToRealmOrUpdate(inventoryItem);
            realm.commitTransaction();
            realm.close();

            // Looks the stored item up again and links it to the job in a second transaction.
            inventoryItem = ObjectSearch.searchForInventoryItem(inventroyItemUUIDLocal);

            Realm realm2 = Realm.getDefaultInstance();
            realm2.beginTransaction();
            job.setInventoryItem(inventoryItem);
            realm2.copyToRealmOrUpdate(job);
            realm2.commitTransaction();
            realm2.close();
        } else if (inventoryItem != null) {
            Timber.d("SaveInventoryItem load: deleting existing inventory item");
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventoryItem.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        }

        // Logs the literal text "null" when no item ends up linked.
        String inventoryItemLocalUUID = job.getInventoryItem() != null ? job.getInventoryItem().getUuidLocal() : "null";
        Timber.d("SaveInventoryItem Job %s has inventory_item %s", job.getUuidLocal(), inventoryItemLocalUUID);
    }

    /**
     * Sums the areas of the selected fields in the unit of the first field that has both an area
     * and a unit. Fields missing either are skipped, and so are conversions that return null. For
     * example, 12.5 Acres plus 7.25 Acres gives area "19.75" and unit "Acres". A total of zero
     * stores an empty string, and with no usable field the unit stays null, so the row shows the
     * prompt.
     */
    public void setFieldsAreaToParam() {
        if (fieldUUIDs != null) {
            List<Field> fieldsList = ObjectSearch.searchForFields(fieldUUIDs);

            Double totalArea = 0.0;
            String totalAreaUnit = null;

            if (fieldsList != null) {
                for (int i = 0; i < fieldsList.size(); i++) {
                    Field f = fieldsList.get(i);

                    if (f.getArea() != null && f.getAreaUnit() != null) {
                        String area = f.getArea();
                        String areaUnit = f.getAreaUnit();

                        if (totalAreaUnit == null) {
                            totalAreaUnit = areaUnit;
                        }

                        // Both units are resolved for every field, so a field already in the
                        // target unit converts to itself.
                        HYUnitsUtilities.AreaUnit areaUnitEnum = HYUnitsUtilities.unitForString(areaUnit);
                        HYUnitsUtilities.AreaUnit areaUnitEnumTarget = HYUnitsUtilities.unitForString(totalAreaUnit);

                        Double convertedArea = HYUnitsUtilities.convertArea(Double.valueOf(area), areaUnitEnum, areaUnitEnumTarget);

                        if (convertedArea != null) {
                            totalArea += convertedArea;
                        }
                    } else {
                        Timber.e("f.getArea() %s f.getAreaUnit() %s", f.getArea(), f.getAreaUnit());
                    }
                }
            }

            String finalTotalArea = "";

            if (totalArea > 0) {
                // Two decimals through String.format with the device's default locale, which sets
                // the decimal separator.
                finalTotalArea = String.format("%.2f", totalArea);
            }

            area = finalTotalArea;
            areaUnit = totalAreaUnit;

            setUpUIForArea();
        }
    }

    /**
     * True only when the load amount is non-null and non-empty, a direction is set, and
     * loadInventoryUUID names a stored inventory. Each failed check logs why.
     */
    private Boolean shouldCreateInventoryItem() {
        if (loadValue != null) {
            if (!loadValue.isEmpty()) {
                if (loadInventoryInOut != null) {
                    Inventory inventory = ObjectSearch.searchForInventory(loadInventoryUUID);

                    if (inventory != null) {
                        return true;
                    } else {
                        Timber.d("shouldCreateInventoryItem: inventory == null");
                    }
                } else {
                    Timber.d("shouldCreateInventoryItem: loadInventoryInOut == null");
                }
            } else {
                Timber.d("shouldCreateInventoryItem: loadValue.isEmpty()");
            }
        } else {
            Timber.d("shouldCreateInventoryItem: loadValue == null");
        }

        return false;
    }

    /**
     * Replaces temporaryPhotos.json with the given text. Returns true after a full write and false
     * if creating or writing the file throws IOException.
     */
    private Boolean savePhotosJSONData(String jsonData) {
        Timber.d("savePhotosJSONData %s", jsonData);
        String fileName = "temporaryPhotos.json";
        File jsonFile = new File(getFilesDir(), fileName);

        if (jsonFile.exists()) {
            jsonFile.delete();
        }

        try {
            jsonFile.createNewFile();

            FileWriter fileWriter = new FileWriter(jsonFile.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(jsonData);
            bufferedWriter.close();

            Timber.d("did save photos %s", jsonData);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes the photo cache to the temporary file using the keys that parseJobPhotosJSON reads
     * back. isDeleted is written as false for each entry. An empty cache writes nothing, returns
     * false and leaves any existing file in place.
     */
    private Boolean savePhotosTemporarilyJSON() {
        Timber.d("savePhotosTemporarilyJSON()");

        JSONArray photosJSONArray = new JSONArray();
        Timber.d("savePhotosTemporarilyJSON photosJSONCache.size() == %s", photosJSONCache.size());

        for (int i = 0; i < photosJSONCache.size(); i++) {
            PhotoJSON p = photosJSONCache.get(i);

            Timber.d("saving photo %s", p.getUuidLocal());
            try {
                JSONObject jsonObject = new JSONObject();

                // A JSONException skips only that photo; the rest are still written.
                try {
                    jsonObject.put("uuidLocal", p.getUuidLocal());
                    jsonObject.put("id", p.getId());
                    jsonObject.put("image", p.getImage());
                    jsonObject.put("latitude", p.getLatitide());
                    jsonObject.put("longitude", p.getLongitude());
                    jsonObject.put("takenAtTimestamp", p.getTaken_at());
                    jsonObject.put("duplicateTimestampCheck", p.getDuplicate_timestamp_check());
                    jsonObject.put("urlSmall", p.getImage_url_small());
                    jsonObject.put("urlFullSize", p.getImage_url_full_size());
                    jsonObject.put("isDeleted", false);

                    photosJSONArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Timber.d("photosJSONArray.length %s", photosJSONArray.length());

        if (photosJSONArray.length() > 0) {
            return savePhotosJSONData(photosJSONArray.toString());
        } else {
            return false;
        }
    }

    /**
     * A missing or empty file leaves the cache untouched. Otherwise the cache is replaced by the
     * parsed photos, and unparseable text leaves it as it was.
     */
    private void addJobPhotosToArray() {
        String json = readLocalJSONPhotosData();

        Log.d(TAG, "initViews: Local json data " + json);
        if (!json.isEmpty()) {
            try {
                parseJobPhotosJSON(new JSONArray(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole file with line breaks dropped, which suits the single-line JSON that
     * savePhotosJSONData writes. Returns an empty string if the file is missing or unreadable.
     */
    private String readLocalJSONPhotosData() {
        String json = "";
        String fileName = "temporaryPhotos.json";
        InputStream inputStream = null;

        try {
            File file = new File(getFilesDir(), fileName);
            inputStream = new FileInputStream(file);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";

            while ((receiveString = reader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            json = stringBuilder.toString();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + e.toString());
            return json;
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
            return json;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return json;
    }

    /**
     * Clears the cache, then adds one PhotoJSON for each array element, setting only the keys
     * present. A null array throws inside the try, which leaves the cache empty. An error partway
     * through keeps the photos already parsed.
     */
    private void parseJobPhotosJSON(JSONArray jsonArray) {

        if (jsonArray != null) {
            Timber.d("parseJobPhotosJSON %s", jsonArray.length());
        } else {
            Timber.d("parseJobPhotosJSON jsonArray == null");
        }

        photosJSONCache.clear();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                PhotoJSON photoJSON = new PhotoJSON();

                if (jsonObject.has("uuidLocal")) {
                    photoJSON.setUuidLocal(jsonObject.getString("uuidLocal"));
                }

                if (jsonObject.has("id")) {
                    photoJSON.setId(jsonObject.getInt("id"));
                }

                if (jsonObject.has("image")) {
                    photoJSON.setImage(jsonObject.getString("image"));
                }

                if (jsonObject.has("isDeleted")) {
                    photoJSON.setIs_deleted(jsonObject.getBoolean("isDeleted"));
                }

                if (jsonObject.has("duplicateTimestampCheck")) {
                    photoJSON.setDuplicate_timestamp_check(jsonObject.getString("duplicateTimestampCheck"));
                }

                if (jsonObject.has("latitude")) {
                    photoJSON.setLatitide(jsonObject.getString("latitude"));
                }

                if (jsonObject.has("longitude")) {
                    photoJSON.setLongitude(jsonObject.getString("longitude"));
                }

                if (jsonObject.has("urlSmall")) {
                    photoJSON.setImage_url_small(jsonObject.getString("urlSmall"));
                }

                if (jsonObject.has("urlFullSize")) {
                    photoJSON.setImage_url_full_size(jsonObject.getString("urlFullSize"));
                }

                if (jsonObject.has("takenAtTimestamp")) {
                    photoJSON.setTaken_at(jsonObject.getString("takenAtTimestamp"));
                }

                photosJSONCache.add(photoJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (photosJSONCache != null) {
            Timber.d("parseJobPhotosJSON photosJSONCache %s", photosJSONCache.size());
        } else {
            Timber.d("parseJobPhotosJSON photosJSONCache photosJSONCache == null");
        }
    }

    /**
     * Maps the mode to a request code: "start" to 9, "end" to 10, "scheduled" to 11, and any other
     * mode keeps 9. The current value is passed as initial_time when it is known.
     */
    private void startSelectTimeIntent(String mode) {
        Intent intent = new Intent(this, PickJobTimeActivity.class);
        intent.putExtra("mode", mode);

        int requestCode = 9; // start

        if (mode.equals("end")) {
            requestCode = 10;

            if (taskEndTime != null) {
                intent.putExtra("initial_time", taskEndTime);
            }
        } else if (mode.equals("start")) {
            if (taskStartTime != null) {
                intent.putExtra("initial_time", taskStartTime);
            }
        } else if (mode.equals("scheduled")) {
            requestCode = 11;

            if (taskScheduledTime != null) {
                intent.putExtra("initial_time", taskScheduledTime);
            }
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Single activity picker; its result arrives as request code 1.
     */
    private void startSelectActivityIntent() {
        Intent intent = new Intent(this, SelectJobActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 1);
    }

    /**
     * Multiple field picker, given the current client UUID; request code 2.
     */
    private void startSelectFieldIntent() {
        Intent intent = new Intent(this, SelectFieldActivity.class);
        intent.putExtra("mode", "select_multiple");
        intent.putExtra("clientUUID", clientUUID);

        startActivityForResult(intent, 2);
    }

    /**
     * Vehicle picker; request code 3.
     */
    private void startSelectVehicleIntent() {
        Intent intent = new Intent(this, SelectVehicleActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 3);
    }


    /**
     * Implement picker; request code 4.
     */
    private void startSelectImplementIntent() {
        Intent intent = new Intent(this, SelectImplementActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 4);
    }

    /**
     * Date picker; request code 5 reads the "date" extra.
     */
    private void startSelectDateIntent() {
        Intent intent = new Intent(this, PickJobDateActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 5);
    }

    /**
     * Operator picker; request code 6 looks up the returned UUID as a team member.
     */
    private void startSelecOperatorIntent() {
        Intent intent = new Intent(this, SelectOperatorActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 6);
    }

    /**
     * Client picker; request code 7.
     */
    private void startSelectClientIntent() {
        Intent intent = new Intent(this, SelectClientActivity.class);
        intent.putExtra("mode", "select_one");

        startActivityForResult(intent, 7);
    }

    /**
     * Photos are open only to paying users. The current cache is written to the temp file first,
     * and "has_new_job_photos" reports whether that write worked. With an empty cache the file is
     * deleted instead, so the photo screen does not show another job's photos.
     */
    private void startSelectPhotosIntent() {
        if (UserUtilities.isUserPaying()) {
            Intent intent = new Intent(this, JobPhotosActivity.class);

            if (photosJSONCache.size() > 0) {
                Timber.d("photosJSONCache.size() == %s", photosJSONCache.size());
                Boolean saved = savePhotosTemporarilyJSON();
                intent.putExtra("has_new_job_photos", saved);
            } else {
                Timber.d("photosJSONCache.size() == 0");
                new File(getFilesDir(), "temporaryPhotos.json").delete();
            }

            // Pending deletion ids go back to the photo screen so earlier choices survive a second
            // visit.
            if (editJobDeletePhotoIDs != null && editJobDeletePhotoIDs.size() > 0) {
                intent.putExtra("editJobDeletePhotoIDs", editJobDeletePhotoIDs);
            }

            startActivityForResult(intent, 12);
        } else {
            showErrorDialog("Please upgrade to a paid account for this feature");
        }
    }

    /**
     * Shows the count followed by " photos", for example "3 photos". An empty cache shows the
     * prompt.
     */
    private void setUpUIForPhotos() {
        if (photosJSONCache != null) {
            if (photosJSONCache.size() > 0) {
                String photosCount = String.valueOf(photosJSONCache.size()) + " photos";
                photosTxt.setText(photosCount);
            } else {
                photosTxt.setText(R.string.tap_to_select);
            }
        } else {
            photosTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * The id is looked up as a team member server id. An unknown id shows "unassigned", just like
     * a null or zero id.
     */
    private void setUpUIForSelectedOperator() {
        if (operatorRailsID != null && operatorRailsID != 0) {
            TeamMember selected = ObjectSearch.searchForTeamMember(operatorRailsID, null);

            if (selected != null) {
                String name = selected.getFullName();
                operatorDetailsTxt.setText(name);
            } else {
                operatorDetailsTxt.setText(R.string.unassigned);
            }
        } else {
            operatorDetailsTxt.setText(R.string.unassigned);
        }
    }

    /**
     * Has a side effect: a null date becomes today's date, so validateSave's date check only fails
     * if this has not yet run.
     */
    private void setUpUIForSelectedDate() {
        if (taskDate == null) {
            taskDate = HYDateTime.getTodaysDate();
        }

        String taskDateWithWeekday = HYDateTime.displayDateWithWordsWithDayOfWeek(taskDate);
        dateValueTxt.setText(taskDateWithWeekday);
    }

    /**
     * Shows the business name or personal name of the stored client. A UUID with no stored client
     * is logged and shows the prompt.
     */
    private void setUpUIForSelectedClient() {
        if (clientUUID != null) {

            Client client = ObjectSearch.searchForClient(clientUUID);
            if (client != null) {
                clientNameTxt.setText(client.getBusinessNameOrName());
                return;
            } else {
                Timber.e("Client %s not found", clientUUID);
            }
        }

        clientNameTxt.setText(R.string.tap_to_select);
    }

    /**
     * Vehicle and implement rows both show brand, model and registration of the stored machine.
     */
    private void setUpUIForSelectedVehicle() {
        if (vehicleUUID != null) {
            Machine vehicle = ObjectSearch.searchForMachine(vehicleUUID);

            if (vehicle != null) {
                vehicleDetailsTxt.setText(vehicle.getBrandAndModelAndReg());
                return;
            } else {
                Timber.e("Vehicle %s not found", vehicleUUID);
            }
        }

        vehicleDetailsTxt.setText(R.string.tap_to_select);
    }

    private void setUpUIForSelectedImplement() {
        if (implementUUID != null) {
            Machine implement = ObjectSearch.searchForMachine(implementUUID);

            if (implement != null) {
                implementDetailsTxt.setText(implement.getBrandAndModelAndReg());
                return;
            } else {
                Timber.e("Implement %s not found", implementUUID);
            }
        }


        implementDetailsTxt.setText(R.string.tap_to_select);
    }

    /**
     * Shows the activity's subtype as its name.
     */
    private void setUpUIForSelectedActivity() {
        if (activityUUID != null) {

            com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(activityUUID);

            if (activity != null) {
                activityNameTxt.setText(activity.getSubtype());
                return;
            } else {
                Timber.e("Activity %s not found", activityUUID);
            }
        }

        activityNameTxt.setText(R.string.tap_to_select);
    }

    /**
     * One field shows its name, and several show a count, for example "3 fields selected". No
     * UUIDs or no matching stored fields show the prompt.
     */
    private void setUpUIForSelectedFields() {
        if (fieldUUIDs != null) {

            RealmList<Field> fields = ObjectSearch.searchForFields(fieldUUIDs);

            if (fields != null && fields.size() > 0) {
                if (fields.size() == 1) {
                    Field f = fields.first();
                    fieldNameTxt.setText(f.getName());
                } else {
                    String numberOfFields = String.valueOf(fields.size()) + " fields selected";
                    fieldNameTxt.setText(numberOfFields);
                }

                return;
            } else {
                if (fields == null) {
                    Timber.e("fieldUUIDs == null");
                } else {
                    Timber.e("fields.size == 0");
                }
            }
        }

        fieldNameTxt.setText(R.string.tap_to_select);
    }

    private void setUpUIForNotes() {
        if (notes != null) {
            notesDetailsTxt.setText(notes);
        } else {
            notesDetailsTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * Area and unit are joined with a space; a missing one shows the prompt.
     */
    private void setUpUIForArea() {
        if (area != null & areaUnit != null) {
            String areaText = area + " " + areaUnit;
            areaValueTxt.setText(areaText);
        } else {
            areaValueTxt.setText(R.string.tap_to_select);
        }
    }

    /**
     * For finished or "In Progress" tasks it returns the current selections to the caller as
     * RESULT_OK and closes. Otherwise it behaves like the back button.
     */
    public void goToSelectOperator(View view) {
        if (this.taskStatus != null && completedTaskStatus.contains(this.taskStatus) | this.taskStatus.equals("In Progress")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("activityUUID", activityUUID);
            returnIntent.putExtra("vehicleUUID", vehicleUUID);
            returnIntent.putExtra("implementUUID", implementUUID);
            returnIntent.putExtra("clientUUID", clientUUID);
            returnIntent.putExtra("fieldUUIDs", fieldUUIDs);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void showJobsNoteTextDialog(View view) {
        JobNotesDialog();
    }

    /**
     * Full-screen notes editor. Save trims the text and stores it even when empty, but changes the
     * label only when the text is non-empty. With write-through, the notes go to the job if one
     * exists and to the task otherwise.
     */
    public void JobNotesDialog() {
        View mView = getLayoutInflater().inflate(R.layout.job_note_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AppTheme);

        final EditText noteInput = (EditText) mView.findViewById(R.id.note_text);
        final Button save = (Button) mView.findViewById(R.id.save_note_btn);
        final Button cancel = (Button) mView.findViewById(R.id.cancel_note_btn);

        // The status bar colour and stable layout flag are set on the dialog's window before it is
        // shown.
        final AlertDialog dialog = mBuilder.setView(mView).create();
        dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String notesText = noteInput.getText().toString().trim();

                if (!notesText.isEmpty()) {
                    notesDetailsTxt.setText(notesText);
                }

                notes = notesText;

                // The task found here is used without a null check, so taskUUID must still name a
                // stored task.
                if (taskUUID != null & shouldSaveTaskAfterSelection()) {
                    Task task = ObjectSearch.searchForTask(taskUUID);
                    Job job = task.getJob();

                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    if (job != null) {
                        job.setNotes(notes);
                        realm.copyToRealmOrUpdate(job);
                    } else {
                        task.setNotes(notes);
                    }
                    realm.commitTransaction();
                    realm.close();
                }

                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The MATCH_PARENT size is applied to the window after show().
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Abandons the screen: resets the recording pause flag, clears the recording preferences, and
     * resets the recording service if its timer shows elapsed time. It then deletes the job photo
     * folder and the temporary photo file and returns to HomeActivity, clearing the activities
     * above it.
     */
    public void openJobsListActivity(View view) {
        Timber.e("openJobsListActivity - finish()");
        Constants.isRecordingPaused = false;
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.commit();

        long elapsedMilliSeconds = NewJobRecordingService.Companion.getElapsedMilliSeconds().getValue();

        if (elapsedMilliSeconds != 0) {
            Intent intent = new Intent(this, NewJobRecordingService.class);
            intent.setAction(String.valueOf(NewJobRecordingService.SERVICESTATE.RESET));
            startService(intent);
        }

        File jobPhotos = new File(getFilesDir(), "QuateZo" + File.separator + "JobPhotos");
        deleteAllPhotos(jobPhotos);

        File jsonFile = new File(getFilesDir(), "temporaryPhotos.json");
        deleteAllPhotos(jsonFile);

        Intent jobsList = new Intent(this, HomeActivity.class);
        jobsList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(jobsList);
        finish();
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete cannot remove a
     * directory that still has contents. A missing path is not a directory, and its delete simply
     * returns false.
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
	 * Scheduled tasks need only an activity. Other statuses need an activity, a load for "Volume",
	 * "Count" or "Mass" billing, an area for "Area" billing, plus start time, end time and date.
	 * Each checked row turns red when missing and black when present, and every check runs so that
	 * all missing rows are marked at once.
	 */
	private boolean validateSave() {
        if (this.taskStatus.equals("Scheduled")) {
        	if (activityUUID != null) {
        		activityNameTxt.setTextColor(Color.BLACK);
        		return true;
        	} else {
        		activityNameTxt.setTextColor(Color.RED);
        		return false;
        	}
        }

		boolean valid = true;

        if (activityUUID != null) {
        	activityNameTxt.setTextColor(Color.BLACK);

			com.quatezo.quatezo.models.Activity a = ObjectSearch.searchForActivity(activityUUID);

			if (a != null) {
				String billingType = a.getBillingType();
				Timber.d("Activity %s billingtype %s", a.getUuidLocal(), billingType);

				if (billingType != null) {
					// Billing types other than the four listed here add no extra requirement.
					switch (billingType) {
						case "Volume":
						case "Count":
						case "Mass":
							if (loadValue == null) {
								loadValueTxt.setTextColor(Color.RED);
								valid = false;
							} else {
								loadValueTxt.setTextColor(Color.BLACK);
							}

							break;

						case "Area":
							if (area == null) {
								areaValueTxt.setTextColor(Color.RED);
								valid = false;
							} else {
								areaValueTxt.setTextColor(Color.BLACK);
							}

							break;
					}
				}
			}
		}  else {
        	activityNameTxt.setTextColor(Color.RED);
        	valid = false;
		}

		// always required
		if (taskStartTime == null) {
			startTimeText.setTextColor(Color.RED);
			valid = false;
		} else {
			startTimeText.setTextColor(Color.BLACK);
		}

		if (taskEndTime == null) {
			endTimeText.setTextColor(Color.RED);
			valid = false;
		} else {
			endTimeText.setTextColor(Color.BLACK);
		}

		if (taskDate == null) {
			dateValueTxt.setTextColor(Color.RED);
			valid = false;
		} else {
			dateValueTxt.setTextColor(Color.BLACK);
		}

		return valid;
	}

    /**
     * Saves only after validation passes. A screen without a stored task UUID builds a new local
     * task, and one with a stored task updates it.
     */
    public void scheduleJob(View view) {
    	if (validateSave()) {
    		if (taskUUID == null) {
                scheduleJobToServerNewLocalTask();
            } else {
                saveJobToServerExisitingLocalTask();
            }
		} else {
    		showErrorDialog("Required information missing. Please see rows highlighted in red.");
		}
    }

    /**
     * Returns the label's text, which can be the tap-to-select prompt rather than real notes.
     */
    private String getNotesText() {
        String notes = null;

        if (notesDetailsTxt.getText() != null) {
            notes = notesDetailsTxt.getText().toString();
        }

        return notes;
    }

    /**
     * Builds the task's photo list. A cached photo already stored by UUID is reused, and any other
     * is created from its JSON with a newly set local UUID. Records for photos marked deleted are
     * added, and the task's photo list is replaced by all of them in one transaction.
     */
    private void saveNewPhotosToRealm(String taskUUIDLocal) {
        ArrayList<String> uuids = new ArrayList<>();

        if (photosJSONCache != null && photosJSONCache.size() > 0) {
            for (int i = 0; i < photosJSONCache.size(); i++) {
                PhotoJSON json = photosJSONCache.get(i);
                Photo photo = ObjectSearch.searchForPhoto(json.getUuidLocal());
                if (photo == null) {
                    Realm realm = Realm.getDefaultInstance();
                    Photo newPhoto = new Photo();
                    newPhoto.fromJSON(json);
                    // setUuidLocal runs after fromJSON, so the stored UUID is the one set here.
                    // The UUID read back afterwards is that one.
                    newPhoto.setUuidLocal();

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(newPhoto);
                    realm.commitTransaction();
                    realm.close();

                    uuids.add(newPhoto.getUuidLocal());
                } else {
                    uuids.add(photo.getUuidLocal());
                }
            }
        }

        ArrayList<String> deletedPhotoUUIDs = saveDeletedPhotosForEditTask();

        // Deleted photos stay attached to the task, flagged, so the deletions travel with it.
        uuids.addAll(deletedPhotoUUIDs);

        String[] uuidsArray = uuids.toArray(new String[uuids.size()]);

        Task task = ObjectSearch.searchForTask(taskUUIDLocal);
        RealmList<Photo> photos = ObjectSearch.searchForPhotos(uuidsArray);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        task.setPhotos(photos);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Looks up each server id, flags the photo deleted and saves it. An id with no local photo gets
     * a new local photo with that id. Returns the flagged photos' local UUIDs.
     */
    private ArrayList<String> saveDeletedPhotosForEditTask() {
        ArrayList<String> deletedUUIDs = new ArrayList<>();

        if (editJobDeletePhotoIDs != null && editJobDeletePhotoIDs.size() > 0) {
            for (int i = 0; i < editJobDeletePhotoIDs.size(); i++) {
                Photo photo = ObjectSearch.searchForPhoto(editJobDeletePhotoIDs.get(i));

                // A server photo never stored here gets a record, so its deletion still reaches
                // the server.
                if (photo == null) {
                    photo = new Photo();
                    photo.setUuidLocal();
                    photo.setId(editJobDeletePhotoIDs.get(i));
                }

                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // Inside the transaction, as a photo found here is a stored one.
                photo.setDeleted(true);
                realm.copyToRealmOrUpdate(photo);
                realm.commitTransaction();
                realm.close();

                deletedUUIDs.add(photo.getUuidLocal());
            }
        }

        return deletedUUIDs;
    }

    /**
     * With write-through on, the edits are already stored: this marks the task "Completed", stores
     * photos, and posts or puts the job. In "edit_scheduled_task" mode, all fields are copied into
     * the task in one transaction and the task is put. A failed put restores the task from
     * scheduledTaskEditCache.
     */
    private void saveJobToServerExisitingLocalTask() {
        Timber.d("saveJobToServerExisitingLocalTask() viewMode: %s shouldSaveTaskAfterSelection() %s", viewMode, shouldSaveTaskAfterSelection());
        Task task = ObjectSearch.searchForTask(taskUUID);

        if (shouldSaveTaskAfterSelection()) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            taskStatus = "Completed";
            task.setStatus(taskStatus);
            realm.copyToRealm(task);
            realm.commitTransaction();
            realm.close();
            // Photos are attached after the status commit and before the upload, so the request
            // can include them.
            saveNewPhotosToRealm(taskUUID);

            TaskUtilities tu = new TaskUtilities();
            tu.setCallback(new TaskUtilitiesCallback() {
                @Override
                public void didGetResponse(CallbackParams cp) {
                    progressDialog.cancel();

                    Integer status = cp.getStatus();

                    // 200 shows the success layout, and 400, 401, 404 or 500 show an error. Any
                    // other code, or no status, shows the queued-success layout.
                    if (status != null) {
                        if (status == 200) {
                            setContentView(R.layout.congrats_job_scheduled_layout);
                        } else if (status == 400) {
                            showErrorDialog("Error scheduling task (" + status + ")");
                        } else if (status == 401) {
                            showErrorDialog("Error scheduling task (" + status + ")");
                        } else if (status == 404) {
                            showErrorDialog("Error scheduling task (" + status + ")");
                        } else if (status == 500) {
                            showErrorDialog("Error scheduling task (" + status + ")");
                        } else {
                            setContentView(R.layout.congrats_queue_job_scheduled_layout);
                        }
                    } else {
                        setContentView(R.layout.congrats_queue_job_scheduled_layout);
                    }
                }
            });

            // A task without a server id is posted as a job, and one with an id gets the job put.
            if (task.getId() == null) {
                tu.serverPost(task.getUuidLocal(), true);
            } else {
                tu.serverPutJob(task.getUuidLocal());
            }
        } else {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            task.setDueDate(taskDate);
            task.setNotes(notes);
            task.setScheduledTime(taskScheduledTime);
            Timber.d("notes123 = %s", notes);
            task.setActivity(ObjectSearch.searchForActivity(activityUUID));
            // Each selection is stored as a one-element list, matching how the pickers keep a
            // single vehicle and implement.
            task.setAllVehicles(ObjectSearch.searchForMachines(new String[]{vehicleUUID}));
            task.setAllImplements(ObjectSearch.searchForMachines(new String[]{implementUUID}));
            task.setFields(ObjectSearch.searchForFields(fieldUUIDs));
            task.setClient(ObjectSearch.searchForClient(clientUUID));
            task.setAssignedTo(ObjectSearch.searchForTeamMember(operatorRailsID, null));
            realm.commitTransaction();
            realm.close();

            TaskUtilities tu = new TaskUtilities();
            tu.setCallback(new TaskUtilitiesCallback() {
                @Override
                public void didGetResponse(CallbackParams cp) {
                    progressDialog.cancel();

                    Integer status = cp.getStatus();

                    // Anything but 200, including a null status, shows the error and copies the
                    // opening snapshot back into the task.
                    if (status != null && status == 200) {
                        setContentView(R.layout.congrats_job_scheduled_layout);
                    } else {
                        showErrorDialog("Error updating task (" + status + ")");

                        Task task = ObjectSearch.searchForTask(taskUUID);
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        task.fromJSON(scheduledTaskEditCache);
                        realm.commitTransaction();
                        realm.close();
                    }
                }
            });

            tu.serverPut(task.getUuidLocal());
        }

        // The spinner is created after the request is started, and the callbacks cancel it.
        showLoadingScreen();
    }

	/**
	 * Builds and stores a new task from the fields, creates a Job for "In Progress" or finished
	 * statuses, then posts or puts it. Traced for "In Progress": the task is stored with "In
	 * Progress", then taskStatus becomes "Completed", so a job is created, isJob is true, and a
	 * 200 reply deletes the local copy.
	 */
	@SuppressWarnings("UnusedAssignment")
    private void scheduleJobToServerNewLocalTask() {
        Timber.d("scheduleJobToServerNewLocalTask()");
        Task task = new Task();
        task.setUuidLocal();
        final String taskUUIDLocal = task.getUuidLocal();
        task.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

        task.setStatus(taskStatus);
        task.setDueDate(taskDate);
        task.setScheduledTime(taskScheduledTime);
        // A server id from the TaskJSON source carries over, so the request below becomes a put.
        task.setId(taskRailsID);

        // Finished tasks also get the date set, and scheduled tasks get the notes. "In Progress"
        // changes only the field used by the later checks, not the task's own status.
        if (completedTaskStatus.contains(taskStatus)) {
            task.setDate(taskDate);
        } else if (taskStatus.equals("In Progress")) {
            taskStatus = "Completed";
        } else if (taskStatus.equals("Scheduled")) {
            task.setNotes(notes);
        }

		com.quatezo.quatezo.models.Activity a = ObjectSearch.searchForActivity(activityUUID);
		task.setActivity(a);

		String[] aVehicleUUIDs = new String[]{vehicleUUID};
        RealmList<Machine> vehicles = ObjectSearch.searchForMachines(aVehicleUUIDs);
        task.setAllVehicles(vehicles);

        Timber.d("task vehicle uuid %s", vehicleUUID);
        if (vehicles != null) {
            Timber.d("task vehicles %s", vehicles.size());
        } else {
            Timber.d("task vehicles null");
        }

		String[] aImplementUUIDs = new String[]{implementUUID};
        RealmList<Machine> implementsList = ObjectSearch.searchForMachines(aImplementUUIDs);
        task.setAllImplements(implementsList);

        RealmList<Field> fields = ObjectSearch.searchForFields(fieldUUIDs);
        task.setFields(fields);

        Client c = ObjectSearch.searchForClient(clientUUID);
        task.setClient(c);

        task.setAssignedTo(ObjectSearch.searchForTeamMember(operatorRailsID, null));

        // The task is committed first so the job can link to the stored task through the lookup
        // below.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(task);
        realm.commitTransaction();
        realm.close();

        // save job if status in progress or completed
        if (taskStatus.equals("In Progress") || completedTaskStatus.contains(taskStatus)) {
            Timber.d("scheduleJobToServerNewLocalTask taskStatus == completed");
            Job j = new Job();

            j.setUuidLocal();
            j.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

            j.setStartTime(taskStartTime);
            j.setEndTime(taskEndTime);
            j.setBreakMins(breakMins);
            j.setDate(taskDate);
            j.setArea(area);

            j.setFuelUsed(fuelValue);
            j.setFuelUsedUnit(fuelUnit);

            j.setAreaUnit(areaUnit);
            j.setLoadAmount(loadValue);
            j.setLoadUnit(loadUnit);
            j.setLoadRate(loadRate);
            j.setLoadTicket(loadTicket);
            j.setLoadType(loadType);

            j.setAllImplements(implementsList);
            j.setAllVehicles(vehicles);
            j.setClient(c);
            j.setFields(fields);
            j.setActivity(a);
            j.setNotes(notes);

            Timber.e("Job start time %s", taskStartTime);
            Timber.e("Job implements %s", aImplementUUIDs);
            Timber.e("Job vehicles %s", aVehicleUUIDs);

            j.setTask(ObjectSearch.searchForTask(taskUUIDLocal));

            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(j);
            realm.commitTransaction();
            realm.close();

            // Photos and the inventory item come after the job commit, because saveInventoryItem
            // links the item to this job.
            saveNewPhotosToRealm(taskUUIDLocal);

            saveInventoryItem(j);
        }

        // Fetched again so the id and UUID come from the stored task.
        task = ObjectSearch.searchForTask(taskUUIDLocal);
        TaskUtilities tu = new TaskUtilities();
        tu.setCallback(new TaskUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams cp) {
                progressDialog.cancel();

                Integer status = cp.getStatus();

                // With no status, the local task is deleted. After a 200, a finished task is
                // deleted locally. Other codes delete the local task when the code is 400, 401,
                // 403 or 500, or when the task is scheduled. Any other code keeps the local task.
                if (status == null) {
                    showErrorDialog("Error - Internet connection not available");
                    deleteLocalTask(taskUUIDLocal);
                } else if (status == 200) {

                    setContentView(R.layout.congrats_job_scheduled_layout);

                    if (completedTaskStatus.contains(taskStatus)) {
                        Timber.d("Successful save to server: Deleting completed task %s", taskUUIDLocal);
                        deleteLocalTask(taskUUIDLocal);
                    }
                } else {
                    HashSet<Integer> statuses = new HashSet<>();
                    statuses.add(400);
                    statuses.add(401);
                    statuses.add(403);
                    statuses.add(500);
                    boolean isScheduledTask = taskStatus.equals("Scheduled");

                    if (statuses.contains(status) | isScheduledTask) {
                        showErrorDialog("Error saving task (" + status + ")");
                        deleteLocalTask(taskUUIDLocal);
                    }
                }
            }
        });

        // Only finished statuses, including a former "In Progress", are posted as jobs.
        Boolean isJob = false;
        if (completedTaskStatus.contains(taskStatus)) {
            isJob = true;
        }

        if (task.getId() == null) {
            tu.serverPost(task.getUuidLocal(), isJob);
        } else {
            tu.serverPut(task.getUuidLocal());
        }

        showLoadingScreen();
    }

    /**
     * Removes a stored task together with its job and photos: the job first, then each photo, then
     * the task. A UUID with no stored task does nothing.
     */
    private void deleteLocalTask(String taskUUIDLocal) {
        Task t = ObjectSearch.searchForTask(taskUUIDLocal);

        if (t != null) {
            if (t.getJob() != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();

                String jobUUID = t.getJob().getUuidLocal();
                Job j = ObjectSearch.searchForJob(jobUUID);
                j.deleteFromRealm();

                realm.commitTransaction();
                realm.close();

                Timber.d("deleteLocalTask() linked Job %s", jobUUID);
            }

            if (t.getPhotos() != null) {
                // From the end: each delete also drops the photo from the task's list.
                for (int i = t.getPhotos().size() - 1; i >= 0; i--) {
                    String photoUUIDLocal = t.getPhotos().get(i).getUuidLocal();
                    Photo p = ObjectSearch.searchForPhoto(photoUUIDLocal);
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    p.deleteFromRealm();
                    realm.commitTransaction();
                    realm.close();

                    Timber.d("deleteLocalTask() linked Photo %s", photoUUIDLocal);
                }
            }

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            t.deleteFromRealm();
            realm.commitTransaction();
            realm.close();

            Timber.d("deleteLocalTask() Task %s", taskUUIDLocal);
        }
    }

    /**
     * A cancelable, indeterminate-looking spinner titled with the save-in-progress string.
     */
    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.save_in_progress);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);

        progressDialog.show();
    }

    /**
     * Every message shows under the same fixed title, "Error saving task to cloud", whatever the
     * cause.
     */
    private void showErrorDialog(String message) {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog("Error saving task to cloud", message);
    }

    /**
     * Uses the "coming soon" string resource as the title.
     */
    private void showComingSoonDialog(String dialogContent) {
        Timber.d("showComingSoonDialog()");

        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog(getResources().getString(R.string.coming_soon), dialogContent);
    }

    /**
     * Bound to the fuel row by ButterKnife.
     */
    @OnClick(R.id.job_fuel_layout)
    public void showJobsFuelDialog(View view) {
        JobFuelDialog();
    }

    /**
     * Fuel dialog with a unit picker: index 0 is Litres and 1 is Gallons. Gallons is preselected
     * when the stored unit is Gallons, or, with no stored unit, when the user's volume unit is
     * Gallons. The amount box starts empty. Saving an empty amount leaves the old value.
     */
    public void JobFuelDialog() {
        View mView = getLayoutInflater().inflate(R.layout.select_job_fuel_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AppTheme);

        final String[] fuelUnits = {"Litres", "Gallons"};

        final NumberPicker unitPicker = (NumberPicker) mView.findViewById(R.id.fuel_unit_picker);
        final Button save = (Button) mView.findViewById(R.id.save_fuel_btn);
        final Button cancel = (Button) mView.findViewById(R.id.cancel_fuel_btn);
        final EditText valueText = (EditText) mView.findViewById(R.id.fuel_value_txt);

        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(fuelUnits.length - 1);
        unitPicker.setDisplayedValues(fuelUnits);

        if (fuelUnit == null) {
            Units userUnits = UserUtilities.getCurrentUserUnits();
            String mappedFuelUnit = userUnits != null ? userUnits.getVolume() : null;
            if (mappedFuelUnit != null && mappedFuelUnit.equals("Gallons")) {
                unitPicker.setValue(1);
            }
        } else {
            if (fuelUnit.equals("Gallons")) {
                unitPicker.setValue(1);
            }
        }

        final AlertDialog dialog = mBuilder.setView(mView).create();
        dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //lp to set width and height of alert dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = valueText.getText().toString();

                if (!value.isEmpty()) {
                    fuelValue = value;
                    fuelUnit = fuelUnits[unitPicker.getValue()];
                    fuelValueTxt.setText(value + " " + fuelUnits[unitPicker.getValue()]);

                    // Write-through loads the task's job and saves fuel on it; the job is used
                    // without a null check.
                    if (taskUUID != null & shouldSaveTaskAfterSelection()) {

                        Task task = ObjectSearch.searchForTask(taskUUID);
                        Job job = task.getJob();

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setFuelUsed(fuelValue);
                        job.setFuelUsedUnit(fuelUnit);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }

                }

                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    @OnClick(R.id.job_area_layout)
    void showAreaDialog(View view) {
        JobAreaDialog();
    }

    /**
     * Same pattern as the fuel dialog with Acres at 0 and Hectares at 1, preselected from the
     * stored unit or the user's area unit. The current area is prefilled. A saved value replaces
     * any area summed from the fields.
     */
    public void JobAreaDialog() {
        View mView = getLayoutInflater().inflate(R.layout.select_job_area_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AppTheme);

        final String[] areaUnits = {"Acres", "Hectares"};

        final NumberPicker unitPicker = (NumberPicker) mView.findViewById(R.id.area_unit_picker);
        final Button save = (Button) mView.findViewById(R.id.save_area_btn);
        final Button cancel = (Button) mView.findViewById(R.id.cancel_area_btn);
        final EditText valueText = (EditText) mView.findViewById(R.id.area_value_txt);

        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(areaUnits.length - 1);
        unitPicker.setDisplayedValues(areaUnits);

        if (areaUnit == null) {
            Units userUnits = UserUtilities.getCurrentUserUnits();
            String mappedAreaUnit = userUnits != null ? userUnits.getArea() : null;
            if (mappedAreaUnit != null && mappedAreaUnit.equals("Hectares")) {
                unitPicker.setValue(1);
            }
        } else {
            if (areaUnit.equals("Hectares")) {
                unitPicker.setValue(1);
            }
        }

        if (area != null) {
            valueText.setText(area);
        }

        final AlertDialog dialog = mBuilder.setView(mView).create();
        dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //lp to set width and height of alert dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = valueText.getText().toString();

                if (!value.isEmpty()) {
                    area = value;
                    areaUnit = areaUnits[unitPicker.getValue()];
                    areaValueTxt.setText(value + " " + areaUnits[unitPicker.getValue()]);

                    if (taskUUID != null & shouldSaveTaskAfterSelection()) {
                        Task task = ObjectSearch.searchForTask(taskUUID);
                        Job job = task.getJob();

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setArea(area);
                        job.setAreaUnit(areaUnit);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }
                }

                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Passes the current load and inventory values so SelectLoadActivity can prefill them. Its
     * result arrives as request code 8.
     */
    public void onLoadClick(View view) {
        Intent intent = new Intent(this, SelectLoadActivity.class);
        intent.putExtra("load_amount", loadValue);
        intent.putExtra("load_unit", loadUnit);
        intent.putExtra("load_rate", loadRate);
        intent.putExtra("load_ticket", loadTicket);
        intent.putExtra("load_type", loadType);
        intent.putExtra("inventory_uuid", loadInventoryUUID);
        intent.putExtra("inventory_inout", loadInventoryInOut);

        startActivityForResult(intent, 8);
    }

    /**
     * Bound to the break row by ButterKnife.
     */
    @OnClick(R.id.job_break_mins_layout)
    void showBreakMinsDialog(View view) {
        JobBreakMinsDialog();
    }

    /**
     * Break dialog whose picker has the single unit "Mins". Only a non-empty value is stored. With
     * write-through it is saved on the task's job.
     */
    public void JobBreakMinsDialog() {
        View mView = getLayoutInflater().inflate(R.layout.select_job_break_mins_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AppTheme);

        final String[] breakUnits = {"Mins"};

        final NumberPicker unitPicker = (NumberPicker) mView.findViewById(R.id.break_mins_unit_picker);
        final Button save = (Button) mView.findViewById(R.id.save_break_mins_btn);
        final Button cancel = (Button) mView.findViewById(R.id.cancel_break_mins_btn);
        final EditText valueText = (EditText) mView.findViewById(R.id.break_mins_value_txt);

        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(breakUnits.length - 1);
        unitPicker.setDisplayedValues(breakUnits);

        final AlertDialog dialog = mBuilder.setView(mView).create();
        dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //lp to set width and height of alert dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = valueText.getText().toString();

                if (!value.isEmpty()) {
                    breakMins = value;
                    breakMinsTxt.setText(value + " minutes");

                    if (taskUUID != null & shouldSaveTaskAfterSelection()) {
                        Task task = ObjectSearch.searchForTask(taskUUID);
                        Job job = task.getJob();

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        job.setBreakMins(breakMins);
                        realm.copyToRealmOrUpdate(job);
                        realm.commitTransaction();
                        realm.close();
                    }

                }

                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }
}
