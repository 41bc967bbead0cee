/*
 * Links AddNewInventoryActivity's annotated view fields to the views found under a root view, and
 * routes the location row's clicks to selectInventoryLocation. unbind reverses all of this: it
 * clears the fields and the listener, and can succeed only once.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.custom.LabelledTextWithImage;

public class AddNewInventoryActivity_ViewBinding implements Unbinder {
  private AddNewInventoryActivity target;

  /**
   * Holds the location row so that unbind can detach its click listener.
   */
  private View view7f0b0203;

  public AddNewInventoryActivity_ViewBinding(AddNewInventoryActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewInventoryActivity_ViewBinding(final AddNewInventoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // string names the field in that error.
    target.inventoryNameTextRow = Utils.findRequiredViewAsType(source, R.id.inventory_name_text_row, "field 'inventoryNameTextRow'", LabelledTextWithImage.class);
    target.inventoryCapacityTextRow = Utils.findRequiredViewAsType(source, R.id.inventory_capacity_text_row, "field 'inventoryCapacityTextRow'", LabelledTextWithImage.class);
    view = Utils.findRequiredView(source, R.id.inventory_location_text_row, "field 'selectInventoryLocationTextField' and method 'selectInventoryLocation'");
    target.selectInventoryLocationTextField = Utils.castView(view, R.id.inventory_location_text_row, "field 'selectInventoryLocationTextField'", LabelledTextWithImage.class);
    view7f0b0203 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks launches the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInventoryLocation(p0);
      }
    });
    target.inventorySubTypeTextField = Utils.findRequiredViewAsType(source, R.id.inventory_subtype_text_row, "field 'inventorySubTypeTextField'", LabelledTextWithImage.class);
    target.inventoryInputLayoutFragmentContainer = Utils.findRequiredViewAsType(source, R.id.inventory_input_layout_fragment_container, "field 'inventoryInputLayoutFragmentContainer'", FrameLayout.class);
    target.inventoryInfoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.inventory_info_relative_layout, "field 'inventoryInfoRelativeLayout'", RelativeLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_inventory_from_edit, "field 'deleteButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddNewInventoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryNameTextRow = null;
    target.inventoryCapacityTextRow = null;
    target.selectInventoryLocationTextField = null;
    target.inventorySubTypeTextField = null;
    target.inventoryInputLayoutFragmentContainer = null;
    target.inventoryInfoRelativeLayout = null;
    target.deleteButton = null;

    view7f0b0203.setOnClickListener(null);
    view7f0b0203 = null;
  }
}
