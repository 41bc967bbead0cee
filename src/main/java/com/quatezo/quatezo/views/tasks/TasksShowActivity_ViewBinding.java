/*
 * Connects each display field of TasksShowActivity to its view in the layout, and disconnects them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches a given view. For each of the 21 fields it looks up the id and
 * requires an EditText. unbind clears those fields and the target reference, and refuses to run
 * twice.
 */
package com.quatezo.quatezo.views.tasks;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TasksShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it becomes null afterwards and serves as the "already
   * unbound" marker.
   */
  private TasksShowActivity target;

  public TasksShowActivity_ViewBinding(TasksShowActivity target) {
    // The decor view is the root of the activity's whole window, so every id set by setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TasksShowActivity_ViewBinding(TasksShowActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view is not an
    // EditText, so a layout change surfaces at binding time.
    target.date = Utils.findRequiredViewAsType(source, R.id.showJobDate, "field 'date'", EditText.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.showJobDuration, "field 'duration'", EditText.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.showJobStartTime, "field 'start'", EditText.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.showJobEndTime, "field 'end'", EditText.class);
    target.jobBreak = Utils.findRequiredViewAsType(source, R.id.showJobBreak, "field 'jobBreak'", EditText.class);
    target.activity = Utils.findRequiredViewAsType(source, R.id.showJobActivity, "field 'activity'", EditText.class);
    target.field = Utils.findRequiredViewAsType(source, R.id.showJobField, "field 'field'", EditText.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.showJobClient, "field 'client'", EditText.class);
    target.implement = Utils.findRequiredViewAsType(source, R.id.showJobImplement, "field 'implement'", EditText.class);
    target.vehicle = Utils.findRequiredViewAsType(source, R.id.showJobVehicle, "field 'vehicle'", EditText.class);
    target.fuel = Utils.findRequiredViewAsType(source, R.id.showJobFuelUsed, "field 'fuel'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.showJobArea, "field 'area'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.showJobNotes, "field 'notes'", EditText.class);
    target.loadTicket = Utils.findRequiredViewAsType(source, R.id.showJobTicket, "field 'loadTicket'", EditText.class);
    target.loadAmount = Utils.findRequiredViewAsType(source, R.id.showJobLoadAmount, "field 'loadAmount'", EditText.class);
    target.loadRate = Utils.findRequiredViewAsType(source, R.id.showJobLoadRate, "field 'loadRate'", EditText.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.showJobWeatherTemp, "field 'temp'", EditText.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.showJobWeatherHumidity, "field 'humidity'", EditText.class);
    target.dew = Utils.findRequiredViewAsType(source, R.id.showJobWeatherDew, "field 'dew'", EditText.class);
    target.wind = Utils.findRequiredViewAsType(source, R.id.showJobWeatherWind, "field 'wind'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.showJobOperator, "field 'operator'", EditText.class);
  }

  @Override
  public void unbind() {
    TasksShowActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from keeping references to views after they are
    // released.
    target.date = null;
    target.duration = null;
    target.start = null;
    target.end = null;
    target.jobBreak = null;
    target.activity = null;
    target.field = null;
    target.client = null;
    target.implement = null;
    target.vehicle = null;
    target.fuel = null;
    target.area = null;
    target.notes = null;
    target.loadTicket = null;
    target.loadAmount = null;
    target.loadRate = null;
    target.temp = null;
    target.humidity = null;
    target.dew = null;
    target.wind = null;
    target.operator = null;
  }
}
