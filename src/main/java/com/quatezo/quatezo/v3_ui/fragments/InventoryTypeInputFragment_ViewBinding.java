/*
 * Looks up the five views of InventoryTypeInputFragment in its inflated layout, assigns them to
 * the fragment, and clears them again on unbind. No click listeners are set here, because the
 * fragment installs its own in setUpInventoryTypes. unbind can run only once, since it clears
 * target before nulling the fields.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class InventoryTypeInputFragment_ViewBinding implements Unbinder {
  private InventoryTypeInputFragment target;

  public InventoryTypeInputFragment_ViewBinding(InventoryTypeInputFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is used in that error message.
    target.cancelInventoryTypeBtn = Utils.findRequiredViewAsType(source, R.id.cancel_inventory_type_btn, "field 'cancelInventoryTypeBtn'", Button.class);
    target.enterInventoryTypeBtn = Utils.findRequiredViewAsType(source, R.id.enter_inventory_other_type_img, "field 'enterInventoryTypeBtn'", ImageView.class);
    target.otherInventoryTypeEdt = Utils.findRequiredViewAsType(source, R.id.inventory_other_type_edt, "field 'otherInventoryTypeEdt'", EditText.class);
    target.inventoryTypeListview = Utils.findRequiredViewAsType(source, R.id.inventory_types_listview, "field 'inventoryTypeListview'", ListView.class);
    target.inventoryOtherTypeLayout = Utils.findRequiredViewAsType(source, R.id.inventory_other_type_layout, "field 'inventoryOtherTypeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryTypeInputFragment target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped; listeners the fragment set on these views stay
    // attached to them.
    target.cancelInventoryTypeBtn = null;
    target.enterInventoryTypeBtn = null;
    target.otherInventoryTypeEdt = null;
    target.inventoryTypeListview = null;
    target.inventoryOtherTypeLayout = null;
  }
}
