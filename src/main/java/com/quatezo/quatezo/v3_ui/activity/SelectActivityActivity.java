/*
 * Lists the stored activity records in a Realm-backed list, with live search, and lets the user
 * either open per-record options or pick one record to return to the calling screen. The intent's
 * "mode" extra decides which: index mode shows a Job History/Edit menu on row taps, while the two
 * select-one modes finish with the tapped record's id. onCreate binds the views, opens a Realm
 * instance and runs initViews, which resolves the mode before building the adapter. onDestroy
 * releases the view bindings and the Realm.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.adapters.ActivityRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.Client;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.forms.ActivityFormActivity;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectActivityActivity extends Activity {

    /**
     * View fields filled by the generated binder when ButterKnife.bind runs in onCreate; they are
     * null again after unbind.
     */
    @BindView(R.id.skip_activity_btn)Button skip_client_btn;
    @BindView(R.id.save_exit_activity_btn)Button save_exit_client_btn;
    @BindView(R.id.select_activity_back_btn)ImageButton select_back_btn;
    @BindView(R.id.add_activity_btn)ImageButton add_client_btn;
    @BindView(R.id.search_activity_view)SearchView searchView;
    Unbinder unbinder;

    /**
     * Opened in onCreate and closed in onDestroy; every query feeding the adapter reads through
     * this instance, so it must stay open while the list is shown.
     */
    private Realm realm;
    private RecyclerView mRecyclerView;
    private RealmRecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Client> clientsArrayList = new ArrayList<>();
    private Boolean isSchedulingJob = false;
    private String selectedJobActivity, jobDate;
    /**
     * Set by getSelectionMode and read by the button setup, the adapter and the click and back
     * handlers.
     */
    private ModelIndexMode selectionMode;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_activity);
        // Binding must come before initViews, which sets listeners on the bound buttons and search
        // view.
        unbinder = ButterKnife.bind(this);
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);
        realm = Realm.getDefaultInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared before the Realm is closed and before the framework teardown in
        // super.onDestroy.
        unbinder.unbind();
        realm.close();
        super.onDestroy();
    }

    /**
     * Maps the "mode" extra onto ModelIndexMode, e.g. "select_one_skip" becomes SELECTONESKIP; a
     * missing extras bundle or a missing "mode" key falls back to INDEX.
     */
    private void getSelectionMode(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String mode = bundle.getString("mode");
            if (mode != null){
                switch (mode){
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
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
                }
                Timber.d("getSelectionMode: %s", mode);
            }
            else{
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX;
            }
        }
        else{
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    /**
     * Only index mode hides the skip and save-exit buttons; the selection modes keep them as laid
     * out.
     */
    private void setSkipButtons(){
        Timber.d("setSkipButtons %s", selectionMode);
        switch (selectionMode){
            case INDEX:
                skip_client_btn.setVisibility(View.GONE);
                save_exit_client_btn.setVisibility(View.GONE);
                break;
            case SELECTONE:
                break;
            case SELECTONESKIP:
                break;
            case SELECTMULTIPLE:
                break;
        }

    }

    private void initViews(){
        add_client_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForm(null);
            }
        });

        select_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPressed();
            }
        });

        // The mode must be resolved here, before setSkipButtons and the adapter, because both read
        // selectionMode.
        setUpSearch();
        getSelectionMode();
        setSkipButtons();

        mRecyclerView = (RecyclerView) findViewById(R.id.activitys_recycler_view);
        // Starts with every activity record sorted by searchString and hands the adapter the mode
        // and a row listener that routes taps to handleClickEvent.
        mAdapter = new ActivityRecyclerAdapter(realm.where(com.quatezo.quatezo.models.Activity.class)
                .findAll().sort("searchString", Sort.ASCENDING),
                selectionMode, getRowClickListener());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // These three extras are only stored into fields here.
        bundle = getIntent().getExtras();

        if (bundle!= null){
            if (bundle.containsKey("selectedJobActivity")) {
                selectedJobActivity = bundle.getString("selectedJobActivity");
            }
            if (bundle.containsKey("scheduleOrSaveJob")) {

                isSchedulingJob=bundle.getBoolean("scheduleOrSaveJob");
            }
            if (bundle.containsKey("selectedJobDate")) {
                jobDate= bundle.getString("selectedJobDate");
            }
        }
    }

    /**
     * Replaces the adapter data with a case-insensitive substring match on searchString, so "pai"
     * matches "Painting", run asynchronously and sorted ascending.
     */
    private void updateSearchResults(String query){
        mAdapter.updateData
                (realm.where(com.quatezo.quatezo.models.Activity.class)
                        .contains("searchString", query.toString(), Case.INSENSITIVE).findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
    }

    /**
     * Restores the full, sorted list, matching what initViews first shows.
     */
    private void resetSearchResults(){
        mAdapter.updateData
                (realm.where(com.quatezo.quatezo.models.Activity.class)
                        .findAllAsync()
                        .sort("searchString", Sort.ASCENDING));
    }

    /**
     * Tapping anywhere on the collapsed search view expands it for typing.
     */
    private void setUpSearch(){
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }});

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(query);
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("onQueryTextChange");
                // The view's current text is checked rather than the callback argument; an emptied
                // field shows all records again, any other text filters.
                if (searchView.getQuery().length() == 0) {
                    resetSearchResults();
                } else {
                    updateSearchResults(query);
                }
                return false;
            }

        });
    }

    /**
     * Builds a two-item options dialog for the record with the given uuid. optTypes is filled in
     * the same order as the adapter items, so a tapped index maps to its action: index 0 gives
     * "task_history", index 1 gives "edit".
     */
    private void showMenu(final String uuid){
        final List<String> optTypes = new ArrayList<>();
        final SelectActivityActivity context = this;

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                if(index < optTypes.size()) {
                    switch (optTypes.get(index)) {
                        case "task_history":
                            // The history screen needs the record's id, not its local uuid; if the
                            // lookup returns null, an error dialog is shown instead.
                            com.quatezo.quatezo.models.Activity activity = ObjectSearch.searchForActivity(uuid);
                            if (activity != null) {
                                Intent intent = new Intent(context, ObjectJobHistoryActivity.class);
                                intent.putExtra("mode", "activity");
                                intent.putExtra("object_id", activity.getId());
                                startActivity(intent);
                            }
                            else{
                                showTaskHistoryError();
                            }
                            break;
                        case "edit":
                            showForm(uuid);
                            break;
                    }

                    // Closes the menu after either action is started.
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
                .title("Activity Options")
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    private void showTaskHistoryError(){
        ErrorDialog errorDialog = new ErrorDialog(this);
        String title = "Activity not saved to server";
        String message = "Please connect to the internet and try again.";
        errorDialog.showErrorDialog(title, message);
    }

    /**
     * A null uuid means create a new record, and it skips the permission check; a non-null uuid
     * opens the form in edit mode only if the current user canEditOrDelete, otherwise it shows a
     * permission dialog.
     */
    private void showForm(String uuid){
        User user = ObjectSearch.getCurrentUser();

        if (!user.canEditOrDelete() && uuid != null){
            String title = getString(R.string.you_do_not_have_permission_to_edit);
            String message = getString(R.string.contact_manager);
            ErrorDialog errorDialog = new ErrorDialog(this);
            errorDialog.showErrorDialog(title, message);
        }
        else {
            Intent intent = new Intent(this, ActivityFormActivity.class);
            Boolean edit = false;
            if (uuid != null) {
                edit = true;
                intent.putExtra("uuidLocal", uuid);
            }

            intent.putExtra("newFalseEditTrue", edit);
            // Opens the form with request code 1.
            startActivityForResult(intent , 1);
        }
    }

    private ModelIndexOnClickListener getRowClickListener(){
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject: id %s", id);
                handleClickEvent(id);
            }
        };
    }

    /**
     * Index mode opens the options menu for the record; both select-one modes return the id at
     * once; multiple selection takes no action on a tap.
     */
    private void handleClickEvent(String id){
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, id);
        switch (selectionMode){
            case INDEX:
                showMenu(id);
                break;
            case SELECTONE:
                finishActivityAndPassbackObjectID(id);
                break;
            case SELECTONESKIP:
                finishActivityAndPassbackObjectID(id);
                break;
            case SELECTMULTIPLE:
                break;
        }
    }

    /**
     * Returns the tapped record's uuid as "uuidLocal" with RESULT_OK and echoes the caller's
     * "model" extra back, if one was passed, so the caller can tell which field the result belongs
     * to.
     */
    private void finishActivityAndPassbackObjectID(String id){
        Intent intent = new Intent();
        intent.putExtra("uuidLocal", id);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            intent.putExtra("model", bundle.getString("model"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Public method taking a View, in the form used for an onClick attribute in the layout; it
     * goes straight to the default back behaviour.
     */
    public void goToSelectTime(View view) {
        super.onBackPressed();

    }


    /**
     * The header back button closes the screen only in index mode; in the selection modes it does
     * nothing.
     */
    private void handleBackPressed(){
        switch (selectionMode){
            case INDEX:
                finish();
                break;
            case SELECTONE:
                break;
            case SELECTONESKIP:
                break;
            case SELECTMULTIPLE:
                break;
        }
    }
}
