/*
 * Binds PickJobTimeActivity's time picker and prompt label through Butter Knife. By default it
 * searches the activity's window, unless another root view is given. Each lookup throws if its id
 * is missing. unbind clears both fields and the target; calling it again throws because the target
 * is already null.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

/**
 * Holds the bound activity until unbind clears it.
 */
public class PickJobTimeActivity_ViewBinding implements Unbinder {
  private PickJobTimeActivity target;

  @UiThread
  public PickJobTimeActivity_ViewBinding(PickJobTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickJobTimeActivity_ViewBinding(PickJobTimeActivity target, View source) {
    this.target = target;

    // Both views must be present before onCreate configures the picker and sets the label text.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.job_time_picker, "field 'timePicker'", TimePicker.class);
    target.timePromptTextView = Utils.findRequiredViewAsType(source, R.id.time_prompt_label_textview, "field 'timePromptTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickJobTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.timePromptTextView = null;
  }
}
