/*
 * Lets the user pick an implement machine from the local Realm store, either to browse and edit
 * machines or as one step in a job-creation sequence. onCreate binds the views, opens the
 * activity's Realm instance and calls initViews. initViews wires search, reads the launch extras
 * into fields, sets up the skip and save buttons, then builds the list adapter. A row tap is
 * routed by the selection mode: an options menu in index mode, a result back to the caller in the
 * select-one modes, or the collected extras passed forward to the next screen. Results from later
 * screens refresh the list and, when they carry the save-and-exit flag, send it up to the caller
 * and finish.
 */
package com.quatezo.quatezo.v3_ui.activity;

import static com.quatezo.quatezo.configuration.enums.ModelIndexMode.INDEX;
import static com.quatezo.quatezo.configuration.enums.ModelIndexMode.SELECTMULTIPLE;
import static com.quatezo.quatezo.configuration.enums.ModelIndexMode.SELECTONE;
import static com.quatezo.quatezo.configuration.enums.ModelIndexMode.SELECTONEFORWARD;
import static com.quatezo.quatezo.configuration.enums.ModelIndexMode.SELECTONESKIP;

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
import com.quatezo.quatezo.v3_ui.models.Implement;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.v3_ui.utils.JobInfoConfirmationDialog;
import com.quatezo.quatezo.views.forms.MachineFormActivity;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectImplementActivity extends Activity {

    /**
     * Log tag used by the Log.d calls in checkLinkedImplement and showConfirmationDialog.
     */
    public final static String TAG = SelectImplementActivity.class.getSimpleName();

    private Bundle bundle;

    /**
     * Bound by ButterKnife in onCreate. In the forward mode it moves on to the next screen with no
     * implement chosen.
     */
    @BindView(R.id.skip_implement_btn)
    Button skip_btn;

    /**
     * Stores a new task built from the collected extras, then finishes with the save-and-exit
     * flag.
     */
    @BindView(R.id.save_exit_implement_btn)
    Button save_exit_btn;

    /**
     * Opens the machine form in add mode.
     */
    @BindView(R.id.add_implement_btn)
    ImageButton add_btn;
    /**
     * Opened in onCreate and closed in onDestroy. The adapter's result sets and the search queries
     * come from this instance, so it must stay open while the list is shown.
     */
    private Realm realm;

    private ImageButton searchImplements_btn;
    private EditText searchImplements_edt;

    @BindView(R.id.search_implement_view)
    SearchView searchView;

    private RecyclerView mRecyclerView;
    /**
     * Held as the Realm base adapter so that updateData can swap in a new result set whenever the
     * search changes.
     */
    private RealmRecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Parsed from the "mode" extra; INDEX when the extras or the mode are missing. It stays null
     * when the mode string matches none of the cases.
     */
    private ModelIndexMode selectionMode;
    /**
     * Releases the ButterKnife bindings in onDestroy.
     */
    Unbinder unbinder;
    /**
     * The UUIDs, date and status below arrive in the launch extras and are passed on unchanged to
     * the next screen.
     */
    private String activityUUID;
    private String vehicleUUID;
    private String clientUUID;
    private String taskDate;
    private String taskStatus;
    /**
     * First implement linked to the task being recorded. checkLinkedImplement sets it, and the
     * confirmation dialog passes it forward.
     */
    private String implementUUID;

    private ArrayList<Implement>implementArrayList = new ArrayList<>();
    /**
     * Set only when the extras contain "job_summary_action".
     */
    private String taskUUID;
    /**
     * True when launched with "job_summary_action". selectPassForward then sends the user to
     * SaveJobRecording together with taskUUID.
     */
    private boolean isScheduledJobRecording = false;

    /*
        Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_implement);

        // Set exit transition to slide out left for leaving select vehicle Activity.
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);

        // Bind views.
        unbinder = ButterKnife.bind(this);

        // The Realm instance must be open before initViews, because initViews queries it to build
        // the adapter.
        realm = io.realm.Realm.getDefaultInstance();
        initViews();

    }

    @Override
    protected void onDestroy() {
        // The Realm is closed last among these steps; after that the adapter's result sets can no
        // longer be read.
        unbinder.unbind();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 (machine form), 22 (client selection) and 23 (job recording) all land
        // here, and requestCode is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        //refresh the list and, if a later activity pressed save & exit, pass that flag up to the calling activity
        resetSearchResults();

        if(data != null && data.getBooleanExtra("pressedSaveAndExit", false)){
            saveAndExitPassCloseActivityFlags();
        }
    }

    //since the user got to this activity from either a trip or a task
    //a pressedSaveAndExit flag must be pass to that activity to create a task to be saved
    private void saveAndExitPassCloseActivityFlags(){
        // A caller that handles results the way onActivityResult does here repeats this step. The
        // flag therefore climbs screen by screen until it reaches the screen that saves.
        Intent intent = new Intent();
        intent.putExtra("pressedSaveAndExit", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /*
        Vars
     */
    private void getSelectionMode(){
        // Maps the mode string to the enum; for example "select_one_skip" becomes SELECTONESKIP.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String mode = extras.getString("mode");
            if(mode != null){
                switch (mode) {
                    case "index":
                        selectionMode = INDEX;
                        break;
                    case "select_one":
                        selectionMode = SELECTONE;
                        break;
                    case "select_one_skip":
                        selectionMode = SELECTONESKIP;
                        break;
                    case "select_multiple":
                        selectionMode = SELECTMULTIPLE;
                        break;
                    case "select_one_forward":
                        selectionMode = SELECTONEFORWARD;
                        break;
                    // An unknown mode string leaves selectionMode as it was, which is null on the
                    // first call.
                    default:
                        break;
                }
                Timber.d("getSelectionMode: %s", mode);
            }else{
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = INDEX;
            }
            // Read without a containsKey check, so a missing key gives null, and each screen
            // forwards that null.
            activityUUID = extras.getString("activityUUID");
            vehicleUUID = extras.getString("vehicleUUID");
            if(extras.containsKey("clientUUID")) clientUUID = extras.getString("clientUUID");
            if(extras.containsKey("taskDate")) taskDate = extras.getString("taskDate");
            if(extras.containsKey("taskStatus")) taskStatus = extras.getString("taskStatus");
            // The presence of the key, not its value, marks this as a scheduled job recording.
            if(extras.containsKey("job_summary_action")){
                isScheduledJobRecording = true;
                taskUUID = extras.getString("taskUUID");
                // May open the confirmation dialog while onCreate is still running.
                checkLinkedImplement(taskUUID);
            }

        }else{
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = INDEX;
        }

    }

    /**
     * configures this activities skip + save_exit buttons at running onCreate
     */
    private void setSkipButtons(){

        Timber.d("setSkipButtons %s", selectionMode);
        // INDEX hides both buttons. The select modes blank the save label when the task is "In
        // Progress". Any other mode falls through unchanged.
        switch(selectionMode){

            case INDEX:
                skip_btn.setVisibility(View.GONE);
                save_exit_btn.setVisibility(View.GONE);
                break;
            case SELECTMULTIPLE:
            case SELECTMULTIPLEFORWARD:
            case SELECTONE:
            case SELECTONEFORWARD:
                if(taskStatus != null && (taskStatus.equals("In Progress"))){
                    save_exit_btn.setText("");
                }
                break;
        }

        // Runs after the switch, so its visibility settings override the ones above; SELECTONE,
        // for example, ends with both buttons hidden.
        setUpSkipSaveButtons();

    }


    //TODO: make sure that the correct thing happens for the various combinations of savePressed, skipPressed and selectedImplementUUID whether in a new Task or JobRecording

    /**
     * function setUpSkipSaveButtons which sets the skip and save & exit listeners
     * and their visibility for the selection mode
     */
    private void setUpSkipSaveButtons() {

        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("skip_btn: pressed");
                // A null implement UUID is forwarded, so the next screen gets no implement.
                selectPassForward(null);
            }
        });

        save_exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("save_exit_btn: pressed");
                saveAndExitPressed();
            }
        });

        // Only SELECTONE and SELECTONEFORWARD change visibility here; the other modes keep
        // whatever the switch in setSkipButtons and the layout left.
        if (selectionMode != null){
            if(selectionMode.equals(SELECTONE)){
                skip_btn.setVisibility(View.GONE);
                save_exit_btn.setVisibility(View.GONE);

            }else if (selectionMode.equals(SELECTONEFORWARD)){
                skip_btn.setVisibility(View.VISIBLE);
                save_exit_btn.setVisibility(View.VISIBLE);
            }
        }else {
            skip_btn.setVisibility(View.GONE);
            save_exit_btn.setVisibility(View.GONE);
        }
    }


    /**
     * function saveAndExitPressed which creates and saves a new task,
     * posts it to the server if it has no id yet and exits
     */
    private void saveAndExitPressed() {
        //TODO: complete save & exit functionality from AddImplement from Task mode
        Task  task = new Task();
        // Gives the task a fresh local UUID, which serverPostJob later uses to find the stored
        // copy.
        task.setUuidLocal();
        // Records the current time for the task's duplicate check.
        task.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        if(activityUUID != null) task.setActivity(ObjectSearch.searchForActivity(activityUUID));
        // The vehicle picked on the screen before is kept, as SelectClientActivity keeps it.
        if (vehicleUUID != null) {
            RealmList<Machine> vehicles = new RealmList<>();
            vehicles.add(ObjectSearch.searchForMachine(vehicleUUID));
            task.setAllVehicles(vehicles);
        }

        //TODO: time can be saved here
        task.setDate(taskDate);
        task.setStatus(taskStatus);

        // This Realm instance is separate from the field and is closed straight away. task stays the
        // unmanaged object; copyToRealm stores a managed copy of it.
        Realm realm=Realm.getDefaultInstance();
        // The write must happen inside a transaction; copyToRealm outside one fails.
        realm.beginTransaction();
        realm.copyToRealm(task);
        realm.commitTransaction();
        realm.close();
        TaskUtilities taskUtilities = new TaskUtilities();
        // Posts by local UUID when the unmanaged task holds no server id.
        if(task.getId() == null) taskUtilities.serverPostJob(task.getUuidLocal());
        // Sends the save-and-exit flag up and finishes.
        saveAndExitPassCloseActivityFlags();

    }



    private void showMenu(final String uuid){
        // Parallel to the adapter: each adapter.add is followed by optTypes.add in the same order.
        // Item index 0 therefore maps to "task_history" and index 1 to "edit".
        List<String> optTypes = new ArrayList<>();
        final Activity context = this;
        MaterialSimpleListAdapter adapter =
                new MaterialSimpleListAdapter(
                        new MaterialSimpleListAdapter.Callback() {
                            @Override
                            public void onMaterialListItemSelected(
                                    MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                                // Guards the index before reading the key list.
                                if (index < optTypes.size()) {
                                    switch (optTypes.get(index)) {
                                        case "task_history":
                                            // When no local machine matches the uuid, the error
                                            // dialog is shown instead of the history screen.
                                            Machine machine = ObjectSearch.searchForMachine(uuid);
                                            if (machine != null) {
                                                Intent intent = new Intent(context, ObjectJobHistoryActivity.class);
                                                intent.putExtra("mode", "machine");
                                                intent.putExtra("object_id", machine.getId());
                                                startActivity(intent);
                                            } else {
                                                showTaskHistoryError();
                                            }
                                            break;
                                        case "edit":
                                            showForm(uuid);
                                            break;
                                    }
                                    // Closes the options dialog once the choice has been handled.
                                    dialog.cancel();
                                }
                            }
                        });

        adapter.add(
                new MaterialSimpleListItem.Builder(this)
                        .content("Job History")
                        .icon(R.drawable.ic_phonelink_setup_black_24dp)
                        .backgroundColor(Color.WHITE)
                        .build());
        optTypes.add("task_history");

        adapter.add(
                new MaterialSimpleListItem.Builder(this)
                        .content("Edit")
                        .icon(R.drawable.ic_check_box_outline_blank_black_24dp)
                        .backgroundColor(Color.WHITE)
                        .build());
        optTypes.add("edit");

        new MaterialDialog.Builder(this)
                .title("Machine Options")
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }


    private void showTaskHistoryError() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog("Machine not saved to server", "Please connect to the internet and try again.");
    }


    private void showForm(String uuid){

        // Setup user variable; adding a new Implement is always allowed.
        User user = ObjectSearch.getCurrentUser();
        boolean isNew = uuid == null;

        // Check user can edit or is adding a new Implement.
        if((user.canEditOrDelete() | isNew)){
            Intent intent = new Intent(this, MachineFormActivity.class);
            // Tells the shared machine form to treat the record as an implement rather than a
            // vehicle.
            intent.putExtra("vehicleFalseImplementTrue", true);

            // Check if the user is adding a Implement or editing it.
            Boolean editOrAdd = false;
            if (uuid != null){
                editOrAdd = true;
                intent.putExtra("uuidLocal", uuid);
            }

            intent.putExtra("newFalseEditTrue", editOrAdd);

            // The form's result returns to onActivityResult, which reloads the implement list.
            startActivityForResult(intent, 1);
        }else{
            String you_do_not_have_permission_to_edit = getString(R.string.you_do_not_have_permission_to_edit);
            String contact_manager = getString(R.string.contact_manager);
            ErrorDialog errorDialog = new ErrorDialog(this);
            errorDialog.showErrorDialog(you_do_not_have_permission_to_edit, contact_manager);
        }

    }

    /**
     * function initViews which initialises views
     *
     */
    // TODO: Modularise
    private void initViews(){

        // Search is wired before the mode is read, so the listener already exists when setQuery
        // below fires it. getSelectionMode must run before setSkipButtons and the adapter, since
        // both read selectionMode and getDefaultMachines reads activityUUID.
        setUpSearch();

        getSelectionMode();

        setSkipButtons();

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForm(null);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.implements_recycler_view);
        // Null means the list shows all implements; otherwise only the activity's default
        // implements are shown.
        String[] defaultMachines = getDefaultMachines();
        if (defaultMachines != null) {
            // Lists only the implements whose uuidLocal is among the activity's defaults, sorted
            // by searchString.
            mAdapter = new VehiclesRecyclerAdapter(
                    realm.where(Machine.class)
                            .equalTo("type", "Implement")
                            .and()
                            .in("uuidLocal", defaultMachines)
                            .findAll()
                            .sort("searchString", Sort.ASCENDING),  selectionMode, getRowClickListener());


            searchView.setIconified(false);
            // setQuery with submit false still calls onQueryTextChange. That text is non-empty and
            // is not "Default Vehicles", so the listener leaves the default list in place.
            searchView.setQuery("Default Implements", false);
            searchView.clearFocus();
            // Runs the same query a second time, only to log the number of results.
            Timber.d("defaultMachines query results = %s", realm.where(Machine.class)
                    .equalTo("type", "Implement")
                    .and()
                    .in("uuidLocal", defaultMachines)
                    .findAll()
                    .sort("searchString", Sort.ASCENDING).size());
            Timber.d("defaultMachines query uuids %s", defaultMachines);

        } else {
            // No defaults: every implement, sorted by searchString.
            mAdapter = new VehiclesRecyclerAdapter(realm.where(Machine.class).equalTo("type", "Implement").findAll().sort("searchString", Sort.ASCENDING), selectionMode, getRowClickListener());
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        bundle=this.getIntent().getExtras();

    }

    /**
     * Returns null rather than an empty array, so the caller's null check picks the unfiltered
     * list. For example, an activity with zero default implements gives null.
     */
    private String[] getDefaultMachines() {
        if (activityUUID != null) {
            //if an activityUUID has been passed then use it to get the machine defaults
            com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(activityUUID);
            if (activity != null) {
                String[] defaultImplements = activity.getDefaultImplementUUIDs(true);
                if (defaultImplements.length > 0) {
                    return defaultImplements;
                }
            }
        }
        return null;
    }

    /**
     * function goToSelectVehicle which navigates back to the Select Vehicle activity
     *
     * @param view
     */
    public void goToSelectVehicle(View view){
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
    }

    /**
     * function getRowClickListener which set up an onclick listener
     *
     * @return
     */
    private ModelIndexOnClickListener getRowClickListener(){
        // Passed to the adapter; every row tap goes through handleClickEvent.
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject: id %s", id);
                handleClickEvent(id);
            }
        };
    }


    /**
     * function handleClickEvent which handles a row click by id according to the selection mode
     */
    private void handleClickEvent(String id) {
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, id);
        // SELECTMULTIPLE and the other modes not listed do nothing on a row tap.
        switch (selectionMode) {
            case INDEX:
                showMenu(id);
                break;
            case SELECTONE:
            case SELECTONESKIP:
                finishActivityAndPassbackObjectID(id);
                break;
            case SELECTONEFORWARD:
                selectPassForward(id);
                break;
        }
    }


    /**
     * function selectPassForward which passes the selected implement on to the next activity
     * @param selectImplementUUID
     */
    private void selectPassForward(String selectImplementUUID) {

        Timber.d("selectPassForward %s", taskStatus);

        // There are three routes: a scheduled recording goes to SaveJobRecording with taskUUID, an
        // "In Progress" task goes there without it, and everything else goes to client selection.
        if(isScheduledJobRecording){

            Intent intent = new Intent(this, SaveJobRecording.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("clientUUID", clientUUID);
            intent.putExtra("implementUUID", selectImplementUUID);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            intent.putExtra("taskUUID", taskUUID);
            intent.putExtra("job_summary_action", "record_job");
            // Request code 23; the result comes back to onActivityResult.
            startActivityForResult(intent, 23);

        }else if ("In Progress".equals(taskStatus)){

            Intent intent = new Intent(this, SaveJobRecording.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("clientUUID", clientUUID);
            intent.putExtra("implementUUID", selectImplementUUID);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            intent.putExtra("job_summary_action", "record_job");
            startActivityForResult(intent, 23);


        }else {
            Intent intent = new Intent(this, SelectClientActivity.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("clientUUID", clientUUID);
            intent.putExtra("implementUUID", selectImplementUUID);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            // Request code 22; the client screen carries the selection onward and its result
            // returns to onActivityResult.
            startActivityForResult(intent, 22);

        }
    }

    /**
     * function finishActivityAndPassbackObjectID which closes this
     * activity and returns the selected object id to the calling activity
     *
     * @param id
     */
    private void finishActivityAndPassbackObjectID(String id){
        Intent intent = new Intent();
        intent.putExtra("uuidLocal", id);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Echoes the caller's "model" extra, so the caller can tell which field the returned
            // UUID fills.
            intent.putExtra("model", extras.getString("model"));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * function updateSearchResults with text param which
     * updates search with text
     *
     * @param text
     */
    private void updateSearchResults(String text){
        // Case-insensitive substring match on searchString; for example "plough" matches "Big
        // Plough 3m". findAllAsync loads in the background, and the adapter updates when the
        // results arrive.
        mAdapter.updateData(realm.where(Machine.class).equalTo("type", "Implement").contains("searchString", text, Case.INSENSITIVE).findAllAsync().sort("searchString", Sort.ASCENDING));
    }


    /**
     * function resetSearchResults which
     * shows all implements again
     */
    private void resetSearchResults(){
        // Shows all implements again and drops the default-implements filter.
        mAdapter.updateData(realm.where(Machine.class).equalTo("type", "Implement").findAllAsync().sort("searchString", Sort.ASCENDING));
    }

    /**
     * function setUpSearch which
     * sets search view listeners for
     * updating search results based on user input
     */
    // TODO: use threads - check if works when in later activity in sequence
    private void setUpSearch() {

        //if the search view is not set to be entirely clickable the setIconified(false) should not be necessary
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });

        //Listener to update results
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit");
                // Returning false lets SearchView handle the submit as it normally does.
                updateSearchResults(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query, for example after clearing the "Default Implements" label,
                // restores the full list.
                if (searchView.getQuery().length() == 0) {
                    Timber.d("onQueryTextChange resetSearchResults");
                    resetSearchResults();
                } else if (newText != null && newText.equals("Default Vehicles")) {
                    Timber.d("onQueryTextChange updateSearchResults %s", newText);
                    updateSearchResults(newText);
                } else {
                    // Other non-empty text, including the "Default Implements" label set in
                    // initViews, leaves the list as it is, so typed searches apply only on submit.
                    Timber.d("onQueryTextChange - skipping Default Implements");
                    // Skip reset
                }
                return false;
            }
        });
    }

    private void checkLinkedImplement(String taskUUID) {

        // Looks up the task being recorded.
        Task task = ObjectSearch.searchForTask(taskUUID);
        Log.d(TAG, "checkLinkedVehicle: " + task);

        if(task != null){
            String[] implementUUIDs = task.getAllImplementsUUIDs();
            if(implementUUIDs.length > 0){

                // Only the first linked implement is used.
                implementUUID = implementUUIDs[0];
                Machine m = ObjectSearch.searchForMachine(implementUUID);
                // The machine may be missing locally, as the vehicle may in SelectVehicleActivity.
                String brandAndModelAndReg = m == null ? null : m.getBrandAndModelAndReg();
                // The dialog is shown only when a non-empty description exists; otherwise the user
                // picks from the list.
                if(brandAndModelAndReg != null && !brandAndModelAndReg.isEmpty()){
                    showConfirmationDialog(brandAndModelAndReg);

                }

            }
        }
    }

    private void showConfirmationDialog(String brandAndModelAndReg) {
        JobInfoConfirmationDialog jobInfoConfirmationDialog = new JobInfoConfirmationDialog(this);
        jobInfoConfirmationDialog.showConfirmationDialog("Implement", brandAndModelAndReg, new JobInfoConfirmationDialog.OnOptionsSelectedListener() {
            @Override
            public void onConfirmInfo() {
                Log.d(TAG, "onConfirmInfo: " + vehicleUUID);

                // Confirming skips the list and forwards the linked implement. startActivity is
                // used rather than startActivityForResult, so no save-and-exit flag returns here.
                Intent intent = new Intent(getApplicationContext(), SaveJobRecording.class);
                intent.putExtra("vehicleUUID", vehicleUUID);
                intent.putExtra("activityUUID", activityUUID);
                intent.putExtra("clientUUID", clientUUID);
                intent.putExtra("implementUUID", implementUUID);
                intent.putExtra("taskDate", taskDate);
                intent.putExtra("taskStatus", taskStatus);
                intent.putExtra("mode", "select_one_forward");
                intent.putExtra("taskUUID", taskUUID);
                intent.putExtra("job_summary_action", "record_job");
                startActivity(intent);
            }

            @Override
            public void onChangeInfo() {
                // Choosing to change leaves the user on this screen to pick another implement.
                Log.d(TAG, "onChangeInfo: ");

                //TO-DO: handle change info scenario
            }
        });
    }

    public void openJobsListActivity(View view) {

        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes the screens above an existing HomeActivity in the task, and finish
        // removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
