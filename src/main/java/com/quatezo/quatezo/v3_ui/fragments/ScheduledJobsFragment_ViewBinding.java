/*
 * Assigns the fragment's four view fields from the inflated view by id, and nulls them again on
 * unbind.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class ScheduledJobsFragment_ViewBinding implements Unbinder {
  private ScheduledJobsFragment target;

  /**
   * Each lookup throws if the id is missing or has the wrong view type, naming the field in the
   * message.
   */
  public ScheduledJobsFragment_ViewBinding(ScheduledJobsFragment target, View source) {
    this.target = target;

    target.placeholderlayout = Utils.findRequiredViewAsType(source, R.id.jobs_placeholder_layout, "field 'placeholderlayout'", RelativeLayout.class);
    target.letsGetStartedBtn = Utils.findRequiredViewAsType(source, R.id.get_started_btn, "field 'letsGetStartedBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scheduled_jobs_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.scheduled_jobs_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScheduledJobsFragment target = this.target;
    // An instance unbinds once; a second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderlayout = null;
    target.letsGetStartedBtn = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
