/*
 * Wires the job-history screen's views and click handlers into an ObjectJobHistoryActivity with
 * Butter Knife, then undoes that wiring. The two-argument constructor finds each view by id under
 * a root view and stores it in the activity's field. For the five text tabs, it also installs a
 * debouncing listener that forwards each click to the matching activity method. The clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after
 * clearing the activity's fields. unbind may succeed only once per binding; a second call throws.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ObjectJobHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ObjectJobHistoryActivity target;

  /**
   * Keeps the history tab view so unbind can remove its click listener; the four similar fields
   * below do the same for the stats and date-range tabs.
   */
  private View view7f0800b1;

  private View view7f0800b5;

  private View view7f0800b4;

  private View view7f0800b3;

  private View view7f0800b2;

  @UiThread
  public ObjectJobHistoryActivity_ViewBinding(ObjectJobHistoryActivity target) {
    // Uses the window's decor view as the search root, so every id must be found in the activity's
    // own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObjectJobHistoryActivity_ViewBinding(final ObjectJobHistoryActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, remembered in a
    // field here, then given its listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.object_jobs_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.object_jobs_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is absent, and this description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.object_jobs_history, "field 'historyBtnTxt' and method 'onHistoryBtnClick'");
    target.historyBtnTxt = Utils.castView(view, R.id.object_jobs_history, "field 'historyBtnTxt'", TextView.class);
    view7f0800b1 = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable step it posts, so a fast double tap calls
    // onHistoryBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHistoryBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.object_jobs_stats, "field 'statsBtnTxt' and method 'onStatsBtnClick'");
    target.statsBtnTxt = Utils.castView(view, R.id.object_jobs_stats, "field 'statsBtnTxt'", TextView.class);
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatsBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_last_7_days, "field 'statsLast7BtnTxt' and method 'onLast7DaysClick'");
    target.statsLast7BtnTxt = Utils.castView(view, R.id.stats_last_7_days, "field 'statsLast7BtnTxt'", TextView.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLast7DaysClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_last_30_days, "field 'statsLast30BtnTxt' and method 'onLast30DaysClick'");
    target.statsLast30BtnTxt = Utils.castView(view, R.id.stats_last_30_days, "field 'statsLast30BtnTxt'", TextView.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLast30DaysClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_custom_days, "field 'statsCustomBtnTxt' and method 'onLastCustomDaysClick'");
    target.statsCustomBtnTxt = Utils.castView(view, R.id.stats_custom_days, "field 'statsCustomBtnTxt'", TextView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLastCustomDaysClick(clickedView);
      }
    });
    // The remaining views take no click handlers and are only looked up, cast and assigned.
    target.statsTimePeriodSegmentLayout = Utils.findRequiredViewAsType(source, R.id.object_job_time_period_segment_layout, "field 'statsTimePeriodSegmentLayout'", LinearLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.object_job_calendar_layout, "field 'calendarLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.object_job_calendar, "field 'calendarView'", MaterialCalendarView.class);
    target.calendarSelectBtn = Utils.findRequiredViewAsType(source, R.id.object_job_calendar_btn, "field 'calendarSelectBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.object_jobs_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectJobHistoryActivity target = this.target;
    // A second unbind finds target already null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.refresh = null;
    target.historyBtnTxt = null;
    target.statsBtnTxt = null;
    target.statsLast7BtnTxt = null;
    target.statsLast30BtnTxt = null;
    target.statsCustomBtnTxt = null;
    target.statsTimePeriodSegmentLayout = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.calendarSelectBtn = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // drops those references along with the stored views.
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
  }
}
