package com.quatezo.quatezo.v3_ui.fragments;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Job summary panel that HomeActivity creates and listens to, but never shows; job summaries open
 * in JobSummaryActivity.
 */
public class JobSummaryFragment extends Fragment {

    public JobSummaryFragment() {}

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
