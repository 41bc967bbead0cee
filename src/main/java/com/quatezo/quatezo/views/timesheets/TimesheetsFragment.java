/*
 * Shows a month calendar of the user's timesheets and the details of the timesheet for whichever
 * day is tapped. Month changes, tab-bar triggers and a return from the timesheet form each ask the
 * controller to fetch the visible month's range. The controller's didGetTimesheets callback then
 * turns its date list into calendar highlights through the decorator. Date selection looks the day
 * up in the controller and fills the break, hours, overtime, notes and start/end views, or shows a
 * button that opens the form for that day. A signed-in user whose clock-in check passes sees the
 * current-timesheet layout instead of the calendar.
 */
package com.quatezo.quatezo.views.timesheets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.TimesheetsFragmentController;
import com.quatezo.quatezo.controllers.TimesheetsFragmentControllerCallback;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.TimesheetUtilities;
import com.quatezo.quatezo.views.forms.TimesheetFormActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TimesheetsFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TimesheetsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TimesheetsFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null before it
     * runs, so any method that touches them must run after the view exists.
     */
    @BindView(R.id.timesheet_calendar) MaterialCalendarView calendar;
    @BindView(R.id.timesheets_1_title) TextView title1;
    @BindView(R.id.timesheets_2_title) TextView title2;
    @BindView(R.id.timesheets_3_title) TextView title3;
    @BindView(R.id.timesheets_1_value) TextView value1;
    @BindView(R.id.timesheets_2_value) TextView value2;
    @BindView(R.id.timesheets_3_value) TextView value3;
    @BindView(R.id.timesheets_notes) TextView notes;
    @BindView(R.id.timesheets_start_time) TextView startTime;
    @BindView(R.id.timesheets_end_time) TextView endTime;
    @BindView(R.id.timesheet_calendar_linear_layout) LinearLayout calendarLayout;
    @BindView(R.id.current_timesheet_linear_layout) LinearLayout currentTimesheetLayout;
    @BindView(R.id.timesheets_detail_scrollview) ScrollView timsheetsDetailScrollView;
    @BindView(R.id.timesheet_no_entry_for_date_button) Button timesheetsNoEntryForDateButton;
    /**
     * Holds the fetched timesheets; the fragment reads dates and per-day timesheets back from it
     * after each fetch.
     */
    private TimesheetsFragmentController controller = new TimesheetsFragmentController();
    TimesheetDecorator decorator;
    /**
     * Set only when didGetTimesheets reports success, and read by shouldRequestSync to apply its
     * 120-second rule.
     */
    private Date lastSyncAt;
    /**
     * Stamped only by triggerGetTimesheetsFromTabBar, and read by shouldRequestSync to apply its
     * 10-second rule.
     */
    private Date lastSyncAttempt;
    /**
     * Day string from HYDateTime.dateToString for the last tapped day; it is null until a day is
     * selected and is sent to the form as the "date" extra.
     */
    private String selectedDate;

    /**
     * Never null after a day has been selected: a day with no timesheet gets a new TimesheetJSON
     * carrying only that day's date.
     */
    public TimesheetJSON selectedTimesheet;
    /**
     * Refetches the month the calendar is showing, not the month of the selected day.
     */
    public void reloadCurrentView() {
        getTimesheets(calendar.getCurrentDate().getDate());
    }

    /**
     * Resets every label and value to its default first, so that nothing from a previously
     * selected day carries over when the new timesheet lacks a field.
     */
    private void setUpTimesheetValues(TimesheetJSON timesheet) {
        title1.setText(R.string.timesheets_break);
        title2.setText(R.string.timesheets_total_hours);
        title3.setText(R.string.timesheets_overtime);
        value1.setText("00:00");
        value2.setText("00:00");
        value3.setText("00:00");
        notes.setText(R.string.timesheets_no_notes);
        startTime.setText(R.string.timesheets_start);
        endTime.setText(R.string.timesheets_end);

        if (timesheet != null) {
            Timber.d("setUpTimesheetValues Timesheet id %s overtime %s", timesheet.getId(), timesheet.getOvertime());
            timsheetsDetailScrollView.setVisibility(View.VISIBLE);
            timesheetsNoEntryForDateButton.setVisibility(View.GONE);
            // Break is stored as a minute count string and shown as hh:mm; for example "75" gives
            // 75 / 60 = 1 and 75 % 60 = 15, shown as "01:15". A non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (timesheet.getBreak_mins() != null && !timesheet.getBreak_mins().isEmpty()) {
                Integer minutes = Integer.valueOf(timesheet.getBreak_mins());
                Integer hours = minutes / 60;
                Integer remainder = minutes % 60;

                String hours_string = String.valueOf(hours);
                String minutes_string = String.valueOf(remainder);
                // Pads only single digits, so 600 minutes shows as "10:00" and hours of 100 or
                // more show with three digits.
                if (hours < 10) {
                    hours_string = "0" + hours_string;
                }
                if (remainder < 10) {
                    minutes_string = "0" + minutes_string;
                }
                value1.setText(hours_string + ":" + minutes_string);
            }
            // Working duration and overtime are shown exactly as received; a null field keeps the
            // "00:00" default set above.
            if (timesheet.getWorking_duration() != null) {
                value2.setText(timesheet.getWorking_duration());
            }
            if (timesheet.getOvertime() != null) {
                value3.setText(timesheet.getOvertime());
            }
            if (timesheet.getNotes() != null) {
                notes.setText(timesheet.getNotes());
            }
            // Start and end read as the localized label, a colon and the raw value; a null value
            // leaves the default label.
            if (timesheet.getStart_time() != null) {
                String string = getString(R.string.start_time);
                string = string + ": " + timesheet.getStart_time();
                startTime.setText(string);
            }
            if (timesheet.getEnd_time() != null) {
                String string = getString(R.string.end_time);
                string = string + ": " + timesheet.getEnd_time();
                endTime.setText(string);
            }
        } else {
            // A null timesheet hides the detail pane and shows the button that opens the form for
            // the selected day.
            timsheetsDetailScrollView.setVisibility(View.GONE);
            timesheetsNoEntryForDateButton.setVisibility(View.VISIBLE);
        }

    }

    private void setUpController() {
        // The callback runs after a fetch and redraws the highlights even when it failed, using
        // whatever dates the controller holds.
        controller.setCallback(new TimesheetsFragmentControllerCallback() {
            @Override
            public void didGetTimesheets(Boolean success, String error) {
                Timber.d("didGetTimesheets success = %s", success);
                // Only a successful fetch counts toward the 120-second freshness window in
                // shouldRequestSync.
                if (success)
                    lastSyncAt = new Date();
                showTimesheetDatesOnCalendar();

                // On the first fetch, before any day has been tapped, today is selected in the
                // calendar.
                if (selectedDate == null) {
                    Date date = new Date();
                   calendar.setSelectedDate(date);
                }
            }
        });
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TimesheetsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TimesheetsFragment.
     */
    public static TimesheetsFragment newInstance(String param1, String param2) {
        TimesheetsFragment fragment = new TimesheetsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the two strings that newInstance put into the arguments bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_timesheets, container, false);
        // Binding must come before the setUp calls because they attach listeners to the bound
        // views.
        ButterKnife.bind(this, v);
        setUpCalendar();
        setUpController();
        setUpButtons();

        // The clocked-in check decides which of the two layouts is visible; only the calendar
        // branch sets the empty state through setUpTimesheetValues(null).
        if (TimesheetUtilities.isUserClockedIn(getContext())) {
            Timber.d("onCreateView() User is clocked in");
            calendarLayout.setVisibility(View.GONE);
            currentTimesheetLayout.setVisibility(View.VISIBLE);
        } else {
            Timber.d("onCreateView() User is NOT clocked in");
            calendarLayout.setVisibility(View.VISIBLE);
            currentTimesheetLayout.setVisibility(View.GONE);
            setUpTimesheetValues(null);
        }

        return v;
    }

    /**
     * Passing force = true skips the throttle; the attempt time is stamped even if the calendar is
     * not yet bound and no fetch is made.
     */
    public void triggerGetTimesheetsFromTabBar(boolean force) {
        if (shouldRequestSync() || force) {
            lastSyncAttempt = new Date();
            if (calendar != null) {
                getTimesheets(calendar.getCurrentDate().getDate());
            }
        }
    }

    /**
     * Returns false when there is no current user. Otherwise it returns true on the first attempt,
     * or when more than 10 s have passed since the last attempt and there has been either no
     * success yet or none in the last 120 s. For example, an attempt 30 s ago and a success 60 s
     * ago give false, while a success 200 s ago gives true.
     */
    private Boolean shouldRequestSync() {
        User currentUser = ObjectSearch.getCurrentUser();
        if (currentUser != null) {
            if (lastSyncAttempt != null) {
                Date currentDate = new Date();
                long diff = HYDateTime.getDateDiff(lastSyncAttempt, currentDate, TimeUnit.SECONDS);
                Double threshold = 10.0;
                Timber.d("shouldRequestSync() %s seconds passed since last sync attempt. threshold %s", diff, threshold);
                if (diff > threshold) {
                    if (lastSyncAt != null) {
                        long diff_since_last_success = HYDateTime.getDateDiff(lastSyncAt, currentDate, TimeUnit.SECONDS);
                        Double threshold_success = 120.0;
                        Timber.d("shouldRequestSync() %s seconds passed since last sync success. threshold %s", diff_since_last_success, threshold_success);
                        if (diff_since_last_success > threshold_success) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                Timber.d("shouldRequestSync() lastSyncAttempt == null");
                return true;
            }
        } else {
            Timber.d("shouldRequestSync() user == null");
        }
        // Reached when there is no user, the attempt was 10 s ago or less, or the last success was
        // 120 s ago or less.
        return false;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching throws a
        // RuntimeException at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed stops calling an activity that has gone away.
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 14 matches the request code in newTimesheet, so any return from the form refetches the
        // month, whatever the result code.
        if (requestCode == 14) {
            Timber.d("Timesheets Fragment - onActivityResult - requestCode 14");
            reloadCurrentView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setUpButtons() {
        // The button is visible only when the selected day has no timesheet.
        timesheetsNoEntryForDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("timesheetsNoEntryForDateButton clicked");
                newTimesheet();
            }
        });
    }

    public void newTimesheet() {
        Intent intent = new Intent(getContext(), TimesheetFormActivity.class);
        Timber.d("newTimesheet newTimesheet for %s", selectedDate);
        // A null selectedDate is passed through unchanged when no day has been selected yet.
        intent.putExtra("date", this.selectedDate);
        startActivityForResult(intent, 14);
    }
    private void setUpCalendar() {
        // The decorator is kept in a field so updateDecorator can swap its date set later without
        // adding it again.
        decorator = new TimesheetDecorator();
        calendar.addDecorator(decorator);

        // Paging to another month fetches that month's whole date range.
        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                getTimesheets(date.getDate());
            }
        });

        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                Timber.d("onDateSelected: CalendarDay %s", date);
                Timber.d("onDateSelected: CalendarDay.getDate %s", date.getDate());
                Calendar c = Calendar.getInstance();
                c.setTime(date.getDate());
                Timber.d("onDateSelected: %s", c.getTime());

                // The day is turned into the same string format the controller uses as its lookup
                // key.
                String date_string = HYDateTime.dateToString(c.getTime());
                selectedDate = date_string;
                TimesheetJSON timesheet = controller.getTimesheetForDate(date_string);
                if (timesheet != null) {
                    Timber.d("onDateSelected: Timesheet %s found for date", timesheet.getId());
                    selectedTimesheet = timesheet;
                } else {
                    selectedTimesheet = new TimesheetJSON();
                    selectedTimesheet.setDate(date_string);
                    Timber.d("onDateSelected: Timesheet not found for date");
                }

                setUpTimesheetValues(timesheet);
            }
        });
    }

    /**
     * Fetches from the first to the last day of the month that contains date.
     */
    private void getTimesheets(Date date) {
        Calendar month = Calendar.getInstance();
        month.setTime(date);

        // getActualMinimum and getActualMaximum follow the real month length, so February ends on
        // 28 or 29 and April on 30.
        month.set(Calendar.DAY_OF_MONTH, month.getActualMinimum(Calendar.DAY_OF_MONTH));
        Timber.d("first day of month shown %s", month.getTime());
        String start_date_string = HYDateTime.dateToString(month.getTime());

        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        Timber.d("last day of month shown %s", month.getTime());
        String end_date_string = HYDateTime.dateToString(month.getTime());

        // The third argument is null here; results arrive through the callback set in
        // setUpController.
        controller.getTimesheets(start_date_string, end_date_string, null);
    }

    /**
     * Each controller date must be year-month-day split by "-"; any other shape makes the index or
     * number parsing throw.
     */
    private void showTimesheetDatesOnCalendar() {
        List<String> dates = controller.getTimesheetDates();
        Timber.d("showTimesheetDatesOnCalendar: dates.size = %s",dates. size());
        // A set, so repeated dates give a single highlight.
        Collection<CalendarDay> calendarDays = new HashSet<>();
        for (int i = 0; i < dates.size(); i++) {
            String date_string = dates.get(i);
            String[] date = date_string.split("-");
            int year = Integer.valueOf(date[0]);
            // The month field is lowered by one for CalendarDay.from, so a month field of "03"
            // becomes 2.
            int month = Integer.valueOf(date[1]) - 1;
            int day = Integer.valueOf(date[2]);
            CalendarDay calendarDay = CalendarDay.from(year, month, day);
            calendarDays.add(calendarDay);
            Timber.d("showTimesheetDatesOnCalendar: date_string %s calendar day %s", date_string, calendarDay);
        }

        updateDecorator(calendarDays);
    }

    /**
     * Replaces the whole highlight set, then invalidates so the calendar redraws with it.
     */
    private void updateDecorator(Collection<CalendarDay> calendarDays) {
        Timber.d("updateDecorator: setting %s dates highlights", calendarDays.size());
        decorator.setDates(calendarDays);
        calendar.invalidateDecorators();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
