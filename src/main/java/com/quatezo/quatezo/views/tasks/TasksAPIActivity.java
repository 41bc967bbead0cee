/*
 * Shows either a paged list of tasks or a sorted list of stats, fetched through a
 * TasksAPIActivityController. Two buttons switch between these modes, and a filters screen narrows
 * the request. onCreate builds the request filters, wires the buttons, sets a controller callback
 * and then issues the first getTasks; results come back through the callback, which stores them
 * and rebuilds the RecyclerView. An infinite scroll listener asks for more pages only in OBJECTS
 * mode, only when no request is in flight and only when the last paging response reported another
 * page. The shared page, hasNextPageGlobal, items, statsItems and filters are reset together
 * whenever the mode or filters change, before a fresh request.
 */
package com.quatezo.quatezo.views.tasks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.TasksAPIMode;
import com.quatezo.quatezo.controllers.TasksAPIActivityController;
import com.quatezo.quatezo.controllers.TasksAPIActivityControllerCallback;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.views.recyclers.TasksAPIAdapter;
import com.quatezo.quatezo.views.recyclers.TasksAPIAdapterOnClickListener;
import com.quatezo.quatezo.views.recyclers.TasksAPIStatsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TasksAPIActivity extends AppCompatActivity {
    @BindView(R.id.tasks_api_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tasks_api_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tasks_api_team)
    Button teamButton;

    @BindView(R.id.tasks_api_me)
    Button meButton;

    @BindView(R.id.tasks_api_team_line)
    View teamLine;

    @BindView(R.id.tasks_api_me_line)
    View meLine;

    @BindView(R.id.tasks_api_filters_description)
    TextView filtersDescription;

    @BindView(R.id.tasks_api_filters_description_close)
    TextView filtersDescription_close;

    @BindView(R.id.tasks_api_filters_description_layout)
    LinearLayout filtersDescriptionLayout;


    private TasksAPIActivityController controller;
    private LinearLayoutManager layoutManager;
    private InfiniteScrollListener scrollListener;
    private HYApiRequestIndexBody filters;
    private ProgressDialog progressDialog;
    /**
     * Set by getTasks and startLoading and cleared in every callback path; the scroll listener
     * skips requests while it is true, so the same page is not fetched twice.
     */
    private Boolean isLoading = false;
    private List<TaskJSON> items = new ArrayList<>();
    private List<StatsJSON> statsItems = new ArrayList<>();
    /**
     * Next page number to request; it starts at 0 and goes up after each successful task response,
     * so after the first load the scroll listener asks for page 1.
     */
    private int page = 0;
    /**
     * Null until the first paging response arrives; shouldLoadNextPage treats null as more pages
     * being available.
     */
    private Boolean hasNextPageGlobal;
    /**
     * Starts as OBJECTS, so getFilters in onCreate builds a request without the stats mode or the
     * 30-day date range.
     */
    private TasksAPIMode mode = TasksAPIMode.OBJECTS;

    //Methods
    private void setController() {
        // Installs the callback for the first load and for mode or filter switches. Task results
        // replace items, while stats results are appended to statsItems and sorted; either case
        // rebuilds the list. The dialog is dismissed and isLoading cleared whether or not the call
        // succeeded.
        controller = new TasksAPIActivityController();
        controller.setCallback(new TasksAPIActivityControllerCallback() {
            @Override
            public void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> results, String error) {
                if (success.equals(true)) {
                    Timber.d("setController: didGetTaskItems() refreshing view");
                    // Takes the results list as items instead of appending, because this path
                    // follows a reset; page then advances so the next scroll request asks for the
                    // following page.
                    items = results;
                    page++;
                    hasNextPageGlobal = paging.getHas_next_page();
                    initRecyclerView();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isLoading = false;
            }

            @Override
            public void didGetTaskFeedItems(Boolean success, HYApiPaging paging, List<TaskFeedJSON> results, String error) {
            }

            @Override
            public void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> results, String error) {
                Timber.d("setController: didGetStats() refreshing view");
                if (success.equals(true)) {
                    Timber.d("didGetStats: refreshing view");
                    statsItems.addAll(results);
                    Collections.sort(statsItems);
                    initRecyclerView();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    Timber.d("dismissing dialog");
                } else {
                    Timber.d("not dismissing dialog");
                }
                isLoading = false;
            }
        });
    }

    private void getTasks() {
        Timber.d("getTasks()");
        // Sends the shared filters with the current page and mode; the dialog shown next is
        // dismissed by whichever callback receives the result.
        controller.getTasks(filters, page, mode);
        showLoadingScreen();
        isLoading = true;
    }

    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        // A fresh layout manager is made on every rebuild, which is why the scroll listener bound
        // to it is recreated below.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter follows mode: STATS shows statsItems, and any other mode shows items with a
        // click handler that opens the task.
        if (mode == TasksAPIMode.STATS) {
            recyclerView.setAdapter(new TasksAPIStatsAdapter(statsItems));
        } else {
            recyclerView.setAdapter(new TasksAPIAdapter(items, getClickListener()));
        }

        // Removing the previous listener keeps repeated rebuilds from stacking listeners that
        // would each fire when the end is reached.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = createInfiniteScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    private TasksAPIAdapterOnClickListener getClickListener() {
        return new TasksAPIAdapterOnClickListener() {
            @Override
            public void didClickObject(Integer objectID, String objectType) {
                showTask(objectID);
            }
        };
    }

    private void showTask(Integer objectID) {
        Timber.d("showTask() %s", objectID);
        Intent showTaskScreen = new Intent(this, TasksShowActivity.class);
        // The task id travels as the int extra "id"; onActivityResult does not match request code
        // 30, so returning from that screen triggers no reload.
        showTaskScreen.putExtra("id", objectID);
        startActivityForResult(showTaskScreen, 30);
    }

    private void setUpButtons() {
        teamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onClick: Stats");
                // Switches to STATS: the underline colours swap, both lists and the paging state
                // are cleared, and the existing filters get mode "stats" before a fresh request.
                // Unlike getFilters, this path adds no 30-day date range.
                mode = TasksAPIMode.STATS;
                teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_primary_color));
                resetItems();
                resetStatsItems();
                filters.setMode("stats");
                getTasks();
            }
        });

        meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onClick: Tasks");
                teamLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_primary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.button_secondary_color));
                // Switches back to OBJECTS and clears the stats mode on the filters, keeping every
                // other filter value.
                mode = TasksAPIMode.OBJECTS;
                resetItems();
                resetStatsItems();
                filters.setMode(null);
                getTasks();
            }
        });
    }

    /**
     * Builds the starting request with four statuses, plus a range from 30 days ago to today when
     * in STATS mode. The banner is updated from the dates and is hidden when both are null.
     */
    private HYApiRequestIndexBody getFilters() {
        HYApiRequestIndexBody filters = new HYApiRequestIndexBody();
        filters.setStatus("completed,in_progress,invoiced,paid");

        if (mode == TasksAPIMode.STATS) {
            filters.setMode("stats");

            filters.setDate_from(HYDateTime.getDateDaysAgo(30));
            filters.setDate_to(HYDateTime.getTodaysDate());
        }

        setFiltersDescription(null, filters.getDate_from(), filters.getDate_to());


        return filters;
    }

    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        // The threshold is the controller's page size, measured against the layoutManager current
        // at creation.
        return new InfiniteScrollListener(TasksAPIActivityController.recordsPerPage, layoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {

                // Stats arrive in one go, so paging runs only in OBJECTS mode and never while a
                // request is outstanding.
                if (isLoading == false && mode != TasksAPIMode.STATS) {
                    if (shouldLoadNextPage() == true) {
                        Timber.d("onScrolledToEnd");
                        startLoading();
                        // Replaces the callback installed by setController, which is set only in
                        // onCreate. From then on every result, including those from getTasks after
                        // a mode or filter change, is handled here: results are appended and shown
                        // through refreshView instead of a full rebuild.
                        controller.setCallback(new TasksAPIActivityControllerCallback() {
                            @Override
                            public void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> results, String error) {
                                Timber.d("didGetTaskItems: %s", success);
                                if (success.equals(true)) {
                                    Timber.d("didGetFeedItems: refreshing view");
                                    hasNextPageGlobal = paging.getHas_next_page();
                                    page++;
                                    items.addAll(results);
                                    // A new adapter over the grown list is handed to refreshView,
                                    // together with the first visible position captured when the
                                    // end was reached.
                                    refreshView(recyclerView, new TasksAPIAdapter(items, getClickListener()), firstVisibleItemPosition);
                                }
                                // Runs on success and failure alike, hiding the progress bar and
                                // dismissing any dialog so that paging can resume.
                                endLoading();
                            }

                            @Override
                            public void didGetTaskFeedItems(Boolean success, HYApiPaging paging, List<TaskFeedJSON> results, String error) {
                            }

                            @Override
                            public void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> results, String error) {
                                Timber.d("didGetStats: %s", success);
                                if (success.equals(true)) {
                                    Timber.d("didGetStats: refreshing view");
                                    statsItems.addAll(results);
                                    Collections.sort(statsItems);
                                    refreshView(recyclerView, new TasksAPIStatsAdapter(statsItems), firstVisibleItemPosition);
                                }
                                endLoading();
                            }
                        });
                        controller.getTasks(filters, page, mode);

                    } else {
                        Timber.d("onScrolledToEnd: Next Page not available");
                    }
                } else {
                    Timber.d("onScrolledToEnd: isLoading == true or %s == stats", mode);
                }
            }
        };
    }

    /**
     * Null means no paging response has arrived yet, so the first page is allowed; after that, the
     * server's has_next_page decides.
     */
    private Boolean shouldLoadNextPage() {
        if (hasNextPageGlobal == null) {
            return true;
        } else if (hasNextPageGlobal.equals(true)) {
            return true;
        }
        return false;
    }

    private void startLoading() {
        Timber.d("startLoading()");
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void endLoading() {
        Timber.d("endLoading()");
        isLoading = false;
        progressBar.setVisibility(View.GONE);

        if (progressDialog != null) {
            progressDialog.dismiss();
            Timber.d("dismissing dialog");
        } else {
            Timber.d("not dismissing dialog");
        }
    }

    /**
     * Both reset methods clear both lists, zero page and forget the paging flag. They differ only
     * in the adapter they attach, and callers run them back to back, so the one called last sets
     * the adapter.
     */
    private void resetItems() {
        statsItems.clear();
        items.clear();
        page = 0;
        hasNextPageGlobal = null;
        recyclerView.setAdapter(new TasksAPIAdapter(items, getClickListener()));
        recyclerView.invalidate();
    }

    private void resetStatsItems() {
        statsItems.clear();
        items.clear();
        page = 0;
        hasNextPageGlobal = null;
        recyclerView.setAdapter(new TasksAPIStatsAdapter(statsItems));
        recyclerView.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and up arrow are set first, then the layout is inflated and its views bound; the
        // views must be bound before getFilters writes to the banner.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.tasks));
        setContentView(R.layout.activity_tasks_api);
        ButterKnife.bind(this);

        // filters must exist before the button listeners and the first getTasks use it.
        filters = getFilters();

        setUpButtons();
        setUpFiltersDescriptionClose();
        // The callback is installed before the first request so its result has a receiver.
        setController();
        initRecyclerView();
        getTasks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recycler_tasks_api, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Timber.d("onOptionsItemSelected %s", id);
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case (R.id.filters_button):
                Intent i = new Intent(TasksAPIActivity.this, FiltersActivity.class);
                // Request code 2 is the one onActivityResult matches to read back the chosen
                // filters.
                startActivityForResult(i, 2);

                break;
        }

        // Returns true for every item, including items the switch does not handle.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        switch (requestCode) {

            case 2:
                if (returnData != null) {
                    // A missing objectID extra yields 0, never null, so an id filter is set
                    // whenever a known objectType comes back.
                    Integer objectID = returnData.getIntExtra("objectID", 0);
                    String objectType = returnData.getStringExtra("objectType");
                    String status = returnData.getStringExtra("status");
                    String date_from = returnData.getStringExtra("dateFrom");
                    String date_to = returnData.getStringExtra("dateTo");
                    // The returned filters replace the whole request, so earlier filters not
                    // repeated in this result are dropped; both lists are then cleared and page 0
                    // is fetched.
                    filters = getFiltersFromActivityResult(date_from, date_to, objectType, objectID, status);
                    resetItems();
                    resetStatsItems();
                    getTasks();
                    Timber.d("onActivityResult: Passed back filters");
                } else {
                    Timber.d("onActivityResult: No Data");
                }
                break;
        }
    }

    /**
     * Builds a new request from the filters screen's result. Status and dates are copied as given,
     * and the object id goes into the id field that matches objectType. A readable name for that
     * object is looked up locally for the banner.
     */
    private HYApiRequestIndexBody getFiltersFromActivityResult(String date_from, String date_to, String objectType, Integer objectID, String status) {
        HYApiRequestIndexBody filters = new HYApiRequestIndexBody();
        filters.setStatus(status);
        filters.setDate_from(date_from);
        filters.setDate_to(date_to);
        String description = null;

        if (objectType != null && objectID != null) {
            switch (objectType) {
                // Vehicle and implement ids both set the machine id and look up a Machine.
                case ("vehicle_id"):
                    filters.setMachine_id(objectID);
                    Machine vehicle = ObjectSearch.searchForMachine(objectID, null);
                    if (vehicle != null) {
                        description = vehicle.getBrandAndModelAndReg();
                    }
                    break;

                case ("implement_id"):
                    filters.setMachine_id(objectID);
                    Machine implement = ObjectSearch.searchForMachine(objectID, null);
                    if (implement != null) {
                        description = implement.getBrandAndModelAndReg();
                    }
                    break;

                case ("client_id"):
                    filters.setClient_id(objectID);
                    Client client = ObjectSearch.searchForClient(objectID, null);
                    if (client != null) {
                        description = client.getBusinessName();
                    }
                    break;

                case ("field_id"):
                    filters.setField_id(objectID);
                    Field field = ObjectSearch.searchForField(objectID, null);
                    if (field != null) {
                        description = field.getName();
                    }
                    break;

                case ("activity_id"):
                    filters.setActivity_id(objectID);
                    Activity activity = ObjectSearch.searchForActivity(objectID, null);
                    if (activity != null) {
                        description = activity.getSubtype();
                    }
                    break;

                case ("operator_id"):
                    filters.setOperator_id(objectID);
                    TeamMember operator = ObjectSearch.searchForTeamMember(objectID, null);
                    if (operator != null) {
                        description = operator.getFullName();
                    }
                    break;

                // An unknown type sets no id filter and leaves description null.
                default:
                    Timber.e("getFiltersFromActivityResult: objectType not defined");
                    break;
            }
        }
        // Keeps the stats mode if it is active, since the new request body is built without it.
        if (mode == TasksAPIMode.STATS) {
            filters.setMode("stats");
        }

        // Resets the shared page counter as well as the request's page.
        page = 0;
        filters.setPage(page);
        setFiltersDescription(description, date_from, date_to);

        return filters;
    }

    /**
     * Shows the banner when any of the three values is present. Example: description "North field"
     * with both dates gives the filters label, ": North field", a newline, then the two formatted
     * dates joined by " - ". With only one date the date line is left out, but the banner still
     * shows.
     */
    private void setFiltersDescription(String description, String date_from, String date_to) {
        if (description != null || date_from != null || date_to != null) {
            filtersDescription.setVisibility(View.VISIBLE);
            filtersDescription_close.setVisibility(View.VISIBLE);
            filtersDescriptionLayout.setVisibility(View.VISIBLE);
            String descriptionText = getApplicationContext().getString(R.string.filters) + ": ";
            Boolean needsNewLine = false;
            if (description != null) {
                descriptionText = descriptionText + description;
                needsNewLine = true;
            }
            if (date_from != null && date_to != null) {

                if (needsNewLine == true) {
                    descriptionText = descriptionText + "\n";
                }
                String date_from_formatted = HYDateTime.displayDateWithWords(date_from);
                String date_to_formatted = HYDateTime.displayDateWithWords(date_to);
                descriptionText = descriptionText + date_from_formatted;
                descriptionText = descriptionText + " - ";
                descriptionText = descriptionText + date_to_formatted;
            }
            filtersDescription.setText(descriptionText);
        } else {
            filtersDescription_close.setVisibility(View.GONE);
            filtersDescription.setVisibility(View.GONE);
            filtersDescription.setText(null);
            filtersDescriptionLayout.setVisibility(View.GONE);
        }
    }

    private void setUpFiltersDescriptionClose() {
        filtersDescription_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the id and date filters on the shared request but keeps status and the
                // current mode, hides the banner, then reloads from page 0.
                resetFilters();
                filtersDescription_close.setVisibility(View.GONE);
                filtersDescription.setVisibility(View.GONE);
                filtersDescriptionLayout.setVisibility(View.GONE);
                filtersDescription.setText(null);

                resetStatsItems();
                resetItems();
                getTasks();
            }
        });
    }

    /**
     * Changes the existing request in place; status is left as it was.
     */
    private void resetFilters() {

        filters.setPage(0);
        filters.setMachine_id(null);
        filters.setActivity_id(null);
        filters.setClient_id(null);
        filters.setField_id(null);
        filters.setOperator_id(null);
        filters.setDate_from(null);
        filters.setDate_to(null);
        if (mode == TasksAPIMode.STATS) {
            filters.setMode("stats");
        } else {
            filters.setMode(null);
        }

    }

    private void showLoadingScreen() {
        // A new dialog is made for each request and replaces the reference, so callbacks dismiss
        // only the most recent one. It is cancelable by the user, and cancelling it here has no
        // effect on the request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getLoadingText());
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private String getLoadingText() {
        return getResources().getString(R.string.loading);
    }
}
