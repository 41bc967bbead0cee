/*
 * Connects a CompletedAndInProgressJobsViewHolder to the views of one job row. The constructor
 * looks up each view by id in the row and stores it in the matching holder field, and unbind later
 * sets all those fields to null. ButterKnife.bind in the holder's constructor creates this object,
 * and unbind may be called only once.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class CompletedAndInProgressJobsAdapter$CompletedAndInProgressJobsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null means the bindings are already cleared.
     */
    private CompletedAndInProgressJobsAdapter.CompletedAndInProgressJobsViewHolder target;

    public CompletedAndInProgressJobsAdapter$CompletedAndInProgressJobsViewHolder_ViewBinding(CompletedAndInProgressJobsAdapter.CompletedAndInProgressJobsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is not in the row or the
        // view has another type; the quoted text names the field in that message.
        target.operatorPictureFrame = Utils.findRequiredViewAsType(source, R.id.operator_img_layout, "field 'operatorPictureFrame'", FrameLayout.class);
        target.operatorNameTxt = Utils.findRequiredViewAsType(source, R.id.operator_name_txt, "field 'operatorNameTxt'", TextView.class);
        target.dateTimeTxt = Utils.findRequiredViewAsType(source, R.id.date_time_txt, "field 'dateTimeTxt'", TextView.class);
        target.jobIDTxt = Utils.findRequiredViewAsType(source, R.id.job_id, "field 'jobIDTxt'", TextView.class);
        target.jobActivityTxt = Utils.findRequiredViewAsType(source, R.id.job_activity_txt, "field 'jobActivityTxt'", TextView.class);
        target.fieldNameTxt = Utils.findRequiredViewAsType(source, R.id.field_name_txt, "field 'fieldNameTxt'", TextView.class);
        target.jobDurationLayout = Utils.findRequiredViewAsType(source, R.id.job_duration_layout, "field 'jobDurationLayout'", RelativeLayout.class);
        target.durationValueTxt = Utils.findRequiredViewAsType(source, R.id.duration_value_txt, "field 'durationValueTxt'", TextView.class);
        target.jobAreaLayout = Utils.findRequiredViewAsType(source, R.id.job_area_layout, "field 'jobAreaLayout'", RelativeLayout.class);
        target.fieldAreaText = Utils.findRequiredViewAsType(source, R.id.field_area_txt, "field 'fieldAreaText'", TextView.class);
        target.jobLoadLayout = Utils.findRequiredViewAsType(source, R.id.job_load_layout, "field 'jobLoadLayout'", RelativeLayout.class);
        // The separators are bound as plain View, so no type cast or type check is made.
        target.jobLoadSeperator = Utils.findRequiredView(source, R.id.job_load_separator, "field 'jobLoadSeperator'");
        target.jobAreaSeperator = Utils.findRequiredView(source, R.id.job_area_separator, "field 'jobAreaSeperator'");
        target.loadValueTxt = Utils.findRequiredViewAsType(source, R.id.load_value_txt, "field 'loadValueTxt'", TextView.class);
        target.fieldMapImg = Utils.findRequiredViewAsType(source, R.id.field_map_img_view, "field 'fieldMapImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second call sees null
        // and fails while this call can still clear every view field.
        CompletedAndInProgressJobsAdapter.CompletedAndInProgressJobsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.operatorPictureFrame = null;
        target.operatorNameTxt = null;
        target.dateTimeTxt = null;
        target.jobIDTxt = null;
        target.jobActivityTxt = null;
        target.fieldNameTxt = null;
        target.jobDurationLayout = null;
        target.durationValueTxt = null;
        target.jobAreaLayout = null;
        target.fieldAreaText = null;
        target.jobLoadLayout = null;
        target.jobLoadSeperator = null;
        target.jobAreaSeperator = null;
        target.loadValueTxt = null;
        target.fieldMapImg = null;
    }
}
