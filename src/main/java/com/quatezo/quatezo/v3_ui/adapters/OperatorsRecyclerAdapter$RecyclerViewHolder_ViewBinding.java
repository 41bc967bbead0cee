/*
 * Binds the three views of an operators row holder and clears them again. The constructor looks up
 * each view in the row by id and type and assigns it to the holder, and unbind sets the fields
 * back to null.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class OperatorsRecyclerAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private OperatorsRecyclerAdapter.RecyclerViewHolder target;

  public OperatorsRecyclerAdapter$RecyclerViewHolder_ViewBinding(
      OperatorsRecyclerAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that message.
    target.operatorFrameLayoutImage = Utils.findRequiredViewAsType(source, R.id.operator_client_img_layout, "field 'operatorFrameLayoutImage'", FrameLayout.class);
    target.operatorNameTxt = Utils.findRequiredViewAsType(source, R.id.operator_or_client_service_name_txt, "field 'operatorNameTxt'", TextView.class);
    target.operatorStatus = Utils.findRequiredViewAsType(source, R.id.status_or_client_name_txt, "field 'operatorStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OperatorsRecyclerAdapter.RecyclerViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorFrameLayoutImage = null;
    target.operatorNameTxt = null;
    target.operatorStatus = null;
  }
}
