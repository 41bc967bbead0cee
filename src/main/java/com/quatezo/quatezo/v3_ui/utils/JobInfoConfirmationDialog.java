/*
 * Asks the user to confirm or change one piece of job information, using a dialog that cannot be
 * cancelled. Each button plays the shared click animation, calls the matching listener method and
 * then dismisses the dialog. This means the listener runs while the dialog is still showing. The
 * caller supplies the label and the linked text.
 */
package com.quatezo.quatezo.v3_ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quatezo.quatezo.R;

import timber.log.Timber;

public class JobInfoConfirmationDialog {

    Activity activity;
    public JobInfoConfirmationDialog(Activity activity){
        this.activity = activity;
    }
    public interface OnOptionsSelectedListener {
        void onChangeInfo();
        void onConfirmInfo();
    }
    public void showConfirmationDialog(String infoName, String linkedInfo, final OnOptionsSelectedListener listener){
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.change_info_confirmation_layout, null);
        TextView confirm_info_text = view.findViewById(R.id.confirm_changes_txt);
        TextView job_linked_info = view.findViewById(R.id.job_linked_info_txt);
        Button change_btn = view.findViewById(R.id.change_info_btn);
        Button confirm_btn = view.findViewById(R.id.confirm_info_btn);
        // With infoName "Field", the button reads "Change Field" and the prompt reads "Please
        // confirm Field to continue".
        change_btn.setText("Change " +infoName);
        confirm_info_text.setText("Please confirm "+ infoName + " to continue");
        job_linked_info.setText(linkedInfo);
        // Wrapping the activity in PopUpDialogStyle applies that theme to the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.activity, R.style.PopUpDialogStyle)).create();
        dialog.setView(view);
        change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_btn.setAnimation(LayoutAnimation.buttonClickAnimation);
                // The listener is called before dismiss, so any work it starts begins while the
                // dialog is still on screen.
                listener.onChangeInfo();
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(view1 -> {
            confirm_btn.setAnimation(LayoutAnimation.buttonClickAnimation);
            listener.onConfirmInfo();
            dialog.dismiss();
        });
        Timber.d("showConfirmationDialog() - builder.show()");
        // Back presses and taps outside do not close the dialog, so the user must leave it through
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // Runs after show() so that the window's decor view exists. The CLEAR filter makes its
        // default background transparent.
        window.getDecorView().getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

}
