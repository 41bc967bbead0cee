/*
 * Connects each view field of TeamMemberTimesheetActivity to the view with the matching id, and
 * disconnects them all on unbind. One constructor searches the window's decor view and the other
 * accepts any root view. Every lookup is required, so a missing id or a view of the wrong class
 * throws at bind time instead of leaving a null field that fails later.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TeamMemberTimesheetActivity_ViewBinding implements Unbinder {
  private TeamMemberTimesheetActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public TeamMemberTimesheetActivity_ViewBinding(TeamMemberTimesheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamMemberTimesheetActivity_ViewBinding(TeamMemberTimesheetActivity target, View source) {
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
    // These two fields are declared as plain View, so only presence is checked, with no class
    // check.
    target.start_end_line = Utils.findRequiredView(source, R.id.start_end_line, "field 'start_end_line'");
    target.timesheets_stats_line = Utils.findRequiredView(source, R.id.timesheets_stats_line, "field 'timesheets_stats_line'");
    target.timesheets_stats_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_stats_layout, "field 'timesheets_stats_layout'", LinearLayout.class);
    target.timesheets_duration_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_duration_layout, "field 'timesheets_duration_layout'", LinearLayout.class);
    target.timesheets_overtime_duration_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_overtime_duration_layout, "field 'timesheets_overtime_duration_layout'", LinearLayout.class);
    target.timesheets_notes_layout = Utils.findRequiredViewAsType(source, R.id.timesheets_notes_layout, "field 'timesheets_notes_layout'", LinearLayout.class);
    target.jobsBtn = Utils.findRequiredViewAsType(source, R.id.timesheet_jobs_button, "field 'jobsBtn'", Button.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.current_tab_title, "field 'tabTitle'", TextView.class);
  }

  /**
   * Can run only once: the target reference is cleared first, so a second call throws
   * IllegalStateException. Afterwards every bound field is null, so the activity must not touch
   * these views after unbinding.
   */
  @Override
  public void unbind() {
    TeamMemberTimesheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.jobsBtn = null;
    target.tabTitle = null;
  }
}
