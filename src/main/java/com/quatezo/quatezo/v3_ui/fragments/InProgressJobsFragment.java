/*
 * Shows the tasks with status "in_progress" as a paged list and lets the user set a tapped task to
 * Scheduled or delete it. onCreateView binds the views, installs an empty adapter and calls
 * setController, which builds the "feed" filters and a new TasksAPIActivityController, gives it a
 * callback and asks for the first page. Answers arrive through that callback, which stores the
 * items, advances page and rebuilds the RecyclerView with a fresh adapter and scroll listener.
 * Reaching the end of the list swaps in a callback that appends each further page. isLoading, page
 * and hasNextPageGlobal are shared by these callbacks, the scroll listener and the reset done by
 * swipe-to-refresh or after a successful update.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.configuration.enums.TasksAPIMode;
import com.quatezo.quatezo.controllers.TasksAPIActivityController;
import com.quatezo.quatezo.controllers.TasksAPIActivityControllerCallback;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.v3_ui.adapters.CompletedAndInProgressJobsAdapter;
import com.quatezo.quatezo.v3_ui.models.CompletedAndInProgressJob;
import com.quatezo.quatezo.views.recyclers.TasksAPIStatsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class InProgressJobsFragment extends Fragment {

    /**
     * Backs only the placeholder adapter built in initViews; the rows the user sees are made from
     * items by getCompletedAndInProgressJobs.
     */
    private ArrayList<CompletedAndInProgressJob> completedAndInProgressJobs = new ArrayList<>();
    /**
     * Set to true before each feed request and back to false in the callbacks, on failure too; the
     * scroll listener checks it so two page requests never overlap.
     */
    private Boolean isLoading = false;
    private TasksAPIActivityController controller;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    @BindView(R.id.inprogress_jobs_recylcer_view) RecyclerView mRecyclerView;
    /**
     * Feed entries received so far: the first-page callback replaces the list, and the scroll
     * callback appends to it.
     */
    private List<TaskFeedJSON> items = new ArrayList<>();
    private List<StatsJSON> statsItems = new ArrayList<>();
    private HYApiRequestIndexBody filters;
    private LinearLayoutManager layoutManager;
    /**
     * Null means no page has been answered since the last reset, which shouldLoadNextPage counts
     * as "more pages"; otherwise it holds the has_next_page flag of the last successful answer.
     */
    private Boolean hasNextPageGlobal;
    /**
     * Zero-based index of the next page to request. It goes up only after a successful answer and
     * goes back to 0 in resetItems, so after the first answer it is 1 and the first scroll asks
     * for page 1.
     */
    private int page = 0;
    @BindView(R.id.in_progress_tasks_progress_bar) ProgressBar progressBar;
    /**
     * Stays null unless showLoadingScreen has run; endLoading dismisses it only when it is set.
     */
    private ProgressDialog progressDialog;
    /**
     * Decides which adapter initRecyclerView installs; when it is STATS the scroll listener loads
     * nothing.
     */
    private TasksAPIMode mode = TasksAPIMode.OBJECTS;
    @BindView(R.id.in_progress_tasks__refresh) SwipeRefreshLayout refresh;
    /**
     * Set in onAttach, which runs before onCreateView, so initViews can build its layout manager
     * from it.
     */
    private Context mContext;

    /**
     * Wraps each feed entry in a CompletedAndInProgressJob, keeping the order; an empty input
     * gives an empty list. A new list is built on each call, so every adapter gets its own
     * snapshot of items.
     */
    private ArrayList<CompletedAndInProgressJob> getCompletedAndInProgressJobs(List<TaskFeedJSON> taskFeedJSONS) {
        ArrayList<CompletedAndInProgressJob> completedAndInProgressJobs = new ArrayList<>();
        for(int i=0;i<taskFeedJSONS.size();i++){
            TaskFeedJSON taskItemJSON = taskFeedJSONS.get(i);
            completedAndInProgressJobs.add(new CompletedAndInProgressJob(taskItemJSON));
        }
        return completedAndInProgressJobs;
    }

    /**
     * Each call creates new filters and a new controller, which drops any callback that an earlier
     * scroll installed. The request goes out for the current page, so callers that want the first
     * page must first set page to 0.
     */
    private void setController() {
        filters = new HYApiRequestIndexBody();
        filters.setMode("feed");
        filters.setStatus("in_progress");
        controller = new TasksAPIActivityController();
        controller.setCallback(new TasksAPIActivityControllerCallback() {
            @Override
            public void didGetTaskItems(Boolean success, HYApiPaging meta, List<TaskJSON> result, String message) {
                // Feed requests answer through didGetTaskFeedItems, so this branch only logs.
                Timber.e("didGetTaskItems - not used. SHould be didGetTaskFeedItems");
            }

            @Override
            public void didGetTaskFeedItems(Boolean success, HYApiPaging meta, List<TaskFeedJSON> result, String message) {
                if(success.equals(true)) {
                    Timber.d("setController: didGetTaskItems() refreshing view");
                    // Replaces the list instead of appending, because this callback handles the
                    // first page after a setup or refresh.
                    items = result;
                    // page advances only on success, so a failed request can be retried later with
                    // the same index.
                    page++;
                    hasNextPageGlobal = meta.getHas_next_page();
                    // Rebuilds the adapter, layout manager and scroll listener, which puts the
                    // list back at the top.
                    initRecyclerView();
                }
                // Cleared even when the request failed, so the scroll listener can try again.
                isLoading = false;
            }

            @Override
            public void didGetStats(Boolean success, HYApiPaging meta, List<StatsJSON> result, String message) {
                Timber.d("setController: didGetStats() refreshing view");
                if(success.equals(true)){
                    Timber.d("didGetStats: refreshing view");
                    // Appends and then sorts the whole list, which needs StatsJSON to be
                    // Comparable for Collections.sort.
                    statsItems.addAll(result);
                    Collections.sort(statsItems);
                    initRecyclerView();
                }
                isLoading = false;
            }
        });
        // Set before the request goes out, so a scroll event during the first load does not start
        // a second one.
        isLoading = true;
        controller.getTasksFeed(filters, page, TasksAPIMode.OBJECTS);
    }

    /**
     * A new LinearLayoutManager is stored in layoutManager on each call because the infinite
     * scroll listener made below is tied to the layout manager it receives.
     */
    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        if (mode == TasksAPIMode.STATS) {
            mRecyclerView.setAdapter(new TasksAPIStatsAdapter(statsItems));
        } else {
            mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()));
        }
        // Removing the old listeners first keeps only one infinite scroll listener, so reaching
        // the end sends one request and not one per rebuild.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(createInfiniteScrollListener());
    }

    /**
     * Sends each tap to the update dialog with the row's Rails id.
     */
    private CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener getClickListener() {
        return new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob completedAndInProgressJob) {
                Timber.d("tapped completedAndInProgressJob");
                inProgressJobsClickEvent(completedAndInProgressJob.getObjectRailsID());
            }
        };
    }

    /**
     * Offers three choices for a task: set it to Scheduled, delete it, or cancel. Because the
     * dialog can be cancelled, a tap outside it closes it without doing anything.
     */
    private void inProgressJobsClickEvent(Integer railsID) {
        final Integer railsIDFinal = railsID;
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(getString(R.string.update_task));
        alert.setCancelable(true);
        alert.setPositiveButton(R.string.set_to_scheduled, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setTaskStatusScheduled(railsIDFinal);
                // The request has only been queued when the dialog closes; its result appears
                // later in alertUserSuccessFailure.
                dialog.cancel();
            }
        });
        alert.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteTaskServer(railsIDFinal);
                dialog.cancel();
            }
        });
        alert.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.create().show();
    }

    /**
     * Sends only the id and status "Scheduled". Only a 2xx response counts as success; any other
     * code, or no response at all, shows the error title.
     */
    private void setTaskStatusScheduled(Integer railsID) {
        TaskJSON taskJSON = new TaskJSON();
        taskJSON.setId(railsID);
        taskJSON.setStatus("Scheduled");
        // enqueue runs the request in the background and returns at once; the result comes back
        // through the two callbacks below.
        Call<HYApiResponse> call = new HYApi().updateTaskStatus(taskJSON);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                // isSuccessful is true only for codes 200–299, so 204 counts as success and 404 as
                // an error.
                Integer statusCode = response.code();
                alertUserSuccessFailure(response.isSuccessful(), statusCode);
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                // Reached when no HTTP response arrived, for example on a network error, so there
                // is no status code to pass.
                alertUserSuccessFailure(false, null);
            }
        });
    }

    /**
     * Deletes the task on the server by id and reports the result the same way
     * setTaskStatusScheduled does.
     */
    private void deleteTaskServer(Integer railsID) {
        Call<HYApiResponse> call = new HYApi().deleteObject(APIControllers.tasks, railsID);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Integer statusCode = response.code();
                alertUserSuccessFailure(response.isSuccessful(), statusCode);
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                alertUserSuccessFailure(false, null);
            }
        });
    }

    /**
     * On success, this also requests the feed again from its first page, in the current mode. The
     * answer goes to whichever callback the controller last received.
     */
    private void alertUserSuccessFailure(Boolean success, Integer statusCode) {
        // The answer may come after the user has left the screen.
        if (!isAdded()) {
            return;
        }
        final String title;
        if (success == true) {
            title = getString(R.string.success);
            //Refresh the view tasks
            resetItems();
            controller.getTasksFeed(filters, page, mode);
        } else {
            title = getString(R.string.error);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(title);
        alert.setCancelable(true);
        alert.setNeutralButton(R.string.back, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.create().show();
    }

    /**
     * The listener keeps the layoutManager it is given and uses recordsPerPage as its page size,
     * which is why initRecyclerView builds a new one after each layout manager change.
     */
    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        return new InfiniteScrollListener(TasksAPIActivityController.recordsPerPage, layoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // Loads nothing while a request is running or in STATS mode; either case only logs
                // below.
                if(!isLoading && mode != TasksAPIMode.STATS) {
                    if(shouldLoadNextPage()){
                        Timber.d("onScrolledToEnd");
                        startLoading();
                        // This callback stays on the controller after the page arrives. Every
                        // later answer therefore appends to the list, until setController makes a
                        // new controller.
                        controller.setCallback(new TasksAPIActivityControllerCallback() {
                            @Override
                            public void didGetTaskItems(Boolean success, HYApiPaging meta, List<TaskJSON> result, String message) {
                                Timber.e("didGetTaskItems NOT USED: %s", success);
                            }

                            @Override
                            public void didGetTaskFeedItems(Boolean success, HYApiPaging meta, List<TaskFeedJSON> result, String message) {
                                Timber.d("didGetTaskItems: %s", success);
                                if(success.equals(true)){
                                    Timber.d("didGetFeedItems: refreshing view");
                                    hasNextPageGlobal = meta.getHas_next_page();
                                    page++;
                                    // Appends the new page. If page 0 gave 20 rows and page 1
                                    // gives 20 more, the list shows 40 rows and page becomes 2.
                                    items.addAll(result);
                                    // Builds a new adapter over the whole list and hands it to
                                    // refreshView together with the saved position.
                                    refreshView(mRecyclerView, new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()), firstVisibleItemPosition);
                                }
                                // Runs on failure too, so the progress bar hides and the lock on
                                // loading is released.
                                endLoading();
                            }

                            @Override
                            public void didGetStats(Boolean success, HYApiPaging meta, List<StatsJSON> result, String message) {
                                Timber.d("didGetStats: %s", success);
                                if(success.equals(true)){
                                    Timber.d("didGetStats: refreshing view");
                                    statsItems.addAll(result);
                                    Collections.sort(statsItems);
                                    refreshView(mRecyclerView, new TasksAPIStatsAdapter(statsItems), firstVisibleItemPosition);
                                }
                                endLoading();
                            }
                        });
                        isLoading = true;
                        controller.getTasksFeed(filters, page, mode);
                    }else{
                        Timber.d("onScrolledToEnd: Next Page not available");
                    }
                }else{
                    Timber.d("onScrolledToEnd: isLoading == true or %s == stats", mode);
                }
            }
        };
    }

    /**
     * Null gives true, true gives true and false gives false, so loading stops only after the
     * server has said there is no next page.
     */
    private Boolean shouldLoadNextPage() {
        if(hasNextPageGlobal == null){
            return true;
        }else if(hasNextPageGlobal.equals(true)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Shows the progress bar and blocks further page requests until endLoading runs.
     */
    private void startLoading() {
        Timber.d("startLoading()");
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes startLoading and also closes the progress dialog when one exists.
     */
    private void endLoading() {
        Timber.d("endLoading()");
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        if(progressDialog != null){
            progressDialog.dismiss();
            Timber.d("dismissing dialog");
        }else{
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

    /**
     * Clears the data and paging state and installs an empty adapter at once, so the old rows
     * disappear before the new answer arrives.
     */
    private void resetItems() {
        statsItems.clear();
        items.clear();
        page = 0;
        hasNextPageGlobal = null;
        mRecyclerView.setAdapter(new CompletedAndInProgressJobsAdapter(getCompletedAndInProgressJobs(items), getClickListener()));
        mRecyclerView.invalidate();
    }

    /**
     * onRefresh runs resetItems first, which sets page to 0, then setController, which installs a
     * callback that replaces items and sends the feed request.
     */
    private void setUpRefresh() {
        Timber.d("setUpRefresh");
        refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Timber.d("onRefresh");
                        resetItems();
                        setController();
                        refresh.setRefreshing(false);
                    }
                }
        );
    }

private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";

private String mParam1;
private String mParam2;

private OnFragmentInteractionListener mListener;

    public InProgressJobsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InProgressJobsFragment.
     */
public static InProgressJobsFragment newInstance(String param1, String param2) {
        InProgressJobsFragment fragment = new InProgressJobsFragment();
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
        View itemView =  inflater.inflate(R.layout.fragment_in__progress_jobs, container, false);
        // The bound views must be in place before initViews and setController, because both use
        // mRecyclerView.
        ButterKnife.bind(this,itemView);
        // Gives the RecyclerView an empty adapter and a layout manager before the first request is
        // sent.
        initViews();
        setController();
        setUpRefresh();
        return itemView;
    }

    private void initViews() {
        // Placeholder adapter whose click listener does nothing; initRecyclerView replaces it when
        // the first answer arrives.
        mAdapter = new CompletedAndInProgressJobsAdapter(completedAndInProgressJobs, new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob completedAndInProgressJob) {

            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

/**
 * Passes the uri on to the host only when the host implements OnFragmentInteractionListener.
 */
public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

@Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that does not implement the listener leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

@Override
    public void onDetach() {
    super.onDetach();
    // Cleared so the fragment holds no reference to the activity after it is detached.
    mListener = null;
}

    /**
     * Implemented by a hosting activity to receive interaction events
     * from this fragment.
     */
public interface OnFragmentInteractionListener {
void onFragmentInteraction(Uri uri);
    }
}
