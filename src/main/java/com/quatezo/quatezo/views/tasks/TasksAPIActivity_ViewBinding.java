/*
 * Connects each view field of TasksAPIActivity to the view with the matching id under a root view,
 * and clears the fields again on unbind. The one-argument constructor passes the activity window's
 * decor view as that root; the two-argument constructor does the lookups.
 */
package com.quatezo.quatezo.views.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TasksAPIActivity_ViewBinding implements Unbinder {
  private TasksAPIActivity target;

  public TasksAPIActivity_ViewBinding(TasksAPIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TasksAPIActivity_ViewBinding(TasksAPIActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which is used in the error reported when the view is
    // absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tasks_api_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.tasks_api_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.teamButton = Utils.findRequiredViewAsType(source, R.id.tasks_api_team, "field 'teamButton'", Button.class);
    target.meButton = Utils.findRequiredViewAsType(source, R.id.tasks_api_me, "field 'meButton'", Button.class);
    target.teamLine = Utils.findRequiredView(source, R.id.tasks_api_team_line, "field 'teamLine'");
    target.meLine = Utils.findRequiredView(source, R.id.tasks_api_me_line, "field 'meLine'");
    target.filtersDescription = Utils.findRequiredViewAsType(source, R.id.tasks_api_filters_description, "field 'filtersDescription'", TextView.class);
    target.filtersDescription_close = Utils.findRequiredViewAsType(source, R.id.tasks_api_filters_description_close, "field 'filtersDescription_close'", TextView.class);
    target.filtersDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.tasks_api_filters_description_layout, "field 'filtersDescriptionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TasksAPIActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.teamButton = null;
    target.meButton = null;
    target.teamLine = null;
    target.meLine = null;
    target.filtersDescription = null;
    target.filtersDescription_close = null;
    target.filtersDescriptionLayout = null;
  }
}
