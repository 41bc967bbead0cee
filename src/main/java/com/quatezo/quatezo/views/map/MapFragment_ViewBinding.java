/*
 * Looks up eleven required views of a MapFragment in a given view hierarchy, stores them in the
 * fragment's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once, so the source view must already contain each id. unbind may run only once per binding, and
 * afterwards all eleven view fields of the fragment are null.
 */
package com.quatezo.quatezo.views.map;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error raised when the view is missing or has another type.
    target.crosshair = Utils.findRequiredViewAsType(source, R.id.map_crosshair, "field 'crosshair'", TextView.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.map_areaTextView, "field 'areaTextView'", TextView.class);
    target.perimeterTextView = Utils.findRequiredViewAsType(source, R.id.map_perimeterTextView, "field 'perimeterTextView'", TextView.class);
    target.drawButton = Utils.findRequiredViewAsType(source, R.id.map_drawButton, "field 'drawButton'", Button.class);
    target.driveButton = Utils.findRequiredViewAsType(source, R.id.map_driveButton, "field 'driveButton'", Button.class);
    target.fieldMapModeToggle = Utils.findRequiredViewAsType(source, R.id.map_fieldMapModeToggle, "field 'fieldMapModeToggle'", MultiStateToggleButton.class);
    target.gpsNoteModeToggle = Utils.findRequiredViewAsType(source, R.id.map_gpsNoteModeToggle, "field 'gpsNoteModeToggle'", MultiStateToggleButton.class);
    target.fieldAreaCropTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldAreaCropTextView, "field 'fieldAreaCropTextView'", TextView.class);
    target.fieldNameTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldNameTextView, "field 'fieldNameTextView'", TextView.class);
    target.fieldOwnershipTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldOwnershipTextView, "field 'fieldOwnershipTextView'", TextView.class);
    target.fieldPerimeterTextView = Utils.findRequiredViewAsType(source, R.id.map_fieldPerimeterTextView, "field 'fieldPerimeterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds any view from the hierarchy it was bound to.
    target.crosshair = null;
    target.areaTextView = null;
    target.perimeterTextView = null;
    target.drawButton = null;
    target.driveButton = null;
    target.fieldMapModeToggle = null;
    target.gpsNoteModeToggle = null;
    target.fieldAreaCropTextView = null;
    target.fieldNameTextView = null;
    target.fieldOwnershipTextView = null;
    target.fieldPerimeterTextView = null;
  }
}
