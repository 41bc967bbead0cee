/*
 * Connects a RegistrationsActivity's email field, password field and submit button to its fields
 * by resource id, and nulls them again in unbind. The one-argument constructor searches the
 * activity's whole window; the two-argument one searches the given view.
 */
package com.quatezo.quatezo.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class RegistrationsActivity_ViewBinding implements Unbinder {
  private RegistrationsActivity target;

  public RegistrationsActivity_ViewBinding(RegistrationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationsActivity_ViewBinding(RegistrationsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error naming the field.
    target.registerEmail = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'registerEmail'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", TextView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.login, "field 'registerButton'", Button.class);
  }

  @Override
  public void unbind() {
    RegistrationsActivity target = this.target;
    // Unbinding twice is an error, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEmail = null;
    target.registerPassword = null;
    target.registerButton = null;
  }
}
