/*
 * Connects a FieldsFragment to its inflated views. The constructor looks up each required view by
 * id, stores it in the fragment's matching field, and attaches a debounced click listener to the
 * map field button that calls onMapFieldBtnClick. The binding keeps the fragment and that button,
 * so unbind can later null every bound view field and detach the listener. Construct it after the
 * layout is inflated, and call unbind at most once.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

/**
 * Butter Knife binding for FieldsFragment: fills its view fields from the inflated layout, wires
 * the map field button to onMapFieldBtnClick, and clears both on unbind.
 */
public class FieldsFragment_ViewBinding implements Unbinder {
  private FieldsFragment target;

  /**
   * Holds the map field button so that unbind can remove its click listener after the fragment's
   * field has been nulled.
   */
  private View view7f0b021c;

  public FieldsFragment_ViewBinding(final FieldsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or has another view type; the quoted name only labels the field
    // in that error.
    target.fieldMapModeToggle = Utils.findRequiredViewAsType(source, R.id.map_fieldMapModeToggle, "field 'fieldMapModeToggle'", MultiStateToggleButton.class);
    target.gpsNoteModeToggle = Utils.findRequiredViewAsType(source, R.id.map_gpsNoteModeToggle, "field 'gpsNoteModeToggle'", MultiStateToggleButton.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.map_areaTextView, "field 'areaTextView'", TextView.class);
    target.fieldAreaCropTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldAreaCropTextView, "field 'fieldAreaCropTextView'", TextView.class);
    target.perimeterTextView = Utils.findRequiredViewAsType(source, R.id.map_perimeterTextView, "field 'perimeterTextView'", TextView.class);
    target.fieldPerimeterTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldPerimeterTextView, "field 'fieldPerimeterTextView'", TextView.class);
    target.fieldNameTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldNameTextView, "field 'fieldNameTextView'", TextView.class);
    target.fieldOwnershipTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldOwnershipTextView, "field 'fieldOwnershipTextView'", TextView.class);
    target.clear_pin_btn = Utils.findRequiredViewAsType(source, R.id.clear_pin_btn, "field 'clear_pin_btn'", Button.class);
    target.drop_pin_btn = Utils.findRequiredViewAsType(source, R.id.drop_pin_btn, "field 'drop_pin_btn'", Button.class);
    target.crosshair = Utils.findRequiredViewAsType(source, R.id.map_crosshair, "field 'crosshair'", TextView.class);
    target.homeFeedFragmentContainer = Utils.findRequiredViewAsType(source, R.id.home_feed_fragment_container, "field 'homeFeedFragmentContainer'", FrameLayout.class);
    target.fragmentFieldsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_fields_relative_layout, "field 'fragmentFieldsRelativeLayout'", RelativeLayout.class);
    // The lookup is split into findRequiredView and castView because the same view is needed
    // untyped for the listener. The label names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.map_field_btn, "field 'mapFields_btn' and method 'onMapFieldBtnClick'");
    target.mapFields_btn = Utils.castView(view, R.id.map_field_btn, "field 'mapFields_btn'", Button.class);
    view7f0b021c = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable step runs, so
    // a quick double tap calls onMapFieldBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the click still
        // reaches the fragment bound at construction until unbind removes the listener.
        target.onMapFieldBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FieldsFragment target = this.target;
    // Unbind is allowed once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the view fields so that the guard above trips on any later call.
    this.target = null;

    target.fieldMapModeToggle = null;
    target.gpsNoteModeToggle = null;
    target.areaTextView = null;
    target.fieldAreaCropTextView = null;
    target.perimeterTextView = null;
    target.fieldPerimeterTextView = null;
    target.fieldNameTextView = null;
    target.fieldOwnershipTextView = null;
    target.clear_pin_btn = null;
    target.drop_pin_btn = null;
    target.crosshair = null;
    target.homeFeedFragmentContainer = null;
    target.fragmentFieldsRelativeLayout = null;
    target.mapFields_btn = null;

    // The listener is detached last and through the saved reference, because target.mapFields_btn
    // has just been set to null.
    view7f0b021c.setOnClickListener(null);
    view7f0b021c = null;
  }
}
