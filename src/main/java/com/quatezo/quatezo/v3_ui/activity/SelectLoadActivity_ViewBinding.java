/*
 * Connects SelectLoadActivity's annotated fields to views found under a root view and attaches
 * four click listeners that forward to its handler methods. Each clickable view is kept so unbind
 * can detach it. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls every bound field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SelectLoadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectLoadActivity target;

    /**
     * Each of these holds a view that received a click listener, kept only so unbind can remove
     * that listener.
     */
    private View view2131428047;
    private View view2131428713;
    private View view2131427564;
    private View view2131428406;

    public SelectLoadActivity_ViewBinding(SelectLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted description if the layout lacks the id or the view has the
     * wrong type, so construction stops at the first bad field.
     */
    public SelectLoadActivity_ViewBinding(final SelectLoadActivity target, View source) {
        this.target = target;

        View view;
        // The shared local carries each clickable view through its lookup, cast, saving and
        // listener setup.
        view = Utils.findRequiredView(source, R.id.mass_unit_layout, "field 'massUnitLayout' and method 'onMassUnitClick'");
        target.massUnitLayout = Utils.castView(view, R.id.mass_unit_layout, "field 'massUnitLayout'", LinearLayout.class);
        view2131428047 = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks,
        // and reach the handler with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMassUnitClick(clicked);
            }
        });
        target.massHighlightView = Utils.findRequiredView(source, R.id.mass_highlight_view, "field 'massHighlightView'");
        view = Utils.findRequiredView(source, R.id.volume_unit_layout, "field 'volumnUnitLayout' and method 'onVolumeUnitClick'");
        target.volumnUnitLayout = Utils.castView(view, R.id.volume_unit_layout, "field 'volumnUnitLayout'", LinearLayout.class);
        view2131428713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVolumeUnitClick(clicked);
            }
        });
        target.volumnHighlightView = Utils.findRequiredView(source, R.id.volume_highlight_view, "field 'volumnHighlightView'");
        view = Utils.findRequiredView(source, R.id.count_unit_layout, "field 'countUnitLayout' and method 'onCountUnitClick'");
        target.countUnitLayout = Utils.castView(view, R.id.count_unit_layout, "field 'countUnitLayout'", LinearLayout.class);
        view2131427564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCountUnitClick(clicked);
            }
        });
        target.countHighlightView = Utils.findRequiredView(source, R.id.count_highlight_view, "field 'countHighlightView'");
        // These views have no click handlers, so only their fields are assigned.
        target.loadUnitPicker = Utils.findRequiredViewAsType(source, R.id.load_unit_picker, "field 'loadUnitPicker'", NumberPicker.class);
        target.loadValueEdt = Utils.findRequiredViewAsType(source, R.id.load_value_edt, "field 'loadValueEdt'", EditText.class);
        target.loadRateValueEdt = Utils.findRequiredViewAsType(source, R.id.load_rate_value_edt, "field 'loadRateValueEdt'", EditText.class);
        target.loadTicketValueEdt = Utils.findRequiredViewAsType(source, R.id.load_ticket_value_edt, "field 'loadTicketValueEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_inventory_btn, "field 'selectInventoryBtn' and method 'selectInventory'");
        target.selectInventoryBtn = Utils.castView(view, R.id.select_inventory_btn, "field 'selectInventoryBtn'", Button.class);
        view2131428406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectInventory(clicked);
            }
        });
        target.inventoryInOutPicker = Utils.findRequiredViewAsType(source, R.id.in_out_toggle, "field 'inventoryInOutPicker'", SegmentedGroup.class);
    }

    @Override
    public void unbind() {
        SelectLoadActivity target = this.target;
        // Once this.target is null, the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.massUnitLayout = null;
        target.massHighlightView = null;
        target.volumnUnitLayout = null;
        target.volumnHighlightView = null;
        target.countUnitLayout = null;
        target.countHighlightView = null;
        target.loadUnitPicker = null;
        target.loadValueEdt = null;
        target.loadRateValueEdt = null;
        target.loadTicketValueEdt = null;
        target.selectInventoryBtn = null;
        target.inventoryInOutPicker = null;

        // Detaching the listeners stops the views from holding references to the activity's
        // handlers.
        view2131428047.setOnClickListener(null);
        view2131428047 = null;
        view2131428713.setOnClickListener(null);
        view2131428713 = null;
        view2131427564.setOnClickListener(null);
        view2131427564 = null;
        view2131428406.setOnClickListener(null);
        view2131428406 = null;
    }
}
