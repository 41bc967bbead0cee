/*
 * Shows a one-button error popup with a title and detail text, built from a layout inside the
 * given activity. The okay button only closes the dialog and does not notify the caller.
 */
package com.quatezo.quatezo.v3_ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatezo.quatezo.R;

import timber.log.Timber;

public class ErrorDialog {

    Activity activity;
    public ErrorDialog(Activity activity){
        this.activity = activity;
    }

    public void showErrorDialog(String errorTitle, String errorDetail){
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null parent means the layout's root layout parameters are ignored; the dialog sizes
        // the view instead.
        View view = inflater.inflate(R.layout.error_dialog_layout, null);
        TextView error_detail = view.findViewById(R.id.error_detail_txt);
        TextView error_title = view.findViewById(R.id.error_title_txt);
        error_detail.setText(errorDetail);
        error_title.setText(errorTitle);

        Button okay_btn = view.findViewById(R.id.okay_btn);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the whole action here; the caller is not told which way the dialog
                // closed.
                dialog.dismiss();;
            }
        });
        Timber.d("showErrorDialog() - builder.show()");
        dialog.show();

    }
}
