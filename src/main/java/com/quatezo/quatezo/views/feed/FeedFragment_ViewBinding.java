/*
 * Connects FeedFragment's view fields to views in an inflated layout by their ids, and clears them
 * again. The constructor looks up each required view and casts it to the field's type. unbind sets
 * every field to null and can run only once.
 */
package com.quatezo.quatezo.views.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  /**
   * Each lookup throws, naming the field, if source lacks that id or the view there is of the
   * wrong type.
   */
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feed_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.teamButton = Utils.findRequiredViewAsType(source, R.id.feed_team, "field 'teamButton'", Button.class);
    target.meButton = Utils.findRequiredViewAsType(source, R.id.feed_me, "field 'meButton'", Button.class);
    target.teamLine = Utils.findRequiredView(source, R.id.feed_team_line, "field 'teamLine'");
    target.meLine = Utils.findRequiredView(source, R.id.feed_me_line, "field 'meLine'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.teamButton = null;
    target.meButton = null;
    target.teamLine = null;
    target.meLine = null;
    target.refresh = null;
  }
}
