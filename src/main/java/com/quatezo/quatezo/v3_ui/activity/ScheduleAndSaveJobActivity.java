/*
 * Starts job scheduling or saving: openSelectActivity opens SelectJobActivity in forward mode with
 * "scheduleOrSaveJob" set, without awaiting a result, and goBack returns to the previous screen.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;

public class ScheduleAndSaveJobActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_and_save_job);
    }
    public void goBack(View view) {
        super.onBackPressed();
    }

    public void openSelectActivity(View view) {
        Intent mIntent = new Intent(this, SelectJobActivity.class);
        mIntent.putExtra("mode", "select_one_forward");
        mIntent.putExtra("scheduleOrSaveJob", true);
        startActivity(mIntent);
    }
}
