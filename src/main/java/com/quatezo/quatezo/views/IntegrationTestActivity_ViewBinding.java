/*
 * Assigns the seven views used by IntegrationTestActivity, looked up by id and type in the given
 * root, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it only works after the content view is set. findRequiredViewAsType takes a
 * description naming the field, used in its error when a view is missing or has the wrong type.
 */
package com.quatezo.quatezo.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class IntegrationTestActivity_ViewBinding implements Unbinder {
  private IntegrationTestActivity target;

  public IntegrationTestActivity_ViewBinding(IntegrationTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegrationTestActivity_ViewBinding(IntegrationTestActivity target, View source) {
    this.target = target;

    target.modelPicker = Utils.findRequiredViewAsType(source, R.id.modelPicker, "field 'modelPicker'", NumberPicker.class);
    target.activityPOST = Utils.findRequiredViewAsType(source, R.id.run_activity_post, "field 'activityPOST'", Button.class);
    target.activityPUT = Utils.findRequiredViewAsType(source, R.id.run_activity_put, "field 'activityPUT'", Button.class);
    target.activityDELETE = Utils.findRequiredViewAsType(source, R.id.run_activity_delete, "field 'activityDELETE'", Button.class);
    target.activityGET = Utils.findRequiredViewAsType(source, R.id.run_activity_get, "field 'activityGET'", Button.class);
    target.logObjects = Utils.findRequiredViewAsType(source, R.id.run_log_objects, "field 'logObjects'", Button.class);
    target.getQuerystring = Utils.findRequiredViewAsType(source, R.id.run_activity_get_querystring, "field 'getQuerystring'", EditText.class);
  }

  @Override
  public void unbind() {
    IntegrationTestActivity target = this.target;
    // A second unbind throws, because the first call clears target before nulling the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelPicker = null;
    target.activityPOST = null;
    target.activityPUT = null;
    target.activityDELETE = null;
    target.activityGET = null;
    target.logObjects = null;
    target.getQuerystring = null;
  }
}
