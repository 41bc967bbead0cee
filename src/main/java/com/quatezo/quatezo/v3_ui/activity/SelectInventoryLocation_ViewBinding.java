/*
 * Fills the two coordinate EditText fields of SelectInventoryLocation from a view tree and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * root.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class SelectInventoryLocation_ViewBinding implements Unbinder {
  private SelectInventoryLocation target;

  @UiThread
  public SelectInventoryLocation_ViewBinding(SelectInventoryLocation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInventoryLocation_ViewBinding(SelectInventoryLocation target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an EditText; the quoted field name is used in that
    // error.
    target.latitudeEdt = Utils.findRequiredViewAsType(source, R.id.latitude_edt, "field 'latitudeEdt'", EditText.class);
    target.longitudeEdt = Utils.findRequiredViewAsType(source, R.id.longitude_edt, "field 'longitudeEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectInventoryLocation target = this.target;
    // Unbinding works only once; a second call throws because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latitudeEdt = null;
    target.longitudeEdt = null;
  }
}
