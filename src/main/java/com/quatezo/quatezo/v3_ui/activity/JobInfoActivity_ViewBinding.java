/*
 * Connects JobInfoActivity's text fields, section layouts and schedule button to the views of its
 * layout, and makes three of those layouts open the target's area, break-minutes and fuel dialogs
 * when tapped. The constructor looks every view up once from the source view. Unbind then releases
 * every field and listener so the activity no longer holds its views. The three clickable views
 * are kept in this binding's own fields because the target's fields are cleared before the
 * listeners are detached.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class JobInfoActivity_ViewBinding implements Unbinder {
  private JobInfoActivity target;

  /**
   * Kept apart from target.jobAreaLayout so unbind can still reach the view to detach its listener
   * after the target fields are nulled; the same holds for the two fields below.
   */
  private View jobAreaView;

  private View jobBreakMinsView;

  private View jobFuelView;

  @UiThread
  public JobInfoActivity_ViewBinding(JobInfoActivity target) {
    // Uses the window's decor view, so it has to run after the content view is set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInfoActivity_ViewBinding(final JobInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another class; the
    // quoted text names the field in that error.
    target.activityNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_name_txt, "field 'activityNameTxt'", TextView.class);
    target.dateValueTxt = Utils.findRequiredViewAsType(source, R.id.date_value_txt, "field 'dateValueTxt'", TextView.class);
    target.clientNameTxt = Utils.findRequiredViewAsType(source, R.id.client_name_txt, "field 'clientNameTxt'", TextView.class);
    target.implementDetailsTxt = Utils.findRequiredViewAsType(source, R.id.implement_details_txt, "field 'implementDetailsTxt'", TextView.class);
    target.vehicleDetailsTxt = Utils.findRequiredViewAsType(source, R.id.vehicle_details_txt, "field 'vehicleDetailsTxt'", TextView.class);
    target.fieldNameTxt = Utils.findRequiredViewAsType(source, R.id.field_name_txt, "field 'fieldNameTxt'", TextView.class);
    target.operatorDetailsTxt = Utils.findRequiredViewAsType(source, R.id.operator_details_txt, "field 'operatorDetailsTxt'", TextView.class);
    target.notesDetailsTxt = Utils.findRequiredViewAsType(source, R.id.notes_details_txt, "field 'notesDetailsTxt'", TextView.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.job_info_layout_activity, "field 'layoutActivity'", RelativeLayout.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.job_info_layout_date, "field 'layoutDate'", RelativeLayout.class);
    target.layoutClient = Utils.findRequiredViewAsType(source, R.id.job_info_layout_client, "field 'layoutClient'", RelativeLayout.class);
    target.layoutField = Utils.findRequiredViewAsType(source, R.id.job_info_layout_field, "field 'layoutField'", RelativeLayout.class);
    target.layoutVehicle = Utils.findRequiredViewAsType(source, R.id.job_info_layout_vehicle, "field 'layoutVehicle'", RelativeLayout.class);
    target.layoutImplement = Utils.findRequiredViewAsType(source, R.id.job_info_layout_implement, "field 'layoutImplement'", RelativeLayout.class);
    target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.job_info_layout_operator, "field 'layoutOperator'", RelativeLayout.class);
    target.layoutPhotos = Utils.findRequiredViewAsType(source, R.id.job_info_layout_photos, "field 'layoutPhotos'", RelativeLayout.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.job_info_layout_start_time, "field 'layoutStartTime'", RelativeLayout.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.job_info_layout_end_time, "field 'layoutEndTime'", RelativeLayout.class);
    target.layoutScheduledTime = Utils.findRequiredViewAsType(source, R.id.job_info_layout_scheduled_time, "field 'layoutScheduledTime'", RelativeLayout.class);
    // Clickable views are found untyped first, so the same View serves both as the cast field and
    // as the listener holder.
    view = Utils.findRequiredView(source, R.id.job_area_layout, "field 'jobAreaLayout' and method 'showAreaDialog'");
    target.jobAreaLayout = Utils.castView(view, R.id.job_area_layout, "field 'jobAreaLayout'", RelativeLayout.class);
    jobAreaView = view;
    // The debouncing listener drops further clicks on this or any other debounced view until the
    // main thread re-enables them, so a quick double tap opens the area dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAreaDialog(p0);
      }
    });
    target.jobLoadLayout = Utils.findRequiredViewAsType(source, R.id.job_load_layout, "field 'jobLoadLayout'", RelativeLayout.class);
    target.loadValueTxt = Utils.findRequiredViewAsType(source, R.id.load_value_txt, "field 'loadValueTxt'", TextView.class);
    target.scheduleJobBtn = Utils.findRequiredViewAsType(source, R.id.schedule_job_btn, "field 'scheduleJobBtn'", Button.class);
    target.areaValueTxt = Utils.findRequiredViewAsType(source, R.id.area_value_txt, "field 'areaValueTxt'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_value_txt, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_value_txt, "field 'endTimeText'", TextView.class);
    target.scheduledTimeTxt = Utils.findRequiredViewAsType(source, R.id.scheduled_time_value_txt, "field 'scheduledTimeTxt'", TextView.class);
    // Same pattern for the break-minutes layout: field, listener holder, and a click routed to
    // showBreakMinsDialog.
    view = Utils.findRequiredView(source, R.id.job_break_mins_layout, "field 'jobBreakMinsLayout' and method 'showBreakMinsDialog'");
    target.jobBreakMinsLayout = Utils.castView(view, R.id.job_break_mins_layout, "field 'jobBreakMinsLayout'", RelativeLayout.class);
    jobBreakMinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBreakMinsDialog(p0);
      }
    });
    target.breakMinsTxt = Utils.findRequiredViewAsType(source, R.id.break_mins_value_txt, "field 'breakMinsTxt'", TextView.class);
    // Fuel layout taps go to showJobsFuelDialog; the fuel text is bound from fuel_details_txt.
    view = Utils.findRequiredView(source, R.id.job_fuel_layout, "field 'jobFuelLayout' and method 'showJobsFuelDialog'");
    target.jobFuelLayout = Utils.castView(view, R.id.job_fuel_layout, "field 'jobFuelLayout'", RelativeLayout.class);
    jobFuelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showJobsFuelDialog(p0);
      }
    });
    target.fuelValueTxt = Utils.findRequiredViewAsType(source, R.id.fuel_details_txt, "field 'fuelValueTxt'", TextView.class);
    target.photosTxt = Utils.findRequiredViewAsType(source, R.id.photos_txt, "field 'photosTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobInfoActivity target = this.target;
    // Nulling this.target first makes a repeated unbind fail fast instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity object no longer holds its views after
    // unbind.
    target.activityNameTxt = null;
    target.dateValueTxt = null;
    target.clientNameTxt = null;
    target.implementDetailsTxt = null;
    target.vehicleDetailsTxt = null;
    target.fieldNameTxt = null;
    target.operatorDetailsTxt = null;
    target.notesDetailsTxt = null;
    target.layoutActivity = null;
    target.layoutDate = null;
    target.layoutClient = null;
    target.layoutField = null;
    target.layoutVehicle = null;
    target.layoutImplement = null;
    target.layoutOperator = null;
    target.layoutPhotos = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;
    target.layoutScheduledTime = null;
    target.jobAreaLayout = null;
    target.jobLoadLayout = null;
    target.loadValueTxt = null;
    target.scheduleJobBtn = null;
    target.areaValueTxt = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.scheduledTimeTxt = null;
    target.jobBreakMinsLayout = null;
    target.breakMinsTxt = null;
    target.jobFuelLayout = null;
    target.fuelValueTxt = null;
    target.photosTxt = null;

    // Listeners are removed because each one captures target; otherwise the views would keep the
    // activity reachable.
    jobAreaView.setOnClickListener(null);
    jobAreaView = null;
    jobBreakMinsView.setOnClickListener(null);
    jobBreakMinsView = null;
    jobFuelView.setOnClickListener(null);
    jobFuelView = null;
  }
}
