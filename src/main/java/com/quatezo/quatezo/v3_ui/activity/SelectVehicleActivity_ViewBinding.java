/*
 * Assigns the four @BindView fields of SelectVehicleActivity from a view tree and clears them
 * again on unbind. The single-argument constructor searches the window's decor view;
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, so a layout
 * mismatch fails at bind time rather than later.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectVehicleActivity_ViewBinding implements Unbinder {
  private SelectVehicleActivity target;

  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target, View source) {
    this.target = target;

    target.skip_btn = Utils.findRequiredViewAsType(source, R.id.skip_vehicle_btn, "field 'skip_btn'", Button.class);
    target.save_exit_btn = Utils.findRequiredViewAsType(source, R.id.save_exit_vehicle_btn, "field 'save_exit_btn'", Button.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_vehicle_btn, "field 'add_btn'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_vehicle_view, "field 'searchView'", SearchView.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws instead of touching a
   * released activity.
   */
  @Override
  public void unbind() {
    SelectVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_btn = null;
    target.save_exit_btn = null;
    target.add_btn = null;
    target.searchView = null;
  }
}
