/*
 * A settings screen for timesheets. It binds five buttons and attaches their listeners in
 * setUpClickListeners. The default clock-in button builds a timesheet that starts at 09:00 on a
 * fixed date. It saves the timesheet to Realm, queues it as NEW and flushes the queue, then
 * records it as the last clock-in. A switch shows the current user's useTimesheets flag and writes
 * it back. The admin button wipes the local timesheet settings, so the clock-in state starts over.
 */
package com.quatezo.quatezo.views.timesheets;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Timesheet;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.models.QueueUtilities;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Timesheet settings, including a test clock-in and clearing the local timesheet settings.
 */
public class TimesheetSettingsActivity extends AppCompatActivity {

	@BindView(R.id.clock_in_use_timesheets_button) Button useTimesheetsButton;
	@BindView(R.id.timesheet_default_clock_in_time) Button defaultClockInButton;
	@BindView(R.id.timesheet_default_clock_out_time) Button defaultClockOutButton;
	@BindView(R.id.timesheet_default_break_time) Button defaultBreakButton;
	@BindView(R.id.timesheet_admin_clear_clock_in) Button adminClearTimesheetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timesheet_settings);

		// This must come after setContentView so the bound button fields exist before
		// setUpClickListeners uses them.
		ButterKnife.bind(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// log the mode passed in, if any
		if (getIntent() != null) {
			// The mode extra is only logged here and never changes how the screen behaves.
			if (getIntent().getStringExtra("mode") != null) {
				Timber.d("onCreate() mode = %s", getIntent().getStringExtra("mode"));
			}
		}

		getSupportActionBar().setTitle(R.string.settings);

		setUpClickListeners();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.home) {
			finish();
		}
		finish();
		return super.onOptionsItemSelected(item);
	}

	private void setUpClickListeners() {
		defaultClockInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Timber.d("defaultClockInButton onClick()");

				// --------------------
				// clock in
				// --------------------

				// clock in at 9:00 AM
				Integer hour = 9;
				Integer minute = 0;

				// Both parts are padded to two digits: hour 9 gives "09" and minute 0 gives "00",
				// so the start time is "09:00".
				String minuteString = String.valueOf(minute);
				if (minute < 10) {  // handle edge case when minute = 7, make it = "07"
					minuteString = "0" + minuteString;
				}

				String hourString = String.valueOf(hour);
				if (hour < 10) {  // handle edge case when hour = 7, make it = "07"
					hourString = "0" + hourString;
				}

				String timeStringHHMM = hourString + ":" + minuteString;  // returns as HH:MM 24 hour time

				Timber.d("clockInButtonPressed(): %s", timeStringHHMM);

				// create new local timesheet object
				Timesheet timesheet = new Timesheet();
				// The local UUID must be set before the save, because the queue item and the last
				// clock-in record both point to the timesheet by this id.
				timesheet.setUuidLocal();
				timesheet.setStartTime(timeStringHHMM);

				// clock in for a fixed date
				timesheet.setDate("2018-03-01");

				// add to realm
				Realm realm = Realm.getDefaultInstance();
				realm.beginTransaction();
				// copyToRealmOrUpdate writes over any stored timesheet that has the same key
				// instead of adding a second one.
				realm.copyToRealmOrUpdate(timesheet);
				realm.commitTransaction();
				realm.close();

				// add to queue
				QueueUtilities queueUtilities = new QueueUtilities();
				// The timesheet is committed to Realm before it is queued, so the flush can find
				// it by its UUID.
				queueUtilities.createQueueItem(
						QueueUtilities.QueueModel.TIMESHEET,
						QueueUtilities.QueueAction.NEW,
						timesheet.getUuidLocal()
				);
				queueUtilities.flushQueue(getApplicationContext());

				// set last clock-in date as same date as the new timesheet
				TimesheetUtilities.setLastClockInDateAsDate(
						getApplicationContext(),
						"2018-03-01",
						timesheet.getUuidLocal()
				);

			}
		});

		defaultClockOutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		defaultBreakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// The switch shows and sets the user's useTimesheets flag, which the next sync sends.
		final User user = ObjectSearch.getCurrentUser();
		((CompoundButton) useTimesheetsButton).setChecked(user != null && Boolean.TRUE.equals(user.getUseTimesheets()));
		useTimesheetsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no current user, the switch still changes on screen but nothing is saved.
				if (user == null) {
					return;
				}
				Realm realm = Realm.getDefaultInstance();
				// Changing a Realm object has to happen inside a write transaction. The new value
				// is read from the switch after the click has already toggled it.
				realm.beginTransaction();
				user.setUseTimesheets(((CompoundButton) useTimesheetsButton).isChecked());
				realm.commitTransaction();
				realm.close();
			}
		});

		adminClearTimesheetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The application context is used so the clearing does not depend on this
				// activity's lifetime.
				TimesheetUtilities.clearLocalTimesheetSettings(getApplicationContext());
			}
		});

	}

}
