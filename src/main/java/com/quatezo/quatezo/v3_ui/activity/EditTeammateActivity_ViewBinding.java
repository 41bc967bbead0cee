/*
 * Connects the edit-teammate screen's views to fields on an EditTeammateActivity and sends
 * save-button clicks to its onClickSaveNewTeammateEdits, then undoes both in unbind. The
 * one-argument constructor searches the whole window by passing its decor view to the two-argument
 * constructor, which does the lookups. The save button is kept in a field of this binding so that
 * unbind can later detach its listener. unbind may run once; a second call throws.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatezo.quatezo.R;

public class EditTeammateActivity_ViewBinding implements Unbinder {
    private EditTeammateActivity target;

    /**
     * Holds the save button only so unbind can remove its listener, since the activity has no
     * field for it.
     */
    private View view7f0b03e4;

    public EditTeammateActivity_ViewBinding(EditTeammateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTeammateActivity_ViewBinding(final EditTeammateActivity target, View source) {
        this.target = target;

        View view;
        target.emailAddressTxt = Utils.findRequiredViewAsType(source, R.id.email_address_txt, "field 'emailAddressTxt'", TextView.class);
        target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.first_name_edt, "field 'firstNameEdt'", EditText.class);
        target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.last_name_edt, "field 'lastNameEdt'", EditText.class);
        target.usertypeSpinner = Utils.findRequiredViewAsType(source, R.id.user_type_spinner, "field 'usertypeSpinner'", Spinner.class);
        target.userTypeDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.user_type_description_txt, "field 'userTypeDescriptionTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save_new_teammate_edits_btn, "method 'onClickSaveNewTeammateEdits'");
        view7f0b03e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveNewTeammateEdits(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditTeammateActivity target = this.target;
        // Clearing target before the fields makes any later call fail here rather than null the
        // activity's fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailAddressTxt = null;
        target.firstNameEdt = null;
        target.lastNameEdt = null;
        target.usertypeSpinner = null;
        target.userTypeDescriptionTxt = null;

        view7f0b03e4.setOnClickListener(null);
        view7f0b03e4 = null;
    }
}
