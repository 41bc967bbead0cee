/*
 * Binds the eleven widget fields of a StatsViewHolder to views in an inflated stats row and
 * releases them on unbind. unbind nulls those fields and the holder reference, and a second call
 * throws IllegalStateException.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class StatsAdapter$StatsViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private StatsAdapter.StatsViewHolder target;

  @UiThread
  public StatsAdapter$StatsViewHolder_ViewBinding(StatsAdapter.StatsViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id, or a view of another class, makes the lookup throw with
    // the quoted field name.
    target.operatorPictureFrame = Utils.findRequiredViewAsType(source, R.id.operator_img_layout, "field 'operatorPictureFrame'", FrameLayout.class);
    target.activityNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_name_txt, "field 'activityNameTxt'", TextView.class);
    target.taskCountTxt = Utils.findRequiredViewAsType(source, R.id.task_count_txt, "field 'taskCountTxt'", TextView.class);
    target.jobDurationLayout = Utils.findRequiredViewAsType(source, R.id.job_duration_layout, "field 'jobDurationLayout'", RelativeLayout.class);
    target.durationValueTxt = Utils.findRequiredViewAsType(source, R.id.duration_value_txt, "field 'durationValueTxt'", TextView.class);
    target.jobAreaLayout = Utils.findRequiredViewAsType(source, R.id.job_area_layout, "field 'jobAreaLayout'", RelativeLayout.class);
    target.fieldAreaText = Utils.findRequiredViewAsType(source, R.id.field_area_txt, "field 'fieldAreaText'", TextView.class);
    target.jobLoadLayout = Utils.findRequiredViewAsType(source, R.id.job_load_layout, "field 'jobLoadLayout'", RelativeLayout.class);
    // The two separators are plain Views, so they use findRequiredView without a type cast.
    target.jobLoadSeperator = Utils.findRequiredView(source, R.id.job_load_separator, "field 'jobLoadSeperator'");
    target.jobAreaSeperator = Utils.findRequiredView(source, R.id.job_area_separator, "field 'jobAreaSeperator'");
    target.loadValueTxt = Utils.findRequiredViewAsType(source, R.id.load_value_txt, "field 'loadValueTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the reference and clearing the field first lets the null check catch a repeated
    // unbind.
    StatsAdapter.StatsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorPictureFrame = null;
    target.activityNameTxt = null;
    target.taskCountTxt = null;
    target.jobDurationLayout = null;
    target.durationValueTxt = null;
    target.jobAreaLayout = null;
    target.fieldAreaText = null;
    target.jobLoadLayout = null;
    target.jobLoadSeperator = null;
    target.jobAreaSeperator = null;
    target.loadValueTxt = null;
  }
}
