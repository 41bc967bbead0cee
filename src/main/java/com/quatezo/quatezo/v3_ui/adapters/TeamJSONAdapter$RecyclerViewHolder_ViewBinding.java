/*
 * Copies the four view references of a team row holder out of its inflated item view and later
 * clears them again. The constructor must run first, and unbind works only once per binding.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TeamJSONAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private TeamJSONAdapter.RecyclerViewHolder target;

  @UiThread
  public TeamJSONAdapter$RecyclerViewHolder_ViewBinding(TeamJSONAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the source
    // view or the view there has another type, so a layout mismatch fails at bind time rather than
    // at first use.
    target.operatorFrameLayoutImage = Utils.findRequiredViewAsType(source, R.id.operator_client_img_layout, "field 'operatorFrameLayoutImage'", FrameLayout.class);
    target.operatorNameTxt = Utils.findRequiredViewAsType(source, R.id.operator_or_client_service_name_txt, "field 'operatorNameTxt'", TextView.class);
    target.operatorStatus = Utils.findRequiredViewAsType(source, R.id.status_or_client_name_txt, "field 'operatorStatus'", TextView.class);
    target.resendInviteBtn = Utils.findRequiredViewAsType(source, R.id.resend_invite_btn, "field 'resendInviteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamJSONAdapter.RecyclerViewHolder target = this.target;
    // The target reference is cleared on the first call, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's hold on these views once the binding is released.
    target.operatorFrameLayoutImage = null;
    target.operatorNameTxt = null;
    target.operatorStatus = null;
    target.resendInviteBtn = null;
  }
}
