/*
 * Picasso load callback for a client picture: on success it hides the initials text drawn over the
 * image; on error it prints the stack trace and leaves the initials showing.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Callback;

class ClientImageCallback implements Callback {
    final ClientsRecyclerAdapter adapter;
    final TextView clientImageText;

    ClientImageCallback(ClientsRecyclerAdapter adapter, TextView clientImageText) {
        this.adapter = adapter;
        this.clientImageText = clientImageText;
    }

    @Override
    public void onSuccess() {
        clientImageText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
