package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for an operator photo. On success it hides the initials text so the photo
 * shows. On error the initials stay and the exception is printed.
 */
class OperatorImageCallback implements Callback {
    final OperatorsRecyclerAdapter adapter;
    final TextView operatorImageText;

    OperatorImageCallback(OperatorsRecyclerAdapter adapter,
                                 TextView operatorImageText) {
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
