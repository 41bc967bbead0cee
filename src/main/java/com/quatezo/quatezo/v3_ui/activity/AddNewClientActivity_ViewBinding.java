/*
 * Connects AddNewClientActivity's @BindView fields to their views and later releases them. The
 * constructor looks up each view id under a source view and stores it in the matching field.
 * unbind sets those same fields back to null and can run only once per binding.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class AddNewClientActivity_ViewBinding implements Unbinder {
  private AddNewClientActivity target;

  public AddNewClientActivity_ViewBinding(AddNewClientActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has
    // installed the layout, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewClientActivity_ViewBinding(AddNewClientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted field name goes into that message to identify the failing binding.
    target.businessNameEdt = Utils.findRequiredViewAsType(source, R.id.business_name_edt, "field 'businessNameEdt'", EditText.class);
    target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.first_name_edt, "field 'firstNameEdt'", EditText.class);
    target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.last_name_edt, "field 'lastNameEdt'", EditText.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    target.emailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'emailAddressEdt'", EditText.class);
    target.contact2Edt = Utils.findRequiredViewAsType(source, R.id.contact_2_edt, "field 'contact2Edt'", EditText.class);
    target.contact2PhoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.contact_2_phone_number_edt, "field 'contact2PhoneNumberEdt'", EditText.class);
    target.fieldColorTxt = Utils.findRequiredViewAsType(source, R.id.field_color_txt, "field 'fieldColorTxt'", TextView.class);
    // selectedColorView is a plain View, so it is looked up without a type check.
    target.selectedColorView = Utils.findRequiredView(source, R.id.selected_color_view, "field 'selectedColorView'");
    target.addressLine1Edt = Utils.findRequiredViewAsType(source, R.id.address_line_1_edt, "field 'addressLine1Edt'", EditText.class);
    target.addressLine2Edt = Utils.findRequiredViewAsType(source, R.id.address_line_2_edt, "field 'addressLine2Edt'", EditText.class);
    target.townEdt = Utils.findRequiredViewAsType(source, R.id.town_edt, "field 'townEdt'", EditText.class);
    target.countryEdt = Utils.findRequiredViewAsType(source, R.id.country_edt, "field 'countryEdt'", EditText.class);
    target.postcodeEdt = Utils.findRequiredViewAsType(source, R.id.post_code_edt, "field 'postcodeEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewClientActivity target = this.target;
    // target is cleared first so that a second unbind fails at once. Nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessNameEdt = null;
    target.firstNameEdt = null;
    target.lastNameEdt = null;
    target.phoneNumberEdt = null;
    target.emailAddressEdt = null;
    target.contact2Edt = null;
    target.contact2PhoneNumberEdt = null;
    target.fieldColorTxt = null;
    target.selectedColorView = null;
    target.addressLine1Edt = null;
    target.addressLine2Edt = null;
    target.townEdt = null;
    target.countryEdt = null;
    target.postcodeEdt = null;
  }
}
