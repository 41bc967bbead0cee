/*
 * Finds each of the seven annotated views of MapsAndGPSActivity by id and assigns them to its
 * fields, then clears those fields again on unbind. The constructor must run after the layout is
 * set, because lookups fail on missing ids.
 */
package com.quatezo.quatezo.views.settings;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class MapsAndGPSActivity_ViewBinding implements Unbinder {
  private MapsAndGPSActivity target;

  public MapsAndGPSActivity_ViewBinding(MapsAndGPSActivity target) {
    // The one-argument form searches the window's decor view, which contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MapsAndGPSActivity_ViewBinding(MapsAndGPSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has a different type.
    target.team_notification_toggle = Utils.findRequiredViewAsType(source, R.id.team_notification_toggle, "field 'team_notification_toggle'", MultiStateToggleButton.class);
    target.fieldDetectionToggle = Utils.findRequiredViewAsType(source, R.id.field_detection_toggle, "field 'fieldDetectionToggle'", MultiStateToggleButton.class);
    target.jobGPSToggle = Utils.findRequiredViewAsType(source, R.id.job_gps_recording_toggle, "field 'jobGPSToggle'", MultiStateToggleButton.class);
    target.mapSettingToggle = Utils.findRequiredViewAsType(source, R.id.map_settings_toggle, "field 'mapSettingToggle'", MultiStateToggleButton.class);
    target.gpsSettingToggle = Utils.findRequiredViewAsType(source, R.id.gps_setting_toggle, "field 'gpsSettingToggle'", MultiStateToggleButton.class);
    target.teamNotificationTestButton = Utils.findRequiredViewAsType(source, R.id.team_notification_test_button, "field 'teamNotificationTestButton'", Button.class);
    target.gps_settings_button = Utils.findRequiredViewAsType(source, R.id.gps_settings_button, "field 'gps_settings_button'", Button.class);
  }

  @Override
  public void unbind() {
    MapsAndGPSActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team_notification_toggle = null;
    target.fieldDetectionToggle = null;
    target.jobGPSToggle = null;
    target.mapSettingToggle = null;
    target.gpsSettingToggle = null;
    target.teamNotificationTestButton = null;
    target.gps_settings_button = null;
  }
}
