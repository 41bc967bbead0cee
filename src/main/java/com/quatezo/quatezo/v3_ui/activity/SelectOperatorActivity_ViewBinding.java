/*
 * Connects the activity's annotated fields to views by their ids. Each lookup fails with an error
 * naming the field if the view is missing or is of another type. unbind nulls every field and may
 * run only once.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectOperatorActivity_ViewBinding implements Unbinder {
  private SelectOperatorActivity target;

  public SelectOperatorActivity_ViewBinding(SelectOperatorActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does before
    // ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SelectOperatorActivity_ViewBinding(SelectOperatorActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.operators_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.skip_operator_btn = Utils.findRequiredViewAsType(source, R.id.skip_operator_btn, "field 'skip_operator_btn'", Button.class);
    target.save_exit_operator_btn = Utils.findRequiredViewAsType(source, R.id.save_exit_operator_btn, "field 'save_exit_operator_btn'", Button.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_operators_edt, "field 'searchView'", SearchView.class);
    target.addOperatorButton = Utils.findRequiredViewAsType(source, R.id.add_operator_btn, "field 'addOperatorButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SelectOperatorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.skip_operator_btn = null;
    target.save_exit_operator_btn = null;
    target.searchView = null;
    target.addOperatorButton = null;
  }
}
