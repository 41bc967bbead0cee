/*
 * Connects InventoryNameInputFragment's views to the fragment. The constructor looks up the edit
 * text and the two buttons in the inflated layout and assigns the edit text to the fragment's
 * field. It also installs click listeners on the buttons that call onCancelInventoryName and
 * onSaveInventoryName. The button views are kept in fields so unbind can detach their listeners,
 * and unbind works only once because it clears target first.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class InventoryNameInputFragment_ViewBinding implements Unbinder {
  private InventoryNameInputFragment target;

  private View cancelInventoryNameBtn;

  private View saveInventoryNameBtn;

  public InventoryNameInputFragment_ViewBinding(final InventoryNameInputFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or names a view of another type; the description
    // string names the field in that error.
    target.inventoryNameEdittext = Utils.findRequiredViewAsType(source, R.id.inventory_name_edittext, "field 'inventoryNameEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_inventory_name_btn, "method 'onCancelInventoryName'");
    cancelInventoryNameBtn = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // released, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelInventoryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_inventory_name_btn, "method 'onSaveInventoryName'");
    saveInventoryNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveInventoryName();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryNameInputFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryNameEdittext = null;

    // Listeners are removed before the references are dropped so the buttons no longer call back
    // into the fragment.
    cancelInventoryNameBtn.setOnClickListener(null);
    cancelInventoryNameBtn = null;
    saveInventoryNameBtn.setOnClickListener(null);
    saveInventoryNameBtn = null;
  }
}
