/*
 * Lets the user pick a client from a searchable local Realm list sorted by searchString, with
 * behaviour set by the launching intent's "mode" extra. onCreate binds views, opens a Realm and
 * calls initViews, which reads the mode and job extras and then builds the adapter and button
 * visibility from that mode. A row tap or the skip button goes through handleClickEvent: index
 * mode opens an options menu, the single-pick modes return the client's uuid to the caller, and
 * the forward mode opens field selection or job info with the job extras passed on. Save and exit
 * instead stores a new task built from those extras and posts it to the server, with a spinner
 * shown until the callback replies. A pressedSaveAndExit flag returned by a screen started for a
 * result from here is passed back up, so the whole chain of screens closes.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;
import com.quatezo.quatezo.v3_ui.adapters.ClientsRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.Client;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectClientActivity extends Activity {
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Built in initViews over all clients sorted by searchString; the search handlers swap its
     * data with updateData instead of creating a new adapter.
     */
    private RealmRecyclerViewAdapter mAdapter;

    @BindView(R.id.skip_client_btn)Button skip_client_btn;
    @BindView(R.id.save_exit_client_btn) Button save_exit_client_btn;
    @BindView(R.id.add_client_btn) ImageButton add_client_btn;
    @BindView(R.id.search_client_view) androidx.appcompat.widget.SearchView searchView;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, after which the four bound
     * view fields are null.
     */
    Unbinder unbinder;   //ButterKnife

    /**
     * Default Realm opened in onCreate and closed in onDestroy; the list and search queries run on
     * it, while saveAndExitPressed and selectPassForward open and close their own instances.
     */
    private Realm realm;
    private ArrayList<Client> clientsArrayList = new ArrayList<>();
    /**
     * Null until getSelectionMode runs; it decides button visibility, the adapter's mode and what
     * a tap does.
     */
    private ModelIndexMode selectionMode;
    /**
     * Job details from the launching intent, copied onto the saved task or forwarded unchanged to
     * the next screen; each stays null when its extra is absent.
     */
    private String activityUUID, vehicleUUID, implementUUID, taskDate, taskStatus;
    /**
     * Stays false unless the scheduleOrSaveJob extra is present.
     */
    private Boolean isSchedulingJob = false;
    private String selectedJobActivity;
    private String jobDate;
    private Bundle bundle;
    /**
     * Created only by showLoadingScreen, so it is null until save and exit is pressed, which is
     * why onDestroy checks it.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);
        unbinder = ButterKnife.bind(this);

        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);

        // Must be open before initViews, because the adapter's query runs on this instance.
        realm = Realm.getDefaultInstance();

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound first, then the Realm closes; after that the results held by the
        // adapter can no longer be read.
        unbinder.unbind();
        realm.close();
        // Dismissing here keeps the spinner from staying attached to a destroyed window when the
        // user leaves before the server answers.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Maps the mode extra to a ModelIndexMode: "select_one_forward", "select_one",
     * "select_one_skip", "select_multiple" and "index" each pick their own value, while a missing
     * mode or missing extras fall back to INDEX.
     */
    private void getSelectionMode() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {  //Set mode based on bundle
            final String modeString = extras.getString("mode");
            if (modeString != null) {
                switch (modeString) {
                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
                        break;
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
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
                Timber.d("getSelectionMode: %s", modeString);
            }
            else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX;
            }
            // These five are read whatever the mode; a missing key leaves its field null.
            activityUUID = extras.getString("activityUUID");
            vehicleUUID = extras.getString("vehicleUUID");
            implementUUID = extras.getString("implementUUID");
            taskDate = extras.getString("taskDate");
            taskStatus = extras.getString("taskStatus");
        } else {   //Default back to index
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    private void setSkipButtons() {
        Timber.d("setSkipButtons %s", selectionMode);
        // INDEX hides skip and save-and-exit. SELECTONE, a pick for a job already open, hides
        // save-and-exit, which would start a new task; every other mode keeps both visible.
        switch (selectionMode) {
            case INDEX:
                skip_client_btn.setVisibility(View.GONE);
                save_exit_client_btn.setVisibility(View.GONE);
                break;
            case SELECTONE:
                save_exit_client_btn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Listeners are attached even to hidden buttons; a button with GONE visibility cannot be
        // tapped.
        setUpSkipSaveButtons();
    }

    private void setUpSkipSaveButtons() {
        skip_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("skip_btn: pressed");
                // A null uuid means no client: in SELECTONE and SELECTONESKIP the caller gets
                // RESULT_OK with a null uuidLocal, and in SELECTONEFORWARD null is passed on as
                // the client.
                handleClickEvent(null);
            }
        });
        save_exit_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("save_exit_btn: pressed");
                saveAndExitPressed();
            }
        });
    }

    //Save the task locally, then upload it to the server
    private void saveAndExitPressed() {
        // Each press builds a fresh task with a new local uuid and the current time passed to
        // setDuplicateTimestampCheck.
        final Task task = new Task();
        task.setUuidLocal();
        task.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        if (activityUUID != null) {
            task.setActivity(ObjectSearch.searchForActivity(this.activityUUID));
        }
        // Each chosen machine is wrapped in a one-element list, because the task holds vehicles
        // and implements as lists.
        if (vehicleUUID != null) {
            Machine machine = ObjectSearch.searchForMachine(this.vehicleUUID);
            RealmList<Machine> list = new RealmList<>();
            list.add(machine);
            task.setAllVehicles(list);
        }
        if (implementUUID != null) {
            Machine machine = ObjectSearch.searchForMachine(this.implementUUID);
            RealmList<Machine> list = new RealmList<>();
            list.add(machine);
            task.setAllImplements(list);
        }
        // Date and status are copied as received, even when null.
        task.setDueDate(taskDate);
        task.setStatus(taskStatus);

        // A separate Realm instance is opened just for this write and closed straight after the
        // commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(task);
        realm.commitTransaction();
        realm.close();

        //Upload task to server
        TaskUtilities taskUtilities = new TaskUtilities();
        Integer taskId = task.getId();

        // Only a task without a server id is posted, by its local uuid; otherwise nothing is sent
        // and the id is only logged.
        if (taskId == null) {
            taskUtilities.serverPostJob(task.getUuidLocal());
            taskUtilities.setCallback(new TaskUtilitiesCallback() {
                @Override
                public void didGetResponse(CallbackParams params) {
                    // The answer may come after the user has left the screen.
                    if (isDestroyed()) {
                        return;
                    }
                    // Closes the spinner that showLoadingScreen opened after the request started.
                    progressDialog.cancel();
                    Integer status = params.getStatus();
                    // Only status 200 counts as success and replaces the whole screen with the
                    // congratulations layout; anything else, null included, shows an error such as
                    // "Error scheduling task (500)" or "Error scheduling task (null)".
                    if (status != null && status == 200) {
                        setContentView(R.layout.congrats_job_scheduled_layout);
                    }
                    else {
                        String errorText = "Error scheduling task (" + status + ")";
                        showErrorDialog(errorText);
                    }
                }
            });
        } else {
            Timber.e("save and exit task has id %s already", task.getId());
        }

        // The spinner is shown in both branches, after the request has been started.
        showLoadingScreen();
    }

    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.save_in_progress);
        // Cancellable, so the user can close it with back without waiting for the server's reply.
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private void showErrorDialog(String errorMessage) {
        // Fixed title; the message carries the status text built in the upload callback.
        String errorTitle = "Error saving task to cloud";
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog(errorTitle, errorMessage);
    }

    /**
     * getSelectionMode must run before setSkipButtons and the adapter, because both read
     * selectionMode.
     */
    private void initViews() {
        add_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newClientButtonPressed(null);       //Add new client
            }
        });

        setUpSearch();
        getSelectionMode();
        setSkipButtons();

        mRecyclerView = this.findViewById(R.id.clients_recycler_view);
        // Lists every client sorted ascending by searchString; row taps come back through
        // getRowClickListener to handleClickEvent.
        mAdapter = new ClientsRecyclerAdapter(realm.where(com.quatezo.quatezo.models.Client.class).findAll().sort("searchString", Sort.ASCENDING), this.selectionMode, getRowClickListener());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Optional job extras: each field is set only when its key is present, and otherwise keeps
        // null or false.
        bundle =getIntent().getExtras();
        if(bundle!= null){
            if (bundle.containsKey("selectedJobActivity")){
                selectedJobActivity = bundle.getString("selectedJobActivity");
            }
            if (bundle.containsKey("scheduleOrSaveJob")){
                isSchedulingJob = bundle.getBoolean("scheduleOrSaveJob");
            }
            if (bundle.containsKey("selectedJobDate")){
                jobDate = bundle.getString("selectedJobDate");
            }
        }

    }

    private void updateSearchResults(String query) {
        // Case-insensitive substring match on searchString, loaded asynchronously and sorted
        // ascending; for example the query "hill" matches a client whose searchString is "North
        // Hill Farm".
        RealmResults<com.quatezo.quatezo.models.Client> filtered = realm.where(com.quatezo.quatezo.models.Client.class).contains("searchString", query.toString(), Case.INSENSITIVE).findAllAsync().sort("searchString", Sort.ASCENDING);
        mAdapter.updateData(filtered);
    }
    private void resetSearchResults() {
        // Restores the unfiltered list with the same sort that initViews uses.
        RealmResults<com.quatezo.quatezo.models.Client> all = realm.where(com.quatezo.quatezo.models.Client.class).findAllAsync().sort("searchString", Sort.ASCENDING);
        mAdapter.updateData((all));
    }
    private void setUpSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the view opens it for typing, not only tapping its icon.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("onQueryTextChange");
                // Clearing the text, for example deleting the last letter, restores the full list
                // instead of running a filter.
                if (searchView.getQuery().length() == 0) {
                    resetSearchResults();
                }
                else {
                    updateSearchResults(query);
                }

                return false;
            }
        });
    }

    private void showMenu(final String uuid) {
        // optTypes runs parallel to the adapter's items: index 0 is task_history and index 1 is
        // edit, so a new option needs its item and its key added in the same order.
        List<String> optTypes = new ArrayList<>();
        final Context context = this;

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // An index with no matching key is ignored and the dialog stays open.
                if (index < optTypes.size()) {
                    switch(optTypes.get(index)) {
                        case "task_history":
                            com.quatezo.quatezo.models.Client client = ObjectSearch.searchForClient(uuid);
                            // When the uuid finds no client, the history screen is not opened and
                            // an error is shown instead.
                            if (client != null) {
                                Intent intent = new Intent(context, ObjectJobHistoryActivity.class);
                                intent.putExtra("mode", "client");
                                intent.putExtra("object_id", client.getId());
                                startActivity(intent);
                            } else {
                                showTaskHistoryError();
                            }
                            break;
                        case "edit":
                            newClientButtonPressed(uuid);
                            break;
                    }
                    // The dialog closes after either option is handled.
                    dialog.cancel();
                }
            }
        });

        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("Job History")
                .icon(R.drawable.ic_phonelink_setup_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("task_history");


        adapter.add(new MaterialSimpleListItem.Builder(this)
                .content("Edit")
                .icon(R.drawable.ic_check_box_outline_blank_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("edit");


        new MaterialDialog.Builder(this)
                .title("Client Options")
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    private void showTaskHistoryError() {
        String errorTitle = "Client not saved to server";
        String errorMessage = "Please connect to the internet and try again.";

        new ErrorDialog(this).showErrorDialog(errorTitle, errorMessage);
    }

    private void newClientButtonPressed(String uuid) {
        User user = ObjectSearch.getCurrentUser();
        // A null uuid means adding a client, which is always allowed, while editing an existing
        // one needs canEditOrDelete; the non-short-circuit | still calls canEditOrDelete for new
        // clients.
        boolean isNewObject = uuid == null;

        if (user.canEditOrDelete() | isNewObject) {
            Intent intent = new Intent(this, AddNewClientActivity.class);
            intent.putExtra("clientUUID", uuid);
            // The result is only checked for the pressedSaveAndExit flag in onActivityResult.
            startActivityForResult(intent, 11);
        }
        else {
            String errorTitle = getString(R.string.you_do_not_have_permission_to_edit);
            String errorMessage = getString(R.string.contact_manager);

            new ErrorDialog(this).showErrorDialog(errorTitle, errorMessage);
        }
    }

    private ModelIndexOnClickListener getRowClickListener() {
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String uuid) {
                Timber.d("didClickObject: id %s", uuid);
                handleClickEvent(uuid);
            }
        };
    }

    private void handleClickEvent(String uuid) {
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, uuid);

        // SELECTMULTIPLE and any other unlisted mode fall to default, so taps do nothing there.
        switch (selectionMode) {
            case INDEX:
                showMenu(uuid);
                break;
            case SELECTONE:
            case SELECTONESKIP:
                finishActivityAndPassbackObjectID(uuid);
                break;
            case SELECTONEFORWARD:
                selectPassForward(uuid);
                break;
            default:
                break;
        }
    }

    /**
     * Fields are matched on the client's local uuid: any match opens field selection in
     * select_multiple_forward mode, and none opens job info directly; both get the same job extras
     * plus clientUUID.
     */
    private void selectPassForward(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Field> realmResults = realm.where(Field.class).equalTo("client.uuidLocal", uuid).findAll().sort("name");
        if (realmResults.size() > 0) {  //Go to field selection
            Intent intent = new Intent(getApplicationContext(), SelectFieldActivity.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("implementUUID", implementUUID);
            intent.putExtra("clientUUID", uuid);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("mode", "select_multiple_forward");
            startActivityForResult(intent, 22);

        }
        else {  //Go to job Info
            Intent intent = new Intent(getApplicationContext(), JobInfoActivity.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("implementUUID", implementUUID);
            intent.putExtra("clientUUID", uuid);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("taskDate", taskDate);
            startActivityForResult(intent, 23);
        }
        // Closed only after the intent is launched; the size check is the only use of the results.
        realm.close();
    }

    /**
     * Returns the chosen uuid under uuidLocal and echoes the launching intent's model extra back
     * with it.
     */
    private void finishActivityAndPassbackObjectID(String uuid) {
        Intent data = new Intent();
        data.putExtra("uuidLocal", uuid);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data.putExtra("model", extras.getString("model"));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, a returned intent carrying pressedSaveAndExit set
        // to true closes this screen and passes the flag on, so each screen in the chain unwinds
        // in turn.
        super.onActivityResult(requestCode, resultCode, data);

        //Exit loading activities if user pressed save and exit
        if (data != null && data.getBooleanExtra("pressedSaveAndExit", false)) {
            saveAndExitPassCloseActivityFlags();
        }
    }

    private void saveAndExitPassCloseActivityFlags() {
        Intent data = new Intent();
        data.putExtra("pressedSaveAndExit", true);
        setResult(RESULT_OK, data);
        finish();
    }

    public void goToSelectTime(View v){
         // Behaves as the back button, leaving this screen.
         super.onBackPressed();
    }

    public void openJobsListActivity(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in its task, and this screen
        // finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
