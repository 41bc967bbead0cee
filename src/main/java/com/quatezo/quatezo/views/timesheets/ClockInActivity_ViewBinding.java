/*
 * Looks up the four views that the clock-in screen uses by their layout ids and stores each one in
 * the matching field of the activity. unbind later sets those fields back to null. A binding
 * object serves one activity: it keeps that activity only until unbind runs.
 */
package com.quatezo.quatezo.views.timesheets;

import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  /**
   * With no source view given, it searches the window's decor view, which holds the whole layout
   * set by setContentView.
   */
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view's class. The quoted field name identifies the
    // field when a lookup fails.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.clockInTimePicker, "field 'timePicker'", TimePicker.class);
    target.clockInNotWorkingButton = Utils.findRequiredViewAsType(source, R.id.clock_in_not_working_button, "field 'clockInNotWorkingButton'", Button.class);
    target.clockInBreak = Utils.findRequiredViewAsType(source, R.id.clockInBreak, "field 'clockInBreak'", Button.class);
    target.clockInOvertime = Utils.findRequiredViewAsType(source, R.id.clockInOvertime, "field 'clockInOvertime'", Button.class);
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    // Clearing the target marks the binding as spent, so a second unbind call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.clockInNotWorkingButton = null;
    target.clockInBreak = null;
    target.clockInOvertime = null;
  }
}
