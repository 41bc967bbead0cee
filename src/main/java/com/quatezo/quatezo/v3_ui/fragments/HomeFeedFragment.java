package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quatezo.quatezo.R;

import timber.log.Timber;

/**
 * Feed panel shown over the Fields map. Its tabs switch between the user's own feed
 * (MyFeedFragment) and the team's (TeamFeedFragment). The layout's back button calls the host's
 * onHomeFeedBackBtnClick, which hides the panel again.
 */
public class HomeFeedFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public HomeFeedFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);

        TabLayout tabs = view.findViewById(R.id.home_feed_tabs);
        tabs.addTab(tabs.newTab().setText("My Feed"));
        tabs.addTab(tabs.newTab().setText("Team Feed"), savedInstanceState != null
                && getChildFragmentManager().findFragmentById(R.id.home_feed_content) instanceof TeamFeedFragment);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFeed(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Only a first creation adds the feed; after a restore the child manager brings back the
        // one that was showing.
        if (savedInstanceState == null) {
            showFeed(0);
        }
        return view;
    }

    /**
     * Position 0 is the user's own feed, 1 the team's. A fresh fragment loads its first page.
     */
    private void showFeed(int position) {
        Timber.d("showFeed() %s", position);
        Fragment feed = position == 0 ? new MyFeedFragment() : new TeamFeedFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.home_feed_content, feed).commit();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        void onFragmentInteraction(Uri uri);
    }
}
