/*
 * Connects an InventoryItemHistoryRecyclerAdapter.ViewHolder to its row layout. The constructor
 * finds four TextViews and one FrameLayout by resource id inside the source view and stores each
 * one in the holder. unbind sets those fields back to null.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class InventoryItemHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryItemHistoryRecyclerAdapter.ViewHolder target;

  public InventoryItemHistoryRecyclerAdapter$ViewHolder_ViewBinding(InventoryItemHistoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error when the id is missing from source or the view
    // has another type, and the quoted text names the field in that error.
    target.inventoryDateTxt = Utils.findRequiredViewAsType(source, R.id.inventory_date_txt, "field 'inventoryDateTxt'", TextView.class);
    target.inventoryOperatorImgLayout = Utils.findRequiredViewAsType(source, R.id.inventory_operator_img_layout, "field 'inventoryOperatorImgLayout'", FrameLayout.class);
    target.inventoryQuantityTxt = Utils.findRequiredViewAsType(source, R.id.inventory_quantity_txt, "field 'inventoryQuantityTxt'", TextView.class);
    target.inventoryNumberTxt = Utils.findRequiredViewAsType(source, R.id.inventory_number_txt, "field 'inventoryNumberTxt'", TextView.class);
    target.inventoryUserTxt = Utils.findRequiredViewAsType(source, R.id.inventory_user_txt, "field 'inventoryUserTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryItemHistoryRecyclerAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null. target is
    // cleared before the holder's fields, so this binding keeps no reference to the holder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryDateTxt = null;
    target.inventoryOperatorImgLayout = null;
    target.inventoryQuantityTxt = null;
    target.inventoryNumberTxt = null;
    target.inventoryUserTxt = null;
  }
}
