/*
 * Wires NewTeammatesInfoActivity's annotated fields and click handlers to views from its layout,
 * and clears them again. The constructors look up each id under a root view, assign the seven
 * typed fields and attach debounced listeners that call continueNewTeammateData and
 * onBackBtnClick. unbind reverses all of it, and only once.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class NewTeammatesInfoActivity_ViewBinding implements Unbinder {
  private NewTeammatesInfoActivity target;

  /**
   * Holds the continue and back buttons so unbind can remove their listeners later.
   */
  private View view7f0b00e3;

  private View view7f0b0077;

  public NewTeammatesInfoActivity_ViewBinding(NewTeammatesInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  public NewTeammatesInfoActivity_ViewBinding(final NewTeammatesInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has another type, rather than leaving a null.
    target.newTeammateEmailScrollLayout = Utils.findRequiredViewAsType(source, R.id.new_teammate_email_scroll_layout, "field 'newTeammateEmailScrollLayout'", ScrollView.class);
    target.newTeammateNameScrollLayout = Utils.findRequiredViewAsType(source, R.id.new_teammate_name_scroll_layout, "field 'newTeammateNameScrollLayout'", ScrollView.class);
    target.emailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'emailAddressEdt'", EditText.class);
    target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.first_name_edt, "field 'firstNameEdt'", EditText.class);
    target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.last_name_edt, "field 'lastNameEdt'", EditText.class);
    target.usertypeSpinner = Utils.findRequiredViewAsType(source, R.id.user_type_spinner, "field 'usertypeSpinner'", Spinner.class);
    target.userTypeDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.user_type_description_txt, "field 'userTypeDescriptionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_new_teammate_data_btn, "method 'continueNewTeammateData'");
    view7f0b00e3 = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // does not run the step logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueNewTeammateData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClick'");
    view7f0b0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackBtnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewTeammatesInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newTeammateEmailScrollLayout = null;
    target.newTeammateNameScrollLayout = null;
    target.emailAddressEdt = null;
    target.firstNameEdt = null;
    target.lastNameEdt = null;
    target.usertypeSpinner = null;
    target.userTypeDescriptionTxt = null;

    // Listeners are detached so the buttons no longer reference the activity through these
    // callbacks.
    view7f0b00e3.setOnClickListener(null);
    view7f0b00e3 = null;
    view7f0b0077.setOnClickListener(null);
    view7f0b0077 = null;
  }
}
