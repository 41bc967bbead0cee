/*
 * Connects an inventory row holder to its six views and releases them again. The constructor looks
 * up each view by id in the row and stores it in the matching holder field. unbind clears target
 * first and then nulls every field, so the holder no longer references the row's views.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.custom.LabelledTextView;

public class InventoryRecyclerAdapter$InventoryViewHolder_ViewBinding implements Unbinder {
  private InventoryRecyclerAdapter.InventoryViewHolder target;

  public InventoryRecyclerAdapter$InventoryViewHolder_ViewBinding(
      InventoryRecyclerAdapter.InventoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class, and the quoted field name is used in that error message.
    target.inventoryNameTxt = Utils.findRequiredViewAsType(source, R.id.inventory_name_txt, "field 'inventoryNameTxt'", TextView.class);
    target.inventorySubtypeTxt = Utils.findRequiredViewAsType(source, R.id.inventory_subtype_txt, "field 'inventorySubtypeTxt'", TextView.class);
    target.minQtyTextview = Utils.findRequiredViewAsType(source, R.id.min_qty_textview, "field 'minQtyTextview'", LabelledTextView.class);
    target.maxQtyTextview = Utils.findRequiredViewAsType(source, R.id.max_qty_textview, "field 'maxQtyTextview'", LabelledTextView.class);
    target.currentQtyTextview = Utils.findRequiredViewAsType(source, R.id.current_qty_textview, "field 'currentQtyTextview'", LabelledTextView.class);
    target.inventoryImageView = Utils.findRequiredViewAsType(source, R.id.inventory_map_img_view, "field 'inventoryImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryRecyclerAdapter.InventoryViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryNameTxt = null;
    target.inventorySubtypeTxt = null;
    target.minQtyTextview = null;
    target.maxQtyTextview = null;
    target.currentQtyTextview = null;
    target.inventoryImageView = null;
  }
}
