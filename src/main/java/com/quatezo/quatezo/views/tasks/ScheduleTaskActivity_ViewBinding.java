/*
 * Wires nine views of ScheduleTaskActivity's layout to its fields by ID and releases them in
 * unbind. The one-argument constructor resolves views from the window's decor view, so it works
 * only after the activity's content view is set. unbind nulls each field and the stored target.
 * Calling it a second time throws IllegalStateException because the target is already gone.
 */
package com.quatezo.quatezo.views.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class ScheduleTaskActivity_ViewBinding implements Unbinder {
  private ScheduleTaskActivity target;

  public ScheduleTaskActivity_ViewBinding(ScheduleTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleTaskActivity_ViewBinding(ScheduleTaskActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing ID or a view of the wrong type fails at bind time
    // with a message naming the field.
    target.dateButton = Utils.findRequiredViewAsType(source, R.id.scheduledDate, "field 'dateButton'", Button.class);
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.scheduledTime, "field 'timeButton'", Button.class);
    target.assignButton = Utils.findRequiredViewAsType(source, R.id.scheduleAssign, "field 'assignButton'", Button.class);
    target.clientButton = Utils.findRequiredViewAsType(source, R.id.scheduleClient, "field 'clientButton'", Button.class);
    target.implementButton = Utils.findRequiredViewAsType(source, R.id.scheduleImplement, "field 'implementButton'", Button.class);
    target.vehicleButton = Utils.findRequiredViewAsType(source, R.id.scheduleVehicle, "field 'vehicleButton'", Button.class);
    // notesButton is bound as a TextView, so the scheduleNotes view only has to be a TextView or a
    // subclass of it.
    target.notesButton = Utils.findRequiredViewAsType(source, R.id.scheduleNotes, "field 'notesButton'", TextView.class);
    target.fieldButton = Utils.findRequiredViewAsType(source, R.id.scheduleField, "field 'fieldButton'", Button.class);
    target.activityButton = Utils.findRequiredViewAsType(source, R.id.scheduleActivity, "field 'activityButton'", Button.class);
  }

  @Override
  public void unbind() {
    ScheduleTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity must not touch the views again until it is bound
    // anew.
    target.dateButton = null;
    target.timeButton = null;
    target.assignButton = null;
    target.clientButton = null;
    target.implementButton = null;
    target.vehicleButton = null;
    target.notesButton = null;
    target.fieldButton = null;
    target.activityButton = null;
  }
}
