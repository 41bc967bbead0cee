/*
 * Lists active team members from the local Realm, sorted by their search string, and lets the user
 * pick one according to a mode read from the launching intent. onCreate binds the views and opens
 * a Realm that stays open until onDestroy. It then runs initViews, which reads the mode and the
 * job details, before setSkipButtons, which switches on that mode. A row click or the skip button
 * goes through handleClickEvent, which either returns the chosen uuid to the caller or forwards
 * the job details plus the operator to JobInfoActivity. Save-and-exit instead builds a Task from
 * the passed details, stores it, posts it to the server and shows the outcome.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;
import com.quatezo.quatezo.v3_ui.adapters.OperatorsRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.Operator;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import timber.log.Timber;

public class SelectOperatorActivity extends Activity {

    @BindView(R.id.operators_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.skip_operator_btn)
    Button skip_operator_btn;

    @BindView(R.id.save_exit_operator_btn)
    Button save_exit_operator_btn;

    @BindView(R.id.search_operators_edt)
    SearchView searchView;

    @BindView(R.id.add_operator_btn)
    ImageButton addOperatorButton;

    /**
     * Created once in initViews; the search methods only swap its data through updateData, so the
     * listener and mode it was built with stay in force.
     */
    private RealmRecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter's query results all come from this
     * instance, so it must stay open while the list is shown.
     */
    private Realm realm;
    private ArrayList<Operator> OperatorsList = new ArrayList<>();
    /**
     * Set only in initViews; falls back to INDEX when the intent has no extras or no "mode" key.
     */
    private ModelIndexMode selectionMode;
    private Bundle bundle;
    /**
     * Job details copied from the launching intent's extras; each stays null when its key is
     * absent, and they are either forwarded unchanged or used to build the Task on save-and-exit.
     */
    private String vehicleUUID;
    private String implementUUID;
    private String clientUUID;
    private String activityUUID;
    private String[] fieldUUIDs;
    private String taskDate;
    private String taskStatus;

    /**
     * Created only by showLoadingScreen, so it is still null in onDestroy if save-and-exit was
     * never pressed, hence the check there.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_operator);
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);
        ButterKnife.bind(this);

        // Must come before initViews, which queries this instance.
        realm = Realm.getDefaultInstance();

        // initViews sets selectionMode, which setSkipButtons switches on, so these two calls
        // cannot swap places.
        initViews();
        setSkipButtons();
        setUpSearch();

        // Hidden in every mode, and no listener is attached to it anywhere here.
        addOperatorButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setUpSearch() {
        // Tapping anywhere on the collapsed search view expands it, not only its icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {searchView.setIconified(false);}
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Timber.d("onQueryTextChange");
                // Tests the view's current query rather than s; an empty query restores the full
                // active list instead of filtering on an empty string.
                if (searchView.getQuery().length() == 0)
                    resetSearchResults();
                else
                    updateSearchResults(s);
                return false;
            }
        });
    }

    private void updateSearchResults(String s) {
        // Case-insensitive substring match on searchString, limited to active members, so "jo"
        // matches both "John" and "Major". The results load asynchronously and are handed to the
        // adapter before loading finishes.
        final RealmResults<TeamMember> teamMemberResults = realm.where(TeamMember.class)
                .contains("searchString", s.toString(), Case.INSENSITIVE).and().equalTo("status","active")
                .findAllAsync().sort("searchString", Sort.ASCENDING);

        mAdapter.updateData(teamMemberResults);
    }

    private void resetSearchResults()
    {
        // Same query as updateSearchResults without the text filter, so it matches the initial
        // list from initViews, except that it loads asynchronously.
        final RealmResults<TeamMember> teamMemberResults = realm.where(TeamMember.class).and().equalTo("status","active").findAllAsync()
                .sort("searchString", Sort.ASCENDING);
        mAdapter.updateData(teamMemberResults);
    }

    // Skip and save buttons are hidden in index mode
    private void setSkipButtons(){
        Timber.d("setSkipButtons %s", selectionMode);

        // Listeners are attached in every mode. INDEX hides the two buttons; SELECTONE, a pick
        // for a job already open, hides save-and-exit, which would start a new task.
        switch (selectionMode) {
            case INDEX:
                skip_operator_btn.setVisibility(View.GONE);
                save_exit_operator_btn.setVisibility(View.GONE);
                break;
            case SELECTONE:
                save_exit_operator_btn.setVisibility(View.GONE);
            case SELECTONESKIP:
            case SELECTONEFORWARD:
            case SELECTMULTIPLE:
                break;
        }

        setUpSkipSaveButtons();
    }

    private void setUpSkipSaveButtons(){
        // Skip acts like a row click with a null uuid: in SELECTONE and SELECTONESKIP the caller
        // receives a null "uuidLocal", and in SELECTONEFORWARD the next screen gets a null
        // operatorUUID.
        skip_operator_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("skip_btn: pressed");
                handleClickEvent(null);
            }
        });

        save_exit_operator_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("save_exit_btn: pressed");
                saveAndExitPressed();
            }
        });
    }

    private void saveAndExitPressed(){
        // Make new Job object from passed parameters
        Task task = new Task();

        // The local uuid is what is later handed to serverPostJob to identify this task.
        task.setUuidLocal();
        task.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

        // Each relation is looked up only if its uuid was passed; any that are absent stay unset
        // on the task.
        if (activityUUID != null) {
            task.setActivity(ObjectSearch.searchForActivity(activityUUID));
        }

        if (clientUUID != null) {
            task.setClient(ObjectSearch.searchForClient(clientUUID));
        }

        if (vehicleUUID != null) {
            Machine vehicle = ObjectSearch.searchForMachine(vehicleUUID);
            // The task holds machines as lists, so the single vehicle and implement are each
            // wrapped in a one-element list.
            RealmList<Machine> vehicles = new RealmList<Machine>();
            vehicles.add(vehicle);
            task.setAllVehicles(vehicles);
        }

        if (implementUUID != null) {
            Machine implement = ObjectSearch.searchForMachine(implementUUID);
            RealmList<Machine> implementList = new RealmList<Machine>();
            implementList.add(implement);
            task.setAllImplements(implementList);
        }

        if (fieldUUIDs != null) {
            task.setFields(ObjectSearch.searchForFields(fieldUUIDs));
        }

        // Date and status are set even when they were not passed, leaving them null.
        task.setDueDate(taskDate);
        task.setStatus(taskStatus);

        // A separate Realm is opened for one transaction and closed at once; copyToRealm stores a
        // managed copy, so the local task object stays unmanaged and the getId() check below reads
        // that object.
        Realm newRealm = Realm.getDefaultInstance();
        newRealm.beginTransaction();
        newRealm.copyToRealm(task);
        newRealm.commitTransaction();
        newRealm.close();

        final TaskUtilities taskUtilities = new TaskUtilities();
        // Only a task with no server id is posted, and it is identified to TaskUtilities by its
        // local uuid.
        if (task.getId() == null) {
            // This task hasn't been saved to cloud yet
            taskUtilities.serverPostJob(task.getUuidLocal());
            // The callback is registered only after serverPostJob has been called.
            taskUtilities.setCallback(new TaskUtilitiesCallback() {
                @Override
                public void didGetResponse(CallbackParams callbackParams) {
                    // The answer may come after the user has left the screen.
                    if (isDestroyed()) {
                        return;
                    }
                    // Stop showing the loading screen
                    progressDialog.cancel();

                    // Check to see if Job was posted to the API layer properly
                    Integer statusCode = callbackParams.getStatus();
                    // A null status and any code other than 200, for example 201 or 500, both take
                    // the error branch, with the code shown in the message.
                    if (statusCode != null && statusCode == 200)
                        // Show that the job has been scheduled
                        setContentView(R.layout.congrats_job_scheduled_layout);
                    else {
                        String message = "Error scheduling task ("+statusCode+")";
                        showErrorDialog(message);
                    }
                }
            });
        } else {
            Timber.e("save and exit task has id %s already", task.getId());
        }

        // The spinner is shown in both branches, even when nothing was posted; only didGetResponse
        // cancels it, apart from the user dismissing it.
        showLoadingScreen();
    }

    private void showLoadingScreen()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.save_in_progress);
        // Cancelable, so the back key dismisses the spinner but does not stop the post.
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private void showErrorDialog(String message){
        String title = "Error saving task to cloud";
        (new ErrorDialog(this)).showErrorDialog(title, message);
    }

    private void initViews() {
        // Loaded synchronously with findAll so the list is complete on first display, unlike the
        // asynchronous search queries.
        final RealmResults<TeamMember> teamMemberResults = realm.where(TeamMember.class).
                equalTo("status","active").findAll().sort("searchString", Sort.ASCENDING);
        //noinspection unchecked
        mAdapter = new OperatorsRecyclerAdapter(teamMemberResults, ModelIndexMode.SELECTONEFORWARD, getRowClickListener());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Check what the user wants to do based on what activated this
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // See what mode this is
            String mode = extras.getString("mode");
            // A non-null mode string that matches no case leaves selectionMode as it was.
            if (mode != null) {
                switch (mode) {
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;
                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;
                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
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
                selectionMode = ModelIndexMode.INDEX;
            }

            // Info passed in for when pass forward is clicked
            activityUUID = extras.getString("activityUUID");
            vehicleUUID = extras.getString("vehicleUUID");
            implementUUID = extras.getString("implementUUID");
            clientUUID = extras.getString("clientUUID");
            fieldUUIDs = extras.getStringArray("fieldUUIDs");
            taskDate = extras.getString("taskDate");
            taskStatus = extras.getString("taskStatus");
        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    /**
     * Row clicks deliver the member's local uuid to the same handler the skip button uses.
     */
    private ModelIndexOnClickListener getRowClickListener(){
        return new ModelIndexOnClickListener(){
            @Override
            public void didClickObject(String uuidLocal) {
                Timber.d("didClickObject: id %s", uuidLocal);
                handleClickEvent(uuidLocal);
            }
        };
    }

    private void handleClickEvent(String uuidLocal){
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, uuidLocal);
        // SELECTMULTIPLE and INDEX ignore the event, so in those modes both row clicks and skip do
        // nothing.
        switch (selectionMode) {
            case SELECTONESKIP:
            case SELECTONE:
                finishActivityAndPassbackObjectID(uuidLocal);
                break;
            case SELECTONEFORWARD:
                selectPassForward(uuidLocal);
                break;
            case SELECTMULTIPLE:
                break;
            case INDEX:
                break;
        }
    }

    /**
     * Returns the picked uuid with RESULT_OK, together with the caller's "model" extra echoed back
     * unchanged, then closes this screen.
     */
    private void finishActivityAndPassbackObjectID(String uuidLocal){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("uuidLocal",uuidLocal);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            returnIntent.putExtra("model",extras.getString("model"));
        }

        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    private void selectPassForward(String operatorUUID) {
        // Launch the next activity to continue building up the info
        Intent intent = new Intent(getApplicationContext(), JobInfoActivity.class);

        // Load all info required for this Operator
        intent.putExtra("vehicleUUID", vehicleUUID);
        intent.putExtra("activityUUID", activityUUID);
        intent.putExtra("implementUUID", implementUUID);
        intent.putExtra("clientUUID", clientUUID);
        intent.putExtra("fieldUUIDs", fieldUUIDs);
        intent.putExtra("operatorUUID", operatorUUID);
        intent.putExtra("taskStatus", taskStatus);
        intent.putExtra("taskDate", taskDate);

        // The next screen always gets the fixed mode "select_multiple_forward", whatever this
        // screen's mode is; the request code is 22.
        intent.putExtra("mode", "select_multiple_forward");
        startActivityForResult(intent, 22);
    }

    /**
     * Performs only the default back action, returning to the screen that launched this one.
     */
    public void goToSelectField(View view) {
        super.onBackPressed();
    }

    public void openJobsListActivity(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clears any activities above HomeActivity in the task and finishes this one, so pressing
        // back will not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
