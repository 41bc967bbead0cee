/*
 * Shows a paged team feed in a scrolling list. A controller fetches pages of feed items for a mode
 * and page number, and its callback turns each item into a job row and rebuilds the list adapter.
 * The first page is requested when the view is created, if a current user is found.
 * Pull-to-refresh installs a fresh controller and starts again from page zero, and scrolling near
 * the end requests the next page and appends it. The fields page, items, hasNextPageGlobal and
 * isLoading are shared by these paths, so whichever callback is set on the controller decides
 * whether a result replaces or extends the list.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.FeedMode;
import com.quatezo.quatezo.controllers.FeedFragmentController;
import com.quatezo.quatezo.controllers.FeedFragmentControllerCallback;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;
import com.quatezo.quatezo.v3_ui.adapters.CompletedAndInProgressJobsAdapter;
import com.quatezo.quatezo.v3_ui.models.CompletedAndInProgressJob;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link TeamFeedFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TeamFeedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TeamFeedFragment extends Fragment {

    @BindView(R.id.team_feed_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.team_feed_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.team_feed_recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Unbinder unbinder;
    private ArrayList<CompletedAndInProgressJob> teamFeedArraylist = new ArrayList<>();
    /**
     * Kept from onAttach so initViews can build the layout manager, even when called from a
     * network callback.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the listener interface is kept; otherwise mListener stays
        // null and onButtonPressed does nothing.
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    private void setUpRefresh() {
        Timber.d("setUpRefresh");
        refresh.setOnRefreshListener(() -> {
            Timber.d("onRefresh");
            // A new controller is needed because the scroll listener replaces the controller's
            // callback with an appending one; without this, a refresh would add page zero onto the
            // old rows.
            setController();
            // Hides the swipe spinner at once; the progress bar shows the load instead.
            refresh.setRefreshing(false);
            resetItems();
            getFeed();
        });
    }

    /**
     * Next Page logic
     */
    private List<FeedJSON> items = new ArrayList<>();
    /**
     * The next page number to request: 0 before any load, 1 after the first success, 2 after the
     * next scroll load, and back to 0 on refresh.
     */
    private int page = 0;
    private FeedMode mode = FeedMode.TEAM;
    /**
     * Null means no page has come back yet, which shouldLoadNextPage treats the same as having a
     * next page.
     */
    private Boolean hasNextPageGlobal;
    private Boolean isLoading = false;

    private FeedFragmentController controller;

    private void setController() {
        controller = new FeedFragmentController();
        controller.setCallback(new FeedFragmentControllerCallback() {
            @Override
            public void didGetFeedItems(Boolean success, HYApiPaging page, List<FeedJSON> items, String message) {
                // On success the list is replaced rather than extended, because this callback
                // serves the first load and refreshes.
                if (success.equals(true)) {
                    Timber.d("setController: didGetFeedItems() refreshing view");
                    // Keeps the controller's own list, so later appends and the clear in
                    // resetItems act on that list object.
                    TeamFeedFragment.this.items = items;
                    TeamFeedFragment.this.page = TeamFeedFragment.this.page + 1;
                    // Here page is the paging object from the response, which hides the int field
                    // of the same name.
                    hasNextPageGlobal = page.getHas_next_page();
                    teamFeedArraylist = getCompletedAndInProgressJobs(TeamFeedFragment.this.items);
                    initViews();
                }

                //when this callback is finished, if it has row data, set them to listview to refresh
                //and disable loading mode to initial state
                if (progressBar != null) {
                    endLoading();
                } else {
                    Timber.d("didGetFeedItems progressBar == null");
                }
                isLoading = false;
            }
        });
    }

    /**
     * Wraps each feed item in a job row, keeping the order; an empty list gives an empty result.
     */
    private ArrayList<CompletedAndInProgressJob> getCompletedAndInProgressJobs(List<FeedJSON> feedItems) {
        ArrayList<CompletedAndInProgressJob> teamFeedArraylist = new ArrayList<>();
        for (int i = 0; i < feedItems.size(); i++) {
            FeedJSON feedJSON = feedItems.get(i);
            teamFeedArraylist.add(new CompletedAndInProgressJob(feedJSON));
        }
        return teamFeedArraylist;
    }

    /**
     * Returns true before the first response (null) or when the last response reported a next
     * page, and false only when it reported none.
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
    }

    /**
     * Returning to page zero and a null next-page flag makes the next getFeed load the first page
     * and allows scroll loading again.
     */
    private void resetItems() {
        Timber.d("resetItems");
        items.clear();
        page = 0;
        hasNextPageGlobal = null;
    }

    /**
     * Requests the page held in the page field; the callback set on the controller receives the
     * result.
     */
    private void getFeed() {
        Timber.d("getFeed()");
        isLoading = true;
        startLoading();
        controller.getFeed(mode, page);
        startLoading();
    }


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TeamFeedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TeamFeedFragment.
     */
    public static TeamFeedFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments bundle so that onCreate can read them back.
        TeamFeedFragment fragment = new TeamFeedFragment();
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
        Timber.d("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_feed, container, false);
        unbinder = ButterKnife.bind(this, view);

        setController();

        setUpRefresh();
        // With no current user nothing is fetched here, so the list stays empty until a
        // pull-to-refresh, which calls getFeed without this check.
        if (ObjectSearch.getCurrentUserCheckAuth() != null) {
            getFeed();
        }

        Timber.d("onCreateView");
        return view;
    }

    private void initViews() {
        // A new adapter is built from teamFeedArraylist on every call, so each successful load
        // replaces the whole list.
        mAdapter = new CompletedAndInProgressJobsAdapter(teamFeedArraylist, new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob item) {

            }
        });
        // The recycler view is null after the views are unbound, and then only the adapter field
        // is updated.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);
            mLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Clearing first keeps a single infinite scroll listener attached, however many times
            // initViews runs.
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(createInfiniteScrollListener());
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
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
        // Clears the bound view fields so that callbacks arriving later see null views; a second
        // unbind throws.
        unbinder.unbind();
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        // Uses the controller's records-per-page value and the current layout manager, so it must
        // be created after mLayoutManager is set.
        return new InfiniteScrollListener(FeedFragmentController.recordsPerPage, mLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // NOTE: Add a check for extra safety
                if (isLoading) {
                    Timber.d("onScrolledToEnd: isLoading == true");
                    return;
                }
                // Once a response reports no next page, further scrolling only logs until a
                // refresh resets the flag.
                if (shouldLoadNextPage()) {
                    // when bottom of list reached

                    Timber.d("onScrolledToEnd. items.count");
                    startLoading();
                    // Replaces the controller's callback so that this and every later response is
                    // appended; a refresh undoes this by creating a new controller.
                    controller.setCallback(new FeedFragmentControllerCallback() {
                        @Override
                        public void didGetFeedItems(Boolean success, HYApiPaging page, List<FeedJSON> items, String message) {
                            Timber.d("InfiniteScrollListener: didGetFeedItems: %s", success);
                            if (success.equals(true)) {

                                Timber.d("InfiniteScrollListener: didGetFeedItems: refreshing view");

                                //add rows to end index of ArrayList
                                hasNextPageGlobal = page.getHas_next_page();
                                TeamFeedFragment.this.page = TeamFeedFragment.this.page + 1;
                                // Appends to the shared items list, so the rows are rebuilt from
                                // every page loaded so far, not just the new one.
                                TeamFeedFragment.this.items.addAll(items);
                                //refresh data
                                teamFeedArraylist = getCompletedAndInProgressJobs(TeamFeedFragment.this.items);
                                // The first visible position from the scroll event is handed over
                                // with the rebuilt adapter so the list can return to where the
                                // user was.
                                refreshView(mRecyclerView, new CompletedAndInProgressJobsAdapter(teamFeedArraylist, getOnCompletedJobClickListener()), firstVisibleItemPosition);
                            } else {
                                // The toast is skipped when the fragment is no longer attached to
                                // a context.
                                if (getContext() != null) {
                                    Toast.makeText(getActivity(), getContext().getString(R.string.feed_error), Toast.LENGTH_LONG).show();
                                }
                            }

                            if (progressBar != null) {
                                endLoading();
                            }

                            Timber.d("didGetFeedItems success: %s items.size: %s ", success, TeamFeedFragment.this.items.size());
                        }
                    });
                    controller.getFeed(mode, page);
                } else {
                    Timber.d("onScrolledToEnd: Next Page not available. items.size=%s", TeamFeedFragment.this.items.size());
                }
            }
        };
    }

    private CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener getOnCompletedJobClickListener() {
        return new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(CompletedAndInProgressJob item) {
                Timber.d("tapped completedAndInProgressJob");
            }
        };
    }
}
