/*
 * Carries out the view binding for TasksCell. The constructor finds each annotated view by id in
 * the source view and assigns it to the matching field. unbind nulls those fields and drops the
 * target.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TasksCell_ViewBinding implements Unbinder {
  private TasksCell target;

  public TasksCell_ViewBinding(TasksCell target) {
    // With no separate source given, the cell itself is searched for the views.
    this(target, target);
  }

  public TasksCell_ViewBinding(TasksCell target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of the five ids fails at bind time.
    target.tasks_client = Utils.findRequiredViewAsType(source, R.id.tasks_client, "field 'tasks_client'", TextView.class);
    target.tasks_date = Utils.findRequiredViewAsType(source, R.id.tasks_date, "field 'tasks_date'", TextView.class);
    target.tasks_field = Utils.findRequiredViewAsType(source, R.id.tasks_field, "field 'tasks_field'", TextView.class);
    target.tasks_header = Utils.findRequiredViewAsType(source, R.id.tasks_header, "field 'tasks_header'", TextView.class);
    target.tasks_notes = Utils.findRequiredViewAsType(source, R.id.tasks_notes, "field 'tasks_notes'", TextView.class);
  }

  @Override
  public void unbind() {
    TasksCell target = this.target;
    // Clearing the target first makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tasks_client = null;
    target.tasks_date = null;
    target.tasks_field = null;
    target.tasks_header = null;
    target.tasks_notes = null;
  }
}
