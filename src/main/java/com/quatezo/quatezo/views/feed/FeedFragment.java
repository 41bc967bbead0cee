/*
 * Shows a paged list of feed items in a RecyclerView and lets the user switch between a team mode
 * and a personal mode, pull to refresh, and load further pages by scrolling. A mode tap, a
 * refresh, or view creation when a current user is found clears the list, replaces the controller
 * and requests page 0. The controller answers through a callback that stores the items, advances
 * the page counter and records whether another page exists. Scrolling near the end installs a
 * second callback on the same controller that appends the next page instead of replacing the list.
 * All these paths share items, page, hasNextPageGlobal and isLoading.
 */
package com.quatezo.quatezo.views.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.FeedMode;
import com.quatezo.quatezo.controllers.FeedFragmentController;
import com.quatezo.quatezo.controllers.FeedFragmentControllerCallback;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;
import com.quatezo.quatezo.views.recyclers.FeedAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedFragment extends Fragment{

    /**
     * Replaced by the first-page callback and appended to by the scroll callback, so every
     * FeedAdapter built from it shows the same list until it is replaced.
     */
    private List<FeedJSON> items = new ArrayList<>();
    /**
     * Passed as the page argument to the controller. resetItems sets it to 0 and each successful
     * response adds one, so the first request asks for page 0 and the next asks for page 1.
     */
    private int page = 0;
    private FeedMode mode = FeedMode.TEAM;
    /**
     * Stops the scroll listener from starting a second request while one is still running.
     */
    private Boolean isLoading = false;


    @BindView(R.id.feed_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.feed_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.feed_team)
    Button teamButton;
    @BindView(R.id.feed_me)
    Button meButton;

    @BindView(R.id.feed_team_line)
    View teamLine;
    @BindView(R.id.feed_me_line)
    View meLine;

    @BindView(R.id.feed_refresh)
    SwipeRefreshLayout refresh;

    


    /**
     * A new instance is created on every reset. Callbacks compare against the instance they were
     * made for, so answers from a discarded controller are ignored.
     */
    private FeedFragmentController controller;
    private LinearLayoutManager layoutManager;
    private InfiniteScrollListener scrollListener;
    private OnFragmentInteractionListener mListener;
    /**
     * Null means not yet known, and shouldLoadNextPage treats that as true. Otherwise it holds the
     * has-next-page flag from the last successful response.
     */
    private Boolean hasNextPageGlobal;

    /**
     * The callback set here handles a first page: on success it replaces items, advances page,
     * stores the paging flag and rebuilds the recycler view. The identity check drops answers that
     * arrive after a later setController call, such as a slow team response arriving after the
     * personal button was tapped.
     */
    private void setController() {
        final FeedFragmentController current = new FeedFragmentController();
        this.controller = current;
        this.controller.setCallback(new FeedFragmentControllerCallback() {
            @Override
            public void didGetFeedItems(Boolean success, HYApiPaging paging, List<FeedJSON> feedItems, String errorResponse) {
                if(controller != current){
                    return;
                }
                if(success.equals(true)){
                    Timber.d("setController: didGetFeedItems() refreshing view");
                    items = feedItems;
                    page += 1;
                    hasNextPageGlobal = paging.getHas_next_page();

                    initRecyclerView();
                }
                // unbind sets progressBar to null, and endLoading dereferences it, so that call is
                // skipped once the views are unbound.
                if(progressBar != null) {
                    endLoading();
                } else {
                    Timber.d("didGetFeedItems progressBar == null");
                }
                // Also reset here so that the null-progress-bar branch releases the scroll guard.
                isLoading = false;
            }
        });
    }

    /**
     * Both buttons follow the same order. They set the mode and swap the two underline colours,
     * then replace the controller before resetting items so that a late answer from the old
     * controller is ignored, then request page 0 in the new mode.
     */
    private void setUpButtons() {
        this.teamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onClick: Team");
                mode = FeedMode.TEAM;
                teamLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.button_secondary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.button_primary_color));
                setController();
                resetItems();
                getFeed();
            }
        });
        this.meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onClick: Me");
                teamLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.button_primary_color));
                meLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.button_secondary_color));
                mode = FeedMode.ME;
                setController();
                resetItems();
                getFeed();
            }
        });
    }

    private void setUpRefresh() {
        Timber.d("setUpRefresh");
        this.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("onRefresh");
                setController();
                // The swipe spinner is hidden at once; the progress bar shown by getFeed marks the
                // pending load instead.
                refresh.setRefreshing(false);
                resetItems();
                getFeed();

            }
        });
    }

    public FeedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart: items.size() = %s", items.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view =  inflater.inflate(R.layout.fragment_feed, container, false);
        ButterKnife.bind(this,view);

        // Runs before the request so the recycler has an empty adapter, and page is 0, before any
        // answer arrives.
        resetItems();
        setController();

        setUpButtons();
        setUpRefresh();


        // Without a current user nothing is requested, and the list stays empty until a refresh or
        // a mode tap.
        if(ObjectSearch.getCurrentUserCheckAuth() != null) {
            getFeed();

        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {

            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * The result goes to whichever callback the controller holds at that moment, which is the
     * first-page callback right after setController.
     */
    private void getFeed(){
        Timber.d("getFeed()");

        this.isLoading = true;
        this.controller.getFeed(this.mode, this.page);
        startLoading();
    }


    /**
     * Builds a new layout manager, adapter and scroll listener. The old listener is removed first
     * so only one infinite-scroll listener fires, and the new one is tied to the new layout
     * manager.
     */
    private void initRecyclerView(){
        Timber.d("initRecyclerView()");
        this.layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(this.layoutManager);

        recyclerView.setAdapter(new FeedAdapter(items));
        if(scrollListener != null){
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = createInfiniteScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }


    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        // recordsPerPage is the page size given to the listener. The first visible position passed
        // to onScrolledToEnd is handed back to refreshView so the new adapter keeps the scroll
        // place.
        return new InfiniteScrollListener(FeedFragmentController.recordsPerPage, this.layoutManager) {

            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                if(isLoading){
                    Timber.d("onScrolledToEnd: isLoading == true");
                    return;
                }
                if(shouldLoadNextPage()){
                    Timber.d("onScrolledToEnd. items.count");
                    startLoading();
                    // Replaces the controller's callback with one that appends rather than
                    // replaces. The controller itself is kept, so a later setController still
                    // makes this callback stale through the identity check. Example: after page 0
                    // succeeds, page is 1, so this requests page 1, and on success page becomes 2.
                    final FeedFragmentController current = controller;
                    controller.setCallback(new FeedFragmentControllerCallback() {
                        @Override
                        public void didGetFeedItems(Boolean success, HYApiPaging paging, List<FeedJSON> feedItems, String errorResponse) {
                            Timber.d("InfiniteScrollListener: didGetFeedItems: %s", success);
                            if(controller != current){
                                return;
                            }
                            if(success.equals(true)){
                                Timber.d("InfiniteScrollListener: didGetFeedItems: refreshing view");

                                hasNextPageGlobal = paging.getHas_next_page();
                                page += 1;
                                items.addAll(feedItems);

                                refreshView(recyclerView, new FeedAdapter(items), firstVisibleItemPosition);

                            } else if(getContext() != null) {
                                Toast.makeText(getActivity(),getContext().getString(R.string.feed_error), Toast.LENGTH_LONG).show();
                            }
                            if(progressBar != null) {
                                endLoading();
                            }

                            Timber.d("didGetFeedItems success: %s items.size: %s ",success, items.size());
                            endLoading();
                        }
                    });

                    controller.getFeed(mode, page);
                } else {
                    Timber.d("onScrolledToEnd: Next Page not available. items.size=%s", items.size());
                }
            }
        };
    }

    /**
     * Returns false only when the last successful response said there is no next page. An unknown
     * (null) or true flag returns true.
     */
    private Boolean shouldLoadNextPage() {

        if(hasNextPageGlobal == null){
            return true;
        } else {
            if(hasNextPageGlobal.equals(true)){
                return true;
            } else {
                return false;
            }
        }
    }
    private void startLoading() {
        Timber.d("startLoading()");
        this.isLoading = true;
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void endLoading() {
        Timber.d("endLoading()");
        this.isLoading = false;
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Clears the shared list in place and sets a new empty adapter. Sets hasNextPageGlobal back to
     * unknown so paging starts over. isLoading is left as it is.
     */
    private void resetItems() {
        Timber.d("resetItems");
        items.clear();
        page = 0;
        hasNextPageGlobal = null;

        recyclerView.setAdapter(new FeedAdapter(items));
        recyclerView.invalidate();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private String getLoadingText(){
        return getResources().getString(R.string.loading);
    }
}
