/*
 * Connects a ModelIndexActivity's list, search box and pull-to-refresh container to its fields by
 * resource id, and clears them again in unbind. The one-argument constructor searches the
 * activity's whole window; the two-argument one searches only the given view.
 */
package com.quatezo.quatezo.views;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class ModelIndexActivity_ViewBinding implements Unbinder {
  private ModelIndexActivity target;

  public ModelIndexActivity_ViewBinding(ModelIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModelIndexActivity_ViewBinding(ModelIndexActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type, so a layout change shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.model_index_search, "field 'searchView'", SearchView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.model_index_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ModelIndexActivity target = this.target;
    // A second unbind call is an error, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.refresh = null;
  }
}
