/*
 * Lists the completed job history, or job statistics, for one team member, field, activity,
 * client, timesheet or machine, chosen by the "mode" and "object_id" intent extras. Each load goes
 * through setController: it rebuilds the request filters from the current apiMode, object and date
 * range, starts a new controller, and installs a callback that fills items or statsItems and
 * rebuilds the RecyclerView. In feed mode, the infinite scroll listener attached in
 * initRecyclerView asks for later pages and appends them. The History/Stats toggle, the time
 * period buttons, the calendar and pull-to-refresh each clear the lists with resetItems before
 * reloading. page, hasNextPageGlobal and isLoading are shared between these paths.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.TasksAPIMode;
import com.quatezo.quatezo.controllers.TasksAPIActivityController;
import com.quatezo.quatezo.controllers.TasksAPIActivityControllerCallback;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.adapters.CompletedAndInProgressJobsAdapter;
import com.quatezo.quatezo.v3_ui.adapters.StatsAdapter;
import com.quatezo.quatezo.v3_ui.models.CompletedAndInProgressJob;
import com.quatezo.quatezo.views.recyclers.TasksAPIStatsAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ObjectJobHistoryActivity extends Activity {

    @BindView(R.id.object_job_calendar_layout)
    RelativeLayout calendarLayout;
    @BindView(R.id.object_job_calendar_btn)
    Button calendarSelectBtn;
    @BindView(R.id.object_job_calendar)
    MaterialCalendarView calendarView;
    @BindView(R.id.object_jobs_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.object_jobs_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.object_jobs_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.object_jobs_history)
    TextView historyBtnTxt;
    @BindView(R.id.object_jobs_stats)
    TextView statsBtnTxt;
    @BindView(R.id.stats_last_7_days)
    TextView statsLast7BtnTxt;
    @BindView(R.id.stats_last_30_days)
    TextView statsLast30BtnTxt;
    @BindView(R.id.stats_custom_days)
    TextView statsCustomBtnTxt;
    @BindView(R.id.object_job_time_period_segment_layout)
    LinearLayout statsTimePeriodSegmentLayout;
    /**
     * Replaced by a new instance on every setController call, so the stats callback can tell
     * whether its response belongs to the newest request.
     */
    private TasksAPIActivityController controller;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ProgressDialog progressDialog;
    private ArrayList<CompletedAndInProgressJob> completedAndInProgressJobs = new ArrayList<>();
    /**
     * Null means no page has been fetched since the last reset, and shouldLoadNextPage treats that
     * as more pages being available; otherwise it holds the has_next_page flag from the latest
     * feed response.
     */
    private Boolean hasNextPageGlobal;
    private ObjectTypeJobHistory mode;  // this is passed in bundle

    /**
     * Picks which id field of the request filters receives objectID in setFilters.
     */
    private enum ObjectTypeJobHistory {
        TEAMMEMBER,
        FIELD,
        ACTIVITY,
        CLIENT,
        TIMESHEET,
        MACHINE,
    }

    /**
     * Read with Bundle.getInt, so it is 0 when the extras have no "object_id".
     */
    private Integer objectID;
    /**
     * Rebuilt from scratch by setFilters on every setController call, and reused as-is by the
     * infinite scroll listener for later pages.
     */
    private HYApiRequestIndexBody filters;
    /**
     * Date strings produced by HYDateTime, either from the chosen time period or from the calendar
     * selection; they are only put into the filters in stats mode.
     */
    private String dateFrom;
    private String dateTo;
    private TimePeriod statsTimePeriod = TimePeriod.LAST_7_DAYS;

    /**
     * Set by startLoading and cleared by endLoading; while it is true the infinite scroll listener
     * ignores scrolling, so a second page request is never started during the first.
     */
    private Boolean isLoading = false;
    /**
     * Feed results in display order; a new first-page response replaces this list, and each later
     * page is appended to it.
     */
    private List<TaskFeedJSON> items = new ArrayList<>();
    /**
     * Stats results, re-sorted with their natural ordering each time new stats arrive.
     */
    private List<StatsJSON> statsItems = new ArrayList<>();
    /**
     * Page index sent with the next request: 0 after a reset, then raised by one after each
     * successful feed response.
     */
    private int page = 0;
    /**
     * Starts in feed mode, so the first load from onCreate asks for job history rather than stats.
     */
    private TasksAPIMode apiMode = TasksAPIMode.OBJECTS;

    /**
     * The first request is sent by setController before setDateFromAndDateTo runs; it works
     * because that request is in feed mode, whose filters never read the date range.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_job_history);
        ButterKnife.bind(this);
        getBundleExtras();
        setController();
        setUpRefresh();
        setDateFromAndDateTo();
        setUpCalendarView();
    }

    /**
     * Without extras, mode stays null and setFilters adds no object id, so the request is not
     * limited to any object.
     */
    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mode = objectTypeJobHistoryFromString(extras.getString("mode"));
            // An unknown or missing "mode" string becomes null through
            // objectTypeJobHistoryFromString.
            this.objectID = extras.getInt("object_id");
        } else {
            Timber.e("getBundleExtras() - mode not defined");
            this.mode = null;
        }
    }


    /**
     * CUSTOM leaves dateFrom and dateTo unchanged, keeping whatever range the calendar selection
     * last stored.
     */
    private void setDateFromAndDateTo() {
        switch (this.statsTimePeriod) {
            case LAST_7_DAYS:
                this.dateTo = HYDateTime.getDateDaysAgo(0);
                this.dateFrom = HYDateTime.getDateDaysAgo(7);
                break;
            case LAST_30_DAYS:
                this.dateTo = HYDateTime.getDateDaysAgo(0);
                this.dateFrom = HYDateTime.getDateDaysAgo(30);
                break;
            default:
                // CUSTOM
                break;
        }
    }

    /**
     * The calendar lets the user pick a range of days, but nothing is requested until the select
     * button is pressed.
     */
    private void setUpCalendarView() {
        this.calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);

        Date today = new Date();
        this.calendarView.setSelectedDate(today);

        this.calendarSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("calendarSelectBtn OnClick");
                List<CalendarDay> selectedDates = calendarView.getSelectedDates();
                getFirstAndLastDateFromSelected(selectedDates);

            }
        });

    }

    /**
     * With an empty selection it only shows a toast, and the current range and list stay as they
     * are.
     */
    private void getFirstAndLastDateFromSelected(List<CalendarDay> selectedDates) {
        if (selectedDates.size() > 0) {

            Date start = null;
            Date end = null;
            // Finds the earliest and latest dates, whatever order the list is in: for selected
            // days 5, 3, 8, the first pass sets start and end to 5, then 3 moves start to 3, then
            // 8 moves end to 8, so the range is 3 to 8.
            for(int i =0; i < selectedDates.size(); i++) {
                Date thisDate = selectedDates.get(i).getDate();
                if (i == 0) {
                    start = thisDate;
                    end = start;
                } else {
                    if (thisDate.before(start)) {
                        start = thisDate;
                    } else if (thisDate.after(end)) {
                        end = thisDate;
                    }
                }
            }
            // The calendar is hidden again once a range is accepted.
            this.dateFrom = HYDateTime.dateToString(start);
            this.dateTo = HYDateTime.dateToString(end);
            this.calendarLayout.setVisibility(View.GONE);
            // Clears old rows and paging state so the new range starts again from page 0; apiMode
            // is already STATS from the custom-period click.
            resetItems();
            startLoading();
            setController();

        } else {
            Toast.makeText(this, R.string.no_dates_selected, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * setFilters runs first so the filters reflect the current apiMode, dates and object before
     * the request is built.
     */
    private void setController() {
        setFilters();
        startLoading();
        controller = new TasksAPIActivityController();
        // Captured so the stats callback can compare it with the controller field and ignore a
        // response from a request that a newer one has replaced.
        final TasksAPIActivityController requestController = controller;
        controller.setCallback(new TasksAPIActivityControllerCallback() {
            @Override
            public void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> jobs, String errorMessage) {
                Timber.e("didGetTaskItems - not used. SHould be didGetTaskFeedItems");
                endLoading();
            }

            @Override
            public void didGetTaskFeedItems(Boolean success, HYApiPaging paging, List<TaskFeedJSON> jobs, String errorMessage) {
                if (success.equals(true)) {
                    Timber.d("setController: didGetTaskItems() refreshing view with %s items", jobs.size());
                    // A first-page feed response replaces items rather than appending, and
                    // initRecyclerView then builds a new adapter and a new scroll listener for it.
                    items = jobs;
                    page += 1;
                    hasNextPageGlobal = paging.getHas_next_page();
                    initRecyclerView();

                    if (jobs.size() == 0) {
                        showNoItemsMessage();
                    }

                }
                endLoading();
                isLoading = false;
            }

            @Override
            public void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> stats, String errorMessage) {
                Timber.d("setController: didGetStats() refreshing view");
                if (requestController != controller) {
                    // a newer request has replaced this one
                    return;
                }
                if (success.equals(true)) {
                    Timber.d("didGetStats: refreshing view with %s items", stats.size());
                    // statsItems was cleared by resetItems before every reload, so the sorted list
                    // holds only the stats from this response.
                    statsItems.addAll(stats);
                    Collections.sort(statsItems);
                    initRecyclerView();

                    if (stats.size() == 0) {
                        showNoItemsMessage();
                    }

                }
                endLoading();
                isLoading = false;
            }
        });
        isLoading = true;
        // Stats are fetched with getTasks and the job history with getTasksFeed; both pass the
        // current page, which is 0 after a reset.
        if (this.apiMode == TasksAPIMode.STATS) {
            controller.getTasks(filters, page, TasksAPIMode.STATS);
        } else {
            controller.getTasksFeed(filters, page, TasksAPIMode.OBJECTS);
        }
    }

    /**
     * Builds a new layout manager and a new adapter each time, so the list always starts from the
     * top with the current data.
     */
    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        // Set CustomAdapter as the adapter for RecyclerView.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        if (this.apiMode == TasksAPIMode.STATS) {
            mRecyclerView.setAdapter(new StatsAdapter(getStats(this.statsItems),  getStatsClickListener()));
        } else {
            mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()));
        }


        // The old scroll listener holds the previous layout manager, so it is removed and a new
        // one is bound to the layout manager just created.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(createInfiniteScrollListener());


    }

    /**
     * Wraps each feed item in a CompletedAndInProgressJob for the adapter, keeping order; an empty
     * input gives an empty list.
     */
    private ArrayList<CompletedAndInProgressJob> getCompletedAndInProgressJobs(List<TaskFeedJSON> jobsJSON) {
        ArrayList<CompletedAndInProgressJob> completedAndInProgressJobs = new ArrayList<>();

        for (int i = 0; i < jobsJSON.size(); i++) {
            TaskFeedJSON taskJSON = jobsJSON.get(i);
            CompletedAndInProgressJob completedAndInProgressJob = new CompletedAndInProgressJob(taskJSON);
            completedAndInProgressJobs.add(completedAndInProgressJob);
        }
        return completedAndInProgressJobs;
    }

    /**
     * Copies the stats into a new list, so later changes to statsItems do not change the list held
     * by the adapter already shown.
     */
    private ArrayList<StatsJSON> getStats(List<StatsJSON> stats) {
        ArrayList<StatsJSON> out = new ArrayList<>();

        for (int i = 0; i < stats.size(); i++) {
            StatsJSON thisStat = stats.get(i);
            out.add(thisStat);
        }
        return out;
    }

    private CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener getClickListener() {
        return new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob job) {
                Timber.d("tapped completedAndInProgressJob");
                handleClickEvent(job);
            }
        };
    }

    private StatsAdapter.OnCompletedJobClickListener getStatsClickListener() {
        return new StatsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(StatsJSON statsItem) {
                Timber.d("tapped completedAndInProgressJob");
            }
        };
    }

    /**
     * Only a job with a non-null id opens JobSummaryActivity, in "server" mode with that id;
     * otherwise the tap is just logged.
     */
    private void handleClickEvent(CompletedAndInProgressJob job) {
        if (job != null) {
            Integer id = job.getObjectRailsID();
            if (id != null) {
                Intent jobSummaryIntent = new Intent(this, JobSummaryActivity.class);
                jobSummaryIntent.putExtra("mode", "server");
                jobSummaryIntent.putExtra("id", id);
                startActivityForResult(jobSummaryIntent, 91);
            } else {
                Timber.e("Error: Job ID is null");
            }

        } else {
            Timber.e("Error: Job is null");
        }

    }

    /**
     * In stats mode the filters carry the date range, which is null for timesheets after the Stats
     * toggle; in feed mode no dates are sent at all.
     */
    private void setFilters() {
        filters = new HYApiRequestIndexBody();
        if (this.apiMode == TasksAPIMode.STATS) {
            filters.setDate_from(this.dateFrom);
            filters.setDate_to(this.dateTo);
            filters.setMode("stats");
        } else {
            filters.setMode("feed_object");
        }
        // The same status list is sent in both modes, so only jobs in these states are listed or
        // counted.
        filters.setStatus("completed,reviewed,invoiced,paid");

        if (mode != null) {
            // mode should always be set, unless there is a problem
            switch (mode) {
                case TEAMMEMBER:
                    filters.setOperator_id(objectID);
                    break;
                case FIELD:
                    filters.setField_id(objectID);
                    break;
                case ACTIVITY:
                    filters.setActivity_id(objectID);
                    break;
                case MACHINE:
                    filters.setMachine_id(objectID);
                    break;
                case TIMESHEET:
                    filters.setTimesheet_id(objectID);
                    break;
                case CLIENT:
                    filters.setClient_id(objectID);
                    break;
            }
        }

        Timber.d("setFilters() %s filters.getTimesheet_id() %s", filters.getMode(), filters.getTimesheet_id());


    }


    /**
     * Maps the "mode" extra to the enum; for example "team_member" gives TEAMMEMBER, while null or
     * any other string gives null.
     */
    private ObjectTypeJobHistory objectTypeJobHistoryFromString(String modeName) {

        if (modeName != null) {
            switch (modeName) {
                case "team_member":
                    return ObjectTypeJobHistory.TEAMMEMBER;
                case "field":
                    return ObjectTypeJobHistory.FIELD;
                case "activity":
                    return ObjectTypeJobHistory.ACTIVITY;
                case "client":
                    return ObjectTypeJobHistory.CLIENT;
                case "machine":
                    return ObjectTypeJobHistory.MACHINE;
                case "timesheet":
                    return ObjectTypeJobHistory.TIMESHEET;

            }
        }
        return null;
    }

    /**
     * The listener is created with recordsPerPage and the current mLayoutManager, so
     * initRecyclerView must assign mLayoutManager before calling this.
     */
    private InfiniteScrollListener createInfiniteScrollListener() {

        Timber.d("createInfiniteScrollListener()");
        return new InfiniteScrollListener(TasksAPIActivityController.recordsPerPage, mLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // do not do anything while isLoading
                if (!isLoading && apiMode != TasksAPIMode.STATS) {

                    // Stats mode never pages, so only feed mode gets here; shouldLoadNextPage
                    // stops requests once a response says there is no next page.
                    if (shouldLoadNextPage()) {
                        Timber.d("onScrolledToEnd");
                        startLoading();

                        // Swaps the callback on the existing controller for one that appends to
                        // the list instead of replacing it, so the first-page callback from
                        // setController no longer handles responses from this controller.
                        controller.setCallback(new TasksAPIActivityControllerCallback() {
                            @Override
                            public void didGetTaskItems(Boolean success, HYApiPaging paging, List<TaskJSON> jobs, String errorMessage) {
                                Timber.e("didGetTaskItems NOT USED: %s", success);
                            }

                            @Override
                            public void didGetTaskFeedItems(Boolean success, HYApiPaging paging, List<TaskFeedJSON> jobs, String errorMessage) {
                                Timber.d("didGetTaskItems: %s", success);
                                if (success.equals(true)) {
                                    Timber.d("didGetFeedItems: refreshing view");

                                    // Paging state is only advanced on success, so a failed page
                                    // is asked for again with the same page number on the next
                                    // scroll to the end.
                                    hasNextPageGlobal = paging.getHas_next_page();
                                    page += 1;

                                    items.addAll(jobs);

                                    // Rebuilds the adapter from the full items list and uses the
                                    // listener's refreshView with the first visible position, so
                                    // the user does not jump back to the first row.
                                    refreshView(mRecyclerView, new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()), firstVisibleItemPosition);


                                }
                                endLoading(); // Cancel Loading Screen
                            }

                            @Override
                            public void didGetStats(Boolean success, HYApiPaging paging, List<StatsJSON> stats, String errorMessage) {
                                Timber.d("didGetStats: %s", success);
                                if (success.equals(true)) {
                                    Timber.d("didGetStats: refreshing view");
                                    statsItems.addAll(stats);
                                    Collections.sort(statsItems);

                                    refreshView(mRecyclerView, new TasksAPIStatsAdapter(statsItems), firstVisibleItemPosition);

                                    if (stats.size() == 0) {
                                        showNoItemsMessage();
                                    }
                                }

                                endLoading(); // Cancel Loading Screen
                            }
                        });
                        // endLoading in either callback clears isLoading and hides the progress
                        // bar, whether or not the request succeeded.
                        isLoading = true;

                        controller.getTasksFeed(filters, page, apiMode);


                    } else {
                        Timber.d("onScrolledToEnd: Next Page not available");

                    }
                } else {
                    Timber.d("onScrolledToEnd: isLoading == true or %s == stats", mode);
                }


            }

        };
    }

    private void showNoItemsMessage() {
        Timber.d("showNoItemsMessage()");
        Toast.makeText(this, R.string.no_records, Toast.LENGTH_LONG).show();
    }

    /**
     * For example, after a reset hasNextPageGlobal is null and this returns true; after a response
     * with has_next_page false it returns false.
     */
    private Boolean shouldLoadNextPage() {
        if (hasNextPageGlobal == null) {
            return true;
        } else if (hasNextPageGlobal.equals(true)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the inline progress bar and blocks infinite scrolling until endLoading runs.
     */
    private void startLoading() {
        Timber.d("startLoading()");
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Also dismisses the progress dialog, but only if showLoadingScreen has created one.
     */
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
     * Builds a cancelable spinner dialog titled with the loading string and keeps it in
     * progressDialog so endLoading can dismiss it.
     */
    private void showLoadingScreen(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getRegisterText());
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

    }

    private String getRegisterText() {
        return getResources().getString(R.string.loading);
    }

    /**
     * Also resets paging, so the next request is for page 0 and the scroll listener again assumes
     * more pages may follow.
     */
    private void resetItems() {
        statsItems.clear();
        items.clear();
        page = 0;
        hasNextPageGlobal = null;
        // Sets an empty feed adapter so the old rows vanish while the new request runs, in either
        // mode.
        mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()));
        mRecyclerView.invalidate();
    }

    /**
     * Pull-to-refresh reloads the first page for the current apiMode, date range and object.
     */
    private void setUpRefresh() {
        Timber.d("setUpRefresh");
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // make API call, get new items
                Timber.d("onRefresh");


                resetItems();
                setController();
                // The swipe indicator is hidden at once; the progress bar from startLoading shows
                // the request instead.
                refresh.setRefreshing(false);


            }
        });


    }

    /**
     * Closes the activity without returning a result.
     */
    public void jobObjectBackPressed(View view) {
        finish();
    }


    /**
     * Switches to job history: the History tab is highlighted, the time period bar and calendar
     * are hidden, and page 0 is reloaded.
     */
    @OnClick(R.id.object_jobs_history)
    void onHistoryBtnClick(View view) {
        this.historyBtnTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_left_corners_bg));
        this.historyBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        this.statsBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.statsBtnTxt.setBackground(null);

        // setController rebuilds the filters from apiMode, so this mode value is what makes the
        // next request a feed request.
        this.apiMode = TasksAPIMode.OBJECTS;
        this.filters.setMode("feed_object");
        this.isLoading = true;
        statsTimePeriodSegmentLayout.setVisibility(View.GONE);
        this.calendarLayout.setVisibility(View.GONE);

        resetItems();
        startLoading();
        setController();
    }

    /**
     * Switches to stats for the current date range, which starts as the last 7 days set in
     * onCreate.
     */
    @OnClick(R.id.object_jobs_stats)
    void onStatsBtnClick(View view) {
        this.historyBtnTxt.setBackground(null);
        this.historyBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        this.statsBtnTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_right_corners_bg));

        this.apiMode = TasksAPIMode.STATS;

        this.isLoading = true;
        // Other modes keep dateFrom and dateTo and show the period bar; the date range is cleared
        // only for timesheets.
        if (mode != ObjectTypeJobHistory.TIMESHEET) {
            statsTimePeriodSegmentLayout.setVisibility(View.VISIBLE);
        } else {
            // timesheet stats are requested without a date range, so no time period is offered
            this.dateTo = null;
            this.dateFrom = null;
        }

        resetItems();
        startLoading();
        setController();
    }



    /**
     * Highlights the 7-day button, sets the range to 0 to 7 days ago, hides the calendar and
     * reloads the stats.
     */
    @OnClick(R.id.stats_last_7_days)
    void onLast7DaysClick(View view) {
        this.statsCustomBtnTxt.setBackground(null);
        this.statsCustomBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsLast30BtnTxt.setBackground(null);
        this.statsLast30BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsLast7BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        this.statsLast7BtnTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_left_corners_bg));

        this.apiMode = TasksAPIMode.STATS;
        this.statsTimePeriod = TimePeriod.LAST_7_DAYS;
        // setDateFromAndDateTo reads statsTimePeriod, so the period must be set before this call.
        setDateFromAndDateTo();
        this.calendarLayout.setVisibility(View.GONE);

        resetItems();
        startLoading();
        setController();
    }

    @OnClick(R.id.stats_last_30_days)
    void onLast30DaysClick(View view) {
        this.statsCustomBtnTxt.setBackground(null);
        this.statsCustomBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsLast7BtnTxt.setBackground(null);
        this.statsLast7BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsLast30BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        this.statsLast30BtnTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.apiMode = TasksAPIMode.STATS;
        this.statsTimePeriod = TimePeriod.LAST_30_DAYS;
        setDateFromAndDateTo();
        this.calendarLayout.setVisibility(View.GONE);

        resetItems();
        startLoading();
        setController();
    }

    /**
     * Chooses a custom range; no request is made here, and the stats reload only after dates are
     * accepted with the calendar button.
     */
    @OnClick(R.id.stats_custom_days)
    void onLastCustomDaysClick(View view) {
        this.statsLast30BtnTxt.setBackground(null);
        this.statsLast30BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsLast7BtnTxt.setBackground(null);
        this.statsLast7BtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.statsCustomBtnTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        this.statsCustomBtnTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_right_corners_bg));

        this.apiMode = TasksAPIMode.STATS;
        this.statsTimePeriod = TimePeriod.CUSTOM;

        // Each click toggles the calendar; INVISIBLE hides it but keeps its space in the layout,
        // unlike GONE used elsewhere.
        if (this.calendarLayout.getVisibility() == View.VISIBLE) {
            this.calendarLayout.setVisibility(View.INVISIBLE);
        } else {
            this.calendarLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Decides how setDateFromAndDateTo computes the stats range; CUSTOM means the range comes from
     * the calendar.
     */
    private enum TimePeriod {
        LAST_7_DAYS,
        LAST_30_DAYS,
        CUSTOM
    }
}
