/*
 * Attaches the eight toggle views of a UnitsActivity by looking up each layout id in a view tree
 * and casting it, and detaches them again. The one-argument constructor uses the activity's window
 * decor view as that tree, so it works only after setContentView. unbind nulls the target and
 * every toggle field, and a second call throws because the target is already null.
 */
package com.quatezo.quatezo.views.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class UnitsActivity_ViewBinding implements Unbinder {
    private UnitsActivity target;

    @UiThread
    public UnitsActivity_ViewBinding(UnitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnitsActivity_ViewBinding(UnitsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or its view is not a
        // MultiStateToggleButton. The description string names the field in that error.
        target.areaToggle = Utils.findRequiredViewAsType(source, R.id.settingAreaUnitToggle, "field 'areaToggle'", MultiStateToggleButton.class);
        target.lengthMajorToggle = Utils.findRequiredViewAsType(source, R.id.distanceUnitToggle, "field 'lengthMajorToggle'", MultiStateToggleButton.class);
        target.lengthMinorToggle = Utils.findRequiredViewAsType(source, R.id.lengthMinor, "field 'lengthMinorToggle'", MultiStateToggleButton.class);
        target.massToggle = Utils.findRequiredViewAsType(source, R.id.massUnitToggle, "field 'massToggle'", MultiStateToggleButton.class);
        target.volumeToggle = Utils.findRequiredViewAsType(source, R.id.volumeUnitToggle, "field 'volumeToggle'", MultiStateToggleButton.class);
        target.temperatureToggle = Utils.findRequiredViewAsType(source, R.id.temperatureUnitToggle, "field 'temperatureToggle'", MultiStateToggleButton.class);
        target.currencyToggle = Utils.findRequiredViewAsType(source, R.id.currencyToggle, "field 'currencyToggle'", MultiStateToggleButton.class);
        target.speedToggle = Utils.findRequiredViewAsType(source, R.id.speedUnitToggle, "field 'speedToggle'", MultiStateToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes unbind one-shot and lets the check above
        // catch repeat calls.
        this.target = null;

        target.areaToggle = null;
        target.lengthMajorToggle = null;
        target.lengthMinorToggle = null;
        target.massToggle = null;
        target.volumeToggle = null;
        target.temperatureToggle = null;
        target.currencyToggle = null;
        target.speedToggle = null;
    }
}
