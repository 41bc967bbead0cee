/*
 * Connects FiltersActivity's three view fields to views found by ID under a root view, and
 * disconnects them again. The one-argument constructor uses the window's decor view as that root,
 * so the content view must already be set. unbind nulls the fields and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.quatezo.quatezo.views.tasks;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class FiltersActivity_ViewBinding implements Unbinder {
  private FiltersActivity target;

  public FiltersActivity_ViewBinding(FiltersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FiltersActivity_ViewBinding(FiltersActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type fails here with a message
    // naming the field.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.filters_calendar, "field 'calendar'", MaterialCalendarView.class);
    target.objectButton = Utils.findRequiredViewAsType(source, R.id.filters_object, "field 'objectButton'", Button.class);
    target.statusButton = Utils.findRequiredViewAsType(source, R.id.filters_status, "field 'statusButton'", Button.class);
  }

  @Override
  public void unbind() {
    FiltersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.objectButton = null;
    target.statusButton = null;
  }
}
