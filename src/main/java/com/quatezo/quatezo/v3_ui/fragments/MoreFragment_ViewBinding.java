/*
 * Binds MoreFragment's annotated fields to views in the given root and attaches the click methods
 * for the team and inventory buttons. The constructor performs every lookup at once, and unbind
 * reverses it by nulling the fields and removing the two listeners.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MoreFragment target;

  /**
   * Keeps the team button view so unbind can remove its listener.
   */
  private View view7f0b04f8;

  /**
   * Keeps the inventory button view, which has a click method but no field in MoreFragment.
   */
  private View view7f0b01f6;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing from the layout or has the wrong type;
    // the quoted text names the member in that error.
    target.operatorPictureFrameLayout = Utils.findRequiredViewAsType(source, R.id.operator_picture_layout, "field 'operatorPictureFrameLayout'", FrameLayout.class);
    target.operator_email_txt = Utils.findRequiredViewAsType(source, R.id.operator_email_txt, "field 'operator_email_txt'", TextView.class);
    target.operator_name_txt = Utils.findRequiredViewAsType(source, R.id.operator_name_txt, "field 'operator_name_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_btn, "field 'team_btn' and method 'onTeamClick'");
    target.team_btn = Utils.castView(view, R.id.team_btn, "field 'team_btn'", Button.class);
    view7f0b04f8 = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamClick(clickedView);
      }
    });
    target.invoices_btn = Utils.findRequiredViewAsType(source, R.id.invoices_btn, "field 'invoices_btn'", Button.class);
    target.machine_logs_btn = Utils.findRequiredViewAsType(source, R.id.machine_logs_btn, "field 'machine_logs_btn'", Button.class);
    target.vehicles_btn = Utils.findRequiredViewAsType(source, R.id.vehicles_btn, "field 'vehicles_btn'", Button.class);
    target.implements_btn = Utils.findRequiredViewAsType(source, R.id.implements_btn, "field 'implements_btn'", Button.class);
    target.clients_btn = Utils.findRequiredViewAsType(source, R.id.clients_btn, "field 'clients_btn'", Button.class);
    target.activities_btn = Utils.findRequiredViewAsType(source, R.id.activities_btn, "field 'activities_btn'", Button.class);
    // Found only to attach openInventoryHistory; it is not stored on the target.
    view = Utils.findRequiredView(source, R.id.inventory_btn, "method 'openInventoryHistory'");
    view7f0b01f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openInventoryHistory(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorPictureFrameLayout = null;
    target.operator_email_txt = null;
    target.operator_name_txt = null;
    target.team_btn = null;
    target.invoices_btn = null;
    target.machine_logs_btn = null;
    target.vehicles_btn = null;
    target.implements_btn = null;
    target.clients_btn = null;
    target.activities_btn = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // fragment reachable.
    view7f0b04f8.setOnClickListener(null);
    view7f0b04f8 = null;
    view7f0b01f6.setOnClickListener(null);
    view7f0b01f6 = null;
  }
}
