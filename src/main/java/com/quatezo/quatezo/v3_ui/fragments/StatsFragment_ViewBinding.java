/*
 * ButterKnife binding for StatsFragment. The constructor looks up each of the twelve @BindView
 * fields in the inflated root by its id, checks its type and assigns it directly. This works
 * because those fields are package-private and this class is in the same package. unbind nulls the
 * same fields and the stored target, so a second unbind throws instead of running again.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  /**
   * source is the root view that onCreateView passes to ButterKnife.bind.
   */
  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when no view has this id or the
    // view has another type.
    target.statsLast1BtnTxt = Utils.findRequiredViewAsType(source, R.id.stats_last_1_day, "field 'statsLast1BtnTxt'", TextView.class);
    target.statsLast7BtnTxt = Utils.findRequiredViewAsType(source, R.id.stats_last_7_days, "field 'statsLast7BtnTxt'", TextView.class);
    target.statsCustomBtnTxt = Utils.findRequiredViewAsType(source, R.id.stats_custom_days, "field 'statsCustomBtnTxt'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.stats_custom_calendar_layout, "field 'calendarLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.stats_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.stats_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.statsCalendarSelectionMonth = Utils.findRequiredViewAsType(source, R.id.stats_calendar_selection_month, "field 'statsCalendarSelectionMonth'", TextView.class);
    target.statsCalendarSelectionYear = Utils.findRequiredViewAsType(source, R.id.stats_calendar_selection_year, "field 'statsCalendarSelectionYear'", TextView.class);
    target.calendarSelectionSegmentLayout = Utils.findRequiredViewAsType(source, R.id.stats_selection_segment_layout, "field 'calendarSelectionSegmentLayout'", LinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.stats_custom_calendar, "field 'calendarView'", MaterialCalendarView.class);
    target.calendarSelectBtn = Utils.findRequiredViewAsType(source, R.id.stats_custom_calendar_btn, "field 'calendarSelectBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stats_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatsFragment target = this.target;
    // The target reference is this object's only state. Clearing it marks the binding as used,
    // which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment no longer holds any of the inflated views.
    target.statsLast1BtnTxt = null;
    target.statsLast7BtnTxt = null;
    target.statsCustomBtnTxt = null;
    target.calendarLayout = null;
    target.progressBar = null;
    target.refresh = null;
    target.statsCalendarSelectionMonth = null;
    target.statsCalendarSelectionYear = null;
    target.calendarSelectionSegmentLayout = null;
    target.calendarView = null;
    target.calendarSelectBtn = null;
    target.mRecyclerView = null;
  }
}
