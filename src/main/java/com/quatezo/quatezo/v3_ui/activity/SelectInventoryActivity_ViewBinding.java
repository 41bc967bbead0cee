/*
 * Butter Knife binding for SelectInventoryActivity. The constructor finds the recycler view,
 * search view and save button in the source view and assigns them to the activity's fields,
 * failing if any required view is missing. It also hooks add_inventory_btn to addNewInventory
 * through a debouncing listener. unbind reverses this once, clearing the fields and the listener;
 * a second call throws IllegalStateException.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

// Generated code from Butter Knife. Do not modify!
public class SelectInventoryActivity_ViewBinding implements Unbinder {
  private SelectInventoryActivity target;

  /**
   * Holds the button so unbind can remove the listener it set.
   */
  private View view7f0b0057;

  public SelectInventoryActivity_ViewBinding(SelectInventoryActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectInventoryActivity_ViewBinding(final SelectInventoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_inventory_edt, "field 'searchView'", SearchView.class);
    target.saveInventoryButton = Utils.findRequiredViewAsType(source, R.id.save_inventory_btn, "field 'saveInventoryButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.add_inventory_btn, "method 'addNewInventory'");
    view7f0b0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addNewInventory(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchView = null;
    target.saveInventoryButton = null;

    view7f0b0057.setOnClickListener(null);
    view7f0b0057 = null;
  }
}
