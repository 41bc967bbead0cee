package com.quatezo.quatezo.views.forms;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quatezo.quatezo.R;

/**
 * The plain dialogs the record forms share: a message with a Back button, and the confirmation
 * before a delete.
 */
final class FormDialogs {

    private FormDialogs() {
    }

    /**
     * A cancelable message whose Back button closes it; the caller may add a title before show().
     */
    static AlertDialog.Builder alert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder;
    }

    /**
     * "Please confirm" with Delete, which runs the delete, and Cancel.
     */
    static void confirmDelete(Context context, final Runnable delete) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.please_confirm));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete.run();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
