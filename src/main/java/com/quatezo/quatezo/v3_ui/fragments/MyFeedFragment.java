/*
 * Shows the signed-in user's feed of completed and in-progress jobs as a paged list with
 * pull-to-refresh. onCreateView binds the views, installs a controller callback that replaces the
 * list, wires the refresh gesture and requests the first page. Each successful response advances
 * page, records whether more pages exist and rebuilds the adapter. Scrolling to the end installs a
 * different callback that appends the next page instead, so the refresh path calls setController
 * again before reloading. The isLoading flag, page counter and hasNextPageGlobal are shared by
 * both paths; the scroll listener uses them to skip requests while one is pending.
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

public class MyFeedFragment extends Fragment {
// the fragment initialization parameters
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";

@BindView(R.id.my_feed_progress_bar)
ProgressBar progressBar;

@BindView(R.id.my_feed_refresh)
SwipeRefreshLayout refresh;

@BindView(R.id.my_feed_recycler_view)
RecyclerView mRecyclerView;

/**
 * Adapter rows, rebuilt in full from items after every successful load rather than extended in
 * place.
 */
private ArrayList<CompletedAndInProgressJob> teamFeedArraylist = new ArrayList<>();
private Unbinder unbinder;

private String mParam1;
private String mParam2;
/**
 * Raw feed entries for every page loaded so far; the refresh callback replaces this list, while
 * the scroll callback appends to it.
 */
private List<FeedJSON> items = new ArrayList<>();
/**
 * Zero-based page index sent with the next request. It is incremented only after a successful
 * response, so a failed request leaves it pointing at the same page.
 */
private int page = 0;
private FeedMode mode = FeedMode.ME;
private FeedFragmentController controller;
/**
 * Read by the scroll listener to ignore repeated end-of-list events while a request is pending;
 * set by startLoading and getFeed, cleared by endLoading and at the end of each callback.
 */
private Boolean isLoading = false;
/**
 * Null means no page has arrived since the last reset; otherwise it holds has_next_page from the
 * latest successful response.
 */
private Boolean hasNextPageGlobal;

private Context mContext;
private OnFragmentInteractionListener mListener;
private RecyclerView.Adapter mAdapter;
private LinearLayoutManager mLayoutManager;

// Constructor
public MyFeedFragment() {
}

/**
 * The callback installed here replaces items with the returned page instead of appending to it,
 * advances page and rebuilds the whole adapter through initViews. When the bindings have been
 * cleared, progressBar is null and endLoading is skipped, but isLoading is still reset so later
 * scrolls are not blocked.
 */
