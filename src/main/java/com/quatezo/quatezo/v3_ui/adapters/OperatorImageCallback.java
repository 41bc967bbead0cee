package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for an operator photo. On success it hides the initials text so the photo
 * shows. On error the initials stay and the exception is printed. It takes the operators or the
 * scheduled jobs adapter.
 */
class OperatorImageCallback implements Callback {
    final RecyclerView.Adapter adapter;
    final TextView operatorImageText;

    OperatorImageCallback(OperatorsRecyclerAdapter adapter,
                                 TextView operatorImageText) {
        this.adapter = adapter;
        this.operatorImageText = operatorImageText;
    }

    OperatorImageCallback(ScheduledJobsRecyclerAdapter adapter, TextView operatorImageText) {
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
