/*
 * Connects SettingsActivity to its layout. The constructor finds each required view by id, stores
 * the bound widgets in the activity's fields, and attaches a debouncing click listener that
 * forwards each row's click to the matching handler method. Every view that gets a listener is
 * also kept in a private field so unbind can later detach it. unbind reverses this work once,
 * clearing the activity's fields and listeners so the views stop referencing the activity; a
 * second call throws.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is set once in the
   * constructor.
   */
  private View view7f0b0062;

  private View view7f0b02b0;

  private View view7f0b0551;

  private View view7f0b02cb;

  private View view7f0b04c1;

  private View view7f0b048d;

  private View view7f0b028e;

  private View view7f0b039b;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the lookups below fail.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each find throws if the id is missing or the view is not of the given class; the quoted text
    // names the field or method for that error message.
    target.basicCheckbox = Utils.findRequiredViewAsType(source, R.id.basic_checkbox, "field 'basicCheckbox'", ImageView.class);
    target.managerCheckbox = Utils.findRequiredViewAsType(source, R.id.manager_checkbox, "field 'managerCheckbox'", ImageView.class);
    target.operatorCheckbox = Utils.findRequiredViewAsType(source, R.id.operator_checkbox, "field 'operatorCheckbox'", ImageView.class);
    target.appVersionTxt = Utils.findRequiredViewAsType(source, R.id.app_version_txt, "field 'appVersionTxt'", TextView.class);
    target.lastSyncTxt = Utils.findRequiredViewAsType(source, R.id.app_last_sync_txt, "field 'lastSyncTxt'", TextView.class);
    // admin_api_test is both a bound field and a click target, so it is looked up once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.admin_api_test, "field 'adminApiTest' and method 'openRefreshDataSettings'");
    target.adminApiTest = Utils.castView(view, R.id.admin_api_test, "field 'adminApiTest'", RelativeLayout.class);
    view7f0b0062 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the main thread has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openRefreshDataSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_settings, "method 'openManageSettings'");
    view7f0b02b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openManageSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.units_settings, "method 'openUnitsSettings'");
    view7f0b0551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openUnitsSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_gps_settings, "method 'openMapsSettings'");
    view7f0b02cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openMapsSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_settings, "method 'openSupportSettings'");
    view7f0b04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSupportSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_settings, "method 'openSocialSettings'");
    view7f0b048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSocialSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_settings, "method 'openLegalSettings'");
    view7f0b028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openLegalSettings(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.queue_contents_settings, "method 'openQueueContentSettings'");
    view7f0b039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openQueueContentSettings(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicCheckbox = null;
    target.managerCheckbox = null;
    target.operatorCheckbox = null;
    target.appVersionTxt = null;
    target.lastSyncTxt = null;
    target.adminApiTest = null;

    // Removing each listener drops the listener's reference to the activity, so views that are
    // still held cannot keep the activity alive.
    view7f0b0062.setOnClickListener(null);
    view7f0b0062 = null;
    view7f0b02b0.setOnClickListener(null);
    view7f0b02b0 = null;
    view7f0b0551.setOnClickListener(null);
    view7f0b0551 = null;
    view7f0b02cb.setOnClickListener(null);
    view7f0b02cb = null;
    view7f0b04c1.setOnClickListener(null);
    view7f0b04c1 = null;
    view7f0b048d.setOnClickListener(null);
    view7f0b048d = null;
    view7f0b028e.setOnClickListener(null);
    view7f0b028e = null;
    view7f0b039b.setOnClickListener(null);
    view7f0b039b = null;
  }
}
