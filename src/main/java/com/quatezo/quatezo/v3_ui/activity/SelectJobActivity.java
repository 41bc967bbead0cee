/*
 * Shows the stored job activities from Realm so the user can pick one, either from collapsible
 * category sections (tillage, planting, fertilizing, spraying, harvesting, haulage, other) or from
 * a search box that swaps the category scroll view for a recycler list. Intent extras set the
 * selection mode and task status. When a scheduled job is being recorded, the extras also name the
 * task whose linked activity is offered for confirmation. Category rows and recycler rows both
 * send the tapped activity's local UUID to handleClickEvent, which returns it to the caller or
 * forwards it to vehicle selection or date picking. Results from the add form or from forwarded
 * screens can auto-select a new activity or pass a save-and-exit flag back up the chain.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.adapters.ActivityRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.utils.JobInfoConfirmationDialog;
import com.quatezo.quatezo.views.forms.ActivityFormActivity;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import timber.log.Timber;

/**
 * Implements View.OnClickListener so that a single onClick handles taps on all seven category
 * header rows and tells them apart by view id.
 */
public class SelectJobActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = "SelectJobActivity";

    /**
     * Bound by ButterKnife in onCreate, which must happen before initViews because
     * setUpAddNewButton attaches a listener to this button straight away.
     */
    @BindView(R.id.add_activity_btn)
    ImageButton add_btn;

    /**
     * Each container holds the subtype rows of one category, and a nonzero child count is the only
     * record that the section is open.
     */
    LinearLayout tillageSubCategoriesLayout, plantingSubCategoriesLayout, fertilizingSubCategoriesLayout,
            sprayingSubCategoriesLayout, harvestingSubCategoriesLayout, haulageSubCategoriesLayout,
            otherSubCategoriesLayout;

    /**
     * Arrow icons switch between the forward and collapse images to mirror whether their section
     * is open.
     */
    ImageButton showtillageSubCategories, showplantingSubCategories, showfertilizingSubCategories, showsprayingSubCategories,
            showharvestingSubCategories, showhaulageSubCategories, showotherSubCategories;

    /**
     * Tappable category headers, all routed to this activity's onClick.
     */
    RelativeLayout tillageRelativeLayout, plantingRelativeLayout, fertilizingRelativeLayout, sprayingRelativeLayout,
            harvestingeRelativeLayout, haulageRelativeLayout, othersRelativeLayout;

    Unbinder unbinder;

    // Activity Recycler Properties
    @BindView(R.id.select_job_activity_recycler) RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created once in initRecyclerView; the search methods then swap its data through updateData
     * instead of building a new adapter.
     */
    private RealmRecyclerViewAdapter mAdapter;
    /**
     * A non-empty query hides the category scroll view and shows the recycler list in its place.
     */
    @BindView(R.id.select_job_search_bar) SearchView searchView;
    @BindView(R.id.select_job_scrollview) ScrollView scrollView;

    /**
     * Activity-wide Realm, opened in initRecyclerView and closed in onDestroy, that backs the
     * adapter and the search queries. The category loaders open and close their own local
     * instances instead.
     */
    private Realm realm;

    /**
     * Decides what a row tap does in handleClickEvent. It is set from the "mode" extra and becomes
     * INDEX when the extras bundle or the mode string is missing.
     */
    private ModelIndexMode selectionMode;

    /**
     * Passed along to the next screens. In the non-recording path, the value "Scheduled" sends the
     * user to date picking instead of vehicle selection.
     */
    private String taskStatus;

    /**
     * Set to true only when the launching intent carries a "job_summary_action" extra; it selects
     * the record-job forwarding path in selectPassForward.
     */
    private boolean isScheduledJobRecording = false;

    /**
     * Task being recorded, read from the extras and passed on to vehicle selection.
     */
    private String taskUUID;

    /**
     * Local UUID of the activity already linked to the task, filled in by checkLinkedActivity and
     * used later if the user confirms that activity in the dialog.
     */
    private String activityUUIDLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_job_activity);

        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);

        // Binding has to come before initViews, which registers listeners on the bound add button,
        // search view and recycler.
        unbinder = ButterKnife.bind(this);
        initViews();

        // Parses the extras, and when a scheduled job is being recorded it may open the
        // linked-activity confirmation dialog.
        getSelectionMode();
    }

    @Override
    protected void onDestroy() {
        // Guards against closing a Realm that was never opened or is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    // Get Selection Mode
    private void getSelectionMode() {

        // A missing bundle falls back to INDEX mode, in which row taps do nothing.
        Bundle b = getIntent().getExtras();
        if (b != null) {

            // The key's presence alone marks a scheduled-job recording, whatever its value; the
            // task's linked activity is then looked up and may be offered for confirmation.
            if (b.containsKey("job_summary_action")) {

                isScheduledJobRecording = true;

                taskUUID = b.getString("taskUUID");

                checkLinkedActivity(taskUUID);
            }

            String mode = b.getString("mode");

            if (mode != null) {
                // Maps the caller's string to the enum, so for example "select_one_forward" gives
                // SELECTONEFORWARD and a tap then moves on to the next screen. An unrecognised
                // string leaves selectionMode as it was.
                switch (mode) {
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;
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
                    case "select_multiple_forward":
                        selectionMode = ModelIndexMode.SELECTMULTIPLEFORWARD;
                        break;
                }
                Timber.d("getSelectionMode: %s", mode);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX;
            }
            // Read only when a bundle exists, so taskStatus stays null without extras, and
            // selectPassForward then does nothing in the non-recording path.
            taskStatus = b.getString("taskStatus");

        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    private void initViews() {

        // Runs first because it uses the ButterKnife-bound add button.
        setUpAddNewButton();

        // The sub-category containers, arrow buttons and headers are found by id from the same
        // content view rather than bound with annotations.
        tillageSubCategoriesLayout = findViewById(R.id.tillage_sub_categories_layout);
        plantingSubCategoriesLayout = findViewById(R.id.planting_sub_categories_layout);
        fertilizingSubCategoriesLayout = findViewById(R.id.fertilizing_sub_categories_layout);
        sprayingSubCategoriesLayout = findViewById(R.id.spraying_sub_categories_layout);
        harvestingSubCategoriesLayout = findViewById(R.id.harvesting_sub_categories_layout);
        haulageSubCategoriesLayout = findViewById(R.id.haulage_sub_categories_layout);
        otherSubCategoriesLayout = findViewById(R.id.other_sub_categories_layout);

        showtillageSubCategories = findViewById(R.id.show_tillage_sub_categories_btn);
        showplantingSubCategories = findViewById(R.id.show_planting_sub_categories_btn);
        showfertilizingSubCategories = findViewById(R.id.show_fertilizing_sub_categories_btn);
        showsprayingSubCategories = findViewById(R.id.show_spraying_sub_categories_btn);
        showharvestingSubCategories = findViewById(R.id.show_harvesting_sub_categories_btn);
        showhaulageSubCategories = findViewById(R.id.show_haulage_sub_categories_btn);
        showotherSubCategories = findViewById(R.id.show_other_sub_categories_btn);

        tillageRelativeLayout = findViewById(R.id.tillage_relative_layout);
        plantingRelativeLayout = findViewById(R.id.planting_relative_layout);
        fertilizingRelativeLayout = findViewById(R.id.fertilizing_relative_layout);
        sprayingRelativeLayout = findViewById(R.id.spraying_relative_layout);
        harvestingeRelativeLayout = findViewById(R.id.harvesting_relative_layout);
        haulageRelativeLayout = findViewById(R.id.haulage_relative_layout);
        othersRelativeLayout = findViewById(R.id.other_activities_relative_layout);

        // All seven headers share this activity as their listener.
        tillageRelativeLayout.setOnClickListener(this);
        plantingRelativeLayout.setOnClickListener(this);
        fertilizingRelativeLayout.setOnClickListener(this);
        sprayingRelativeLayout.setOnClickListener(this);
        harvestingeRelativeLayout.setOnClickListener(this);
        haulageRelativeLayout.setOnClickListener(this);
        othersRelativeLayout.setOnClickListener(this);

        // Opens the activity-wide Realm that the search methods query later, so it must run before
        // any search text arrives.
        initRecyclerView();

        // Setup Search
        setUpSearch();
    }

    private void initRecyclerView() {

        // This instance stays open for the adapter's whole lifetime and is closed only in
        // onDestroy.
        realm = Realm.getDefaultInstance();
        // Every Activity, sorted by searchString, backs the recycler at the start.
        RealmResults<Activity> result = realm.where(Activity.class)
                .findAll()
                .sort("searchString", Sort.ASCENDING);

        mAdapter = new ActivityRecyclerAdapter(result, selectionMode, getRowClickListener());

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // data changes need not trigger a full relayout.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    // Set Up Search
    private void setUpSearch() {

        // Tapping anywhere on the collapsed search view opens it, not only the icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(query);
                // Returning false lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange");

                // Tests the view's current query rather than newText; clearing the box restores
                // the category sections and the full list.
                if (searchView.getQuery().length()==0) {
                    resetSearchResults();
                } else {
                    updateSearchResults(newText);
                }

                return false;
            }
        });
    }

    private void updateSearchResults(String searchTerm) {

        // Search mode shows the flat recycler and hides the category sections.
        mRecyclerView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        // Case-insensitive substring match on searchString, so "till" matches a searchString
        // containing "Tillage". findAllAsync runs the query in the background, so the results may
        // be empty until it finishes.
        RealmResults<Activity> result = realm.where(Activity.class)
                .contains("searchString",searchTerm, Case.INSENSITIVE)
                .findAllAsync()
                .sort("searchString", Sort.ASCENDING);

        mAdapter.updateData(result);
    }

    private void resetSearchResults(){

        // Reverses updateSearchResults: the category sections come back, and the recycler's data
        // is reset to all activities in the same order.
        mRecyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        RealmResults<Activity> result = realm.where(Activity.class)
                .findAllAsync()
                .sort("searchString", Sort.ASCENDING);

        mAdapter.updateData(result);
    }

    // on Row Click Listener
    private ModelIndexOnClickListener getRowClickListener() {
        // Recycler rows report the tapped activity's id, which goes through the same handler as
        // taps on category rows.
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {

                Timber.d("didClickObject: id %s", id);
                handleClickEvent(id);
            }
        };
    }

    private void setUpAddNewButton() {
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressedAddNewActivity();
            }
        });
    }

    private void pressedAddNewActivity() {
        Intent i = new Intent(getApplicationContext(), ActivityFormActivity.class);
        // Request code 55 is matched in onActivityResult, which auto-selects the newly created
        // activity.
        startActivityForResult(i, 55);
    }

    /**
     * Has the single-View signature that a layout's onClick attribute needs, and performs the
     * default back navigation.
     */
    public void goToPreviousActivity(View view){
        super.onBackPressed();
    }

    public static void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to find how tall the content
        // wants to be.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View)v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts from a 1px height and makes the view visible so that it grows from almost
        // nothing.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly with interpolated time, so a 300px target is 150px at 0.5.
                // At 1 it switches to WRAP_CONTENT so the view still sizes to its content
                // afterwards.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // For example, a 300px target at density 2 gives a 150ms animation.
        v.startAnimation(a);
    }

    @Override
    public void onClick(View view) {

        // Each header toggles its own section, and ids not listed are ignored.
        switch (view.getId()) {

            case R.id.tillage_relative_layout:
                LoadTillageSubcategories();
                break;
            case R.id.planting_relative_layout:
                LoadPlantingSubcategories();
                break;
            case R.id.fertilizing_relative_layout:
                LoadFertilizingSubcategories();
                break;
            case R.id.spraying_relative_layout:
                LoadSprayingSubcategories();
                break;
            case R.id.harvesting_relative_layout:
                LoadHarvestingSubcategories();
                break;
            case R.id.haulage_relative_layout:
                LoadHaulageSubcategories();
                break;
            case R.id.other_activities_relative_layout:
                LoadOtherSubcategories();
                break;
        }

    }
    private void LoadOtherSubcategories() {
        // A populated container means the section is open, so a tap collapses it at once, without
        // animation, by removing the rows and restoring the forward arrow.
        if(otherSubCategoriesLayout.getChildCount()>0){
            otherSubCategoriesLayout.removeAllViews();
            showotherSubCategories.setImageResource(R.drawable.ic_forward);
        }else{
            // This local Realm shadows the activity-wide field and is closed once the rows are
            // built.
            Realm realm = Realm.getDefaultInstance();
            // Other takes every activity whose type matches none of the six named categories in
            // capitalised or lower-case form, including both fertilizing spellings. Matching is
            // case-sensitive, so a type written another way, such as "TILLAGE", ends up here too.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).not().equalTo("type","Haulage")
                    .and().not().equalTo("type","haulage")
                    .and().not().equalTo("type","Harvesting")
                    .and().not().equalTo("type","harvesting")
                    .and().not().equalTo("type","Spraying")
                    .and().not().equalTo("type","spraying")
                    .and().not().equalTo("type","Fertilizing")
                    .and().not().equalTo("type","fertilizing")
                    .and().not().equalTo("type","Fertilising")
                    .and().not().equalTo("type","fertilising")
                    .and().not().equalTo("type","Planting")
                    .and().not().equalTo("type","planting")
                    .and().not().equalTo("type","Tillage")
                    .and().not().equalTo("type","tillage").findAll().sort("subtype", Sort.ASCENDING);

            // Adds one row per activity, in subtype order.
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), otherSubCategoriesLayout);
            }
            // Closing here is possible because each row keeps only the subtype text and the UUID
            // string copied out of the managed object.
            realm.close();
            showotherSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(otherSubCategoriesLayout);
        }
    }

    private void LoadHaulageSubcategories() {
        if(haulageSubCategoriesLayout.getChildCount()>0){
            haulageSubCategoriesLayout.removeAllViews();
            showhaulageSubCategories.setImageResource(R.drawable.ic_forward);
        }else{
            Realm realm = Realm.getDefaultInstance();
            // Exact matches on the two spellings only; any other capitalisation falls into Other.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Haulage")
                    .or().equalTo("type","haulage").findAll().sort("subtype", Sort.ASCENDING);
            // Same build, close and expand sequence as the other category loaders.
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), haulageSubCategoriesLayout);
            }
            realm.close();
            showhaulageSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(haulageSubCategoriesLayout);
        }
    }

    private void LoadHarvestingSubcategories() {
        if(harvestingSubCategoriesLayout.getChildCount()>0){
            harvestingSubCategoriesLayout.removeAllViews();
            showharvestingSubCategories.setImageResource(R.drawable.ic_forward);
        }else{
            Realm realm = Realm.getDefaultInstance();
            // Accepts "Harvesting" and "harvesting" only, the same pair that Other excludes.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Harvesting")
                    .or().equalTo("type","harvesting").findAll().sort("subtype", Sort.ASCENDING);
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), harvestingSubCategoriesLayout);
            }
            realm.close();
            showharvestingSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(harvestingSubCategoriesLayout);
        }
    }

    private void LoadSprayingSubcategories() {
        if(sprayingSubCategoriesLayout.getChildCount()>0){
            sprayingSubCategoriesLayout.removeAllViews();
            showsprayingSubCategories.setImageResource(R.drawable.ic_forward);
        }else{
            Realm realm = Realm.getDefaultInstance();
            // Accepts "Spraying" and "spraying" only, the same pair that Other excludes.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Spraying")
                    .or().equalTo("type","spraying").findAll().sort("subtype", Sort.ASCENDING);
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), sprayingSubCategoriesLayout);
            }
            realm.close();

            showsprayingSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(sprayingSubCategoriesLayout);
        }
    }

    private void LoadFertilizingSubcategories() {
        if(fertilizingSubCategoriesLayout.getChildCount()>0){
            fertilizingSubCategoriesLayout.removeAllViews();
            showfertilizingSubCategories.setImageResource(R.drawable.ic_forward);
        }else {
            Realm realm = Realm.getDefaultInstance();
            // Accepts both the -iz- and -is- spellings, each capitalised or lower-case, which are
            // the four variants Other excludes.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Fertilizing")
                    .or().equalTo("type","fertilizing")
                    .or().equalTo("type","Fertilising")
                    .or().equalTo("type","fertilising")
                    .findAll().sort("subtype", Sort.ASCENDING);
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), fertilizingSubCategoriesLayout);
            }
            realm.close();

            showfertilizingSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(fertilizingSubCategoriesLayout);
        }
    }

    private void LoadPlantingSubcategories() {
        if(plantingSubCategoriesLayout.getChildCount()>0){
            plantingSubCategoriesLayout.removeAllViews();
            showplantingSubCategories.setImageResource(R.drawable.ic_forward);
        }else {
            Realm realm = Realm.getDefaultInstance();
            // Accepts "Planting" and "planting" only.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Planting")
                    .or().equalTo("type","planting").findAll().sort("subtype", Sort.ASCENDING);
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), plantingSubCategoriesLayout);
            }
            realm.close();

            showplantingSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(plantingSubCategoriesLayout);
        }
    }

    private void LoadTillageSubcategories() {

        // Same toggle rule as the other sections: existing rows mean open, so the tap collapses
        // the section.
        if(tillageSubCategoriesLayout.getChildCount()>0) {
            tillageSubCategoriesLayout.removeAllViews();
            showtillageSubCategories.setImageResource(R.drawable.ic_forward);
        }
        else {
            Realm realm = Realm.getDefaultInstance();
            // Accepts "Tillage" and "tillage" only.
            RealmResults<Activity> activityRealmResults = realm.where(Activity.class).equalTo("type","Tillage")
                    .or().equalTo("type","tillage").findAll().sort("subtype", Sort.ASCENDING);
            for(int i=0;i<activityRealmResults.size();i++){
                addSubcategoriesToLayout(activityRealmResults.get(i), tillageSubCategoriesLayout);
            }
            realm.close();
            showtillageSubCategories.setImageResource(R.drawable.ic_collapse);
            expand(tillageSubCategoriesLayout);
        }
    }

    private void addSubcategoriesToLayout(Activity activity, LinearLayout layout) {
        // Inflated with no parent, so layout params from the row's XML root are ignored and
        // addView gives it the container's defaults.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.sub_categories_layout, null, false);
        TextView textView = relativeLayout.findViewById(R.id.sub_category_name_txt);
        textView.setText(activity.getSubtype());
        // The UUID is copied into a final String before the caller closes its Realm, so the click
        // listener never touches the managed object later.
        final String objectUUID = activity.getUuidLocal();
        layout.addView(relativeLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEvent(objectUUID);
            }
        });
    }

    private void handleClickEvent(String uuidLocal) {

        Timber.d("handleClickEvent: mode %s id %s",selectionMode,uuidLocal);

        // Only SELECTONE and SELECTONESKIP return the id to the caller, and only SELECTONEFORWARD
        // moves on to another screen; INDEX and both multiple modes ignore the tap.
        switch (selectionMode) {
            case SELECTMULTIPLEFORWARD:
                break;
            case INDEX:
                break;
            case SELECTONESKIP:
            case SELECTONE:
                finishActivityAndPassbackObjectID(uuidLocal);
                break;
            case SELECTONEFORWARD:
                selectPassForward(uuidLocal);
                break;
            case SELECTMULTIPLE:
                break;
        }
    }

    private void selectPassForward(String activityUUID) {

        // Recording a scheduled job always goes straight to vehicle selection and carries the task
        // UUID and the record_job action along.
        if (isScheduledJobRecording) {

            Log.d(TAG, "selectPassForward: " + activityUUID);

            Intent i = new Intent(getApplicationContext(), SelectVehicleActivity.class);
            i.putExtra("activityUUID", activityUUID);
            i.putExtra("taskStatus", taskStatus);
            i.putExtra("mode", "select_one_forward");
            i.putExtra("job_summary_action", "record_job");
            i.putExtra("taskUUID", taskUUID);

            // The result of this request may carry pressedSaveAndExit, which onActivityResult
            // passes further back.
            startActivityForResult(i, 89);

        } else {

            // With a null taskStatus nothing happens. "Scheduled" opens date picking without
            // waiting for a result, and any other status opens vehicle selection under request
            // code 89.
            if (taskStatus != null) {
                if (taskStatus.equals("Scheduled")) {
                    Intent i = new Intent(getApplicationContext(), PickJobDateActivity.class);
                    i.putExtra("scheduleOrSaveJob", true);
                    i.putExtra("activityUUID", activityUUID);
                    i.putExtra("taskStatus", taskStatus);
                    i.putExtra("mode", "select_one_forward");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), SelectVehicleActivity.class);
                    i.putExtra("activityUUID", activityUUID);
                    i.putExtra("taskStatus", taskStatus);
                    i.putExtra("mode", "select_one_forward");
                    startActivityForResult(i, 89);
                }
            }
        }

    }

    private void finishActivityAndPassbackObjectID(String objectUUID) {
        Intent returnIntent = new Intent();
        // The caller reads the chosen activity from the "uuidLocal" extra together with RESULT_OK.
        returnIntent.putExtra("uuidLocal",objectUUID);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 55 is the add form. Its "uuid" extra is handled as if the user had tapped that
        // activity, so in a select-one mode the new activity is returned at once.
        if(requestCode == 55) {
            Timber.d("onActivityResult: Did create new activity");
            if (data != null) {
                if (data.getExtras() != null) {
                    //Received ObjectID of the created Element.
                    String uuid = data.getExtras().getString("uuid");
                    if (uuid != null) {
                        handleClickEvent(uuid);
                    }
                }
            }
        }

        // Checked for every request code, including 55 and 89, so a save-and-exit flag from any
        // child closes this screen too and passes the flag back.
        if (data != null) {
            boolean pressedSaveExit = data.getBooleanExtra("pressedSaveAndExit", false);

            if (pressedSaveExit) {
                saveAndExitPassCloseActivityFlags();
            }
        }

    }

    private void checkLinkedActivity(String taskUUID) {

        // The dialog appears only when the task exists, has a linked activity, and that activity
        // has a non-empty subtype.
        Task task = ObjectSearch.searchForTask(taskUUID);

        if (task != null) {

            com.quatezo.quatezo.models.Activity activity = task.getActivity();

            if (activity != null) {

                // Kept in a field because the dialog's confirm callback runs later and needs this
                // value.
                activityUUIDLocal = activity.getUuidLocal();

                // Looks the activity up again by its UUID to read the subtype shown in the dialog.
                String activitySubtype = ObjectSearch.searchForActivity(activityUUIDLocal).getSubtype();

                if (activitySubtype != null && !activitySubtype.isEmpty()) {
                    showConfirmationDialog(activitySubtype);
                }
            }
        }
    }

    private void showConfirmationDialog(String activitySubtype) {

        JobInfoConfirmationDialog confirmationDialog = new JobInfoConfirmationDialog(this);

        // Confirming skips the picking step and forwards the linked activity straight to vehicle
        // selection with the record_job extras. Changing only logs, which leaves the user on this
        // screen to pick another activity.
        confirmationDialog.showConfirmationDialog("Activity", activitySubtype, new JobInfoConfirmationDialog.OnOptionsSelectedListener() {
            @Override
            public void onConfirmInfo() {
                Log.d(TAG, "onConfirmInfo: " + activityUUIDLocal);

                Intent i = new Intent(getApplicationContext(), SelectVehicleActivity.class);
                i.putExtra("activityUUID", activityUUIDLocal);
                i.putExtra("taskStatus", taskStatus);
                i.putExtra("mode", "select_one_forward");
                i.putExtra("job_summary_action", "record_job");
                i.putExtra("taskUUID", taskUUID);

                // Uses the same request code 89 as selectPassForward, so a save-and-exit result is
                // handled the same way.
                startActivityForResult(i, 89);
            }

            @Override
            public void onChangeInfo() {
                Log.d(TAG, "onChangeInfo: ");

            }
        });
    }

    private void saveAndExitPassCloseActivityFlags() {

        Intent returnIntent = new Intent();
        // Ends this screen with RESULT_OK and the flag, so the screen that started it can close in
        // turn.
        returnIntent.putExtra("pressedSaveAndExit", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
