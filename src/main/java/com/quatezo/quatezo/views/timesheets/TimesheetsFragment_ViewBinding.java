/*
 * Connects TimesheetsFragment's annotated view fields to the views in its inflated layout and
 * later clears them. The constructor looks up each id in the source view and assigns the result to
 * the fragment's field. unbind nulls the same fields and drops the fragment reference, so it works
 * only once.
 */
package com.quatezo.quatezo.views.timesheets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TimesheetsFragment_ViewBinding implements Unbinder {
  private TimesheetsFragment target;

  /**
   * The lookups run in the constructor, so every field is set by the time ButterKnife.bind returns
   * in onCreateView.
   */
  public TimesheetsFragment_ViewBinding(TimesheetsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is of another
    // type, and the quoted field name appears in that error.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.timesheet_calendar, "field 'calendar'", MaterialCalendarView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.timesheets_1_title, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.timesheets_2_title, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.timesheets_3_title, "field 'title3'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.timesheets_1_value, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.timesheets_2_value, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.timesheets_3_value, "field 'value3'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.timesheets_notes, "field 'notes'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.timesheets_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.timesheets_end_time, "field 'endTime'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.timesheet_calendar_linear_layout, "field 'calendarLayout'", LinearLayout.class);
    target.currentTimesheetLayout = Utils.findRequiredViewAsType(source, R.id.current_timesheet_linear_layout, "field 'currentTimesheetLayout'", LinearLayout.class);
    target.timsheetsDetailScrollView = Utils.findRequiredViewAsType(source, R.id.timesheets_detail_scrollview, "field 'timsheetsDetailScrollView'", ScrollView.class);
    target.timesheetsNoEntryForDateButton = Utils.findRequiredViewAsType(source, R.id.timesheet_no_entry_for_date_button, "field 'timesheetsNoEntryForDateButton'", Button.class);
  }

  @Override
  public void unbind() {
    TimesheetsFragment target = this.target;
    // A second call finds target already null and throws, since the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.calendar = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.notes = null;
    target.startTime = null;
    target.endTime = null;
    target.calendarLayout = null;
    target.currentTimesheetLayout = null;
    target.timsheetsDetailScrollView = null;
    target.timesheetsNoEntryForDateButton = null;
  }
}
