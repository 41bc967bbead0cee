/*
 * Finds the five buttons of the timesheet settings screen by their layout ids and assigns each one
 * to the matching field of the activity. unbind sets those fields back to null. Once unbind has
 * run, the binding cannot be used again, because calling unbind a second time throws.
 */
package com.quatezo.quatezo.views.timesheets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TimesheetSettingsActivity_ViewBinding implements Unbinder {
  private TimesheetSettingsActivity target;

  public TimesheetSettingsActivity_ViewBinding(TimesheetSettingsActivity target) {
    // With no source view given, it searches the activity window's decor view, which holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public TimesheetSettingsActivity_ViewBinding(TimesheetSettingsActivity target, View source) {
    this.target = target;

    // Each button is looked up by id and checked against its expected class. The quoted text names
    // the field in the error when the view is missing or has another type.
    target.useTimesheetsButton = Utils.findRequiredViewAsType(source, R.id.clock_in_use_timesheets_button, "field 'useTimesheetsButton'", Button.class);
    target.defaultClockInButton = Utils.findRequiredViewAsType(source, R.id.timesheet_default_clock_in_time, "field 'defaultClockInButton'", Button.class);
    target.defaultClockOutButton = Utils.findRequiredViewAsType(source, R.id.timesheet_default_clock_out_time, "field 'defaultClockOutButton'", Button.class);
    target.defaultBreakButton = Utils.findRequiredViewAsType(source, R.id.timesheet_default_break_time, "field 'defaultBreakButton'", Button.class);
    target.adminClearTimesheetButton = Utils.findRequiredViewAsType(source, R.id.timesheet_admin_clear_clock_in, "field 'adminClearTimesheetButton'", Button.class);
  }

  @Override
  public void unbind() {
    TimesheetSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding keeps no reference to
    // the activity afterwards.
    this.target = null;

    target.useTimesheetsButton = null;
    target.defaultClockInButton = null;
    target.defaultClockOutButton = null;
    target.defaultBreakButton = null;
    target.adminClearTimesheetButton = null;
  }
}
