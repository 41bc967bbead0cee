/*
 * Binds PickJobDateActivity's proceed button through Butter Knife and clears it again on unbind.
 * The lookup throws if the id is absent. Calling unbind a second time throws, because the first
 * call nulls the target.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class PickJobDateActivity_ViewBinding implements Unbinder {
  private PickJobDateActivity target;

  @UiThread
  public PickJobDateActivity_ViewBinding(PickJobDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickJobDateActivity_ViewBinding(PickJobDateActivity target, View source) {
    this.target = target;

    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.pick_date_proceed_button, "field 'proceedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickJobDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
  }
}
