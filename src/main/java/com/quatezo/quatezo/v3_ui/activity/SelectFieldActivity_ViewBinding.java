/*
 * Binds SelectFieldActivity's recycler view, search view and its skip, select and add buttons by
 * id into the activity's fields, and nulls them on unbind. Lookup runs against the given source
 * view, or the window decor view when only the activity is passed, and each view is required.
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

public class SelectFieldActivity_ViewBinding implements Unbinder {
  private SelectFieldActivity target;

  public SelectFieldActivity_ViewBinding(SelectFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFieldActivity_ViewBinding(SelectFieldActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fields_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Ids and field names differ here: search_fields_edt fills searchView and add_Field_btn fills
    // addFieldBtn.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_fields_edt, "field 'searchView'", SearchView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_field_btn, "field 'skipBtn'", Button.class);
    target.selectFieldBtn = Utils.findRequiredViewAsType(source, R.id.select_field_btn, "field 'selectFieldBtn'", Button.class);
    target.addFieldBtn = Utils.findRequiredViewAsType(source, R.id.add_Field_btn, "field 'addFieldBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SelectFieldActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchView = null;
    target.skipBtn = null;
    target.selectFieldBtn = null;
    target.addFieldBtn = null;
  }
}
