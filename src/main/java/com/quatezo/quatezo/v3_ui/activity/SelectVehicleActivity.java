/*
 * Lets the user pick a vehicle (a Machine of type "Vehicle") from a Realm-backed list, either to
 * return it to the caller, to forward it to implement selection, or to open its options in index
 * mode. onCreate binds views and opens a Realm before initViews, which reads the launch extras,
 * builds the adapter (limited to the activity's default vehicles when it has any) and wires
 * search; only after that does setUpSkipSaveButtons run, because it reads taskStatus set during
 * initViews. Forwarded screens report back through onActivityResult, and a "pressedSaveAndExit"
 * flag is passed up the chain so each screen finishes in turn.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.v3_ui.adapters.VehiclesRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.Vehicle;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.v3_ui.utils.JobInfoConfirmationDialog;
import com.quatezo.quatezo.views.forms.MachineFormActivity;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectVehicleActivity extends Activity {
    public static final String TAG = SelectVehicleActivity.class.getSimpleName();
    /**
     * Launch extras, kept so the job-recording keys can be read after the list is built.
     */
    private Bundle bundle;
    private ArrayList<Vehicle> vehiclesList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Swapped in place by the search methods through updateData, so the RecyclerView never needs a
     * new adapter.
     */
    private RealmRecyclerViewAdapter mAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; every list query and the live adapter results
     * depend on it staying open.
     */
    private Realm realm;

    private ImageButton searchVehicles_Img_btn;
    private EditText searchVehicles_Edt;
    @BindView(R.id.skip_vehicle_btn)
    Button skip_btn;
    @BindView(R.id.save_exit_vehicle_btn)
    Button save_exit_btn;
    @BindView(R.id.add_vehicle_btn)
    ImageButton add_btn;
    @BindView(R.id.search_vehicle_view)
    SearchView searchView;

    private String activityUUID, taskUUID, taskDate, taskStatus;
    private ModelIndexMode selectionMode;

    Unbinder unbinder;

    /**
     * Set from the launch extras in initViews and kept for the rest of the screen's life.
     */
    private Boolean isSchedulingJob = false;
    private String selectedJobActivity, selectedClient, selectedField, jobDate;
    /**
     * First vehicle linked to the task being recorded, stored by checkLinkedVehicle so the
     * confirmation dialog's callback can forward it.
     */
    private String vehicleUUID;
    /**
     * True when the launch extras carry "job_summary_action"; it makes the skip path forward with
     * the task UUID and request code 89.
     */
    private boolean isScheduledJobRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle);
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);
        // Must run before initViews, which touches the bound buttons and search view.
        unbinder = ButterKnife.bind(this);
        // Must exist before initViews, whose adapter query runs on this instance.
        realm = Realm.getDefaultInstance();

        Timber.d("SelectVehicleActivity onCreate");
        initViews();
        setUpSkipSaveButtons();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the Realm that backs the adapter is closed.
        unbinder.unbind();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so the same handling applies after the machine form (1)
        // and after implement selection (22 or 89).
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the full vehicle list so a machine added or edited in the form appears; this
        // also drops the default-vehicle filter and ignores any search text.
        resetSearchResults();

        //if "save and exit" was pressed further on, close this activity as well
        if (data != null) {
            boolean pressedSaveAndExit = data.getBooleanExtra("pressedSaveAndExit", false);
            if (pressedSaveAndExit) {
                saveAndExitPassCloseActivityFlags();
            }
        }
    }

    /**
     * Sets RESULT_OK with the flag and finishes, so the screen that launched this one receives the
     * same flag and can close in turn.
     */
    private void saveAndExitPassCloseActivityFlags() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("pressedSaveAndExit", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Button visibility here is applied after setSkipButtons, so the two methods only ever add
     * hiding. With taskStatus null both buttons are hidden, with "In Progress" both are hidden,
     * and with any other status they keep whatever setSkipButtons left.
     */
    private void setUpSkipSaveButtons() {
        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("skip_btn: pressed");
                // A null vehicle id is forwarded, so the implement screen receives no vehicle.
                selectMachinePassForwardToImplements(null);
            }
        });
        save_exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("save_exit_btn: pressed");
                saveAndExitPressed();
            }
        });
        if (taskStatus != null) {
            if (taskStatus.equals("In Progress")) {
                skip_btn.setVisibility(View.GONE);
                save_exit_btn.setVisibility(View.GONE);
            }
        } else {
            skip_btn.setVisibility(View.GONE);
            save_exit_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a new Task built from the launch extras (activity, date, status) and then closes the
     * whole selection chain.
     */
    private void saveAndExitPressed() {
        Task saveTaskRecord = new Task();
        saveTaskRecord.setUuidLocal();
        saveTaskRecord.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

        if (activityUUID != null) {
            saveTaskRecord.setActivity(ObjectSearch.searchForActivity(activityUUID));
        }
        saveTaskRecord.setDate(taskDate);
        saveTaskRecord.setStatus(taskStatus);

        // A separate Realm instance is opened and closed just for this write; copyToRealm stores a
        // managed copy while saveTaskRecord stays the unmanaged object.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(saveTaskRecord);
        realm.commitTransaction();
        realm.close();

        TaskUtilities taskUtilities = new TaskUtilities();
        if (saveTaskRecord.getId() == null) {
            // The post is keyed by the local UUID, not by the Task object, so the stored record is
            // looked up again.
            taskUtilities.serverPostJob(saveTaskRecord.getUuidLocal());
        }

        //finish activity and pass the flag back up
        saveAndExitPassCloseActivityFlags();
    }

    /**
     * Maps the "mode" extra to a ModelIndexMode, falling back to INDEX when there are no extras or
     * no mode. It also reads activityUUID, taskDate and taskStatus, which later steps such as
     * getDefaultMachines and the button setup need.
     */
    private void getSelectionMode() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String mode = extras.getString("mode");

            if (mode != null) {
                switch (mode) { //pick mode
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;
                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
                        break;
                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;
                    case "select_multiple":
                        selectionMode = ModelIndexMode.SELECTMULTIPLE;
                        break;
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;
                }
                Timber.d("getSelectionMode: %s", mode);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX; //default
            }
            activityUUID = extras.getString("activityUUID");
            taskDate = extras.getString("taskDate");
            taskStatus = extras.getString("taskStatus");
        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX; //default
        }
    }

    /**
     * INDEX hides both buttons; SELECTONE hides only save-and-exit; the other modes leave both as
     * they are here.
     */
    private void setSkipButtons() {
        Timber.d("setSkipButtons %s", selectionMode);
        switch (selectionMode) {
            case INDEX:
                skip_btn.setVisibility(View.GONE);
                save_exit_btn.setVisibility(View.GONE);
                break;
            case SELECTONE:
                // A pick for a job already open: save-and-exit would start a new task.
                save_exit_btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * optTypes is kept in the same order as the items added to the adapter, so a tapped index maps
     * straight to an action key: index 0 is "task_history" and index 1 is "edit".
     */
    private void showMenu(final String uuid) {
        final List<String> optTypes = new ArrayList<>();
        final SelectVehicleActivity context = this;

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {

            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // An index past the key list is ignored and the dialog stays open.
                if (index < optTypes.size()) {
                    switch (optTypes.get(index)) {
                        case "edit":
                            showForm(uuid);
                            break;
                        case "task_history":
                            //Retrieve Machine record
                            Machine selectedMachine = ObjectSearch.searchForMachine(uuid);

                            // The job-history screen needs the machine's id, not its local UUID;
                            // when no machine is found for the UUID the error dialog is shown
                            // instead.
                            if (selectedMachine != null) {
                                Intent intent = new Intent(context, ObjectJobHistoryActivity.class);
                                intent.putExtra("mode", "machine");
                                intent.putExtra("object_id", selectedMachine.getId());
                                startActivity(intent);
                            } else {
                                showTaskHistoryError();
                            }
                            break;

                    }
                    dialog.cancel();
                }
            }
        });

        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("Job History")
                .icon(R.drawable.ic_phonelink_setup_black_24dp)
                .backgroundColor(Color.WHITE).build());
        optTypes.add("task_history");

        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("Edit")
                .icon(R.drawable.ic_check_box_outline_blank_black_24dp)
                .backgroundColor(Color.WHITE).build());
        optTypes.add("edit");

        new MaterialDialog.Builder(this)
                .title("Machine Options")
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    private void showTaskHistoryError() {
        new ErrorDialog(this).showErrorDialog(
                "Machine not saved to server",
                "Please connect to the internet and try again."
        );
    }

    /**
     * A null uuid means adding a new machine, which skips the permission check; editing an
     * existing machine requires user.canEditOrDelete(). Both cases open MachineFormActivity with
     * request code 1, whose result leads to the list reload in onActivityResult.
     */
    private void showForm(String uuid) {
        User user = ObjectSearch.getCurrentUser();
        boolean newMachine = uuid == null;

        if (user.canEditOrDelete() | newMachine) {
            Intent intent = new Intent(this, MachineFormActivity.class);
            // False marks the form as a vehicle, not an implement.
            intent.putExtra("vehicleFalseImplementTrue", false);

            //below is set if this is an edit and not a new machine.
            boolean edit = false;

            if (uuid != null) {
                edit = true;
                intent.putExtra("uuidLocal", uuid);
            }
            intent.putExtra("newFalseEditTrue", edit);
            startActivityForResult(intent, 1);
        } else {
            String errorTitle = getString(R.string.you_do_not_have_permission_to_edit);
            String errorMessage = getString(R.string.contact_manager);

            new ErrorDialog(this).showErrorDialog(errorTitle, errorMessage);
        }
    }

    private void initViews() {

        Timber.d("initViews 1");
        // The listeners are attached before the default-vehicle query is set below, so the later
        // setQuery call reaches onQueryTextChange.
        setUpSearch();

        //set up buttons
        getSelectionMode();
        setSkipButtons();

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForm(null);
            }
        });

        //get vehicles for inflating
        mRecyclerView = (RecyclerView) findViewById(R.id.vehicles_recycler_view);

        //for default vehicles
        String[] defaultMachines = getDefaultMachines();
        // When the activity has default vehicles, the list is limited to their UUIDs and sorted by
        // searchString; otherwise all vehicles are listed.
        if (defaultMachines != null) {
            Timber.d("initViews defaultMachines != null");
            mAdapter = new VehiclesRecyclerAdapter(
                    realm.where(Machine.class).equalTo("type", "Vehicle").and().in("uuidLocal", defaultMachines).findAll().sort("searchString", Sort.ASCENDING),
                    selectionMode, getRowClickListener());

            //set up search
            searchView.setIconified(false);
            // Writing "Default Vehicles" into the query fires onQueryTextChange; the text is
            // neither empty nor "Default Implements", so the listener leaves the filtered default
            // list in place.
            searchView.setQuery("Default Vehicles", false);
            searchView.clearFocus();

        } else {
            Timber.d("initViews defaultMachines == null");
            mAdapter = new VehiclesRecyclerAdapter(
                    realm.where(Machine.class).equalTo("type", "Vehicle").findAll().sort("searchString", Sort.ASCENDING),
                    selectionMode, getRowClickListener());
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Read after the list is built; checkLinkedVehicle may open a confirmation dialog on top
        // of it.
        bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("job_summary_action")) {
                isScheduledJobRecording = true;
                taskUUID = bundle.getString("taskUUID");
                checkLinkedVehicle(taskUUID);
            }

            if(bundle.containsKey("selectedJobActivity")) {
                selectedJobActivity = bundle.getString("selectedJobActivity");
            }
            if(bundle.containsKey("scheduleOrSaveJob")) {
                isSchedulingJob = bundle.getBoolean("scheduleOrSaveJob");
            }
            if(bundle.containsKey("selectedJobDate")) {
                jobDate = bundle.getString("selectedJobDate");
            }
            if(bundle.containsKey("selectedClient")) {
                selectedClient = bundle.getString("selectedClient");
            }
            if(bundle.containsKey("selectedField")) {
                selectedField = bundle.getString("selectedField");
            }
        }
    }

    /**
     * Returns null rather than an empty array so that initViews can choose the unfiltered query;
     * null is also returned when there is no activityUUID or no matching activity.
     */
    private String[] getDefaultMachines() {
        if (activityUUID != null) {
            com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(activityUUID);
            if (activity != null) {
                String[] defaultMachines = activity.getDefaultVehicleUUIDs(true);
                if (defaultMachines.length > 0) {
                    return defaultMachines;
                }
            }
        }
        return null;
    }

    /**
     * Has the View-parameter signature used by layout onClick handlers and behaves like a back
     * press.
     */
    public void goToSelectActivity(View view) {
        super.onBackPressed();
    }

    private ModelIndexOnClickListener getRowClickListener() {
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject: id %s", id);
                handleClickEvent(id);
            }
        };
    }

    /**
     * SELECTONE and SELECTONESKIP return the id to the caller, SELECTONEFORWARD moves on to
     * implements, and INDEX opens the options menu; any other mode produces no action.
     */
    private void handleClickEvent(String id) {

        Timber.d("handleClickEvent: mode %s id %s", selectionMode, id);

        switch (selectionMode) { //pick mode
            case SELECTONE:
            case SELECTONESKIP:
                finishActivityAndPassbackObjectID(id);
                break;
            case SELECTONEFORWARD:
                selectMachinePassForwardToImplements(id);
                break;
            case INDEX:
                showMenu(id);
                break;
        }
    }

    /**
     * Both branches open SelectImplementActivity in "select_one_forward" mode. The job-recording
     * branch adds "job_summary_action" and taskUUID and uses request code 89, while the other
     * branch sends taskDate and uses 22.
     */
    private void selectMachinePassForwardToImplements(String id) {
        if (isScheduledJobRecording) {
            Log.d(TAG, "selectPassForward: " + id);
            Intent intent = new Intent(getApplicationContext(), SelectImplementActivity.class);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            intent.putExtra("job_summary_action", "record_job");
            intent.putExtra("taskUUID", taskUUID);
            intent.putExtra("vehicleUUID", id);
            startActivityForResult(intent, 89);
        } else {
            Intent intent = new Intent(getApplicationContext(), SelectImplementActivity.class);
            intent.putExtra("vehicleUUID", id);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            startActivityForResult(intent, 22);
        }
    }

    /**
     * The "model" extra from the launch intent is echoed back next to "uuidLocal", so the caller
     * can tell which kind of model was picked.
     */
    private void finishActivityAndPassbackObjectID(String id) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("uuidLocal", id);
        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            String modelTypeName = extras.getString("model");
            returnIntent.putExtra("model", modelTypeName);
        }

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Case-insensitive substring match on searchString among vehicles; the results are loaded
     * asynchronously, so the list fills in when the query completes.
     */
    private void updateSearchResults(String newText) {
        mAdapter.updateData(realm.where(Machine.class).equalTo("type", "Vehicle").contains("searchString", newText, Case.INSENSITIVE).findAllAsync().sort("searchString", Sort.ASCENDING));
    }

    private void resetSearchResults() {
        mAdapter.updateData(realm.where(Machine.class).equalTo("type", "Vehicle").findAllAsync().sort("searchString", Sort.ASCENDING));
    }

    private void setUpSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });

        // Submitting the query always filters. While typing, an empty query restores the full list
        // and only the exact text "Default Implements" filters; any other text leaves the list
        // unchanged until it is submitted.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (searchView.getQuery().length() == 0) {
                    Timber.d("onQueryTextChange resetSearchResults");
                    resetSearchResults();
                } else if (s != null && s.equals("Default Implements")){
                    Timber.d("onQueryTextChange updateSearchResults %s", s);
                    updateSearchResults(s);
                } else {
                    Timber.d("onQueryTextChange - skipping Default Implements");
                }
                return false;
            }
        });
    }

    /**
     * Uses only the first vehicle linked to the task, and asks for confirmation only when that
     * machine exists and has a non-empty brand and model; otherwise the user simply picks from the
     * list.
     */
    private void checkLinkedVehicle(String taskUUID) {
        Task task = ObjectSearch.searchForTask(taskUUID);
        Log.d(TAG, "checkLinkedVehicle: " + task);

        //get Vehicle UUID list
        if(task != null) {
            String[] vehicleUUIDList = task.getAllVehiclesUUIDs();
            if (vehicleUUIDList.length > 0) {
                vehicleUUID = vehicleUUIDList[0];
                Machine vehicle = ObjectSearch.searchForMachine(vehicleUUID);

                //vehicle may be null
                if (vehicle != null) {
                    String vehicleBrandModel = vehicle.getBrandAndModel();
                    if (vehicleBrandModel != null && !vehicleBrandModel.isEmpty()) {
                        showConfirmationDialog(vehicleBrandModel);
                    }
                }
            }
        }
    }

    private void showConfirmationDialog(String vehicleBrandModel) {
        new JobInfoConfirmationDialog(this).showConfirmationDialog(
                "Vehicle",
                vehicleBrandModel,
                new JobInfoConfirmationDialog.OnOptionsSelectedListener() {
                    @Override
                    public void onConfirmInfo() {
                        Log.d(TAG, "onConfirmInfo: " + vehicleUUID);
                        Intent intent = new Intent(getApplicationContext(), SelectImplementActivity.class);
                        intent.putExtra("vehicleUUID", vehicleUUID);
                        intent.putExtra("activityUUID", activityUUID);
                        intent.putExtra("taskDate", taskDate);
                        intent.putExtra("taskStatus", taskStatus);
                        intent.putExtra("mode", "select_one_forward");
                        intent.putExtra("job_summary_action", "record_job");
                        intent.putExtra("taskUUID", taskUUID);
                        startActivityForResult(intent, 22);
                    }

                    @Override
                    public void onChangeInfo() {
                        Log.d(TAG, "onChangeInfo: ");
                    }
                });
    }

    /**
     * CLEAR_TOP finishes any screens above an existing HomeActivity in the back stack, and this
     * screen is finished as well.
     */
    public void openJobsListActivity(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
