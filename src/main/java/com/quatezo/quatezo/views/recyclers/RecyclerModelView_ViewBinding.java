/*
 * Binds the name, ownership and checkbox child views of a RecyclerModelView into its fields by id,
 * and clears them again on unbind. The one-argument constructor searches the view itself for these
 * children. A required child that is missing, or of the wrong type, makes the lookup fail when the
 * binding is constructed.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class RecyclerModelView_ViewBinding implements Unbinder {
  private RecyclerModelView target;

  public RecyclerModelView_ViewBinding(RecyclerModelView target) {
    this(target, target);
  }

  public RecyclerModelView_ViewBinding(RecyclerModelView target, View source) {
    this.target = target;

    target.field_item_name = Utils.findRequiredViewAsType(source, R.id.field_item_name, "field 'field_item_name'", TextView.class);
    target.field_item_ownership = Utils.findRequiredViewAsType(source, R.id.field_item_ownership, "field 'field_item_ownership'", TextView.class);
    target.field_item_checkbox = Utils.findRequiredViewAsType(source, R.id.field_item_checkbox, "field 'field_item_checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RecyclerModelView target = this.target;
    // A second unbind throws instead of doing nothing, because the first unbind drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.field_item_name = null;
    target.field_item_ownership = null;
    target.field_item_checkbox = null;
  }
}
