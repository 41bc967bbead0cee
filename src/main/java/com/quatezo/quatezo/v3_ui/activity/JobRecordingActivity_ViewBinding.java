/*
 * Connects JobRecordingActivity's stopwatch display, stats texts and controls to its layout, and
 * routes taps on the start, pause, finish, map and edit buttons to the matching handler on the
 * target. Each clicked view is kept in a private field so unbind can detach its listener after
 * clearing the target's view fields. The edit button has no field on the target and reaches it
 * only as the argument to its handler.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class JobRecordingActivity_ViewBinding implements Unbinder {
  private JobRecordingActivity target;

  private View startTimerBtnView;

  private View pauseTimerBtnView;

  private View finishTimerBtnView;

  private View showMapBtnView;

  /**
   * Only the binding holds this view; the activity sees the edit button solely as the View passed
   * to openJobInfoActivity.
   */
  private View editJobRecordingBtnView;

  @UiThread
  public JobRecordingActivity_ViewBinding(JobRecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecordingActivity_ViewBinding(final JobRecordingActivity target, View source) {
    this.target = target;

    View view;
    target.activityTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_type_txt, "field 'activityTypeTxt'", TextView.class);
    target.startPauseIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.start_pause_indicator_layout, "field 'startPauseIndicatorLayout'", RelativeLayout.class);
    // Found as a plain View first, so one object becomes both startTimerBtn and the listener
    // holder; a missing id throws with a message naming both the field and startStopwatchTimer.
    view = Utils.findRequiredView(source, R.id.start_timer_btn, "field 'startTimerBtn' and method 'startStopwatchTimer'");
    target.startTimerBtn = Utils.castView(view, R.id.start_timer_btn, "field 'startTimerBtn'", Button.class);
    startTimerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startStopwatchTimer(p0);
      }
    });
    target.stopwatchTimerTxt = Utils.findRequiredViewAsType(source, R.id.stopwatch_timer_txt, "field 'stopwatchTimerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pause_timer_btn, "field 'pauseTimerBtn' and method 'pauseTimer'");
    // Pause and finish are bound as TextView, not Button, so any TextView subclass in the layout
    // passes; another class makes castView throw.
    target.pauseTimerBtn = Utils.castView(view, R.id.pause_timer_btn, "field 'pauseTimerBtn'", TextView.class);
    pauseTimerBtnView = view;
    // Debounced like the other controls: after one tap, further debounced taps are ignored until
    // the main thread re-enables them, so one quick double press cannot fire both pause and
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_timer_btn, "field 'finishTimerBtn' and method 'finishTimer'");
    target.finishTimerBtn = Utils.castView(view, R.id.finish_timer_btn, "field 'finishTimerBtn'", TextView.class);
    finishTimerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_map_btn, "field 'showMapBtn' and method 'switchMapsLayout'");
    target.showMapBtn = Utils.castView(view, R.id.show_map_btn, "field 'showMapBtn'", ImageButton.class);
    showMapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchMapsLayout(p0);
      }
    });
    target.jobRecordingStatsLayout = Utils.findRequiredViewAsType(source, R.id.job_recording_stats_layout, "field 'jobRecordingStatsLayout'", RelativeLayout.class);
    target.speedTxt = Utils.findRequiredViewAsType(source, R.id.average_speed_value_txt, "field 'speedTxt'", TextView.class);
    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distance_value_txt, "field 'distanceTxt'", TextView.class);
    // Bound by method only; if the id is missing, the error names openJobInfoActivity.
    view = Utils.findRequiredView(source, R.id.edit_job_recording_btn, "method 'openJobInfoActivity'");
    editJobRecordingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openJobInfoActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecordingActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTypeTxt = null;
    target.startPauseIndicatorLayout = null;
    target.startTimerBtn = null;
    target.stopwatchTimerTxt = null;
    target.pauseTimerBtn = null;
    target.finishTimerBtn = null;
    target.showMapBtn = null;
    target.jobRecordingStatsLayout = null;
    target.speedTxt = null;
    target.distanceTxt = null;

    // Each stored view drops its listener, which holds the activity, and then the binding's own
    // reference to it is cleared.
    startTimerBtnView.setOnClickListener(null);
    startTimerBtnView = null;
    pauseTimerBtnView.setOnClickListener(null);
    pauseTimerBtnView = null;
    finishTimerBtnView.setOnClickListener(null);
    finishTimerBtnView = null;
    showMapBtnView.setOnClickListener(null);
    showMapBtnView = null;
    editJobRecordingBtnView.setOnClickListener(null);
    editJobRecordingBtnView = null;
  }
}
