/*
 * Binds the activity's annotated view fields by resource id and connects the edit and new-entry
 * buttons to their handler methods through debouncing click listeners. The constructor does every
 * lookup against one source view. Unbind reverses this once, clearing the fields, detaching both
 * listeners and dropping the target.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.views.custom.LabelledTextView;

public class InventoryItemHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private InventoryItemHistoryActivity target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View editInventoryButton;

  private View newEntryButton;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public InventoryItemHistoryActivity_ViewBinding(InventoryItemHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryItemHistoryActivity_ViewBinding(InventoryItemHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given field description if the id is missing or the view
    // has another type.
    target.inventoryNameTitleTxt = Utils.findRequiredViewAsType(source, R.id.inventory_name_title_txt, "field 'inventoryNameTitleTxt'", TextView.class);
    target.currentQuantityTextview = Utils.findRequiredViewAsType(source, R.id.current_qty_textview, "field 'currentQuantityTextview'", LabelledTextView.class);
    target.maxQuantityTextview = Utils.findRequiredViewAsType(source, R.id.max_qty_textview, "field 'maxQuantityTextview'", LabelledTextView.class);
    target.minQuantityTextview = Utils.findRequiredViewAsType(source, R.id.min_qty_textview, "field 'minQuantityTextview'", LabelledTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_items_history_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.inventory_items_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.inventory_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.inventoryId = Utils.findRequiredViewAsType(source, R.id.inventory_id, "field 'inventoryId'", TextView.class);
    target.inventoryTypeTextView = Utils.findRequiredViewAsType(source, R.id.inventory_item_history_type, "field 'inventoryTypeTextView'", TextView.class);
    target.inventoryNameTextView = Utils.findRequiredViewAsType(source, R.id.inventory_item_history_name, "field 'inventoryNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_inventory_btn, "method 'editInventory'");
    editInventoryButton = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // editInventory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editInventory(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventory_history_new_entry_btn, "method 'addNewInventoryItem'");
    newEntryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addNewInventoryItem(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryItemHistoryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryNameTitleTxt = null;
    target.currentQuantityTextview = null;
    target.maxQuantityTextview = null;
    target.minQuantityTextview = null;
    target.mRecyclerView = null;
    target.progressBar = null;
    target.mAppBarLayout = null;
    target.inventoryId = null;
    target.inventoryTypeTextView = null;
    target.inventoryNameTextView = null;

    editInventoryButton.setOnClickListener(null);
    editInventoryButton = null;
    newEntryButton.setOnClickListener(null);
    newEntryButton = null;
  }
}
