/*
 * Binds JobFlowActivity's startJobRecording button from the activity's view tree and clears it
 * again on unbind. ButterKnife.bind in JobFlowActivity.onCreate creates it, using the window's
 * decor view as the source.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class JobFlowActivity_ViewBinding implements Unbinder {
  private JobFlowActivity target;

  @UiThread
  public JobFlowActivity_ViewBinding(JobFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobFlowActivity_ViewBinding(JobFlowActivity target, View source) {
    this.target = target;

    target.startJobRecording = Utils.findRequiredViewAsType(source, R.id.start_recording_job_btn, "field 'startJobRecording'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFlowActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startJobRecording = null;
  }
}
