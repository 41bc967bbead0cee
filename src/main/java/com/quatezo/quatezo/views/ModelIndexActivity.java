/*
 * Lists the stored records of one kind, chosen by the launching intent's "model" extra, and lets
 * the user search them, open their forms, or pick records to return to the caller. onCreate reads
 * the "mode" extra first and then opens the default Realm. It then builds the adapter, and that
 * choice also sets modelIndexModel, which the menu, search, form and result code all branch on.
 * Typing in the search box re-queries Realm with a case-insensitive match on searchString and
 * swaps the adapter's data; clearing the box or returning from a form restores the unfiltered
 * query. Clients get an action dialog instead of a form, and the queue model offers a flush
 * action.
 */
package com.quatezo.quatezo.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.FormMode;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.configuration.enums.ModelIndexModel;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Queue;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.ClientUtilities;
import com.quatezo.quatezo.utilities.models.QueueUtilities;
import com.quatezo.quatezo.views.forms.ActivityFormActivity;
import com.quatezo.quatezo.views.forms.FieldFormActivity;
import com.quatezo.quatezo.views.forms.MachineFormActivity;
import com.quatezo.quatezo.views.recyclers.ActivitiesAdapter;
import com.quatezo.quatezo.views.recyclers.ClientsAdapter;
import com.quatezo.quatezo.views.recyclers.FieldsAdapter;
import com.quatezo.quatezo.views.recyclers.MachinesAdapter;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;
import com.quatezo.quatezo.views.recyclers.QueueAdapter;
import com.quatezo.quatezo.views.recyclers.TasksAdapter;
import com.quatezo.quatezo.views.recyclers.TasksAdapterOnClickListener;
import com.quatezo.quatezo.views.recyclers.TeamMemberAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ModelIndexActivity extends AppCompatActivity {

    @BindView(R.id.model_index_search)
    SearchView searchView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.model_index_refresh)
    SwipeRefreshLayout refresh;

    /**
     * Declared raw because it holds one of several adapter classes. getMultipleUUIDs casts it by
     * modelIndexModel, so each cast must match the adapter that getAdapter built for that model.
     */
    private RealmRecyclerViewAdapter adapter;

    /**
     * Set by getSelectionMode from the "mode" extra. It falls back to INDEX when the extras or the
     * mode string are missing; an unlisted mode string leaves it unset.
     */
    private ModelIndexMode selectionMode;
    /**
     * Assigned only inside getAdapter (TASKS when the intent has no extras). The menu, search,
     * reset, form and result code all switch on it, so it must be set before any of them runs.
     */
    private ModelIndexModel modelIndexModel;

    /**
     * The activity's own Realm, opened in onCreate and closed in onDestroy. The list queries,
     * search and reset all read from it; the client dialogs open separate instances for their
     * writes.
     */
    private Realm realm;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow shown here arrives in onOptionsItemSelected as android.R.id.home, which
        // either finishes or returns the multiple selection.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_hymodel_index);
        // Fills the @BindView fields from the layout just set. It must run after setContentView
        // and before any of those views is touched.
        ButterKnife.bind(this);
        // Must run before setUpRecyclerView, because getAdapter checks selectionMode for
        // SELECTMULTIPLE and passes it to each adapter.
        getSelectionMode();
        // Opened before the adapter is built, because getAdapter runs its initial queries against
        // this instance.
        realm = Realm.getDefaultInstance();
        setUpRecyclerView();
        setUpSearch();
        setUpRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached before the Realm closes, so the list stops binding rows from
        // results that belong to the closing instance.
        recyclerView.setAdapter(null);
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from a started activity reloads the unfiltered list, whatever the request
        // or result code. This also drops any search text that was being applied.
        resetSearchResults();
    }

    private void setUpRecyclerView() {
        // getAdapter also sets modelIndexModel and the title as side effects, so this call fixes
        // which model the rest of the screen works on.
        adapter = getAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setUpRefresh() {
        refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Timber.d("onRefresh");
                        // The pull gesture only triggers the delayed spinner reset below; the list
                        // itself is not re-queried here.
                        refreshFromServer();
                    }
                }
        );
    }

    private void refreshFromServer() {
        // The Handler is created on the main thread, so after 500 ms the runnable runs there and
        // switches the spinner off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(false);
            }
        }, 500);
    }

    private void setUpSearch() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView's default submit handling in place after the
                // results are updated.
                updateSearchResults(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This checks the view's current query rather than newText. An empty box restores
                // the full list instead of running a contains query with an empty term.
                if (searchView.getQuery().length() == 0) {
                    resetSearchResults();
                } else {
                    updateSearchResults(newText);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("onCreateOptionsMenu %s", modelIndexModel);
        // Model checks come first: FIELDS and QUEUE always get their own menus, even in
        // select_one_skip mode. Only the other models look at SELECTONESKIP to get the menu with a
        // skip item.
        if (modelIndexModel == ModelIndexModel.FIELDS) {
            getMenuInflater().inflate(R.menu.model_index_fields, menu);
            Timber.d("inflating menu model_index_fields %s", modelIndexModel);
        } else if (modelIndexModel == ModelIndexModel.QUEUE) {
            getMenuInflater().inflate(R.menu.model_index_queue, menu);
            Timber.d("inflating menu model_index_queue %s", modelIndexModel);
        } else if (selectionMode == ModelIndexMode.SELECTONESKIP) {
            getMenuInflater().inflate(R.menu.model_index_select_skip, menu);
            Timber.d("inflating menu model_index %s", modelIndexModel);
        } else {
            getMenuInflater().inflate(R.menu.model_index, menu);
            Timber.d("inflating menu model_index %s", modelIndexModel);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns true for every item, including ids that no case below handles.
        final int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s", id);
        switch (id) {
            // For the queue model, showForm(NEW, null) finds no form intent, so it falls through
            // to QueueUtilities.flushQueue.
            case R.id.flush_queue:
                showForm(FormMode.NEW, null);
                break;
            case android.R.id.home:
                // In multiple-selection mode, Up acts as "done": it returns the adapter's selected
                // IDs with RESULT_OK instead of just closing.
                if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLE)) {
                    finishActivityAndPassbackMultipleObjectIDs();
                } else {
                    finish();
                }
                break;
            // Both "new" items open a blank form the same way. For clients this becomes the
            // new-client name dialog through showForm and clientAction.
            case R.id.newModelSelectSkip:
                Timber.d("onOptionsItemSelected newModel");
                showForm(FormMode.NEW, null);
                break;
            case R.id.newModel:
                Timber.d("onOptionsItemSelected newModel");
                showForm(FormMode.NEW, null);
                break;
            // Finishes with RESULT_OK and a null uuidLocal, so the caller gets a successful result
            // that carries no chosen record.
            case R.id.modelIndexSelectSkip:
                Timber.d("onOptionsItemSelected newModel");
                finishActivityAndPassbackObjectID(null);
                break;
        }

        return true;
    }

    private void getSelectionMode() {
        // Maps "index", "select_one", "select_multiple" and "select_one_skip" to modes. A missing
        // extras bundle or mode string both fall back to INDEX.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final String modeString = extras.getString("mode");
            if (modeString != null) {
                // A string that matches no case leaves selectionMode unchanged but is still logged
                // as if read.
                switch (modeString) {
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;
                    case "select_multiple":
                        selectionMode = ModelIndexMode.SELECTMULTIPLE;
                        break;
                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;
                }
                Timber.d("getSelectionMode: %s", modeString);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX;
            }
        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    private RealmRecyclerViewAdapter getAdapter() {

        RealmRecyclerViewAdapter realmRecyclerViewAdapter = null;
        // Filled only in SELECTMULTIPLE mode. It is passed only to the fields and machines
        // adapters, which otherwise receive null.
        String[] uuidLocals = null;
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {

            final String modelString = extras.getString("model");

            // Needs selectionMode already set by getSelectionMode, since equals is called on it.
            if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLE)) {
                uuidLocals = extras.getStringArray("uuidLocals");
                Timber.d("getAdapter uuidLocals = %s", uuidLocals);
            }

            Timber.d("getAdapter() %s", modelString);
            // Each case sets the model, the title and an adapter over that class's records. A
            // model string with no case returns a null adapter and leaves modelIndexModel unset.
            switch (modelString) {
                case "team_members":
                    modelIndexModel = ModelIndexModel.TEAMMEMBERS;
                    setTitle(getString(R.string.team));
                    // Team members and clients are built without uuidLocals, so multiple selection
                    // only carries a preset list for fields and machines.
                    realmRecyclerViewAdapter = new TeamMemberAdapter(
                            realm.where(TeamMember.class)
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener());
                    break;
                case "fields":
                    modelIndexModel = ModelIndexModel.FIELDS;
                    setTitle(getString(R.string.fields));
                    realmRecyclerViewAdapter = new FieldsAdapter(
                            realm.where(Field.class)
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener(),
                            uuidLocals);
                    break;
                case "machines":
                    modelIndexModel = ModelIndexModel.MACHINES;
                    setTitle(getString(R.string.machines));
                    realmRecyclerViewAdapter = new MachinesAdapter(
                            realm.where(Machine.class)
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener(),
                            uuidLocals);
                    break;
                case "clients":
                    modelIndexModel = ModelIndexModel.CLIENTS;
                    setTitle(getString(R.string.clients));
                    realmRecyclerViewAdapter = new ClientsAdapter(
                            realm.where(Client.class)
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener());
                    break;
                case "queue":
                    modelIndexModel = ModelIndexModel.QUEUE;
                    setTitle(getString(R.string.queue));
                    // The queue is ordered by timestamp, not searchString. QUEUE has no case in
                    // updateSearchResults or resetSearchResults, so search input and form returns
                    // leave this list as first built.
                    realmRecyclerViewAdapter = new QueueAdapter(
                            realm.where(Queue.class)
                                    .findAll().sort("timestamp", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener());
                    break;
                case "activities":
                    modelIndexModel = ModelIndexModel.ACTIVITIES;
                    setTitle(getString(R.string.activities));
                    realmRecyclerViewAdapter = new ActivitiesAdapter(
                            realm.where(Activity.class)
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener());
                    break;
                case "vehicles":
                    modelIndexModel = ModelIndexModel.VEHICLES;
                    setTitle(getString(R.string.vehicles));
                    // Vehicles and implements reuse MachinesAdapter with a filter on "type". The
                    // same filter is repeated in the search and reset queries so both stay within
                    // that subset.
                    realmRecyclerViewAdapter = new MachinesAdapter(
                            realm.where(Machine.class)
                                    .equalTo("type", "Vehicle")
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener(),
                            uuidLocals);
                    break;
                case "implements":
                    modelIndexModel = ModelIndexModel.IMPLEMENTS;
                    setTitle(getString(R.string.implement));
                    Timber.d("getAdapter Implement uuidLocals = %s", uuidLocals);
                    realmRecyclerViewAdapter = new MachinesAdapter(
                            realm.where(Machine.class)
                                    .equalTo("type", "Implement")
                                    .findAll().sort("searchString", Sort.ASCENDING),
                            selectionMode,
                            getRowClickListener(),
                            uuidLocals);
                    break;
            }

        } else {
            // With no extras at all, the screen shows tasks whose status is "Scheduled". It uses
            // TasksAdapter, which gets no selection mode and a click listener that only logs.
            modelIndexModel = ModelIndexModel.TASKS;
            setTitle(getString(R.string.tab_tasks));
            realmRecyclerViewAdapter = new TasksAdapter(
                    realm.where(Task.class)
                            .equalTo("status", "Scheduled")
                            .findAll().sort("searchString", Sort.ASCENDING),
                    getTaskClickListener());
        }
        return realmRecyclerViewAdapter;
    }


    /**
     * Adds a case-insensitive contains on searchString to the same fixed filters getAdapter used,
     * then swaps the adapter's data. For example, "smi" matches a searchString containing "Smith".
     * findAllAsync returns results at once and fills them in the background, and the adapter shows
     * them once loaded.
     */
    private void updateSearchResults(String query) {

        // QUEUE has no case, so searching while the queue is shown changes nothing.
        switch (modelIndexModel) {
            case ACTIVITIES:
                adapter.updateData(realm.where(Activity.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case CLIENTS:
                adapter.updateData(realm.where(Client.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case FIELDS:
                adapter.updateData(realm.where(Field.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case VEHICLES:
                adapter.updateData(realm.where(Machine.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .equalTo("type", "Vehicle")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                // The query is built per call from the current text, so each keystroke replaces
                // the previous result set rather than narrowing it.
                break;
            case IMPLEMENTS:
                adapter.updateData(realm.where(Machine.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .equalTo("type", "Implement")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case MACHINES:
                adapter.updateData(realm.where(Machine.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case TASKS:
                adapter.updateData(realm.where(Task.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .equalTo("status", "Scheduled")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case TEAMMEMBERS:
                adapter.updateData(realm.where(TeamMember.class)
                        .contains("searchString", query, Case.INSENSITIVE)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
        }
    }

    /**
     * Rebuilds the same queries as getAdapter without a search term, async this time. Used when
     * the search box is cleared and after any child activity returns.
     */
    private void resetSearchResults() {
        switch (modelIndexModel) {
            case ACTIVITIES:
                adapter.updateData(realm.where(Activity.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case CLIENTS:
                adapter.updateData(realm.where(Client.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case FIELDS:
                adapter.updateData(realm.where(Field.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case VEHICLES:
                adapter.updateData(realm.where(Machine.class)
                        .equalTo("type", "Vehicle")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case IMPLEMENTS:
                adapter.updateData(realm.where(Machine.class)
                        .equalTo("type", "Implement")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case MACHINES:
                adapter.updateData(realm.where(Machine.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case TASKS:
                adapter.updateData(realm.where(Task.class)
                        .equalTo("status", "Scheduled")
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
            case TEAMMEMBERS:
                adapter.updateData(realm.where(TeamMember.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
                break;
        }
    }

    /**
     * One listener shared by every adapter except tasks. It forwards the clicked row's ID to
     * handleClickEvent, which decides by selection mode.
     */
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
     * Task rows only log the clicked ID; no form or result follows.
     */
    private TasksAdapterOnClickListener getTaskClickListener() {
        return new TasksAdapterOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject %s", id);
            }
        };
    }

    private void handleClickEvent(String objectId) {

        Timber.d("handleClickEvent: mode %s id %s", selectionMode, objectId);
        // SELECTMULTIPLE ignores clicks here, because the chosen rows are tracked inside the
        // adapter and read later by getMultipleUUIDs.
        switch (selectionMode) {
            case INDEX:
                // For clients, showForm finds no form intent and hands the ID to clientAction,
                // which opens the client action dialog.
                showForm(FormMode.EDIT, objectId);
                break;
            case SELECTONE:
            case SELECTONESKIP:
                finishActivityAndPassbackObjectID(objectId);
                break;
            case SELECTMULTIPLE:
                break;
        }
    }

    /**
     * The result holds the chosen uuidLocal (null for skip) plus the caller's own "model" extra
     * echoed back, then the activity finishes.
     */
    private void finishActivityAndPassbackObjectID(String objectId) {
        Intent intent = new Intent();
        intent.putExtra("uuidLocal", objectId);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtra("model", extras.getString("model"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Same result shape as the single case, but with a String array under "uuidLocals" taken from
     * the adapter's current selection.
     */
    private void finishActivityAndPassbackMultipleObjectIDs() {
        Timber.d("finishActivityAndPassbackMultipleObjectIDs()");
        Intent intent = new Intent();
        intent.putExtra("uuidLocals", getMultipleUUIDs());
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtra("model", extras.getString("model"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only FIELDS, VEHICLES and IMPLEMENTS are cast to their adapters. Any other model returns
     * null, and null is put into the result extra.
     */
    private String[] getMultipleUUIDs() {

        switch (modelIndexModel) {
            case FIELDS:
                return ((FieldsAdapter) adapter).getSelectedObjects();
            case VEHICLES:
            case IMPLEMENTS:
                return ((MachinesAdapter) adapter).getSelectedObjects();
        }

        return null;
    }

    /**
     * Tries a form first. With no form intent, CLIENTS goes to clientAction with the same ID and
     * QUEUE flushes the queue; anything else only logs. For example, NEW on clients gives a null
     * intent, which leads to clientAction(null) and the new-client dialog.
     */
    private void showForm(FormMode formMode, String objectID) {

        final Intent intent = getFormIntent(formMode, objectID);
        if (intent != null) {
            Timber.d("showForm: %s %s", formMode, modelIndexModel);
            // Request code 1 is not checked on return; onActivityResult reloads the list for any
            // result.
            startActivityForResult(intent, 1);
        } else if (modelIndexModel == ModelIndexModel.CLIENTS) {
            Timber.d("showForm Clients");
            clientAction(objectID);
        } else if (modelIndexModel.equals(ModelIndexModel.QUEUE)) {
            Timber.e("flushing queue");
            new QueueUtilities().flushQueue(this);
        } else {
            Timber.e("Intent is null - doing nothing");
        }
    }

    /**
     * EDIT with a null ID returns null before any intent is built, and showForm then handles it
     * like a model with no form.
     */
    private Intent getFormIntent(FormMode formMode, String objectID) {

        Boolean newFalseEditTrue;
        String uuidLocal;

        if (formMode == FormMode.EDIT) {
            if (objectID == null) {
                Timber.e("getFormIntent: uuid == Null when Mode == Edit");
                return null;
            }
            newFalseEditTrue = true;
            uuidLocal = objectID;
        } else {
            newFalseEditTrue = false;
            // NEW sends an empty uuidLocal with newFalseEditTrue false; EDIT sends the clicked ID
            // with true.
            uuidLocal = "";
        }

        Intent intent = null;
        // Only FIELDS, VEHICLES, IMPLEMENTS and ACTIVITIES have form activities; other models get
        // null. The machine form tells vehicles from implements by vehicleFalseImplementTrue:
        // false for vehicles, true for implements.
        switch (modelIndexModel) {
            case FIELDS:
                intent = new Intent(this, FieldFormActivity.class);
                intent.putExtra("newFalseEditTrue", newFalseEditTrue);
                intent.putExtra("uuidLocal", uuidLocal);
                break;
            case VEHICLES:
                intent = new Intent(this, MachineFormActivity.class);
                intent.putExtra("vehicleFalseImplementTrue", false);
                intent.putExtra("newFalseEditTrue", newFalseEditTrue);
                intent.putExtra("uuidLocal", uuidLocal);
                break;
            case IMPLEMENTS:
                intent = new Intent(this, MachineFormActivity.class);
                intent.putExtra("vehicleFalseImplementTrue", true);
                intent.putExtra("newFalseEditTrue", newFalseEditTrue);
                intent.putExtra("uuidLocal", uuidLocal);
                break;
            case ACTIVITIES:
                intent = new Intent(this, ActivityFormActivity.class);
                intent.putExtra("newFalseEditTrue", newFalseEditTrue);
                intent.putExtra("uuidLocal", uuidLocal);
                break;
        }

        return intent;
    }

    /**
     * A null ID in INDEX or SELECTONE mode opens the new-client dialog. Anything else looks the
     * client up and, if it is found, shows a list of actions for it.
     */
    private void clientAction(String objectID) {
        Timber.d("clientAction %s", objectID);

        if ((selectionMode.equals(ModelIndexMode.INDEX) || selectionMode.equals(ModelIndexMode.SELECTONE))
                && objectID == null) {
            Timber.d("clientAction new client");
            newClientButtonPressed();
        } else {

            // If the lookup returns null, no dialog is shown and the call ends silently.
            final Client client = ObjectSearch.searchForClient(objectID);
            if (client != null) {

                // May be null; that case gets its own branch below and is given the same options
                // as a non-employee.
                Boolean userEmployee = ObjectSearch.getCurrentUser().getEmployee();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String businessName;

                final String fullName = client.getFullName();
                businessName = client.getBusinessName();
                final List<String> options = new ArrayList<>();
                final List<String> optTypes = new ArrayList<>();
                // Title rule: use a non-empty business name, otherwise use the full name when it
                // is not null. An empty business name with full name "X" gives title "X"; with
                // both missing, no title is set.
                if (businessName != null) {
                    if (!businessName.isEmpty()) {
                        builder.setTitle(businessName);
                    } else if (fullName != null) {
                        builder.setTitle(fullName);
                    }
                } else if (fullName != null) {
                    builder.setTitle(fullName);
                }

                // Each non-empty part is appended with a trailing ", ", and only the last
                // separator is trimmed. For example, parts A and C alone give "A, C, ", which
                // becomes "A, C"; with no parts at all the first option is an empty string.
                String address = "";
                if (client.getAddressLine1() != null && !client.getAddressLine1().isEmpty()) {
                    address += client.getAddressLine1() + ", ";
                }

                if (client.getAddressLine2() != null && !client.getAddressLine2().isEmpty()) {
                    address += client.getAddressLine2() + ", ";
                }

                if (client.getCity() != null && !client.getCity().isEmpty()) {
                    address += client.getCity() + ", ";
                }

                if (client.getState() != null && !client.getState().isEmpty()) {
                    address += client.getState() + ", ";
                }

                if (client.getPostalCode() != null && !client.getPostalCode().isEmpty()) {
                    String code = client.getPostalCode();
                    if (!code.isEmpty()) {
                        address += code;
                    }
                }

                // The postcode is appended without a separator, so this trim only applies when the
                // postcode is absent.
                if (address.endsWith(", ")) {
                    address = address.substring(0, address.length() - 2);
                }

                // The address is always option 0. Its type "address" has no case in the click
                // switch, so tapping it only closes the dialog.
                options.add(address);
                optTypes.add("address");

                // options and optTypes are parallel lists. The dialog's clicked index is looked up
                // in optTypes, so every label added must be paired with its type in the same
                // order.
                final String code;
                // Non-employees (false or null) always get Edit and Directions, with the label
                // built from the postcode as returned. Employees get Directions only when the
                // postcode is non-empty, and never Edit.
                if (userEmployee != null) {
                    if (!userEmployee) {
                        code = client.getPostalCode();
                        options.add("Edit");
                        optTypes.add("edit");
                        options.add("Directions (" + code + ")");
                        optTypes.add("postcode");
                    } else if (client.getPostalCode() != null && !client.getPostalCode().isEmpty()) {
                        options.add("Directions (" + client.getPostalCode() + ")");
                        optTypes.add("postcode");
                    }
                } else {
                    code = client.getPostalCode();
                    options.add("Edit");
                    optTypes.add("edit");
                    options.add("Directions (" + code + ")");
                    optTypes.add("postcode");
                }

                // The first phone is offered only when non-empty. The label shows the full name
                // when there is one, otherwise the number itself.
                if (client.getPhone() != null && !client.getPhone().isEmpty()) {
                    if (fullName != null) {
                        if (!fullName.isEmpty()) {
                            options.add("Call " + fullName);
                            optTypes.add("phone1");
                        } else {
                            options.add("Call (" + client.getPhone() + ")");
                            optTypes.add("phone1");
                        }
                    } else {
                        options.add("Call (" + client.getPhone() + ")");
                        optTypes.add("phone1");
                    }
                }

                // The second phone works like the first, but its label uses the second contact
                // name, falling back to the second number.
                if (client.getPhoneNumber2() != null && !client.getPhoneNumber2().isEmpty()) {
                    String contact = client.getContactName2();
                    if (contact != null) {
                        if (!contact.isEmpty()) {
                            options.add("Call " + contact);
                            optTypes.add("phone2");
                        } else {
                            options.add("Call (" + client.getPhoneNumber2() + ")");
                            optTypes.add("phone2");
                        }
                    } else {
                        options.add("Call (" + client.getPhoneNumber2() + ")");
                        optTypes.add("phone2");
                    }
                }


                // Cancel is always last. Like the address it has no case in the switch, so
                // choosing it just closes the dialog.
                options.add("Cancel");
                optTypes.add("cancel");

                builder.setItems(options.toArray(new CharSequence[options.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // which is the position of the tapped item, so the parallel
                                // optTypes list turns it back into an action.
                                switch (optTypes.get(which)) {
                                    case "edit":
                                        editClientButtonPressed(client);
                                        break;
                                    case "postcode":
                                        directionsToClient(client);
                                        break;
                                    case "phone1":
                                        callClient(client, 1);
                                        break;
                                    case "phone2":
                                        callClient(client, 2);
                                        break;
                                }
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * phoneSlot selects the phone number (1 or 2); any other value does nothing. ACTION_DIAL only opens
     * the dialer with the number filled in and does not place the call.
     */
    private void callClient(Client client, int phoneSlot) {

        if (phoneSlot == 1) {
            String phoneNumber = client.getPhone();
            startActivity(new Intent(
                    Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
        } else if (phoneSlot == 2) {
            String phoneNumber = client.getPhoneNumber2();
            startActivity(new Intent(
                    Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
        }
    }

    /**
     * Opens a directions view with an empty start address and the client's postcode as the
     * destination. ACTION_VIEW lets the system pick the app that handles the link.
     */
    private void directionsToClient(Client client) {
        String postcode = client.getPostalCode();
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" +
                        "&daddr=" + postcode));
        startActivity(intent);
    }

    private void newClientButtonPressed() {
        // Taken when the dialog opens, not when Save is pressed, and stored on the new client as
        // its duplicate-check timestamp.
        String timestamp = HYDateTime.getTimestampForNow(true);

        Timber.d("newClientButtonPressed()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText editText = new EditText(this);

        builder.setTitle("Enter Business Name");
        builder.setView(editText);

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String name = editText.getText().toString();
                // An empty name saves nothing and is only logged; the dialog still closes, because
                // it has no input check that keeps it open.
                if (!name.isEmpty()) {
                    Client client = new Client();
                    client.setBusinessName(name);
                    // The local UUID is set before the write, because the server post below looks
                    // the client up by that UUID.
                    client.setUuidLocal();
                    client.setDuplicateTimestampCheck(timestamp);
                    client.setSearchString(client.generateSearchString());

                    new ClientUtilities();

                    // Writes through a separately opened Realm instance that is closed right after
                    // commit; the activity's own realm field stays open for the list.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(client);
                    realm.commitTransaction();
                    realm.close();
                    // The server post runs only after the local commit, keyed by the new client's
                    // uuidLocal.
                    new ClientUtilities().serverPost(client.getUuidLocal());

                    // Rebinds the visible rows; the list's query results are not replaced here.
                    adapter.notifyDataSetChanged();

                    if (selectionMode.equals(ModelIndexMode.INDEX)) {
                    }
                } else {
                    Timber.e("Business name is null");
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();

    }

    private void editClientButtonPressed(Client client) {

        // Employees get nothing from this method; the edit dialog is only built for non-employees.
        Boolean userEmployee = ObjectSearch.getCurrentUser().isUserEmployee();
        if (!userEmployee) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            EditText editText = new EditText(this);

            editText.setText(client.getBusinessName());
            builder.setTitle("Edit Business Name");
            builder.setView(editText);

            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ClientUtilities utilities = new ClientUtilities();

                    String name = editText.getText().toString();

                    // The setters run inside the transaction, which Realm requires when the client
                    // is a managed object. copyToRealmOrUpdate then stores the changes.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    client.setBusinessName(name);
                    client.setSearchString(client.generateSearchString());
                    realm.copyToRealmOrUpdate(client);
                    realm.commitTransaction();
                    realm.close();
                    adapter.notifyDataSetChanged();

                    // The update goes to the server only when the client has a server id; a client
                    // that exists only locally is changed locally only.
                    if (client.getId() != null) utilities.serverPut(client.getUuidLocal());
                }
            });

            if (!userEmployee) {
                builder.setNeutralButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteButtonPressed(client);
                    }
                });
            }

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        }
    }

    private void deleteButtonPressed(Client client) {
        // Adds a confirmation step so that Delete in the edit dialog does not remove the client
        // directly.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Set the alert dialog message
        builder.setMessage(getString(R.string.please_confirm));
        builder.setCancelable(true);

        // delete if OK
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletion happens before the dialog is dismissed; cancelling the dialog
                        // changes nothing.
                        deleteClient(client);
                        dialog.cancel();
                    }
                });

        // Display a negative button on alert dialog
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private void deleteClient(Client client) {

        ClientUtilities utilities = new ClientUtilities();
        // The server id is read before the local delete, since the client may not be readable once
        // removed locally.
        Integer id = client.getId();
        // The local delete always runs, keyed by uuidLocal. The server delete follows only when a
        // server id existed, so clients that exist only locally are never sent.
        utilities.localDelete(client.getUuidLocal());
        if (id != null) {
            utilities.serverDelete(id);
        }
        // Rebinds the rows so the list reflects the removal.
        adapter.notifyDataSetChanged();
    }
}
