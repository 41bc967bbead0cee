/*
 * Connects a TimeSheetFragment to its inflated layout. The constructor looks up each of the
 * seventeen views by id and stores it in the matching fragment field, and unbind clears them
 * again. The fragment reaches the constructor through ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView, so the fields are non-null only between those two calls. The target
 * reference also serves as a one-time guard against a second unbind.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TimeSheetFragment_ViewBinding implements Unbinder {
  private TimeSheetFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong type
   * throws IllegalStateException, and the quoted string names the field in that message.
   */
  @UiThread
  public TimeSheetFragment_ViewBinding(TimeSheetFragment target, View source) {
    this.target = target;

    target.timesheetCalendarView = Utils.findRequiredViewAsType(source, R.id.timesheets_calendarView, "field 'timesheetCalendarView'", MaterialCalendarView.class);
    target.startTimetxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'startTimetxt'", TextView.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    target.breakTimeTxt = Utils.findRequiredViewAsType(source, R.id.break_time_txt, "field 'breakTimeTxt'", TextView.class);
    target.totalHoursTxt = Utils.findRequiredViewAsType(source, R.id.total_hours_txt, "field 'totalHoursTxt'", TextView.class);
    target.overtimeTxt = Utils.findRequiredViewAsType(source, R.id.overtime_txt, "field 'overtimeTxt'", TextView.class);
    target.timesheetNotesTxt = Utils.findRequiredViewAsType(source, R.id.timesheet_notes_txt, "field 'timesheetNotesTxt'", TextView.class);
    target.start_time_layout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'start_time_layout'", LinearLayout.class);
    target.end_time_layout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'end_time_layout'", LinearLayout.class);
    // These two divider views are used only for visibility, so they are stored as plain View
    // without a type check.
    target.start_end_line = Utils.findRequiredView(source, R.id.start_end_line, "field 'start_end_line'");
    target.timesheets_stats_line = Utils.findRequiredView(source, R.id.timesheets_stats_line, "field 'timesheets_stats_line'");
    target.timesheets_stats_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_stats_layout, "field 'timesheets_stats_layout'", LinearLayout.class);
    target.timesheets_duration_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_duration_layout, "field 'timesheets_duration_layout'", LinearLayout.class);
    target.timesheets_overtime_duration_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_overtime_duration_layout, "field 'timesheets_overtime_duration_layout'", LinearLayout.class);
    target.timesheets_notes_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_notes_layout, "field 'timesheets_notes_layout'", LinearLayout.class);
    target.timesheet_no_entry_for_date_button_2 = Utils.findRequiredViewAsType(source, R.id.timesheet_no_entry_for_date_button_2, "field 'timesheet_no_entry_for_date_button_2'", Button.class);
    target.jobsBtn = Utils.findRequiredViewAsType(source, R.id.timesheet_jobs_button, "field 'jobsBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeat call.
    this.target = null;

    // From here until the next bind, every bound field of the fragment is null, and fragment code
    // that runs in between must check for null.
    target.timesheetCalendarView = null;
    target.startTimetxt = null;
    target.endTimeTxt = null;
    target.breakTimeTxt = null;
    target.totalHoursTxt = null;
    target.overtimeTxt = null;
    target.timesheetNotesTxt = null;
    target.start_time_layout = null;
    target.end_time_layout = null;
    target.start_end_line = null;
    target.timesheets_stats_line = null;
    target.timesheets_stats_layout = null;
    target.timesheets_duration_layout = null;
    target.timesheets_overtime_duration_layout = null;
    target.timesheets_notes_layout = null;
    target.timesheet_no_entry_for_date_button_2 = null;
    target.jobsBtn = null;
  }
}
