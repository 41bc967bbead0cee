/*
 * Looks up each of the task list's views by id in the inflated layout and stores it in the
 * matching TasksFragment field, failing if one is missing or of the wrong type. unbind later sets
 * those seven fields back to null.
 */
package com.quatezo.quatezo.views.tasks;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TasksFragment_ViewBinding implements Unbinder {
  private TasksFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or the view has another type, naming the
   * quoted field in the message, so a layout missing any of these ids cannot be bound.
   */
  public TasksFragment_ViewBinding(TasksFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tasks_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.tasks_search, "field 'searchView'", SearchView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.tasks_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.teamButton = Utils.findRequiredViewAsType(source, R.id.tasks_team, "field 'teamButton'", Button.class);
    target.meButton = Utils.findRequiredViewAsType(source, R.id.tasks_me, "field 'meButton'", Button.class);
    target.teamLine = Utils.findRequiredView(source, R.id.tasks_team_line, "field 'teamLine'");
    target.meLine = Utils.findRequiredView(source, R.id.tasks_me_line, "field 'meLine'");
  }

  @Override
  public void unbind() {
    TasksFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.refresh = null;
    target.teamButton = null;
    target.meButton = null;
    target.teamLine = null;
    target.meLine = null;
  }
}
