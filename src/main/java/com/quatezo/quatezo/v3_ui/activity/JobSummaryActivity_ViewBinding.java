/*
 * Binds the views of a job summary screen into fields of JobSummaryActivity and clears them again.
 * The one-argument constructor uses the activity's window decor view as the root and hands off to
 * the two-argument constructor. That constructor looks up each view id under the root, casts the
 * view to the stated class and assigns it to the matching activity field. unbind reverses this by
 * nulling the same fields, and it may be called only once per binding instance.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class JobSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is kept so unbind can reach the same fields, and it is
   * set to null there to mark the binding as cleared.
   */
  private JobSummaryActivity target;

  @UiThread
  public JobSummaryActivity_ViewBinding(JobSummaryActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window, so
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobSummaryActivity_ViewBinding(JobSummaryActivity target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent under source or its view is not of the stated
    // class, binding throws with the quoted field description in the message. Fields listed after
    // the failing one are then never assigned.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.job_summary_save_btn, "field 'saveBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.job_summary_cancel_btn, "field 'cancelBtn'", Button.class);
    target.activityNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_activity_name_txt, "field 'activityNameTxt'", TextView.class);
    target.dateTimeTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_date_time_txt, "field 'dateTimeTxt'", TextView.class);
    target.jobNumber = Utils.findRequiredViewAsType(source, R.id.job_summary_job_id, "field 'jobNumber'", TextView.class);
    target.jobMap = Utils.findRequiredViewAsType(source, R.id.job_summary_field_img_view, "field 'jobMap'", ImageView.class);
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_start_time_txt, "field 'startTimeTxt'", TextView.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_end_time_txt, "field 'endTimeTxt'", TextView.class);
    target.breakTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_break_time_txt, "field 'breakTxt'", TextView.class);
    target.clientNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_client_name_txt, "field 'clientNameTxt'", TextView.class);
    target.operatorNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_operator_name_txt, "field 'operatorNameTxt'", TextView.class);
    target.fieldNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_field_name_txt, "field 'fieldNameTxt'", TextView.class);
    target.vehicleNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_vehicle_name_txt, "field 'vehicleNameTxt'", TextView.class);
    target.implementNameTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_implement_name_txt, "field 'implementNameTxt'", TextView.class);
    target.fuelValueTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_fuel_value_txt, "field 'fuelValueTxt'", TextView.class);
    target.areaValueTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_area_value_txt, "field 'areaValueTxt'", TextView.class);
    target.loadValueTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_load_value_txt, "field 'loadValueTxt'", TextView.class);
    target.notesValueTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_note_value_txt, "field 'notesValueTxt'", TextView.class);
    target.managerNotesValueTxt = Utils.findRequiredViewAsType(source, R.id.job_summary_manager_notes_value_txt, "field 'managerNotesValueTxt'", TextView.class);
    target.callClientImageView = Utils.findRequiredViewAsType(source, R.id.job_summary_call_client_imageview, "field 'callClientImageView'", ImageView.class);
    target.navFieldImageView = Utils.findRequiredViewAsType(source, R.id.job_summary_nav_field_imageview, "field 'navFieldImageView'", ImageView.class);
    target.recordImageView = Utils.findRequiredViewAsType(source, R.id.job_summary_start_recording_imageview, "field 'recordImageView'", ImageView.class);
    // The layout must declare a RelativeLayout, or a subclass of it, at this id, or the cast check
    // fails.
    target.timeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.job_summary_times_layout, "field 'timeRelativeLayout'", RelativeLayout.class);
    // This is the androidx RecyclerView class, so the layout must use that same class at this id.
    target.jobPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_summary_photos_recycler_view, "field 'jobPhotosRecyclerView'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    JobSummaryActivity target = this.target;
    // target is read into a local and the field is cleared before any nulling. A second call
    // therefore throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 24 fields bound in the constructor are nulled, so the activity holds no view
    // references afterwards and any later access to them in the activity sees null.
    target.saveBtn = null;
    target.cancelBtn = null;
    target.activityNameTxt = null;
    target.dateTimeTxt = null;
    target.jobNumber = null;
    target.jobMap = null;
    target.startTimeTxt = null;
    target.endTimeTxt = null;
    target.breakTxt = null;
    target.clientNameTxt = null;
    target.operatorNameTxt = null;
    target.fieldNameTxt = null;
    target.vehicleNameTxt = null;
    target.implementNameTxt = null;
    target.fuelValueTxt = null;
    target.areaValueTxt = null;
    target.loadValueTxt = null;
    target.notesValueTxt = null;
    target.managerNotesValueTxt = null;
    target.callClientImageView = null;
    target.navFieldImageView = null;
    target.recordImageView = null;
    target.timeRelativeLayout = null;
    target.jobPhotosRecyclerView = null;
  }
}
