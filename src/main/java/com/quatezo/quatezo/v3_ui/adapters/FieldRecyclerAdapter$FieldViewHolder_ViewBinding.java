/*
 * Connects a FieldRecyclerAdapter.FieldViewHolder to the views of its row layout. The constructor
 * finds six views by resource id inside the source view and stores each one in the holder's
 * matching field. unbind sets those fields back to null.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class FieldRecyclerAdapter$FieldViewHolder_ViewBinding implements Unbinder {
  private FieldRecyclerAdapter.FieldViewHolder target;

  public FieldRecyclerAdapter$FieldViewHolder_ViewBinding(FieldRecyclerAdapter.FieldViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error when the id is missing from source or the view
    // has another type, and the quoted text names the field in that error.
    target.fieldNameTxt = Utils.findRequiredViewAsType(source, R.id.field_name_txt, "field 'fieldNameTxt'", TextView.class);
    target.fieldClientName = Utils.findRequiredViewAsType(source, R.id.field_client_name_txt, "field 'fieldClientName'", TextView.class);
    target.fieldAreaTxt = Utils.findRequiredViewAsType(source, R.id.field_area_txt, "field 'fieldAreaTxt'", TextView.class);
    target.fieldCropTxt = Utils.findRequiredViewAsType(source, R.id.field_crop_txt, "field 'fieldCropTxt'", TextView.class);
    target.fieldPerimeterTxt = Utils.findRequiredViewAsType(source, R.id.field_perimeter_txt, "field 'fieldPerimeterTxt'", TextView.class);
    target.fieldMapImg = Utils.findRequiredViewAsType(source, R.id.field_map_img_view, "field 'fieldMapImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FieldRecyclerAdapter.FieldViewHolder target = this.target;
    // A second call fails here because the first call already set target to null. target is
    // cleared before the holder's fields, so this binding keeps no reference to the holder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldNameTxt = null;
    target.fieldClientName = null;
    target.fieldAreaTxt = null;
    target.fieldCropTxt = null;
    target.fieldPerimeterTxt = null;
    target.fieldMapImg = null;
  }
}
