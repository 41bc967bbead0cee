/*
 * Connects the three view fields of the team feed fragment to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor does the lookups, and unbind sets the
 * fields to null and can run only once.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TeamFeedFragment_ViewBinding implements Unbinder {
  private TeamFeedFragment target;

  public TeamFeedFragment_ViewBinding(TeamFeedFragment target, View source) {
    this.target = target;

    // A missing view or a view of another type makes the lookup fail, and the quoted field name
    // identifies which binding failed.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.team_feed_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.team_feed_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_feed_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamFeedFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
