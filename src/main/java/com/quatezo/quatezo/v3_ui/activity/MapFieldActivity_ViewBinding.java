/*
 * Connects MapFieldActivity's annotated fields to its layout and wires the drop-marker button to
 * dropMarker. Views are looked up under the decor view or under a root passed in, and missing or
 * mistyped views make binding throw. unbind nulls the fields and detaches the click listener, and
 * it is allowed once per binding.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class MapFieldActivity_ViewBinding implements Unbinder {
  private MapFieldActivity target;

  /**
   * Holds the drop-marker button so unbind can still remove its click listener after the
   * activity's own field has been nulled.
   */
  private View view7f0b012f;

  @UiThread
  public MapFieldActivity_ViewBinding(MapFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapFieldActivity_ViewBinding(final MapFieldActivity target, View source) {
    this.target = target;

    target.areaPerimeterLayout = Utils.findRequiredViewAsType(source, R.id.area_perimeter_layout, "field 'areaPerimeterLayout'", LinearLayout.class);
    View view;
    // The view is looked up once as a plain View so the same instance serves both the field cast
    // and the click listener; the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.drop_marker_btn, "field 'dropMarkerBtn' and method 'dropMarker'");
    target.dropMarkerBtn = Utils.castView(view, R.id.drop_marker_btn, "field 'dropMarkerBtn'", Button.class);
    view7f0b012f = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // burst of taps calls dropMarker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dropMarker(clickedView);
      }
    });
    target.deleteLastBtn = Utils.findRequiredViewAsType(source, R.id.delete_last_btn, "field 'deleteLastBtn'", Button.class);
    target.drawBtn = Utils.findRequiredViewAsType(source, R.id.draw_btn, "field 'drawBtn'", Button.class);
    target.driveBtn = Utils.findRequiredViewAsType(source, R.id.drive_btn, "field 'driveBtn'", Button.class);
    target.areaValueTxt = Utils.findRequiredViewAsType(source, R.id.area_value_txt, "field 'areaValueTxt'", TextView.class);
    target.perimeterValueTxt = Utils.findRequiredViewAsType(source, R.id.perimeter_value_txt, "field 'perimeterValueTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFieldActivity target = this.target;
    // target was cleared by the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaPerimeterLayout = null;
    target.dropMarkerBtn = null;
    target.deleteLastBtn = null;
    target.drawBtn = null;
    target.driveBtn = null;
    target.areaValueTxt = null;
    target.perimeterValueTxt = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // activity through the final target parameter.
    view7f0b012f.setOnClickListener(null);
    view7f0b012f = null;
  }
}
