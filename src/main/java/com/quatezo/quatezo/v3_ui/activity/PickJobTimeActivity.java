/*
 * Shows a 24-hour time picker, optionally preset from an "initial_time" extra written as
 * hours:minutes. The chosen time is returned under the "time" key. The prompt label follows the
 * "mode" extra: end, start or scheduled.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;

public class PickJobTimeActivity extends Activity {
    @BindView(R.id.job_time_picker)
    TimePicker timePicker;

    @BindView(R.id.time_prompt_label_textview)
    TextView timePromptTextView;

    String initialTime;
    String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_job_time);
        ButterKnife.bind(this);
        // The 24-hour view matches the hours used in the "HH:mm" text that selectTime returns.
        timePicker.setIs24HourView(true);
        setInitialTime();
        if (mode.equals("end")) {
            timePromptTextView.setText("Select End Time");
        } else if (mode.equals("start")) {
            timePromptTextView.setText("Select Start Time");
        }else if (mode.equals("scheduled")) {
            timePromptTextView.setText("Select Scheduled Time");
        }
    }
    private void setInitialTime() {
        Bundle getBundle = getIntent().getExtras();
        if(getBundle != null){
            initialTime = getBundle.getString("initial_time");
            mode = getBundle.getString("mode");
        }
        // Only text with exactly one colon presets the picker; for example, "14:30" sets hour 14
        // and minute 30. Anything else leaves the picker at its default time.
        if (initialTime != null) {
            String[] split = initialTime.split(":");
            if (split.length == 2) {
                Integer initialHour;
                Integer initialMinute;
                initialHour = Integer.valueOf(split[0]);
                initialMinute = Integer.valueOf(split[1]);
                timePicker.setHour(initialHour);
                timePicker.setMinute(initialMinute);
            }
        }
    }

    /**
     * Zero-pads both parts so the result is always two digits each; hour 9 and minute 5 give
     * "09:05". The result is returned with RESULT_OK, and the screen then finishes.
     */
    public void selectTime(View view) {
        Integer hour = timePicker.getHour();
        Integer min = timePicker.getMinute();
        String minString = String.valueOf(min);
        if (min < 10) {
            minString = "0" + minString;
        }
        String hourString = String.valueOf(hour);
        if (hour < 10) {
            hourString = "0" + hourString;
        }
        String timeString = hourString + ":" + minString;
        Intent mIntent = new Intent();
        mIntent.putExtra("time", timeString);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
}
