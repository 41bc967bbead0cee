/*
 * Connects MachineLogsHistoryActivity's @BindView fields to their views and clears them again;
 * ButterKnife.bind(this) in that activity reaches this class.
 */
package com.quatezo.quatezo.views.machine_logs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class MachineLogsHistoryActivity_ViewBinding implements Unbinder {
  private MachineLogsHistoryActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding.
   */
  public MachineLogsHistoryActivity_ViewBinding(MachineLogsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or, for the
   * typed lookups, if the view has another type.
   */
  public MachineLogsHistoryActivity_ViewBinding(MachineLogsHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mli_history_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.mli_history_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.teamButton = Utils.findRequiredViewAsType(source, R.id.mli_history_team, "field 'teamButton'", Button.class);
    target.meButton = Utils.findRequiredViewAsType(source, R.id.mli_history_me, "field 'meButton'", Button.class);
    target.teamLine = Utils.findRequiredView(source, R.id.mli_history_team_line, "field 'teamLine'");
    target.meLine = Utils.findRequiredView(source, R.id.mli_history_me_line, "field 'meLine'");
  }

  @Override
  public void unbind() {
    MachineLogsHistoryActivity target = this.target;
    // A second unbind throws because the first call nulls target; after the first call, all of the
    // activity's bound view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.teamButton = null;
    target.meButton = null;
    target.teamLine = null;
    target.meLine = null;
  }
}
