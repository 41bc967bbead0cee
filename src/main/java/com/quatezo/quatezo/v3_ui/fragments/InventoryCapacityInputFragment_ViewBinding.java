/*
 * Links InventoryCapacityInputFragment to its layout. It assigns the two edit fields and attaches
 * click listeners to the cancel and save buttons, which call onCancelInventoryCapacity and
 * onSaveInventoryCapacity. Clicks go through DebouncingOnClickListener, which filters out quick
 * repeat clicks. unbind clears the fields, removes both listeners and throws if it is called
 * again.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class InventoryCapacityInputFragment_ViewBinding implements Unbinder {
  private InventoryCapacityInputFragment target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View view2131427485;

  private View view2131428318;

  public InventoryCapacityInputFragment_ViewBinding(final InventoryCapacityInputFragment target,
      View source) {
    this.target = target;

    View view;
    target.inventoryMinEdittext = Utils.findRequiredViewAsType(source, R.id.inventory_min_edittext, "field 'inventoryMinEdittext'", EditText.class);
    target.inventoryMaxEdittext = Utils.findRequiredViewAsType(source, R.id.inventory_max_edittext, "field 'inventoryMaxEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_inventory_capacity_btn, "method 'onCancelInventoryCapacity'");
    view2131427485 = view;
    // The listener captures the final target passed to the constructor, not the field that unbind
    // clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelInventoryCapacity();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_inventory_capacity_btn, "method 'onSaveInventoryCapacity'");
    view2131428318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveInventoryCapacity();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryCapacityInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.inventoryMinEdittext = null;
    target.inventoryMaxEdittext = null;

    // Without removing the listeners, a tap after unbind would still call the fragment, whose edit
    // fields are now null.
    view2131427485.setOnClickListener(null);
    view2131427485 = null;
    view2131428318.setOnClickListener(null);
    view2131428318 = null;
  }
}
