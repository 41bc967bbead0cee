/*
 * Presents a form for creating or editing one day's timesheet and sends it to the server. onCreate
 * reads optional intent extras into the fields, then setUpButtons fills the buttons and the
 * day-type toggle from those fields. Time pickers write back through setTimeForMode, and the
 * toggle rewrites dayType and hides the time buttons for non-working days. Saving runs
 * validateSave, builds a TimesheetJSON from the fields, and sends an update when a nonzero id is
 * held or a create otherwise; delete needs an id. On a 200 response either path returns RESULT_OK
 * with a "reload" extra and finishes, and otherwise the progress dialog turns into a cancellable
 * error.
 */
package com.quatezo.quatezo.views.forms;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.TimeMode;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import java.util.Calendar;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class TimesheetFormActivity extends AppCompatActivity {

    /**
     * Shared by the save and delete flows. Each flow creates a new dialog here, and the network
     * callbacks reuse it to either dismiss it or rewrite it into an error message.
     */
    private ProgressDialog progressDialog;

    /**
     * Server id of the timesheet being edited. Null or 0 means not yet saved, which makes save
     * create instead of update and keeps the delete menu item hidden.
     */
    private Integer id;
    private String date;
    /**
     * Start, end and overtime are kept as "HH:mm" strings; values from the picker are zero-padded,
     * e.g. 9:05 becomes "09:05".
     */
    private String startTime;
    private String endTime;
    private String overtime;
    /**
     * Break is kept as a decimal string of total minutes rather than "HH:mm", e.g. a picked 01:30
     * is stored as "90".
     */
    private String breakMins;
    /**
     * Compared by exact string against the dayTypes entries in validateSave, the toggle listener
     * and setUpButtons.
     */
    private String dayType;
    private String notes;
    /**
     * Index order matches the toggle positions: 0 Working, 1 Holiday, 2 Sick.
     */
    private String[] dayTypes = new String[]{"Working","Holiday","Sick"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timesheet_form);
        // Default before initialise, which may overwrite it from the extras and falls back to
        // "Working" when the extra is absent.
        dayType = "Working";
        getSupportActionBar().setHomeButtonEnabled(true);
        // Must run before setUpButtons, because the button labels and toggle position are taken
        // from the fields initialise loads.
        initialise();
        setUpButtons();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initialise() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // getInt yields 0 when there is no "id" extra, so a bundle without an id still leaves
            // id non-null at 0, which every later check treats as unsaved.
            id = bundle.getInt("id");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            overtime = bundle.getString("overtime");
            breakMins = bundle.getString("breakMins");
            date = bundle.getString("date");
            dayType = bundle.getString("dayType");
            if(dayType == null) {
                dayType = "Working";
            }
            notes = bundle.getString("notes");
            Timber.d("HAS DATA TO INITIALISE WITH");
        } else {
            Timber.d("NO DATA TO INITIALISE WITH");
            dayType = "Working";
        }
        // The title is the date in words with the weekday. With no date supplied, today's date is
        // used, and it also becomes the date sent on save.
        if(this.date!=null) {
            this.setTitle(this.date);
            String displayDate = HYDateTime.displayDateWithWordsWithDayOfWeek(this.date);
            this.setTitle(displayDate);
        } else {
            date = HYDateTime.getTodaysDate();
            this.setTitle(HYDateTime.displayDateWithWordsWithDayOfWeek(date));
        }
        Timber.d("Daytype 1 %s",dayType);
        // Requests a menu rebuild so onCreateOptionsMenu runs with the loaded id when it decides
        // whether delete is visible.
        this.invalidateOptionsMenu();
    }

    /**
     * Asks for confirmation first; only the positive button goes on to deleteTimesheet, and the
     * negative button just closes the dialog.
     */
    private void deleteButtonPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.please_confirm));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.delete_timesheet, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTimesheet();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void deleteTimesheet() {
        // The dialog is shown before the id check so the unsaved case can reuse it for its own
        // error. It stays non-cancellable until a result or error makes it cancellable.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Deleting");
        progressDialog.setMessage("This should only take a second or two.");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        if (this.id != null) {
            HYApi api = new HYApi();
            TimesheetJSON timesheetJSON = new TimesheetJSON();
            // The delete request body carries only the id.
            timesheetJSON.setId(id);

            Call<HYApiResponse> deleteRequest = api.deleteTimesheetJSON(timesheetJSON);
            deleteRequest.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    // Any status other than 200, including other 2xx codes, counts as failure and
                    // leaves the user on the form with a cancellable error dialog.
                    if (response.code() != 200) {
                        progressDialog.setTitle("Error deleting");
                        progressDialog.setCancelable(true);
                        progressDialog.setMessage("Please retry. Tap to exit.");
                    } else {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        // Returns RESULT_OK with reload=true to the launching activity, then
                        // closes the form.
                        intent.putExtra("reload", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    progressDialog.setTitle("Error deleting");
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("Please retry. Tap to exit.");
                }
            });
        } else {
            // Without an id there is nothing to delete on the server, so no request is made and
            // the dialog just shows the reason.
            progressDialog.setTitle("Error deleting");
            progressDialog.setCancelable(true);
            progressDialog.setMessage("This Timesheet is not yet saved to server. Tap to exit.");
        }
    }


    /**
     * Validates, copies the fields into a TimesheetJSON and sends it; when validation fails it
     * shows only an alert and sends nothing.
     */
    public void saveButtonPressed() {
        if(validateSave()) {
            TimesheetJSON timesheetJSON = new TimesheetJSON();
            timesheetJSON.setStart_time(startTime);
            timesheetJSON.setEnd_time(endTime);
            Timber.d("saveButtonPressed overtime %s",overtime);
            timesheetJSON.setOvertime(overtime);
            timesheetJSON.setTimesheet_type(dayType);
            timesheetJSON.setDate(date);
            // Break is set on the JSON only when a value exists; otherwise the field is left
            // unset.
            if(breakMins != null) {
                timesheetJSON.setBreak_mins(String.valueOf(breakMins));
            }
            // Notes are read from the text box at save time rather than from the notes field, so
            // edits made on the form are the ones sent.
            EditText notesInput = findViewById(R.id.tsNotes);
            if(notesInput.getText()!=null && notesInput.getText().toString()!=null) {
                timesheetJSON.setNotes(notesInput.getText().toString());
            }
            // An id of 0 is treated the same as no id, so the record is sent without one.
            if (this.id!=null && this.id != 0) {
                timesheetJSON.setId(this.id);
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Saving");
            progressDialog.setMessage("This should only take a second or two.");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

            HYApi api = new HYApi();
            // Builds its own Retrofit client against the server URL from HYApi with Gson
            // conversion, whereas the delete path calls a method on HYApi directly.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(api.getServerUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            HYApi.HYApiInterface apiService = retrofit.create(HYApi.HYApiInterface.class);

            String auth = api.getAuth();
            HYApiRequestBody requestBody = new HYApiRequestBody();

            requestBody.setTimesheet(timesheetJSON);
            // Create and update carry the same auth, app version, API version, user id and
            // platform values; update also passes the id as a separate argument.
            Call<HYApiResponse> createRequest = apiService.createTimesheet(auth, api.getAppVersion(), api.getAPIVersion(), api.getUserId(), api.getPlatform(), requestBody);
            Call<HYApiResponse> activeRequest = null;

            // A nonzero id selects the update call, and otherwise the create call built above is
            // used. Only activeRequest is enqueued.
            if (this.id != null && this.id != 0) {
                activeRequest = apiService.updateTimesheet(auth, api.getAppVersion(), api.getAPIVersion(), api.getUserId(), api.getPlatform(), this.id, requestBody);
            } else {
                activeRequest = createRequest;
            }

            activeRequest.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    // Same outcome handling as delete: a 200 returns RESULT_OK with reload=true
                    // and finishes, while any other code or a network failure turns the spinner
                    // into a cancellable error.
                    if (response.code() != 200) {
                        progressDialog.setTitle("Error saving");
                        progressDialog.setCancelable(true);
                        progressDialog.setMessage("Please retry. Tap to exit.");
                    } else {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("reload", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    progressDialog.setTitle("Error saving");
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("Please retry. Tap to exit.");
                }
            });
        } else {
            // Reached only for a Working day that has no start time, or whose end time is not
            // later than its start.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please enter the start time and ensure end time is later");
            builder.setCancelable(true);
            builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete is shown only for a saved timesheet, meaning a non-null and nonzero id.
        getMenuInflater().inflate(R.menu.form_timesheet, menu);
        MenuItem deleteButton = menu.findItem(R.id.deleteTimesheetButton);
        if(this.id!=null) {
            if(this.id != 0) {
                deleteButton.setVisible(true);
            } else {
                deleteButton.setVisible(false);
            }
        } else {
            deleteButton.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the timesheet id field and holds the menu item id.
        int id = item.getItemId();
        switch(id) {
            // The action-bar Up button closes the form without setting a result.
            case android.R.id.home:
                finish();
                return true;
            case R.id.deleteTimesheetButton:
                deleteButtonPressed();
                return true;
            case R.id.saveTimesheetButton:
                saveButtonPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only a Working day needs a start time; end time may be unset, but when set it must be later
     * than the start. Holiday and Sick always pass.
     */
    private boolean validateSave() {
        Timber.d("Daytype 2 %s",dayType);
        // Working
        if(dayType.equals("Working")) {
            if(startTime!=null) {
                if(endTime!=null) {
                    // Lexical order equals time order only for zero-padded values: "09:30" against
                    // "17:00" is positive, so valid, while equal times such as "09:00" and "09:00"
                    // give 0 and fail.
                    return endTime.compareTo(startTime) > 0; // both "HH:mm"
                } else {
                    Timber.d("endTime == null");
                    return true;
                }
            } else {
                Timber.d("startTime == null");
            }
        } else {
            return true;
        }
        // Only a Working day with no start time reaches here.
        return false;
    }

    /**
     * Fills each button label from the loaded fields, wires each button to a time picker mode, and
     * sets the toggle to the loaded day type, hiding the time buttons for Holiday and Sick.
     */
    private void setUpButtons() {
        final Button startTimeButton = findViewById(R.id.tsStartTime);
        Timber.d("setupbuttons: start time %s",startTime);
        if(startTime!=null) {
            startTimeButton.setText("Start Time: "+startTime);
        } else {
            startTimeButton.setText("Start Time");
        }
        startTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTime(TimeMode.START);
            }
        });

        final Button endTimeButton = findViewById(R.id.tsEndTime);
        endTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTime(TimeMode.END);
            }
        });
        if(endTime!=null) {
            endTimeButton.setText("End Time: "+endTime);
        } else {
            endTimeButton.setText("End Time");
        }

        final Button overtimeButton = findViewById(R.id.tsOvertime);
        if (overtime!=null) {
            overtimeButton.setText("Overtime: "+overtime);
        } else {
            overtimeButton.setText("Overtime: 00:00");
        }

        final Button breakButton = findViewById(R.id.tsBreak);
        if (this.breakMins!=null) {
            // Converts the stored total minutes into a zero-padded "HH:mm" label, e.g. "90" gives
            // 90/60 = 1 hour and 90%60 = 30 minutes, shown as "01:30". Integer.valueOf throws if
            // breakMins is not a decimal number.
            Integer rawBreakMins = Integer.valueOf(breakMins);
            Integer hours = rawBreakMins / 60; //since both are ints, you get an int
            Integer minutes = rawBreakMins % 60;
            String showHours = String.valueOf(hours);
            if(hours < 10) {
                showHours = "0"+showHours;
            }
            String showMins = String.valueOf(minutes);
            if(minutes < 10) {
                showMins = "0"+showMins;
            }
            String totalBreak = showHours+":"+showMins;
            breakButton.setText("Break: "+totalBreak);
        } else {
            breakButton.setText("Break: 00:00");
        }

        breakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTime(TimeMode.BREAK);
            }
        });

        EditText notesText = findViewById(R.id.tsNotes);
        // Only overwrites the text box when notes were passed in, so a new form keeps the layout's
        // default text.
        if(this.notes!=null) {
            notesText.setText(this.notes);
        }

        overtimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTime(TimeMode.OVERTIME);
            }
        });

        // Toggle positions match dayTypes. An unrecognised dayType shows position 0 (Working) and
        // keeps the time buttons visible, but dayType itself keeps the unrecognised string until
        // the toggle is changed.
        MultiStateToggleButton dayToggle = findViewById(R.id.tsDayTypeToggle);
        if(this.dayType != null) {
            switch (this.dayType) {
                case "Working":
                    dayToggle.setValue(0);
                    break;
                case "Holiday":
                    dayToggle.setValue(1);
                    breakButton.setVisibility(View.GONE);
                    overtimeButton.setVisibility(View.GONE);
                    startTimeButton.setVisibility(View.GONE);
                    endTimeButton.setVisibility(View.GONE);
                    break;
                case "Sick":
                    dayToggle.setValue(2);
                    breakButton.setVisibility(View.GONE);
                    overtimeButton.setVisibility(View.GONE);
                    startTimeButton.setVisibility(View.GONE);
                    endTimeButton.setVisibility(View.GONE);
                    break;
                default:
                    dayToggle.setValue(0);
            }
        } else {
            dayToggle.setValue(0);
        }

        // A change rewrites dayType from dayTypes and shows the four time buttons only for
        // Working. Times set before switching away are kept in the fields and are still sent on
        // save.
        dayToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(final int position) {
                dayType = dayTypes[position];
                final Button breakButton = findViewById(R.id.tsBreak);
                final Button overtimeButton = findViewById(R.id.tsOvertime);
                final Button startTimeButton = findViewById(R.id.tsStartTime);
                final Button endTimeButton = findViewById(R.id.tsEndTime);
                if(dayType.equals("Working")) {
                    breakButton.setVisibility(View.VISIBLE);
                    overtimeButton.setVisibility(View.VISIBLE);
                    startTimeButton.setVisibility(View.VISIBLE);
                    endTimeButton.setVisibility(View.VISIBLE);
                } else {
                    breakButton.setVisibility(View.GONE);
                    overtimeButton.setVisibility(View.GONE);
                    startTimeButton.setVisibility(View.GONE);
                    endTimeButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Start and end pickers open at the current clock time, while overtime and break open at 00:00
     * because they are durations. The 24-hour picker's hours and minutes are zero-padded into
     * "HH:mm" before setTimeForMode stores them, e.g. 7 and 5 become "07:05".
     */
    private void showSelectTime(final TimeMode timeMode) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        if(timeMode.equals(TimeMode.OVERTIME)||timeMode.equals(TimeMode.BREAK)) {
            hour = 0;
            minute = 0;
        }
        TimePickerDialog selectTime = new TimePickerDialog(TimesheetFormActivity.this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hours, int mins) {
                String selectedTime = String.valueOf(hours);
                String selectedMins = String.valueOf(mins);
                if(hours<10) {
                    String hoursZero = "0"+String.valueOf(hours);
                    selectedTime = hoursZero;
                }
                if(mins<10) {
                    String minsZero = "0"+String.valueOf(mins);
                    selectedMins = minsZero;
                }
                selectedTime = selectedTime+":"+selectedMins;

                setTimeForMode(timeMode, selectedTime);
            }

        }, hour, minute, true);
        selectTime.setTitle(getApplicationContext().getString(titleForTimeMode(timeMode)));
        selectTime.show();
    }

    /**
     * Maps a mode to the string resource used both as the picker title and as the button label
     * prefix.
     */
    private int titleForTimeMode(TimeMode timeMode) {
        switch(timeMode) {
            case START:
                return R.string.title_start_time;
            case END:
                return R.string.title_end_time;
            case OVERTIME:
                return R.string.timesheets_overtime;
            case BREAK:
                return R.string.timesheets_break;
        }
        return 0;
    }

    /**
     * Updates the matching button label and field. The label prefix here comes from the string
     * resource, not from the literal text setUpButtons uses.
     */
    private void setTimeForMode(final TimeMode timeMode, String time) {
        String buttonTitle = getApplicationContext().getString(titleForTimeMode(timeMode));
        switch(timeMode) {
            case START:
                final Button startButton = findViewById(R.id.tsStartTime);
                startButton.setText(buttonTitle+": "+time);
                startTime = time;
                break;
            case END:
                final Button endButton = findViewById(R.id.tsEndTime);
                endButton.setText(buttonTitle+": "+time);
                endTime = time;
                break;
            case OVERTIME:
                final Button overtimeButton = findViewById(R.id.tsOvertime);
                overtimeButton.setText(buttonTitle+": "+time);
                overtime = time;
                break;
            case BREAK:
                final Button breakButton = findViewById(R.id.tsBreak);
                breakButton.setText(buttonTitle+": "+time);
                // Only break is converted from "HH:mm" back to total minutes, e.g. "01:30" gives
                // 1*60+30 = 90, stored as "90".
                String[] splitTime = time.split(":");
                Integer hours = Integer.valueOf(splitTime[0]);
                Integer minutes = Integer.valueOf(splitTime[1]);
                Integer allBreakMins = hours*60+minutes;
                this.breakMins = String.valueOf(allBreakMins);
                break;
        }
    }

    /**
     * Handles results by request code: 1 is overtime, 2 is start and 3 is end, each reading a
     * "time" extra. For start and end a null intent clears the time and resets the label, whereas
     * for overtime a null intent leaves the value unchanged. The result code is not checked; only
     * the presence of data decides.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 1:
                if(data!=null) {
                    overtime = data.getStringExtra("time");
                    final Button overtimeButton = findViewById(R.id.tsOvertime);
                    overtimeButton.setText("Overtime: "+overtime);
                }
                break;
            case 2:
                if(data!=null) {
                    startTime = data.getStringExtra("time");
                    final Button startTimeButton = findViewById(R.id.tsStartTime);
                    startTimeButton.setText("Start Time: "+startTime);
                } else {
                    startTime = null;
                    final Button startTimeButton = findViewById(R.id.tsStartTime);
                    startTimeButton.setText("Start Time");
                }
                break;
            case 3:
                if(data!=null) {
                    endTime = data.getStringExtra("time");
                    final Button endTimeButton = findViewById(R.id.tsEndTime);
                    endTimeButton.setText("End Time: "+endTime);
                } else {
                    endTime = null;
                    final Button endTimeButton = findViewById(R.id.tsEndTime);
                    endTimeButton.setText("End Time");
                }
                break;
        }
    }
}
