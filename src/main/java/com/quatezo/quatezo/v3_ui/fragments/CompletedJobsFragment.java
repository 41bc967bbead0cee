/*
 * Lists jobs whose status is completed, reviewed, invoiced or paid, fetched page by page through a
 * TasksAPIActivityController and shown in a RecyclerView. onCreateView binds the views, installs
 * an empty placeholder adapter, then setController builds the status filter and asks for page 0.
 * Each successful reply rebuilds the adapter from the shared items list and attaches an infinite
 * scroll listener, which requests the next page while hasNextPageGlobal allows it. The isLoading
 * flag, page counter and item lists are shared by all callbacks, and swipe-to-refresh or reload()
 * clear them and start again from page 0. Tapping a job passes its id to the host through
 * OnFragmentInteractionListener.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.quatezo.quatezo.v3_ui.adapters.CompletedAndInProgressJobsAdapter;
import com.quatezo.quatezo.v3_ui.models.CompletedAndInProgressJob;
import com.quatezo.quatezo.views.recyclers.TasksAPIStatsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CompletedJobsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Context mContext;
    private ArrayList<CompletedAndInProgressJob> completedAndInProgressJobs = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.completed_jobs_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.completed_jobs_progress_bar) ProgressBar progressBar;
    @BindView(R.id.completed_jobs_refresh) SwipeRefreshLayout refresh;
    private RecyclerView.Adapter mAdapter;
    /**
     * Set before every feed request and cleared in each callback, so the scroll listener won't
     * start a second request while one is pending.
     */
    private Boolean isLoading = false;
    /**
     * Accumulated feed entries; after the first successful reply this refers to the list the
     * controller handed back, and later pages are appended to that same list.
     */
    private List<TaskFeedJSON> items = new ArrayList<>();
    private List<StatsJSON> statsItems = new ArrayList<>();
    private TasksAPIActivityController controller;
    /**
     * Index of the next page to request; it starts at 0 and goes up by one after each successful
     * feed reply, e.g. 0 becomes 1 after the first load, so the first scroll to the end asks for
     * page 1.
     */
    private int page = 0;

    private HYApiRequestIndexBody filters;
    private ProgressDialog progressDialog;

    // enums
    private TasksAPIMode mode = TasksAPIMode.OBJECTS;
    /**
     * Null before any reply and after a reset, which shouldLoadNextPage treats as more pages may
     * exist; otherwise it holds has_next_page from the last successful reply.
     */
    private Boolean hasNextPageGlobal;

    /**
     * Creates a fresh controller and filter on each call, so it is also the restart path for
     * reload and refresh; it must run before any scrolling because the scroll listener uses
     * controller and filters.
     */
    private void setController() {
        filters = new HYApiRequestIndexBody();
        filters.setMode("feed");
        // Comma-joined status list, sent as "completed,reviewed,invoiced,paid".
        filters.setStatus("completed" + "," + "reviewed" + "," + "invoiced" + "," + "paid");

        controller = new TasksAPIActivityController();
        controller.setCallback(new TasksAPIActivityControllerCallback() {
            @Override
            public void didGetTaskItems(Boolean isSuccessful, HYApiPaging paging, List<TaskJSON> items, String message) {
                Timber.e("didGetTaskItems - not used. SHould be didGetTaskFeedItems");
            }

            @Override
            public void didGetTaskFeedItems(Boolean isSuccessful, HYApiPaging paging, List<TaskFeedJSON> items, String message) {
                if (isSuccessful.equals(true)) {
                    Timber.d("setController: didGetTaskItems() refreshing view");
                    // Replaces rather than appends, because this callback only handles the first
                    // page after setController; later pages go through the callback installed in
                    // onScrolledToEnd.
                    CompletedJobsFragment.this.items = items;
                    CompletedJobsFragment.this.page++;
                    hasNextPageGlobal = paging.getHas_next_page();
                    initRecyclerView();
                }

                // Reset whether or not the request succeeded; on failure no new adapter or scroll
                // listener is installed, so the placeholder list stays until a refresh.
                isLoading = false;
            }

            @Override
            public void didGetStats(Boolean isSuccessful, HYApiPaging paging, List<StatsJSON> items, String message) {
                Timber.d("setController: didGetStats() refreshing view");
                if (isSuccessful.equals(true)) {
                    Timber.d("didGetStats: refreshing view");
                    // Stats replies are merged into the existing list and re-sorted by StatsJSON's
                    // natural ordering instead of replacing it.
                    statsItems.addAll(items);
                    //noinspection unchecked
                    Collections.sort(statsItems);
                    initRecyclerView();
                }

                isLoading = false;
            }
        });

        isLoading = true;
        // This first request always uses OBJECTS mode, independent of the mode field.
        controller.getTasksFeed(filters, page, TasksAPIMode.OBJECTS);
    }


    /**
     * Rebuilds layout manager, adapter and scroll listener from the current items or statsItems;
     * since everything is new, the list starts again from the top after each first-page reply.
     */
    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        mLayoutManager = new LinearLayoutManager(CompletedJobsFragment.this.getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        if (mode == TasksAPIMode.STATS) {
            mRecyclerView.setAdapter(new TasksAPIStatsAdapter(statsItems));
        } else {
            mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items),
                    getClickListener()));
        }

        // Drops the previous infinite scroll listener, which is bound to the old layout manager;
        // without this each rebuild would stack another listener on the view.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(createInfiniteScrollListener());
    }

    private CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener getClickListener() {
        return new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob completedAndInProgressJob) {
                Timber.d("tapped completedAndInProgressJob");
                handleClickEvent(completedAndInProgressJob);
            }
        };
    }

    /**
     * Wraps each feed entry in a CompletedAndInProgressJob, keeping the order; an empty list gives
     * an empty result.
     */
    private ArrayList<CompletedAndInProgressJob> getCompletedAndInProgressJobs(List<TaskFeedJSON> taskFeedJSONList) {
        ArrayList<CompletedAndInProgressJob> taskList = new ArrayList<>();
        for (int x=0; x < taskFeedJSONList.size(); x ++) {
            TaskFeedJSON task = taskFeedJSONList.get(x);
            CompletedAndInProgressJob ciProgressJobFeedJSON = new CompletedAndInProgressJob(task);
            taskList.add(ciProgressJobFeedJSON);
        }
        return taskList;
    }

    public CompletedJobsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CompletedJobsFragment.
     */
    public static CompletedJobsFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they survive the fragment being recreated and are read
        // back in onCreate.
        CompletedJobsFragment fragment = new CompletedJobsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed_jobs, container, false);

        // Binding has to come first so the view fields are non-null for initViews, setController's
        // callbacks and setUpRefresh.
        ButterKnife.bind(this, view);
        initViews();
        // Starts the page-0 request; its reply replaces the placeholder adapter set by initViews.
        setController();
        setUpRefresh();
        return view;
    }

    /**
     * Gives the list an empty adapter with a no-op click handler and a layout manager before the
     * first reply arrives; mContext is already set because onAttach runs before onCreateView.
     */
    private void initViews() {

        // specify an adapter
        mAdapter = new CompletedAndInProgressJobsAdapter(completedAndInProgressJobs, new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob completedAndInProgressJob) {
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host may leave this interface out; then mListener stays null and job taps are
        // ignored in handleClickEvent.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        /**
         * Receives the tapped job's getObjectRailsID value.
         */
        void onCompletedJobFragmentInteraction(Integer completedJobId);
    }

    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        // Built with the controller's page size and the layout manager just created in
        // initRecyclerView.
        return new InfiniteScrollListener(TasksAPIActivityController.recordsPerPage, mLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // Scrolling to the end does nothing while a request is pending or while the list
                // shows stats.
                if (!isLoading &&
                        mode != TasksAPIMode.STATS) {

                     if (shouldLoadNextPage()) {
                        Timber.d("onScrolledToEnd");
                        startLoading();
                        // Swaps the controller's callback for one that appends instead of
                        // replacing; it stays installed for later pages until setController
                        // creates a new controller.
                        controller.setCallback(new TasksAPIActivityControllerCallback() {

                            @Override
                            public void didGetTaskItems(final Boolean isSuccessful, final HYApiPaging paging, final List<TaskJSON> items, final String message) {
                                Timber.e("didGetTaskItems NOT USED: %s", isSuccessful);
                            }

                            @Override
                            public void didGetTaskFeedItems(Boolean isSuccessful, HYApiPaging paging, List<TaskFeedJSON> items, String message) {
                                Timber.d("didGetTaskItems: %s", isSuccessful);

                                if (isSuccessful.equals(true)) {
                                    Timber.d("didGetFeedItems: refreshing view");
                                    hasNextPageGlobal = paging.getHas_next_page();
                                    // The page advances only on success, so after a failure the
                                    // next scroll to the end asks for the same page again.
                                    CompletedJobsFragment.this.page++;

                                    // There are now more items to add into your existing items
                                    CompletedJobsFragment.this.items.addAll(items);

                                    // this line adds the new items to the bottom of the list
                                    refreshView(mRecyclerView, new CompletedAndInProgressJobsAdapter(
                                            getCompletedAndInProgressJobs(CompletedJobsFragment.this.items), getClickListener()),
                                            firstVisibleItemPosition);
                                }

                                // Runs on failure too, hiding the progress bar and clearing
                                // isLoading so a later scroll can retry.
                                endLoading();
                            }

                            @Override
                            public void didGetStats(Boolean isSuccessful, HYApiPaging paging, List<StatsJSON> items, String message) {
                                Timber.d("didGetStats: %s", isSuccessful);
                                if (isSuccessful.equals(true)) {
                                    Timber.d("didGetStats: refreshing view");
                                    statsItems.addAll(items);
                                    //noinspection unchecked
                                    Collections.sort(statsItems);

                                    // Hands refreshView the position captured when the end was
                                    // reached, together with an adapter over the merged stats.
                                    refreshView(mRecyclerView, new TasksAPIStatsAdapter(statsItems),
                                            firstVisibleItemPosition);
                                }

                                endLoading();
                            }
                        });

                        isLoading = true;
                        // Uses the current page and mode fields; page was advanced by the previous
                        // successful reply.
                        controller.getTasksFeed(filters, page, mode);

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
     * Null counts as true, e.g. before any reply or after resetItems; only an explicit false from
     * the server stops further loads.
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

    private void startLoading() {
        Timber.d("startLoading()");
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by both scroll callbacks; the dialog is dismissed only if showLoadingScreen created
     * one.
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

    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getRegisterText());
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private String getRegisterText() {
        return getResources().getString(R.string.loading);
    }

    // 1. Clear out all items (page = 0, nextPage = null, & items ArrayList/List)
    private void resetItems() {
        // Both lists are cleared in place, so a list the controller handed back and that items
        // still points to is emptied as well.
        statsItems.clear();
        items.clear();
        page = 0;
        hasNextPageGlobal = null;

        // Clear out the recyclerView
        mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()));
        mRecyclerView.invalidate();
    }

    /**
     * Clears the list and requests it again from page 0, as after a job is deleted.
     */
    public void reload() {
        resetItems();
        setController();
    }

    // 2. call controller.getTasksFeed with page=0 & mode=objects
    private void setUpRefresh() {
        Timber.d("setUpRefresh");
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("onRefresh");
                // Runs before setController, so page is back at 0 for the request that follows.
                resetItems();
                // This re-initializes the controller and the completed jobs filters.
                setController();
                // Hides the swipe spinner as soon as the request is sent, without waiting for the
                // reply.
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * A null job is only logged; a non-null job with no host listener is dropped without any
     * message.
     */
    private void handleClickEvent(CompletedAndInProgressJob completedAndInProgressJob) {

        if (completedAndInProgressJob != null) {
            if (mListener != null) {
                mListener.onCompletedJobFragmentInteraction(completedAndInProgressJob.getObjectRailsID());
            }
        } else {
           Timber.e("Error: Job is null");
        }
    }
}
