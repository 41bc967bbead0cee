/*
 * Shows one team member's timesheets on a month calendar, with a detail panel for the chosen day.
 * onCreate reads the member id and name from the intent and wires up the calendar listeners, the
 * controller callback and the jobs button. It then asks the controller for the month on screen.
 * Each fetch covers a whole month, from its first day to its last. When the controller answers,
 * didGetTimesheets highlights the days that have timesheets and refills the panel for
 * selectedDate, or for today if none is set. The date listener and the callback write selectedDate
 * and selectedTimesheet, and the jobs button and getSelectedTimesheet read them.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.TimesheetsFragmentController;
import com.quatezo.quatezo.controllers.TimesheetsFragmentControllerCallback;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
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

import timber.log.Timber;

public class TeamMemberTimesheetActivity extends Activity {

    //controllers
    private TimesheetsFragmentController controller;

    //view variables
    @BindView(R.id.timesheets_calendarView) MaterialCalendarView timesheetCalendarView;
    @BindView(R.id.start_time_txt) TextView startTimetxt;
    @BindView(R.id.end_time_txt) TextView endTimeTxt;
    @BindView(R.id.break_time_txt) TextView breakTimeTxt;
    @BindView(R.id.total_hours_txt) TextView totalHoursTxt;
    @BindView(R.id.overtime_txt) TextView overtimeTxt;
    @BindView(R.id.timesheet_notes_txt) TextView timesheetNotesTxt;
    @BindView(R.id.start_time_layout) LinearLayout start_time_layout;
    @BindView(R.id.end_time_layout) LinearLayout end_time_layout;
    @BindView(R.id.start_end_line) View start_end_line;
    @BindView(R.id.timesheets_stats_line) View timesheets_stats_line;
    @BindView(R.id.timesheets_stats_layout) LinearLayout timesheets_stats_layout;
    @BindView(R.id.timesheets_duration_layout) LinearLayout timesheets_duration_layout;
    @BindView(R.id.timesheets_overtime_duration_layout) LinearLayout timesheets_overtime_duration_layout;
    @BindView(R.id.timesheets_notes_layout) LinearLayout timesheets_notes_layout;
    @BindView(R.id.timesheet_jobs_button) Button jobsBtn;
    @BindView(R.id.current_tab_title) TextView tabTitle;

    //state variables
    private TimesheetJSON selectedTimesheet;
    private Integer teamMemberId;
    private String teamMemberName;
    private String selectedDate;

    /**
     * Highlights the days that have timesheets. It is created in setUpCalendar and given new days
     * by updateDecorator, so setUpCalendar must run before any controller result arrives.
     */
    TimesheetDecorator decorator;

    /**
     * Creates the controller at construction, so setUpController and getTimesheets in onCreate can
     * use it.
     */
    public TeamMemberTimesheetActivity(){
        //public constructor required
        controller = new TimesheetsFragmentController();
    }

    /**
     * The order of setup calls matters. Views must be bound before any setup touches them. The
     * calendar, with its decorator, and the callback must both exist before the first fetch,
     * because the callback draws on the decorator.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member_timesheet);
        ButterKnife.bind(this);

        getIntentExtras();
        setUpCalendar();
        setUpController();
        setUpButtons();

        // Loads the month the calendar currently shows.
        getTimesheets(timesheetCalendarView.getCurrentDate().getDate());
    }

    /**
     * With no extras, teamMemberId and teamMemberName stay null and the title is left unchanged.
     * When the bundle exists but lacks the key, Bundle.getInt gives 0.
     */
    private void getIntentExtras(){
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null){
            teamMemberId = intentBundle.getInt("team_member_id");
            teamMemberName = intentBundle.getString("team_member_name");

            tabTitle.setText(teamMemberName);
        }
    }

    /**
     * Returns the timesheet for the chosen day. When none is held but a day has been chosen, it
     * builds and stores a blank timesheet carrying only that date, so later calls return that same
     * object. It returns null only when neither a timesheet nor a date has been chosen.
     */
    public TimesheetJSON getSelectedTimesheet(){
        if (selectedTimesheet!=null){
            Timber.d("getSelectedTimesheet: Selected Timesheet ID %s Date %s", selectedTimesheet.getId(), selectedTimesheet.getDate());
        } else {
            if (selectedDate!=null){
                selectedTimesheet = new TimesheetJSON();
                selectedTimesheet.setDate(selectedDate);
            } else {
                Timber.d("getSelectedTimesheet: selectedDate == null");
            }
        }

        return selectedTimesheet;
    }

    /**
     * Fetches the month currently displayed again; the result refreshes the highlights and the
     * panel through the controller callback.
     */
    public void reloadCurrentView(){
        getTimesheets(timesheetCalendarView.getCurrentDate().getDate());
    }


    /**
     * Called only from onCreate, where selectedDate is still null, so it always selects today and
     * hides the detail panel until data arrives.
     */
    private void setUpCalendar(){
        //check is selected date is null
        if (selectedDate == null){
            Date date = new Date();
            timesheetCalendarView.setSelectedDate(date);
            setNoTimesheetView();
        }

        decorator = new TimesheetDecorator();
        timesheetCalendarView.addDecorator(decorator);

        //set listener for month changed
        timesheetCalendarView.setOnMonthChangedListener(
                new OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                        // Any day of the new month works, since getTimesheets widens it to the
                        // whole month.
                        Date calendarDate = date.getDate();
                        getTimesheets(calendarDate);
                    }
                }
        );

        //set listener for date selected
        timesheetCalendarView.setOnDateChangedListener(
                new OnDateSelectedListener() {
                    // Looks up the chosen day through the controller. It keeps the day as a string
                    // in selectedDate so the callback can reselect it after a later fetch.
                    @Override
                    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                        //get the timesheet for the date selected
                        Timber.d("onDateSelected: CalendarDay %s",date);
                        Timber.d("onDateSelected: CalendarDay.getDate %s",date.getDate());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date.getDate());
                        Timber.d("onDateSelected: %s",calendar.getTime());

                        // This string becomes selectedDate, which the callback later parses back
                        // with stringYYYMMDDToDate, so both must use the same format.
                        String stringDate = HYDateTime.dateToString(calendar.getTime());

                        selectedDate = stringDate;

                        //check if timesheet for date already exists
                        TimesheetJSON timesheet = controller.getTimesheetForDate(stringDate);

                        if (timesheet!=null){
                            Timber.d("onDateSelected: Timesheet %s found for date", timesheet.getId());
                            selectedTimesheet = timesheet;
                        } else {
                            // With no timesheet for the day, a blank one carrying only the date is
                            // held instead, so selectedTimesheet is never null after a selection.
                            selectedTimesheet = new TimesheetJSON();
                            selectedTimesheet.setDate(stringDate);
                            Timber.d("onDateSelected: Timesheet not found for date");
                        }

                        Timber.d("onDateSelected: Selected Timesheet ID %s Date %s", selectedTimesheet.getId(), selectedTimesheet.getDate());

                        // Passes the lookup result, not selectedTimesheet, so a day without a
                        // timesheet hides the panel even though a blank placeholder is held.
                        setUpTimesheetValues(timesheet);
                    }
                }
        );
    }

    /**
     * Fills and shows every detail view for a timesheet, or hides them all for null. The views
     * shown here must match the views hidden in setNoTimesheetView.
     */
    private void setUpTimesheetValues(TimesheetJSON timesheet){
        if (timesheet !=null){
            startTimetxt.setText(timesheet.getStart_time());
            endTimeTxt.setText(timesheet.getEnd_time());
            if (timesheet.getBreak_mins()!=null){
                if (!timesheet.getBreak_mins().isEmpty()){
                    // break_mins is a string of whole minutes; a non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    Integer breakMins = Integer.valueOf(timesheet.getBreak_mins());

                    // Splits the minutes into hours and remainder. For example, 75 gives 1 and 15,
                    // shown as 01:15, and 5 gives 00:05. 600 gives 10:00, since only values below
                    // 10 get a leading zero.
                    Integer hrs = breakMins / 60;
                    Integer min = breakMins % 60;

                    String hoursString = String.valueOf(hrs);
                    String minsString = String.valueOf(min);

                    if (hrs<10){
                        // Prepending the char '0' to a String concatenates, so 1 becomes "01"
                        // rather than a numeric sum.
                        hoursString = '0' + hoursString;
                    }

                    if (min<10){
                        minsString = '0' + minsString;
                    }

                    breakTimeTxt.setText(hoursString + ':' + minsString);
                } else {
                    // An empty or missing break time shows as 00:00, the same as zero minutes.
                    breakTimeTxt.setText("00:00");
                }
            } else {
                breakTimeTxt.setText("00:00");
            }

            totalHoursTxt.setText(timesheet.getNormal_duration());
            // Missing overtime shows 00:00, while normal duration and notes are set as given.
            if (timesheet.getOvertime()==null){
                overtimeTxt.setText("00:00");
            } else {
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
     * Hides every detail view and the jobs button, so the job history cannot be opened while no
     * timesheet is shown.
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
     * Each tap opens the job history for whatever timesheet is selected at that moment.
     */
    public void setUpButtons(){
        jobsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openObjectJobs();
            }
        });
    }

    /**
     * Does nothing when no timesheet is selected. Otherwise it opens the job history in timesheet
     * mode with the selected timesheet's id.
     */
    private void openObjectJobs(){
        if (selectedTimesheet!=null){
            Intent intent = new Intent(this, ObjectJobHistoryActivity.class);
            intent.putExtra("mode","timesheet");
            intent.putExtra("object_id",selectedTimesheet.getId());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Runs after each controller fetch. The success flag is only logged, so the highlights and the
     * panel are redrawn from whatever the controller then holds.
     */
    private void setUpController(){
        //set up callback
        controller.setCallback(new TimesheetsFragmentControllerCallback(){
            @Override
            public void didGetTimesheets(Boolean success, String timesheets_message) {
                Timber.d("didGetTimesheets success = %s", success);

                showTimesheetDatesOnCalendar();
                // On the first load no day has been chosen yet, so today is selected and looked
                // up.
                if (selectedDate == null){
                    Timber.d("selectedDate==null");
                    Date date = new Date();
                    timesheetCalendarView.setSelectedDate(date);
                    selectedTimesheet = controller.getTimesheetForDate(HYDateTime.dateToString(date));

                    setUpTimesheetValues(selectedTimesheet);
                } else {
                    // Reselects the stored day after a fetch, for example after a month change. If
                    // parsing yields null, the selection and panel are left as they were.
                    Date date = HYDateTime.stringYYYMMDDToDate(selectedDate);
                    if (date!=null){
                        timesheetCalendarView.setSelectedDate(date);
                        selectedTimesheet = controller.getTimesheetForDate(selectedDate);
                        setUpTimesheetValues(selectedTimesheet);
                    }
                }

            }
        });

    }

    /**
     * Turns any date into the first and last day of its month and asks the controller for that
     * span for this team member. For example, any day in February of a leap year gives the 1st and
     * the 29th. Only the day field changes, so the year and month come from the given date.
     */
    private void getTimesheets(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // getActualMinimum and getActualMaximum read the real length of this month, so 30-day
        // months and February end on the right day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Timber.d("first day of month shown %s", calendar.getTime());

        String start_date_string = HYDateTime.dateToString(calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Timber.d("last day of month shown %s", calendar.getTime());

        String end_date_string = HYDateTime.dateToString(calendar.getTime());

        controller.getTimesheets(start_date_string, end_date_string, teamMemberId);
    }


    /**
     * Rebuilds the highlighted days from the controller's timesheet dates; the HashSet drops a
     * date string that appears more than once.
     */
    private void showTimesheetDatesOnCalendar(){

        //set event dates
        List<String> dates = controller.getTimesheetDates();
        Timber.d("showTimesheetDatesOnCalendar: dates.size = %s", dates.size());
        Collection<CalendarDay> days = new HashSet<>();
        for (int i=0;i<dates.size();i++){

            String date_string = dates.get(i);
            //date string in format yyyy-mm-dd
            String[] dateparts = date_string.split("-");

            // The month is reduced by one to match the zero-based months of java.util.Calendar,
            // which this CalendarDay.from call expects; for example, month part 03 becomes index
            // 2. A string not in year-month-day form makes the array index or Integer.valueOf
            // throw.
            CalendarDay calendarDay = CalendarDay.from(Integer.valueOf(dateparts[0]),Integer.valueOf(dateparts[1])-1,Integer.valueOf(dateparts[2]));
            days.add(calendarDay);

            Timber.d("showTimesheetDatesOnCalendar: date_string %s calendar day %s",date_string,calendarDay);
        }
        updateDecorator(days);
    }

    /**
     * Hands the new day set to the decorator. invalidateDecorators makes the calendar redraw with
     * it; without that call the old highlights stay on screen.
     */
    private void updateDecorator(Collection<CalendarDay> dates){
        Timber.d("updateDecorator: setting %s dates highlights",dates.size());
        decorator.setDates(dates);
        timesheetCalendarView.invalidateDecorators();
    }

    /**
     * Closes the activity; the View parameter gives it the shape of a layout click handler.
     */
    public void goBack(View view){
        finish();
    }
}
