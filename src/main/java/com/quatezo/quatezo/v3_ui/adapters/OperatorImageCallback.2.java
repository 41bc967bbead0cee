package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Callback;

/**
 * Picasso callback. When the operator picture loads, it hides the initials text shown in its
 * place. On error it only prints the stack trace.
 */
class OperatorImageCallback implements Callback {
    final ScheduledJobsRecyclerAdapter adapter;
    final TextView operatorImageText;

    OperatorImageCallback(ScheduledJobsRecyclerAdapter adapter,TextView operatorImageText) {
        this.adapter = adapter;
        this.operatorImageText = operatorImageText;
    }

    @Override
    public void onSuccess() {
        operatorImageText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
