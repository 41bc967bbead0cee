/*
 * Binds a ScheduledJobViewHolder's widget fields to views found in an inflated row, and clears
 * them again on unbind. The constructor looks up each view by resource id in the source view and
 * casts it to the field's type. unbind then nulls the same fifteen fields and drops the holder
 * reference, so it can succeed only once per binding.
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

public class ScheduledJobsRecyclerAdapter$ScheduledJobViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ScheduledJobsRecyclerAdapter.ScheduledJobViewHolder target;

  @UiThread
  public ScheduledJobsRecyclerAdapter$ScheduledJobViewHolder_ViewBinding(
      ScheduledJobsRecyclerAdapter.ScheduledJobViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row layout, or the view has another
    // class, the ButterKnife utility throws an exception that names the quoted field.
    target.OperatorPictureLayout = Utils.findRequiredViewAsType(source, R.id.operator_profile_layout, "field 'OperatorPictureLayout'", FrameLayout.class);
    target.OperatorNameTxt = Utils.findRequiredViewAsType(source, R.id.operator_name_txt, "field 'OperatorNameTxt'", TextView.class);
    target.ActivityNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_name_txt, "field 'ActivityNameTxt'", TextView.class);
    target.JobIDTxt = Utils.findRequiredViewAsType(source, R.id.job_id, "field 'JobIDTxt'", TextView.class);
    target.ClientNameTxt = Utils.findRequiredViewAsType(source, R.id.client_name_txt, "field 'ClientNameTxt'", TextView.class);
    target.FieldNameTxt = Utils.findRequiredViewAsType(source, R.id.field_name_txt, "field 'FieldNameTxt'", TextView.class);
    target.AreaValueTxt = Utils.findRequiredViewAsType(source, R.id.area_value_txt, "field 'AreaValueTxt'", TextView.class);
    target.NotesDetailsTxt = Utils.findRequiredViewAsType(source, R.id.notes_details_txt, "field 'NotesDetailsTxt'", TextView.class);
    target.scheduledDateNameTxt = Utils.findRequiredViewAsType(source, R.id.scheduled_date_name_txt, "field 'scheduledDateNameTxt'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_activity_layout, "field 'activityLayout'", RelativeLayout.class);
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_field_layout, "field 'fieldLayout'", RelativeLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_area_layout, "field 'areaLayout'", RelativeLayout.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_notes_layout, "field 'notesLayout'", RelativeLayout.class);
    target.clientLayout = Utils.findRequiredViewAsType(source, R.id.scheduled_client_layout, "field 'clientLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field cleared before the widgets are nulled, so a
    // repeated call fails at once with IllegalStateException.
    ScheduledJobsRecyclerAdapter.ScheduledJobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the holder's references to the row's views.
    target.OperatorPictureLayout = null;
    target.OperatorNameTxt = null;
    target.ActivityNameTxt = null;
    target.JobIDTxt = null;
    target.ClientNameTxt = null;
    target.FieldNameTxt = null;
    target.AreaValueTxt = null;
    target.NotesDetailsTxt = null;
    target.scheduledDateNameTxt = null;
    target.timeLayout = null;
    target.activityLayout = null;
    target.fieldLayout = null;
    target.areaLayout = null;
    target.notesLayout = null;
    target.clientLayout = null;
  }
}