private void setController() {
controller = new FeedFragmentController();
controller.setCallback(new FeedFragmentControllerCallback() {
  @Override
  public void didGetFeedItems(Boolean success, HYApiPaging paging, List<FeedJSON> newFeedItems, String error) {
    if (success.equals(true)) {
      Timber.d("setController: didGetFeedItems() refreshing view");
      items = newFeedItems;
      page++;
      hasNextPageGlobal = paging.getHas_next_page();
      teamFeedArraylist = getCompletedAndInProgressJobs(items);
      initViews();
    }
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
 * Returns true before the first page arrives (null) and while the server reports more pages; after
 * a response with has_next_page false, end-of-list events make no request until resetItems clears
 * the value.
 */
private Boolean shouldLoadNextPage() {
// if hasNextPageGlobal is null, hasn't been loaded before
if (hasNextPageGlobal == null) {
  return true;
} else {
  if (hasNextPageGlobal.equals(true)) {
    return true;
  } else {
    return false;
  }
}
}

private void startLoading() {
// show loading spinner
Timber.d("startLoading()");
isLoading = true;
progressBar.setVisibility(ProgressBar.VISIBLE);
}

private void endLoading() {
Timber.d("endLoading()");
isLoading = false;
progressBar.setVisibility(ProgressBar.GONE);
}

/**
 * The same items list object is kept and emptied, and page returns to 0. teamFeedArraylist and the
 * adapter are left alone, so the old rows stay visible until the new first page arrives.
 */
private void resetItems() {
Timber.d("resetItems");
items.clear();
page = 0;
hasNextPageGlobal = null;
}

private void setUpRefresh() {
Timber.d("setUpRefresh");
refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
  @Override
  public void onRefresh() {
    // Order matters: setController restores the replacing callback (the scroll path may have left
    // an appending one), resetItems sets page back to 0, and then getFeed requests page 0. The
    // swipe indicator is hidden at once; the progress bar shows the load instead.
    Timber.d("onRefresh");
    setController();
    refresh.setRefreshing(false);
    resetItems();
    getFeed();
  }
});
}

/**
 * The result goes to whichever callback is currently set on the controller, so the same call
 * serves both first load and refresh.
 */
private void getFeed() {
Timber.d("getFeed()");
isLoading = true;
startLoading();
controller.getFeed(mode, page);
startLoading();
}

/**
 * The two strings go into the arguments bundle so they survive fragment recreation; onCreate reads
 * them back.
 */
public static MyFeedFragment newInstance(String param1, String param2) {
MyFeedFragment fragment = new MyFeedFragment();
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
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
// Inflate the layout for this fragment
View view = inflater.inflate(R.layout.fragment_my_feed, container, false);
// The returned Unbinder is kept so onDestroyView can clear the bound view fields.
unbinder = ButterKnife.bind(this, view);
setController();
setUpRefresh();
// The first page is requested only when a current user is returned; otherwise the list stays empty
// until the user refreshes.
if (ObjectSearch.getCurrentUserCheckAuth() != null) {
  getFeed();
}
Timber.d("onCreateView");
return view;
}

// Sets up the adapter, layout manager and infinite scrolling of the list.
private void initViews() {
Timber.d("initViews: teamFeedArraylist %s", teamFeedArraylist.size());

// Each rebuild creates a new adapter over the current teamFeedArraylist; taps on rows created here
// do nothing.
mAdapter = new CompletedAndInProgressJobsAdapter(teamFeedArraylist, new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
  @Override
  public void onItemClick(CompletedAndInProgressJob job) {
  }
});

/* error handling */
if (mRecyclerView != null) {
  mRecyclerView.setHasFixedSize(true);
  mRecyclerView.setAdapter(mAdapter);
  mLayoutManager = new LinearLayoutManager(mContext);
  mRecyclerView.setLayoutManager(mLayoutManager);
  // Clearing first stops a second infinite-scroll listener from stacking up each time initViews
  // runs after a load.
  mRecyclerView.clearOnScrollListeners();
  mRecyclerView.addOnScrollListener(createInfiniteScrollListener());
}
}

/**
 * Wraps each FeedJSON in a CompletedAndInProgressJob, keeping the order; an empty input gives an
 * empty list.
 */
private ArrayList<CompletedAndInProgressJob> getCompletedAndInProgressJobs(List<FeedJSON> feedItems) {
ArrayList<CompletedAndInProgressJob> ret = new ArrayList<>();
for (int i=0; i<feedItems.size(); i++) {
  FeedJSON item = feedItems.get(i);
  ret.add(new CompletedAndInProgressJob(item));
}
return ret;
}

public void onButtonPressed(Uri uri) {
if (mListener != null) {
  mListener.onFragmentInteraction(uri);
}
}

@Override
public void onAttach(Context context) {
super.onAttach(context);
// The listener is optional here: a host that does not implement it leaves mListener null, and
// onButtonPressed then does nothing.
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
// After this the bound fields are null; both feed callbacks check progressBar before calling
// endLoading for that reason.
unbinder.unbind();
}

private InfiniteScrollListener createInfiniteScrollListener() {
Timber.d("createInfiniteScrollListener()");
// Uses the controller's page size and the layout manager assigned in initViews, so it must be
// created after mLayoutManager is set.
return new InfiniteScrollListener(FeedFragmentController.recordsPerPage, mLayoutManager) {
  @Override
  public void onScrolledToEnd(final int firstVisibleItemPosition) {
    if (isLoading) {
      // method is called lots of times so we want to early return if we're loading already
      Timber.d("onScrolledToEnd: isLoading == true");
      return;
    } else {
      if (shouldLoadNextPage()) {
        Timber.d("onScrolledToEnd. items.count");
        startLoading();
        // This appending callback stays on the controller after the call completes, which is why
        // onRefresh calls setController before reloading.
        controller.setCallback(new FeedFragmentControllerCallback() {
          @Override
          public void didGetFeedItems(Boolean success, HYApiPaging paging, List<FeedJSON> newFeedItems, String error) {
            Timber.d("InfiniteScrollListener: didGetFeedItems: %s", success);
            if (success.equals(true)) {
              Timber.d("InfiniteScrollListener: didGetFeedItems: refreshing view");
              hasNextPageGlobal = paging.getHas_next_page();
              page++;
              items.addAll(newFeedItems);
              teamFeedArraylist = getCompletedAndInProgressJobs(items);
              // Swaps in a new adapter over the full accumulated list and passes the position that
              // was first visible when the end was reached.
              refreshView(mRecyclerView, new CompletedAndInProgressJobsAdapter(teamFeedArraylist, getOnCompletedJobClickListener()), firstVisibleItemPosition);
            } else {
              // On failure, page and hasNextPageGlobal are unchanged, so the next end-of-list
              // event asks for the same page again; the toast is skipped once the fragment has no
              // context.
              if (getContext() != null) {
                Toast.makeText(getActivity(), getContext().getString(R.string.feed_error),
                      Toast.LENGTH_LONG).show();
              }
            }
            if (progressBar != null) {
              endLoading();
            }
            Timber.d("didGetFeedItems success: %s items.size: %s ", success, items.size());
            isLoading = false;
          }
        });
        controller.getFeed(mode, page);
      } else {
        Timber.d("onScrolledToEnd: Next Page not available. items.size=%s", items.size());
      }
    }
  }
};
}

private CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener getOnCompletedJobClickListener() {
return new CompletedAndInProgressJobsAdapter.OnCompletedJobClickListener() {
  @Override
  public void onItemClick(CompletedAndInProgressJob job) {
    Timber.d("tapped completedAndInProgressJob");
  }
};
}

/**
* This interface must be implemented by activities that contain this
* fragment to allow an interaction in this fragment to be communicated
* to the activity and potentially other fragments contained in that
* activity.
*/
public interface OnFragmentInteractionListener {
void onFragmentInteraction(Uri uri);
}
}
