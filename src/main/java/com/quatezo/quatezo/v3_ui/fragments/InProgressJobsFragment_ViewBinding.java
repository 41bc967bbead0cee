/*
 * Links the three @BindView fields of InProgressJobsFragment to views in an inflated layout and
 * later clears them. The constructor looks up each id in source and fails if a view is missing or
 * has the wrong type. unbind sets the fields to null, and calling it a second time throws
 * IllegalStateException.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class InProgressJobsFragment_ViewBinding implements Unbinder {
  private InProgressJobsFragment target;

  public InProgressJobsFragment_ViewBinding(InProgressJobsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inprogress_jobs_recylcer_view, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.in_progress_tasks_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.in_progress_tasks__refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InProgressJobsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.mRecyclerView = null;
    target.progressBar = null;
    target.refresh = null;
  }
}
