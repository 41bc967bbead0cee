/*
 * Shows a month calendar of timesheets, marks the days that have one, and fills a detail panel for
 * the picked day or shows a button to create an entry. Month changes, tab-bar triggers and reloads
 * work out the month's first and last day and ask the TimesheetsFragmentController to fetch that
 * range. Its didGetTimesheets callback refreshes the day markers and re-applies the selected date.
 * Picking a day reads only from data the controller already holds. selectedDate,
 * selectedTimesheet, the controller and the sync times live on the fragment and survive view
 * recreation, while bound view fields are null between onDestroyView and the next onCreateView.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.TimesheetsFragmentController;
import com.quatezo.quatezo.controllers.TimesheetsFragmentControllerCallback;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.activity.ObjectJobHistoryActivity;
import com.quatezo.quatezo.views.timesheets.TimesheetDecorator;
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

public class TimeSheetFragment extends Fragment {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so every view field
     * below can be used only while the view exists.
     */
    @BindView(R.id.timesheets_calendarView)
    MaterialCalendarView timesheetCalendarView;
    @BindView(R.id.start_time_txt)
    TextView startTimetxt;
    @BindView(R.id.end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.break_time_txt)
    TextView breakTimeTxt;
    @BindView(R.id.total_hours_txt)
    TextView totalHoursTxt;
    @BindView(R.id.overtime_txt)
    TextView overtimeTxt;
    @BindView(R.id.timesheet_notes_txt)
    TextView timesheetNotesTxt;

    /**
     * Row containers and divider lines that are hidden or shown together with the text fields by
     * setUpTimesheetValues and setNoTimesheetView.
     */
    @BindView(R.id.start_time_layout)
    LinearLayout start_time_layout;
    @BindView(R.id.end_time_layout)
    LinearLayout end_time_layout;
    @BindView(R.id.start_end_line)
    View start_end_line;
    @BindView(R.id.timesheets_stats_line)
    View timesheets_stats_line;
    @BindView(R.id.timesheets_stats_layout)
    LinearLayout timesheets_stats_layout;
    @BindView(R.id.timesheets_duration_layout)
    LinearLayout timesheets_duration_layout;
    @BindView(R.id.timesheets_overtime_duration_layout)
    LinearLayout timesheets_overtime_duration_layout;
    @BindView(R.id.timesheets_notes_layout)
    LinearLayout timesheets_notes_layout;
    /**
     * Visible when the selected day has no timesheet; tapping it starts a new one for
     * selectedDate.
     */
    @BindView(R.id.timesheet_no_entry_for_date_button_2)
    Button timesheet_no_entry_for_date_button_2;
    @BindView(R.id.timesheet_jobs_button)
    Button jobsBtn;

    /**
     * Recreated and re-added to the calendar on every setUpCalendar call; updateDecorator feeds it
     * the set of days to highlight.
     */
    TimesheetDecorator decorator;
    Unbinder unbinder;

    /**
     * Receives the placeholder timesheet when the no-entry button is tapped; it may stay null, in
     * which case fireCallback only logs an error.
     */
    TimeSheetFragmentCallback callback;
    public void setCallback(TimeSheetFragmentCallback callback) {
        this.callback = callback;
    }

    private void fireCallback(TimesheetJSON t){
        if(callback != null)
            callback.clickedNewTimesheet(t);
        else
            Timber.e("fireCallback == null");
    }

    /**
     * Day currently picked, in HYDateTime.dateToString form; null until the first view creation
     * sets it to today.
     */
    private String selectedDate;
    /**
     * Either a loaded timesheet for selectedDate or a placeholder that holds only that date; it
     * can also be null after a fetch finds nothing for the day.
     */
    private TimesheetJSON selectedTimesheet;

    /**
     * Returns the loaded timesheet if there is one. Otherwise it creates and caches a placeholder
     * carrying just selectedDate, so callers always get a date to create against. It returns null
     * only when neither a timesheet nor a date is known.
     */
    public TimesheetJSON getSelectedTimesheet() {
        if(this.selectedTimesheet != null)
            Timber.d("getSelectedTimesheet: Selected Timesheet ID %s Date %s",selectedTimesheet.getId(),selectedTimesheet.getDate());
        else if(selectedDate != null) {
            this.selectedTimesheet = new TimesheetJSON();
            this.selectedTimesheet.setDate(selectedDate);
        } else
        Timber.d("getSelectedTimesheet: selectedDate == null");
        return this.selectedTimesheet;
    }

    /**
     * Refetches the month the calendar is showing, which can differ from the month of
     * selectedDate.
     */
    public void reloadCurrentView(){
        CalendarDay date = timesheetCalendarView.getCurrentDate();
        getTimesheets(date.getDate());
    }

    /**
     * Attaches the day decorator and the month and day listeners; must run after view binding
     * because it touches timesheetCalendarView.
     */
    private void setUpCalendar(){
        // This runs only on the first view creation. On later recreations the earlier date is kept
        // and re-applied from loaded data in onCreateView or by didGetTimesheets.
        if (selectedDate == null) {
            Date date = new Date();
            selectedDate = HYDateTime.dateToString(date);
            timesheetCalendarView.setSelectedDate(date);
            // Hides the detail panel until data arrives for today.
            setNoTimesheetView();
        }

        decorator = new TimesheetDecorator();

        timesheetCalendarView.addDecorator(decorator);

        // Paging to another month fetches that month's range; the markers update later, in
        // didGetTimesheets.
        timesheetCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                getTimesheets(date.getDate());
            }
        });

        timesheetCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Timber.d("onDateSelected: CalendarDay %s", date);
                Timber.d("onDateSelected: CalendarDay.getDate %s",date.getDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date.getDate());
                Timber.d("onDateSelected: %s",calendar.getTime());
                // Converts the picked day into the same string key the controller uses for
                // lookups.
                String datestring = HYDateTime.dateToString(calendar.getTime());
                selectedDate = datestring;
                // Looks up data the controller has already loaded; no request is made here.
                TimesheetJSON timesheetForDate = controller.getTimesheetForDate(datestring);
                if (timesheetForDate != null) {
                    Timber.d("onDateSelected: Timesheet %s found for date",timesheetForDate.getId());
                    TimeSheetFragment.this.selectedTimesheet = timesheetForDate;
                } else {
                    // With no match, a placeholder for the day is kept so getSelectedTimesheet
                    // sees the new date. The panel below still gets null and switches to the empty
                    // view.
                    TimeSheetFragment.this.selectedTimesheet = new TimesheetJSON();
                    TimeSheetFragment.this.selectedTimesheet.setDate(datestring);
                    Timber.d("onDateSelected: Timesheet not found for date");
                }
                Timber.d("onDateSelected: Selected Timesheet ID %s Date %s",selectedTimesheet.getId(),selectedTimesheet.getDate());
                setUpTimesheetValues(timesheetForDate);

            }
        });
    }

    /**
     * Fills and shows every detail field for a timesheet, or switches to the empty view when given
     * null.
     */
    private void setUpTimesheetValues(TimesheetJSON timesheet) {
        if (timesheet != null) {
            startTimetxt.setText(timesheet.getStart_time());
            endTimeTxt.setText(timesheet.getEnd_time());
            // Break minutes arrive as text. Null or empty shows 00:00; otherwise the total is
            // split into zero-padded hours and minutes. Example: "75" gives 1 hour and 15 minutes,
            // shown as 01:15, and "5" gives 00:05. Integer.valueOf throws NumberFormatException on
            // text that is not a number.
            if (timesheet.getBreak_mins() != null) {
                if (!timesheet.getBreak_mins().isEmpty()) {
                    Integer break_mins_total = Integer.valueOf(timesheet.getBreak_mins());
                    Integer hour = break_mins_total / 60;
                    Integer mins = break_mins_total % 60;
                    String hours_string = String.valueOf(hour);
                    String mins_string = String.valueOf(mins);
                    // Padding adds at most one zero, so 100 or more hours prints three digits; for
                    // example, 6000 minutes gives 100:00.
                    if(hour<10) hours_string="0"+hours_string;
                    if(mins<10) mins_string="0"+mins_string;
                    breakTimeTxt.setText(hours_string+":"+mins_string);
                } else {
                    breakTimeTxt.setText("00:00");
                }
            }else{
                breakTimeTxt.setText("00:00");
            }
            totalHoursTxt.setText(timesheet.getNormal_duration());
            // Missing overtime shows 00:00, while normal duration and notes are shown as they
            // come.
            if(timesheet.getOvertime()==null){
                overtimeTxt.setText("00:00");
            }else {
                overtimeTxt.setText(timesheet.getOvertime());
            }
            timesheetNotesTxt.setText(timesheet.getNotes());
            startTimetxt.setVisibility(View.VISIBLE);
            endTimeTxt.setVisibility(View.VISIBLE);
            breakTimeTxt.setVisibility(View.VISIBLE);
            totalHoursTxt.setVisibility(View.VISIBLE);
            overtimeTxt.setVisibility(View.VISIBLE);
            timesheetNotesTxt.setVisibility(View.VISIBLE);
            jobsBtn.setVisibility(View.VISIBLE);
            timesheet_no_entry_for_date_button_2.setVisibility(View.GONE);

            start_time_layout.setVisibility(View.VISIBLE);
            end_time_layout.setVisibility(View.VISIBLE);
            timesheets_duration_layout.setVisibility(View.VISIBLE);
            timesheets_stats_layout.setVisibility(View.VISIBLE);
            timesheets_overtime_duration_layout.setVisibility(View.VISIBLE);
            timesheets_notes_layout.setVisibility(View.VISIBLE);
            start_end_line.setVisibility(View.VISIBLE);
            timesheets_stats_line.setVisibility(View.VISIBLE);
        } else {
            setNoTimesheetView();
        }
    }

    /**
     * Hides every detail field, row and divider and shows only the no-entry button. It is the
     * exact inverse of the visible branch above, so any new detail view must be added to both.
     */
    private void setNoTimesheetView(){
        Timber.d("Timesheets == null");
        startTimetxt.setVisibility(View.GONE);
        endTimeTxt.setVisibility(View.GONE);
        breakTimeTxt.setVisibility(View.GONE);
        totalHoursTxt.setVisibility(View.GONE);
        overtimeTxt.setVisibility(View.GONE);
        timesheetNotesTxt.setVisibility(View.GONE);
        jobsBtn.setVisibility(View.GONE);
        timesheet_no_entry_for_date_button_2.setVisibility(View.VISIBLE);

        start_time_layout.setVisibility(View.GONE);
        end_time_layout.setVisibility(View.GONE);
        timesheets_duration_layout.setVisibility(View.GONE);
        timesheets_stats_layout.setVisibility(View.GONE);
        timesheets_overtime_duration_layout.setVisibility(View.GONE);
        timesheets_notes_layout.setVisibility(View.GONE);
        start_end_line.setVisibility(View.GONE);
        timesheets_stats_line.setVisibility(View.GONE);

    }

    /**
     * Wires the two buttons. It is called from onCreateView after binding, so the listeners are
     * attached again to each new view.
     */
    public void setUpButtons(){
        timesheet_no_entry_for_date_button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always starts from a fresh placeholder for selectedDate, replacing any loaded
                // timesheet, before handing it to the callback.
                TimeSheetFragment.this.selectedTimesheet = new TimesheetJSON();
                TimeSheetFragment.this.selectedTimesheet.setDate(TimeSheetFragment.this.selectedDate);

                fireCallback(TimeSheetFragment.this.selectedTimesheet);
            }
        });

        jobsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the job history for this timesheet's id in timesheet mode, with request
                // code 1 for the result.
                if(TimeSheetFragment.this.selectedTimesheet!=null) {
                    Intent jobs_intent = new Intent(getContext(), ObjectJobHistoryActivity.class);
                    jobs_intent.putExtra("mode", "timesheet");
                    jobs_intent.putExtra("object_id", TimeSheetFragment.this.selectedTimesheet.getId());
                    startActivityForResult(jobs_intent, 1);
                }
            }
        });
    }

    /**
     * Created with the fragment rather than with the view, so timesheets it has loaded stay
     * available after the view is recreated.
     */
    private TimesheetsFragmentController controller = new TimesheetsFragmentController();

    /**
     * Installs the fetch-finished handler, which runs on every completed getTimesheets call,
     * whether it succeeded or not.
     */
    private void setUpController(){
            controller.setCallback(new TimesheetsFragmentControllerCallback() {
                @Override
                public void didGetTimesheets(Boolean success, String message) {
                    Timber.d("didGetTimesheets success = %s",success);
                    if(success){
                        // Only a successful fetch counts as a sync; shouldRequestSync and
                        // onCreateView both read this value.
                        lastSyncAt = new Date();
                    }

                    // Markers are redrawn even on failure, from whatever dates the controller
                    // holds.
                    showTimesheetDatesOnCalendar();

                    // Re-applies the selection after new data arrives: today when nothing was
                    // picked, otherwise the stored day. This way the panel shows the freshly
                    // loaded values.
                    if(selectedDate==null) {
                        Timber.d("selectedDate==null");
                        Date date = new Date();
                        timesheetCalendarView.setSelectedDate(date);
                        selectedTimesheet = controller.getTimesheetForDate(HYDateTime.dateToString(date));
                        setUpTimesheetValues(selectedTimesheet);
                    }else{
                        Date selectedDate_date = HYDateTime.stringYYYMMDDToDate(selectedDate);
                        // A null calendar here means the view was destroyed before the fetch
                        // finished, and the update is skipped.
                        if(selectedDate_date!=null && timesheetCalendarView!=null) {
                            timesheetCalendarView.setSelectedDate(selectedDate_date);
                            selectedTimesheet = controller.getTimesheetForDate(selectedDate);
                            setUpTimesheetValues(selectedTimesheet);
                        }
                    }
                }
            });
    }

    /**
     * Time of the last successful fetch; null means no fetch has succeeded yet.
     */
    private Date lastSyncAt;
    /**
     * Time the tab bar last triggered a fetch, recorded even when no request could be sent.
     */
    private Date lastSyncAttempt;

    /**
     * Fetches the visible month when the throttle allows it or showDialog forces it.
     */
    public void triggerGetTimesheetsFromTabBar(boolean showDialog){
        if(shouldRequestSync() || showDialog) {
            // Set before the view check, so a trigger while the view is gone still starts the
            // ten-second quiet period.
            lastSyncAttempt = new Date();
            if (timesheetCalendarView != null) {
                CalendarDay date = timesheetCalendarView.getCurrentDate();
                getTimesheets(date.getDate());
            }
        }
    }

    /**
     * Turns any day into its month's full range and requests it. Example: a date in the middle of
     * a 30-day month gives day 1 and day 30 of that month. getActualMaximum covers February and
     * leap years.
     */
    private void getTimesheets(Date calendar_date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar_date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Timber.d("first day of month shown %s",calendar.getTime());
        String first_day = HYDateTime.dateToString(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Timber.d("last day of month shown %s",calendar.getTime());
        String last_day = HYDateTime.dateToString(calendar.getTime());
        // Completion is reported through the callback set in setUpController.
        controller.getTimesheets(first_day,last_day,null);
    }

    /**
     * Converts the controller's date strings into CalendarDay values to highlight. Each string is
     * split on '-' into year, month and day, and the month is lowered by one for CalendarDay.from,
     * so a month part of 03 becomes 2. A string without three numeric parts throws.
     */
    private void showTimesheetDatesOnCalendar() {
        List<String> dates = controller.getTimesheetDates();
        Timber.d("showTimesheetDatesOnCalendar: dates.size = %s", dates.size());
        // A set, so a day listed twice is highlighted only once.
        Collection<CalendarDay> dates_highlight = new HashSet<>();

        for(int i=0;i<dates.size();i++){
            String date_string = dates.get(i);
            String[] splited = date_string.split("-");
            CalendarDay day = CalendarDay.from(Integer.valueOf(splited[0]),Integer.valueOf(splited[1])-1,Integer.valueOf(splited[2]));
            dates_highlight.add(day);
            Timber.d("showTimesheetDatesOnCalendar: date_string %s calendar day %s",date_string,day);
        }

        updateDecorator(dates_highlight);
    }

    /**
     * Skipped when the view or decorator is missing, for example between onDestroyView and the
     * next onCreateView; invalidateDecorators makes the calendar redraw with the new dates.
     */
    private void updateDecorator(Collection<CalendarDay> dates){
        Timber.d("updateDecorator: setting %s dates highlights",dates.size());
        if(decorator!=null && timesheetCalendarView!=null) {
            decorator.setDates(dates);
            timesheetCalendarView.invalidateDecorators();
        }
    }

    /**
     * Throttles tab-bar syncs. No current user gives false, and no earlier attempt gives true.
     * Otherwise a request is allowed only when more than 10 seconds have passed since the last
     * attempt and either no fetch has succeeded or the last success is more than 120 seconds old.
     * Example: an attempt 30 s ago with a success 60 s ago gives false, a success 200 s ago gives
     * true, and an attempt 5 s ago gives false.
     */
    private Boolean shouldRequestSync(){
        User user = ObjectSearch.getCurrentUser();
        if(user!=null){
            if(lastSyncAttempt!=null){
                Date now = new Date();
                double on_sync_success_threshold = 120.0;
                double on_sync_attempt_threshold = 10.0;
                long since_attempt = HYDateTime.getDateDiff(lastSyncAttempt,now, TimeUnit.SECONDS);
                Timber.d("shouldRequestSync() %s seconds passed since last sync attempt. threshold %s",since_attempt,on_sync_attempt_threshold);
                if(since_attempt>on_sync_attempt_threshold) {
                    if(lastSyncAt!=null) {
                        long diffInSeconds_since_success = HYDateTime.getDateDiff(lastSyncAt, now, TimeUnit.SECONDS);
                        Timber.d("shouldRequestSync() %s seconds passed since last sync success. threshold %s",diffInSeconds_since_success,on_sync_success_threshold);
                        if(diffInSeconds_since_success > on_sync_success_threshold){
                            return true;
                        }else{
                            return false;
                        }
                    }else return true;
                }else return false;
            }else {
                Timber.d("shouldRequestSync() lastSyncAttempt == null");
                return true;
            }
        }else {
            Timber.d("shouldRequestSync() user == null");
            return false;
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // BOILERPLATE
    // ----------------------------------------------------------------------------------------------------------------
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private Context mContext;

    /**
     * Packs the two strings into the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static TimeSheetFragment newInstance(String param1, String param2) {
        TimeSheetFragment fragment = new TimeSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework needs to recreate the fragment, so startup
     * values must travel in the newInstance arguments.
     */
    public TimeSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates and binds the layout, then sets up the calendar, the controller and the buttons in
     * that order. Binding must come first because each setup step touches bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);

        setUpCalendar();
        setUpController();
        setUpButtons();
        // Starts with the no-entry button shown; the block below replaces it if data was already
        // loaded.
        timesheet_no_entry_for_date_button_2.setVisibility(View.VISIBLE);

        // When an earlier view already synced, this redraws the markers and the selected day from
        // the controller's cached data instead of waiting for a new fetch.
        if (lastSyncAt != null) {
            showTimesheetDatesOnCalendar();
            Date selectedDate_date = HYDateTime.stringYYYMMDDToDate(selectedDate);
            if (selectedDate_date != null) {
                timesheetCalendarView.setSelectedDate(selectedDate_date);
                selectedTimesheet = controller.getTimesheetForDate(selectedDate);
                setUpTimesheetValues(selectedTimesheet);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets all bound view fields to null; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Forwards a URI to the host listener while one is attached; does nothing after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the context and requires it to implement OnFragmentInteractionListener; otherwise it
     * throws RuntimeException, so the fragment cannot attach to any other host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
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
        // Cleared so the fragment keeps no reference to a host it has left.
        mListener = null;
    }

    /**
     * Contract the host activity must implement; it receives URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
