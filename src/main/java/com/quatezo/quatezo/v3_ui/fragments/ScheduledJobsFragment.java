/*
 * Shows the locally stored Task records whose status is "Scheduled" (any letter case) in a list
 * sorted by searchString, with a placeholder when there are none. A forced refresh on view
 * creation, or a swipe, asks TasksFragmentController for scheduled tasks from the server. The
 * result comes back through didGetTasks, which stops the spinner, records the success time, shows
 * a toast and updates the placeholder. Row taps and the get-started button pass an id to the host
 * activity's listener. The Realm instance lives from onCreate to onDestroy, while the view
 * bindings live from onCreateView to onDestroyView.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.controllers.TasksFragmentController;
import com.quatezo.quatezo.controllers.TasksFragmentControllerCallback;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.adapters.ScheduledJobsRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.ScheduledJob;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;
import com.quatezo.quatezo.views.tasks.TasksFragmentCallback;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ScheduledJobsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScheduledJobsFragment extends Fragment implements TasksFragmentCallback {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it, which nulls
     * the four bound view fields, so they are null outside the view's lifetime.
     */
    Unbinder unbinder;
    @BindView(R.id.get_started_btn)
    Button letsGetStartedBtn;
    @BindView(R.id.scheduled_jobs_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.jobs_placeholder_layout)
    RelativeLayout placeholderlayout;
    @BindView(R.id.scheduled_jobs_refresh)
    SwipeRefreshLayout refresh;
    /**
     * Set to SELECTONE in onCreate; handleClickEvent forwards row clicks only in SELECTONE or
     * SELECTONESKIP mode.
     */
    private ModelIndexMode selectionMode;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so it
     * may be null.
     */
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    private ArrayList<ScheduledJob> ScheduledJobsList = new ArrayList<>();

    private RealmRecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Opened in onCreate and closed in onDestroy; every query in this fragment, including the
     * adapter's results, runs on this instance.
     */
    private Realm realm;
    private TasksFragmentCallback callback;
    /**
     * Time of the last sync request made by refreshTasks; shouldRequestSync refuses new requests
     * within 10 seconds of it.
     */
    private Date lastSyncAttempt;
    /**
     * Time of the last successful fetch, set in didGetTasks; shouldRequestSync uses a 120-second
     * window from it.
     */
    private Date lastSyncAt;
    private TasksFragmentController controller;
    private Context mContext;


    public ScheduledJobsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ScheduledJobsFragment.
     */
    public static ScheduledJobsFragment newInstance(String param1, String param2) {
        ScheduledJobsFragment fragment = new ScheduledJobsFragment();
        // Stored as arguments so the framework can restore them when it recreates the fragment;
        // onCreate reads them back.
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

        // Must be opened here, before onCreateView, because initViews and togglePlaceholder query
        // it.
        realm = Realm.getDefaultInstance();
        selectionMode = ModelIndexMode.SELECTONE;
        // Counts the scheduled tasks only to log the number; the count is not kept.
        int tempSize = realm.where(Task.class).equalTo("status", "Scheduled", Case.INSENSITIVE).findAll().sort("searchString", Sort.ASCENDING).size();
        Timber.d("Scheduled tasks == %s", tempSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scheduled_jobs, container, false);
        // Binding comes first because initViews, setUpRefresh and refreshTasks all use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // The controller must exist before refreshTasks(true) below, which reaches
        // refreshFromServer.
        setUpController();
        setUpRefresh();
        // The Jobs list asks for a refresh before the pager has made this view, so the list loads
        // here once the view exists.
        refreshTasks(true);
        return view;
    }

    private void initViews() {
        // Uses the same case-insensitive "Scheduled" filter as togglePlaceholder, sorted ascending
        // by searchString; row taps go to the listener from getRowClickListener.
        mAdapter = new ScheduledJobsRecyclerAdapter(realm.where(Task.class).equalTo("status", "Scheduled", Case.INSENSITIVE).findAll().sort("searchString", Sort.ASCENDING), selectionMode, getRowClickListener());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // mContext was set in onAttach, which runs before onCreateView.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        togglePlaceholder();
        setClickListener();
    }

    /**
     * Shows the placeholder when no Task has status "Scheduled" in any letter case and hides it
     * otherwise. It runs after setup and after every fetch result, and only logs once the view is
     * unbound.
     */
    private void togglePlaceholder() {
        if (placeholderlayout != null) {
            if (realm.where(Task.class).equalTo("status", "Scheduled", Case.INSENSITIVE).findAll().size() == 0) {
                placeholderlayout.setVisibility(View.VISIBLE);
            } else {
                placeholderlayout.setVisibility(View.GONE);
            }
        } else {
            Timber.e("placeholderlayout == null");
        }
    }

    private void setClickListener() {
        Timber.d("letsGetStartedBtn.setClickListener()");
        // A tap sends a null id to the host, unlike row taps, which send a task id.
        letsGetStartedBtn.setClickable(true);
        letsGetStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("letsGetStartedBtn.onClick()");
                mListener.onJobFragmentInteraction(null);
            }
        });
    }

    /**
     * Forwards the data to the host only while one is attached.
     */
    public void onButtonPressed(String data) {
        if (mListener != null) {
            mListener.onJobFragmentInteraction(data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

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
     * Only SELECTONE and SELECTONESKIP forward the id; any other mode ignores the tap.
     */
    private void handleClickEvent(String id) {
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, id);
        switch (selectionMode) {
            case SELECTONESKIP:
            case SELECTONE:
                if (mListener != null) {
                    mListener.onJobFragmentInteraction(id);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fetches when a user passes the auth check and either force is true or shouldRequestSync
     * allows it. lastSyncAttempt is stamped first, so an unforced call within 10 seconds is
     * skipped. If the view is unbound, no fetch starts, but the attempt time is still updated.
     */
    public void refreshTasks(Boolean force) {
        if (ObjectSearch.getCurrentUserCheckAuth() != null && (shouldRequestSync() || force)) {
            lastSyncAttempt = new Date();
            Timber.d("refreshTasks() shouldRequest: %s force: %s", shouldRequestSync(), force);
            if (refresh != null) {
                refresh.setRefreshing(true);
                refreshFromServer();
            }
        }
    }

    private void setUpRefresh() {
        // Swipes call refreshFromServer directly, so they skip the shouldRequestSync checks and
        // leave lastSyncAttempt unchanged.
        refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Timber.d("onRefresh");
                        refreshFromServer();
                    }
                }
        );
    }

    /**
     * Returns false with no user and true before any attempt. Otherwise it returns false if the
     * last attempt was 10 seconds ago or less. It then returns true only if the last success was
     * more than 120 seconds ago, or if there has been no success yet. Example: attempt 30 s ago
     * and success 60 s ago gives false; success 150 s ago gives true.
     */
    private Boolean shouldRequestSync() {
        User user = ObjectSearch.getCurrentUser();
        if (user == null) {
            Timber.d("shouldRequestSync() user == null");
            return false;
        }
        if (lastSyncAttempt == null) {
            Timber.d("shouldRequestSync() lastSyncAttempt == null");
            return true;
        }
        Date now = new Date();
        long diffInSeconds = HYDateTime.getDateDiff(lastSyncAttempt, now, TimeUnit.SECONDS);
        Timber.d("shouldRequestSync() %s seconds passed since last sync attempt. threshold %s", diffInSeconds, 10.0);
        if (diffInSeconds <= 10) {
            return false;
        }
        if (lastSyncAt != null) {
            diffInSeconds = HYDateTime.getDateDiff(lastSyncAt, now, TimeUnit.SECONDS);
            Timber.d("shouldRequestSync() %s seconds passed since last sync success. threshold %s", diffInSeconds, 120.0);
            return diffInSeconds > 120;
        }
        return true;
    }

    /**
     * The callback always stops the spinner. Success stamps lastSyncAt, and then, only while a
     * context exists, shows a toast, cleans up restricted-user objects and toggles the
     * placeholder. Failure only shows a toast and toggles the placeholder while attached.
     */
    private void setUpController() {
        controller = new TasksFragmentController();
        controller.setCallback(new TasksFragmentControllerCallback() {
            @Override
            public void didGetTasks(Boolean success, String message) {
                Timber.d("didGetTasks");
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                if (success) {
                    lastSyncAt = new Date();
                    if (getContext() != null) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.refreshTasksSuccess), Toast.LENGTH_LONG).show();
                        handleRestrictedUser();
                        togglePlaceholder();
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.refreshTasksError), Toast.LENGTH_LONG).show();
                        togglePlaceholder();
                    }
                }
            }
        });
    }

    /**
     * Asks the controller for scheduled tasks with argument 0; the result arrives through the
     * didGetTasks callback set in setUpController.
     */
    private void refreshFromServer() {
        Timber.d("refreshFromServer");
        controller.getScheduledTasks(0);
    }

    /**
     * Implemented by the host activity to receive the selected job id
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onJobFragmentInteraction(String uri);
    }

    /**
     * Runs after each successful fetch, before the placeholder is re-evaluated.
     */
    private void handleRestrictedUser() {
        UserUtilities.cleanUpRestrictedUserObjects();
    }

    /**
     * Stores the callback used by the fireCallback helpers, which log an error instead of calling
     * it when none is set.
     */
    public void setCallback(TasksFragmentCallback callback) {
        this.callback = callback;
    }

    private void fireCallback(String taskId) {
        if (callback != null) {
            callback.shouldStartRecordingTask(taskId);
        } else {
            Timber.e("Callback not set");
        }
    }

    private void fireCallbackShowFieldOnMap(String taskId) {
        if (callback != null) {
            callback.showFieldOnMap(taskId);
        } else {
            Timber.e("Callback not set");
        }
    }

    private void fireCallbackEditTaskSelected(String taskId) {
        if (callback != null) {
            callback.editTaskSelected(taskId);
        } else {
            Timber.e("Callback not set");
        }
    }

    @Override
    public void shouldStartRecordingTask(String taskId) {

    }

    @Override
    public void showFieldOnMap(String taskId) {

    }

    @Override
    public void editTaskSelected(String taskId) {

    }


}
