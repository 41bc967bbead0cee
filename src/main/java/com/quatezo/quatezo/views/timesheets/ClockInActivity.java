package com.quatezo.quatezo.views.timesheets;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.TimeMode;
import com.quatezo.quatezo.models.Timesheet;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.QueueUtilities;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;

import io.realm.Realm;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Screen for both clocking in and clocking out. The "mode" extra picks the UI and the action-bar
 * menu. Clocking in saves a new timesheet for today; clocking out completes the active one with
 * end time, break and overtime.
 */
public class ClockInActivity extends AppCompatActivity {

	@BindView(R.id.clockInTimePicker)
	TimePicker timePicker;
	@BindView(R.id.clock_in_not_working_button)
	Button clockInNotWorkingButton;
	@BindView(R.id.clockInBreak)
	Button clockInBreak;
	@BindView(R.id.clockInOvertime)
	Button clockInOvertime;

	/**
	 * Holds "clock_in" or "clock_out". The default applies when the intent carries no extras, so
	 * the clock-in menu is inflated.
	 */
	private String mode = "clock_in";

	/**
	 * Break length in whole minutes as a string, e.g. a picked 01:30 is kept as "90". It stays
	 * null until the break dialog is used, and is written to the timesheet as it is on clock out.
	 */
	private String breakMins = null;
	/**
	 * Overtime as "HH:MM"; null until chosen in the overtime dialog.
	 */
	private String overtime = null;
	private Integer breakMinsInt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_in);

		// Binding must come after setContentView, because the views are looked up in the inflated
		// layout; the time picker setup and getMode both use them.
		ButterKnife.bind(this);
		getSupportActionBar().setTitle(R.string.timesheet);

		// --------------------
		// set up time picker
		// --------------------
		setUpTimePicker();

		getMode();
	}

	/**
	 * Extras without "mode", or with a value other than the two known ones, leave the layout as
	 * inflated.
	 */
	private void getMode() {
		// determine mode (clock in or clock out)
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mode = extras.getString("mode", mode);
			if (mode != null) {
				if (mode.equals("clock_out")) {  // CLOCK OUT
					setUIForClockOut();
				} else if (mode.equals("clock_in")) {  // CLOCK IN
					setUIForClockIn();
				}
			}
		}
	}

	private void setUIForClockOut() {
		// Rebuilding the menu makes onCreateOptionsMenu run again and inflate the menu for the
		// current mode.
		invalidateOptionsMenu();  // redraw the action bar

		String clockedInForDateYYYYMMDD = TimesheetUtilities.getLastClockedIn(ClockInActivity.this);
		String clockedInForDateHumanReadable = HYDateTime.displayDateWithWords(clockedInForDateYYYYMMDD);
		String titleStringHumanReadable = HYDateTime.displayDateWithWordsWithDayOfWeek(clockedInForDateYYYYMMDD);

		// set title to date active timesheet is for
		getSupportActionBar().setTitle(titleStringHumanReadable);

		clockInNotWorkingButton.setText("Delete Timesheet for " + clockedInForDateHumanReadable);
		clockInNotWorkingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteTimesheetButtonPressed();
			}
		});
		clockInBreak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				breakButtonPressed();
			}
		});
		clockInOvertime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				overtimeButtonPressed();
			}
		});
		clockInBreak.setVisibility(View.VISIBLE);
		clockInOvertime.setVisibility(View.VISIBLE);
	}

	/**
	 * Also used after a clock out when the user says they are working, so it resets title, button
	 * text and listener, and hides break and overtime.
	 */
	private void setUIForClockIn() {
		invalidateOptionsMenu();  // redraw the action bar

		clockInNotWorkingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				notWorkingButtonPressed();
			}
		});
		getSupportActionBar().setTitle(R.string.timesheet);  // just show "Timesheet" as title
		clockInBreak.setVisibility(View.GONE);
		clockInOvertime.setVisibility(View.GONE);
		clockInNotWorkingButton.setText(R.string.not_working);
	}


	/**
	 * The menu depends on mode; any other value leaves the action bar without a clock item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		if (mode.equals("clock_in")) {  // CLOCK IN
			getMenuInflater().inflate(R.menu.clock_in, menu);

		} else if (mode.equals("clock_out")) {  // CLOCK OUT
			getMenuInflater().inflate(R.menu.clock_out, menu);

		}
		return true;
	}

	/**
	 * The picker starts at the device's current local time in 24-hour form, matching the "HH:MM"
	 * strings that are stored.
	 */
	private void setUpTimePicker() {

		// get current time
		final Calendar c = Calendar.getInstance();
		int defaultHour = c.get(Calendar.HOUR_OF_DAY);
		int defaultMinute = c.get(Calendar.MINUTE);


		timePicker.setIs24HourView(true);
		timePicker.setHour(defaultHour);
		timePicker.setMinute(defaultMinute);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.clockIn) {  // user tapped Clock In

			clockInButtonPressed();

		} else if (item.getItemId() == R.id.clockOut) {  // user tapped Clock Out

			clockOutButtonPressed();
		}

		return super.onOptionsItemSelected(item);
	}


	// -----------------------------------------------
	// -----------------------------------------------
	// CLOCK IN BUTTON
	// -----------------------------------------------
	// -----------------------------------------------

	private void clockInButtonPressed() {

		// read values from time picker
		Integer hour = timePicker.getHour();
		Integer minute = timePicker.getMinute();

		String minuteString = String.valueOf(minute);
		if (minute < 10) {  // handle edge case when time picker minute = 7, make it = "07"
			minuteString = "0" + minuteString;
		}

		String hourString = String.valueOf(hour);
		if (hour < 10) {  // handle edge case when time picker hour = 7, make it = "07"
			hourString = "0" + hourString;
		}

		String timeStringHHMM = hourString + ":" + minuteString;  // returns as HH:MM 24 hour time

		Timber.d("clockInButtonPressed(): %s", timeStringHHMM);

		// create Timesheet object using data from UI
		Timesheet timesheet = new Timesheet();
		// The local UUID must be set before saving: the realm write, the last clock-in setting and
		// the queue item all refer to it.
		timesheet.setUuidLocal();
		timesheet.setStartTime(timeStringHHMM);
		timesheet.setDate(HYDateTime.getTodaysDate());  // clock in is for today

		// add to realm
		Realm realm = Realm.getDefaultInstance();
		// The realm write is committed before the queue item is created, so the queued item refers
		// to a timesheet that is already stored.
		realm.beginTransaction();
		realm.copyToRealmOrUpdate(timesheet);
		realm.commitTransaction();
		realm.close();

		// store today's date as the last clock-in date
		TimesheetUtilities.setLastClockInDateAsToday(ClockInActivity.this, timesheet.getUuidLocal());

		// add to queue
		QueueUtilities queueUtilities = new QueueUtilities();
		queueUtilities.createQueueItem(QueueUtilities.QueueModel.TIMESHEET, QueueUtilities.QueueAction.NEW,
				timesheet.getUuidLocal());

		queueUtilities.flushQueue(getApplicationContext());

		finish();  // close Activity

	}

	/**
	 * Marks the day as not working without creating any timesheet.
	 */
	private void notWorkingButtonPressed() {
		Timber.d("notWorkingButtonPressed()");

		// mark the last clock-in date as not working
		TimesheetUtilities.setLastClockInDateAsNotWorking(ClockInActivity.this);

		finish();
	}

	/**
	 * Local settings are cleared only on OK; Cancel or dismissing the dialog leaves them as they
	 * are.
	 */
	private void deleteTimesheetButtonPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ClockInActivity.this);
		builder.setMessage(getString(R.string.please_confirm));
		builder.setCancelable(true);
		builder.setPositiveButton(
				R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						deleteTimesheet();
						dialog.cancel();
					}
				});
		builder.setNegativeButton(
				R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	private void breakButtonPressed() {
		showSelectTime(TimeMode.BREAK);
	}

	private void overtimeButtonPressed() {
		showSelectTime(TimeMode.OVERTIME);
	}

	/**
	 * Only the local timesheet settings are cleared here; this method touches no realm record and
	 * queues nothing.
	 */
	private void deleteTimesheet() {
		Timber.d("deleteTimesheet()");

		// clear all local timesheet settings
		TimesheetUtilities.clearLocalTimesheetSettings(ClockInActivity.this);
	}


	// -----------------------------------------------
	// -----------------------------------------------
	// BREAK AND OVERTIME BUTTONS
	// -----------------------------------------------
	// -----------------------------------------------

	private void showSelectTime(final TimeMode mode) {

		// get current time
		final Calendar c = Calendar.getInstance();
		// The current time is read but replaced by 00:00 for both break and overtime, so the
		// dialog picks a duration, not a time of day.
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);

		// set start time to 0:00 if user is selecting overtime or break
		if (mode.equals(TimeMode.OVERTIME) || mode.equals(TimeMode.BREAK)) {
			mHour = 0;
			mMinute = 0;
		}

		boolean is24HourView = true;

		// Launch Time Picker Dialog
		TimePickerDialog timePickerDialog = new TimePickerDialog(ClockInActivity.this,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
						String minuteString = String.valueOf(selectedMinute);
						if (selectedMinute < 10) {  // handle edge case when time picker minute = 7, make it = "07"
							minuteString = "0" + minuteString;
						}
						String hourString = String.valueOf(selectedHour);
						if (selectedHour < 10) {  // handle edge case when time picker hour = 7, make it = "07"
							hourString = "0" + hourString;
						}

						// e.g. 1 hour 30 minutes gives "01:30".
						String timeString = hourString + ":" + minuteString;
						setTimeForMode(mode, timeString);  // save data to the appropriate field
					}
				}, mHour, mMinute, is24HourView);
		timePickerDialog.setTitle(getApplicationContext().getString(titleForTimeMode(mode)));
		timePickerDialog.show();

	}

	private int titleForTimeMode(final TimeMode mode) {
		switch (mode) {
			case OVERTIME:
				return R.string.timesheets_overtime;
			case BREAK:
				return R.string.timesheets_break;
			default:
				return 0;
		}
	}

	/**
	 * Stores a picked duration. Overtime stays "HH:MM"; break becomes total minutes. Both stay in
	 * fields until clock out writes them.
	 */
	private void setTimeForMode(final TimeMode mode, String time) {
		String title = getApplicationContext().getString(titleForTimeMode(mode));
		Timber.d("setTimeForMode() %s %s", mode, time);

		switch (mode) {
			case OVERTIME:
				clockInOvertime.setText(title + ": " + time);
				overtime = time;
				break;
			case BREAK:
				clockInBreak.setText(title + ": " + time);
				// convert HH:MM into total minutes
				String[] breakParts = time.split(":");
				// e.g. "01:30" gives 1 * 60 + 30 = 90, stored as "90".
				Integer breakMinsInt = (Integer.valueOf(breakParts[0]) * 60) + Integer.valueOf(breakParts[1]);
				breakMins = String.valueOf(breakMinsInt);
				break;
			default:
				break;
		}
	}


	// -----------------------------------------------
	// -----------------------------------------------
	// CLOCK OUT BUTTON
	// -----------------------------------------------
	// -----------------------------------------------

	private void clockOutButtonPressed() {
		Timber.d("clockOutButtonPressed()");

		// get Timesheet object that is being stored locally, so it can be finished off
		Timesheet activeTimesheet = TimesheetUtilities.getActiveTimesheet(ClockInActivity.this);

		// Without an active timesheet there is nothing to finish, but the local settings are still
		// cleared.
		if (activeTimesheet != null) {

			// read values from time picker
			Integer hour = timePicker.getHour();
			Integer minute = timePicker.getMinute();

			String minuteString = String.valueOf(minute);
			if (minute < 10) {  // handle edge case when time picker minute = 7, make it = "07"
				minuteString = "0" + minuteString;
			}

			String hourString = String.valueOf(hour);
			if (hour < 10) {  // handle edge case when time picker hour = 7, make it = "07"
				hourString = "0" + hourString;
			}

			String timeStringHHMM = hourString + ":" + minuteString;  // returns as HH:MM 24 hour time

			Timber.d("clockOutButtonPressed(): %s", timeStringHHMM);

			// store this as end time
			Realm realm = Realm.getDefaultInstance();
			// The setters run inside the transaction, which Realm requires if activeTimesheet is a
			// managed object.
			realm.beginTransaction();
			// If the break or overtime dialog was never used, null is written for that field.
			activeTimesheet.setOvertime(overtime);
			activeTimesheet.setBreakMins(breakMins);
			activeTimesheet.setEndTime(timeStringHHMM);

			realm.copyToRealmOrUpdate(activeTimesheet);
			realm.commitTransaction();
			realm.close();

			// add to queue
			QueueUtilities queueUtilities = new QueueUtilities();
			// Queued with action NEW, as on clock in, under the same local UUID.
			queueUtilities.createQueueItem(QueueUtilities.QueueModel.TIMESHEET, QueueUtilities.QueueAction.NEW,
					activeTimesheet.getUuidLocal());
			queueUtilities.flushQueue(getApplicationContext());

			// clear all local timesheet settings, after the active timesheet was queued
			TimesheetUtilities.clearLocalTimesheetSettings(ClockInActivity.this);

			// ask user if they're working today
			askUserIfWorkingToday();

		} else {
			Timber.e("clockOutButtonPressed() - getActiveTimesheet NOT FOUND");

			// clear all local timesheet settings
			TimesheetUtilities.clearLocalTimesheetSettings(ClockInActivity.this);
		}

	}

	/**
	 * The screen stays open after clocking out. "Yes" switches it to clock-in mode for a new
	 * timesheet; "No" marks the day as not working and closes it.
	 */
	private void askUserIfWorkingToday() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ClockInActivity.this);
		builder.setMessage(getString(R.string.are_you_working_today));
		builder.setCancelable(true);
		builder.setPositiveButton(
				R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// mode must change before setUIForClockIn, whose menu rebuild reads it.
						ClockInActivity.this.mode = "clock_in";
						setUIForClockIn();
						dialog.cancel();

					}
				});
		builder.setNegativeButton(
				R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// mark the last clock-in date as not working
						TimesheetUtilities.setLastClockInDateAsNotWorking(getApplicationContext());

						dialog.cancel();
						finish();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}


}
