/*
 * Lets the user pick a time on a 24-hour picker and returns it as an "HH:mm" string in the extra
 * "time". onCreate chooses a mode from the launching intent and sets the title and starting time
 * from it. START and END start at the current hour, while OVERTIME starts at 00:00. The save menu
 * item reads the picker, pads the hour and minute, and finishes with RESULT_OK. The home button
 * finishes with RESULT_CANCELED.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;

import java.util.Calendar;

public class TimeActivity extends AppCompatActivity {

    /**
     * Besides the title, the mode only decides whether the picker starts at the current hour or at
     * zero.
     */
    enum TimeSelectMode {START,END,OVERTIME}
    /**
     * Holds one of three modes, chosen once from the launching intent.
     */
    TimeSelectMode timeSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getResources().getString(R.string.title_start_time);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the key is absent, and the autoboxed value is never
            // null. So any intent with extras selects START or END, and only an intent with no
            // extras selects OVERTIME.
            Boolean isEndTime = extras.getBoolean("startFalseEndTrue");
            if (isEndTime != null) {
                if (isEndTime.equals(true)) {
                    title = getResources().getString(R.string.title_end_time);
                    timeSelectMode = TimeSelectMode.END;
                } else {
                    title = getResources().getString(R.string.title_start_time);
                    timeSelectMode = TimeSelectMode.START;
                }
            } else {
                title = "Select Overtime";
                timeSelectMode = TimeSelectMode.OVERTIME;
            }
        } else {
            title = "Select Overtime";
            timeSelectMode = TimeSelectMode.OVERTIME;
        }

        TimePicker picker = findViewById(R.id.timePicker);
        picker.setIs24HourView(true);
        // setHour and setMinute exist from API 23 on, so older devices use the deprecated
        // setCurrentHour and setCurrentMinute instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (timeSelectMode != TimeSelectMode.OVERTIME) {
                // Only the hour is preset here; the minute keeps whatever value the picker already
                // shows.
                picker.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            } else { // time stay 0
                picker.setHour(0);
                picker.setMinute(0);
            }
        } else { // if lower than API 23
            if (timeSelectMode != TimeSelectMode.OVERTIME) {
                picker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            } else { // time stay 0
                picker.setCurrentHour(0);
                picker.setCurrentMinute(0);
            }
        }

        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.form_time,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.saveTimeButton) {
            saveButtonPressed();
            return true;
        }
        if (id == android.R.id.home) {
            // An empty intent goes back with RESULT_CANCELED, so the caller can tell that no time
            // was chosen.
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED,returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveButtonPressed() {
        TimePicker picker = findViewById(R.id.timePicker);

        Integer hour;
        Integer minute;

        // Reading the values needs the same API 23 split that setting them did.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = picker.getHour();
            minute = picker.getMinute();
        } else { // if lower than API 23
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();
        }

        String stringMin = String.valueOf(minute);
        String stringHour = String.valueOf(hour);
        // Single digits get a leading zero, so 7 and 5 become "07:05", while 13 and 45 stay
        // "13:45".
        if (minute < 10) { stringMin = "0" + stringMin; }
        if (hour <10) { stringHour = "0" + stringHour; }
        String timeStr = stringHour + ":" + stringMin;

        Intent returnIntent = new Intent();
        // The caller reads the result under the key "time".
        returnIntent.putExtra("time",timeStr);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

}
