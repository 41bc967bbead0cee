/*
 * Connects TeamActivity's view fields and click handlers to the views in its layout, and undoes
 * this on unbind. The constructor looks up each required view by id, assigns the activity's fields
 * and attaches debounced click listeners that forward to the activity's handler methods. It keeps
 * each clicked view in a field so that unbind can detach its listener. unbind clears those fields
 * and listeners and may run only once.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  private View view7f0b0047;

  private View view7f0b01f1;

  private View view7f0b0218;

  private View view7f0b005b;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before binding.
   */
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    target.operatorContractsLabel = Utils.findRequiredViewAsType(source, R.id.team_activity_back_button, "field 'operatorContractsLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.active_btn_txt, "field 'activeBtnTxt' and method 'onActiveBtnClick'");
    target.activeBtnTxt = Utils.castView(view, R.id.active_btn_txt, "field 'activeBtnTxt'", TextView.class);
    view7f0b0047 = view;
    // The debounced listener keeps rapid repeated taps from each invoking the handler and starting
    // a separate fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inactive_btn_txt, "field 'inActiveBtnTxt' and method 'onInActiveBtnClick'");
    target.inActiveBtnTxt = Utils.castView(view, R.id.inactive_btn_txt, "field 'inActiveBtnTxt'", TextView.class);
    view7f0b01f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInActiveBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invited_btn_txt, "field 'invitedBtnTxt' and method 'onInvitedBtnClick'");
    target.invitedBtnTxt = Utils.castView(view, R.id.invited_btn_txt, "field 'invitedBtnTxt'", TextView.class);
    view7f0b0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitedBtnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_members_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The add button is wired only for its click, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.add_new_team_member_btn, "method 'goToInviteTeammatesActivity'");
    view7f0b005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInviteTeammatesActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorContractsLabel = null;
    target.activeBtnTxt = null;
    target.inActiveBtnTxt = null;
    target.invitedBtnTxt = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f0b0047.setOnClickListener(null);
    view7f0b0047 = null;
    view7f0b01f1.setOnClickListener(null);
    view7f0b01f1 = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
    view7f0b005b.setOnClickListener(null);
    view7f0b005b = null;
  }
}
