/*
 * Lets the user pick a calendar date, then either returns it to the caller or forwards it to
 * client selection. onCreate binds the views, reads the "mode" extra into selectionMode and only
 * then configures the proceed button, because the button's label and click action depend on the
 * mode. In forward mode the date, task status and activity id go to SelectClientActivity. In every
 * other mode the date is returned as the "date" result. A "pressedSaveAndExit" flag coming back
 * from client selection is passed up as this screen's result, and this screen closes as well.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class PickJobDateActivity extends Activity {
    /**
     * Looked up with findViewById in onCreate rather than through a Butter Knife binding.
     */
    DatePicker datePicker;

    /**
     * Intent extras captured in onCreate; supplies activityUUID and taskStatus.
     */
    private Bundle bundle;
    private String activityUUID;
    private String taskStatus;

    /**
     * Overwritten on every getDateFromPicker call; it holds either the unpadded day/month/year
     * text or the final formatted date.
     */
    private String selectedDate = "";

    @BindView(R.id.pick_date_proceed_button)
    Button proceedButton;

    private ModelIndexMode selectionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_job_date);
        // Must run before setUpProceedButton, which reads proceedButton.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        datePicker = findViewById(R.id.job_start_date_picker);
        bundle = getIntent().getExtras();
        // Must come before setUpProceedButton because it sets selectionMode.
        getSelectionMode();
        setUpProceedButton();
    }
    private void setUpProceedButton() {
        // Only SELECTONE relabels the button; the other modes keep the layout's text.
        if (selectionMode.equals(ModelIndexMode.SELECTONE)) {
            proceedButton.setText(R.string.save);
        }
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward mode continues to client selection. Every other mode, including
                // SELECTONESKIP, SELECTMULTIPLE and INDEX, returns the date directly.
                if (selectionMode.equals(ModelIndexMode.SELECTONEFORWARD)) {
                    openClientsActivity();
                }
                else {
                    finishAndPassbackDate();

                }
            }
        });

    }

    /**
     * Maps the "mode" extra onto ModelIndexMode. Missing extras or a missing mode default to
     * SELECTONEFORWARD. A string matching none of the cases leaves selectionMode as it was. Also
     * copies activityUUID and taskStatus from bundle, which onCreate filled beforehand.
     */
    private void getSelectionMode() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String mode = extras.getString("mode");
            if (mode != null) {
                switch (mode) {
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;

                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
                        break;

                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;

                    case "select_multiple":
                        selectionMode = ModelIndexMode.SELECTMULTIPLE;
                        break;

                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;

                }
                Timber.d("getSelectionMode: %s", mode);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.SELECTONEFORWARD;
            }
        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.SELECTONEFORWARD;
        }
        // bundle holds the same extras fetched above, so it is null exactly when extras is.
        if (bundle != null) {
            activityUUID = bundle.getString("activityUUID");
            taskStatus = bundle.getString("taskStatus");
        }
    }
    public void goBack(View view) {
        super.onBackPressed();
    }
    /**
     * Builds an unpadded day/month/year string and checks that it parses. If it does, the date is
     * rebuilt as year-month-day with a zero-padded month and day; for example, day 5 with picker
     * month 2 yields year-03-05. If parsing fails, the unpadded text is returned unchanged.
     */
    private String getDateFromPicker() {
        int day = datePicker.getDayOfMonth();
        // DatePicker months start at 0, so 1 is added to get the calendar month.
        int month = datePicker.getMonth() + 1;
        int year = datePicker.getYear();
        selectedDate = day + "/" + month + "/" + year;

        // Single-digit parts such as "5/3" still parse under this pattern, because the slashes
        // delimit each numeric field.
        SimpleDateFormat simple = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date result = null;
        try {
            result = simple.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (result != null) {

            String monthString;
            String dayString;
            // Padding makes the month and day two digits each in the stored text.
            if(month < 10) {
                monthString = "0"+month;
            }
            else {
                monthString = String.valueOf(month);
            }
            if(day < 10) {
                dayString = "0"+day;
            }
            else {
                dayString= String.valueOf(day);
            }

            String dateForDb = year+"-"+monthString+"-"+dayString;
            return dateForDb;
        }
        else {
            return selectedDate;
        }
    }
    private void finishAndPassbackDate() {
        Intent mIntent = new Intent();
        // The formatted date replaces selectedDate before being returned under the "date" key.
        selectedDate = getDateFromPicker();
        mIntent.putExtra("date", selectedDate);
        setResult(RESULT_OK, mIntent);
        finish();
    }
    public void openClientsActivity() {
        selectedDate = getDateFromPicker();
        Intent clientIntent = new Intent(this, SelectClientActivity.class);
        clientIntent.putExtra("taskDate", selectedDate);
        clientIntent.putExtra("taskStatus", taskStatus);
        clientIntent.putExtra("activityUUID", activityUUID);
        clientIntent.putExtra("mode", "select_one_forward");
        // Request code 89. The reply arrives in onActivityResult, which inspects only the returned
        // data, not the request or result code.
        startActivityForResult(clientIntent, 89);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Timber.d("onActivityResult: data != null");


            // Defaults to false when the returned intent lacks the flag.
            boolean shouldCloseActivity = data.getBooleanExtra("pressedSaveAndExit", false);
            if (shouldCloseActivity) {
                saveAndExitPassCloseActivityFlags();
            }
        }
        else {
            Timber.d("onActivityResult: data == null");
        }
    }
    /**
     * Sets the same flag as this screen's result and finishes, so the exit carries on to whichever
     * screen started this one.
     */
    private void saveAndExitPassCloseActivityFlags() {
        Intent saveAndExitIntent = new Intent();
        saveAndExitIntent.putExtra("pressedSaveAndExit", true);
        setResult(RESULT_OK, saveAndExitIntent);
        finish();
    }
}
