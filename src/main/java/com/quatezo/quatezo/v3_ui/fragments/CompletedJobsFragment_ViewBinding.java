/*
 * Assigns the fragment's progress bar, refresh layout and recycler view by looking each id up in
 * the inflated layout, failing if one is missing or has the wrong type; unbind sets those fields
 * back to null.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class CompletedJobsFragment_ViewBinding implements Unbinder {
  private CompletedJobsFragment target;

  public CompletedJobsFragment_ViewBinding(CompletedJobsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.completed_jobs_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.completed_jobs_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.completed_jobs_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompletedJobsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
