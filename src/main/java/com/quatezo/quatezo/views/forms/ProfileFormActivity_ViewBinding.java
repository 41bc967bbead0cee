/*
 * Binds twelve views from a layout into fields of a ProfileFormActivity and later clears them. The
 * constructors look up each view by id under a root view and store it directly in the matching
 * field of the activity. unbind sets the same fields back to null. The only state kept here is the
 * target reference, which unbind clears, so unbinding can happen only once.
 */
package com.quatezo.quatezo.views.forms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class ProfileFormActivity_ViewBinding implements Unbinder {
  private ProfileFormActivity target;

  public ProfileFormActivity_ViewBinding(ProfileFormActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileFormActivity_ViewBinding(ProfileFormActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the given
    // class; the quoted text names the field in that error.
    target.businessNameEditText = Utils.findRequiredViewAsType(source, R.id.profileBusinessName, "field 'businessNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.profilePhoneNumber, "field 'phoneEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.profileFirstName, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.profileLastName, "field 'lastNameEditText'", EditText.class);
    target.addressLine1EditText = Utils.findRequiredViewAsType(source, R.id.profileAddressLine1, "field 'addressLine1EditText'", EditText.class);
    target.addressLine2EditText = Utils.findRequiredViewAsType(source, R.id.profileAddressLine2, "field 'addressLine2EditText'", EditText.class);
    target.addressCityEditText = Utils.findRequiredViewAsType(source, R.id.profileCity, "field 'addressCityEditText'", EditText.class);
    target.addressStateEditText = Utils.findRequiredViewAsType(source, R.id.profileState, "field 'addressStateEditText'", EditText.class);
    target.addressPostCodeEditText = Utils.findRequiredViewAsType(source, R.id.profilePostCode, "field 'addressPostCodeEditText'", EditText.class);
    target.defaultImplement = Utils.findRequiredViewAsType(source, R.id.defaultImplement, "field 'defaultImplement'", Button.class);
    target.defaultVehicle = Utils.findRequiredViewAsType(source, R.id.defaultVehicle, "field 'defaultVehicle'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // second call finds null and throws instead of running again.
    ProfileFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessNameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.addressLine1EditText = null;
    target.addressLine2EditText = null;
    target.addressCityEditText = null;
    target.addressStateEditText = null;
    target.addressPostCodeEditText = null;
    target.defaultImplement = null;
    target.defaultVehicle = null;
  }
}
