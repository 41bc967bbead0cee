/*
 * Fetches statistics for tasks in a completed, reviewed, invoiced or paid status over a chosen
 * date range and lists them in a RecyclerView. onCreateView binds the views, wires the listeners,
 * computes the default one-day range and starts the first fetch. A range change from the 1-day or
 * 7-day segment or the calendar's select button, and a swipe refresh, all run in the same order:
 * set dateFrom and dateTo where needed, clear statsItems through resetItems, then call
 * getStatsFromAPI, which builds the request body from those two fields. The response callback
 * appends to statsItems, sorts it and rebuilds the adapter, while a request counter drops
 * responses from calls that a newer call has replaced.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.adapters.StatsAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StatsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayoutManager mLayoutManager;

    private OnFragmentInteractionListener mListener;

    /**
     * Holds the current range's results. onResponse appends to this list, so resetItems must clear
     * it before each new range is requested, or rows from the previous range would stay on screen.
     */
    private List<StatsJSON> statsItems = new ArrayList<>();

    private int page = 0;
    private Boolean isLoading = false;
    private Boolean hasNextPageGlobal;

    private HYApiRequestIndexBody filters;

    /**
     * Incremented once per request. Each callback captures the value from its own call and applies
     * its response only while that value still equals this field. With two quick taps issuing
     * requests 1 and 2, a late response for request 1 is discarded.
     */
    private int statsRequestId = 0;

    /**
     * Strings from HYDateTime that setFilters copies into the request body. They must be set
     * before getStatsFromAPI runs.
     */
    private String dateFrom;
    private String dateTo;

    /**
     * Only LAST_1_DAY and LAST_7_DAYS make setDateFromAndDateTo compute dates. CUSTOM keeps the
     * dates picked on the calendar.
     */
    private enum TimePeriod {
        LAST_1_DAY,
        LAST_7_DAYS,
        CUSTOM
    }

    /**
     * Starts at LAST_1_DAY, so the first fetch in onCreateView covers today only.
     */
    private TimePeriod statsTimePeriod = TimePeriod.LAST_1_DAY;

    @BindView(R.id.stats_last_1_day)
    TextView statsLast1BtnTxt;

    @BindView(R.id.stats_last_7_days)
    TextView statsLast7BtnTxt;

    @BindView(R.id.stats_custom_days)
    TextView statsCustomBtnTxt;

    @BindView(R.id.stats_custom_calendar_layout)
    RelativeLayout calendarLayout;

    @BindView(R.id.stats_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.stats_refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.stats_calendar_selection_month)
    TextView statsCalendarSelectionMonth;

    @BindView(R.id.stats_calendar_selection_year)
    TextView statsCalendarSelectionYear;

    @BindView(R.id.stats_selection_segment_layout)
    LinearLayout calendarSelectionSegmentLayout;

    @BindView(R.id.stats_custom_calendar)
    MaterialCalendarView calendarView;

    /*
    calendar selection
     */

    @BindView(R.id.stats_custom_calendar_btn)
    Button calendarSelectBtn;

    @BindView(R.id.stats_recycler_view)
    RecyclerView mRecyclerView;

    public StatsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatsFragment.
     */
    public static StatsFragment newInstance(String param1, String param2) {
        StatsFragment fragment = new StatsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_stats, container, false);

        // Binding has to come first because every setup step below uses the bound view fields.
        ButterKnife.bind(this, root);

        setClickListeners();
        initRecyclerView();
        setUpRefresh();
        setUpCalendarView();
        // The dates are computed before the fetch because setFilters reads dateFrom and dateTo.
        setDateFromAndDateTo();
        getStatsFromAPI();

        return root;
    }

    private void setUpRefresh() {
        Timber.d("setUpRefresh");

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                Timber.d("onRefresh");

                // The swipe indicator is hidden at once, and the progress bar shown by
                // getStatsFromAPI signals the load instead.
                refresh.setRefreshing(false);

                resetItems();

                isLoading = true;

                getStatsFromAPI();
            }
        });
    }

    private void setUpCalendarView() {
        //set calendar view to select a range of dates
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);

        // Pre-selects today, so range mode opens with one selected day.
        Date setDate = new Date();
        calendarView.setSelectedDate(setDate);

        /*
        filter by date
         */
        calendarSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("calendarSelectBtn OnClick");

                List<CalendarDay> selectedDays = calendarView.getSelectedDates();

                getFirstAndLastDateFromSelected(selectedDays);
            }
        });

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                // Any manual tap on a day removes the highlight from the month and year shortcuts,
                // because the selection may no longer match either of them.
                statsCalendarSelectionMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                statsCalendarSelectionMonth.setBackground(null);

                statsCalendarSelectionYear.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                statsCalendarSelectionYear.setBackground(null);
            }
        });
    }

    /**
     * Finds the earliest and latest selected days in one scan instead of relying on the list's
     * order, turns them into dateFrom and dateTo, hides the calendar and refetches. With no
     * selection it only shows a toast and keeps the current range. For days 12, 5 and 20, the
     * first pass sets both bounds to 12, then 5 becomes the start and 20 the end.
     */
    private void getFirstAndLastDateFromSelected(List<CalendarDay> selectedDays) {
        if (selectedDays.size() > 0) {
            Date dateFirstSelected = null;
            Date dateLastSelected = null;

            for (int i = 0; i < selectedDays.size(); i++) {
                Date comparedDate = selectedDays.get(i).getDate();

                if (i == 0) {
                    //first time set both to first
                    dateFirstSelected = comparedDate;
                    dateLastSelected = dateFirstSelected;
                } else {
                    // A day cannot be both before the start and after the end, so the else-if
                    // still tests each day against both bounds.
                    if (comparedDate.before(dateFirstSelected)) {
                        dateFirstSelected = comparedDate;
                    } else if (comparedDate.after(dateLastSelected)) {
                        dateLastSelected = comparedDate;
                    }
                }
            }

            dateFrom = HYDateTime.dateToString(dateFirstSelected);
            dateTo = HYDateTime.dateToString(dateLastSelected);

            calendarLayout.setVisibility(View.GONE);
            calendarSelectionSegmentLayout.setVisibility(View.GONE);

            // Old rows are cleared before the fetch because onResponse appends to statsItems.
            resetItems();

            startLoading();
            getStatsFromAPI();
        } else {
            Toast.makeText(getContext(), R.string.no_dates_selected, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Installs an adapter over an empty list right after clearing, so the screen empties before
     * the new data arrives.
     */
    private void resetItems() {
        statsItems.clear();
        statsItems.clear();
        page = 0;
        hasNextPageGlobal = null;

        mRecyclerView.setAdapter(new StatsAdapter(getStats(statsItems), getStatsClickListener()));
        mRecyclerView.invalidate();
    }

    private void setClickListeners() {
        statsLast1BtnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLast1DaysClick();
            }
        });

        statsLast7BtnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLast7DaysClick();
            }
        });

        statsCustomBtnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLastCustomDaysClick();
            }
        });

        statsCalendarSelectionMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatsCalendarSelectionMonthClick();
            }
        });

        statsCalendarSelectionYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatsCalendarSelectionYearClick();
            }
        });
    }

    /**
     * Runs at setup and after every response. Each call replaces the layout manager and gives the
     * adapter a fresh copy of statsItems.
     */
    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);


        mRecyclerView.setAdapter(new StatsAdapter(getStats(statsItems), getStatsClickListener()));
    }

    /**
     * Item taps only write a log entry.
     */
    private StatsAdapter.OnCompletedJobClickListener getStatsClickListener() {
        return new StatsAdapter.OnCompletedJobClickListener() {
            @Override
            public void onItemClick(StatsJSON item) {
                Timber.d("tapped completedAndInProgressJob");
            }
        };
    }

    // copies the items into a new ArrayList
    private ArrayList<StatsJSON> getStats(List<StatsJSON> items) {
        // The adapter gets its own list, so later clear or addAll calls on statsItems leave the
        // list it was given unchanged.
        ArrayList<StatsJSON> statsCopy = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            statsCopy.add(items.get(i));
        }
        return statsCopy;
    }

    /**
     * Shows the progress bar, rebuilds filters from the current dates and enqueues the tasks
     * request. The callback runs later, so statsItems and the views change only in onResponse or
     * onFailure.
     */
    public void getStatsFromAPI() {
        startLoading();

        Timber.d("getStats()");

        HYApi hyApi = new HYApi();

        /*
        create filters
         */

        setFilters();

        Call<HYApiResponse> call = hyApi.getObjects(APIControllers.tasks, filters);
        // The pre-increment gives this request the next number and makes it the current one in a
        // single step.
        final int requestId = ++statsRequestId;

        call.enqueue(
                new Callback<HYApiResponse>() {
                    @Override
                    public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                        // A newer request was issued after this one, so this data is dropped and
                        // the loading state is left to the newer call.
                        if (requestId != statsRequestId) {
                            return;
                        }
                        Timber.d("getStats Response: %s", response);
                        Timber.d("%s", new Gson().toJson(response.body()));

                        HYApiResponse resp = response.body();

                        // Nothing is added when the body or its response part is null, but
                        // endLoading below still runs.
                        if (resp != null) {
                            if (resp.getResponse() != null) {

                                statsItems.addAll(resp.getResponse().getStats());

                                // Collections.sort relies on StatsJSON's own ordering and is
                                // re-applied to the whole list after each append.
                                Collections.sort(statsItems);

                                // set recycler view with values
                                initRecyclerView();

                                // The no-records toast appears only when the combined list is
                                // still empty after this response.
                                if (statsItems.size() == 0) {
                                    showNoItemsMessage();
                                }
                            }
                        } else {
                            Timber.d("getInProgressTaskLocationsFromServer HYApiResponse null");
                        }

                        endLoading();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A network or conversion failure leaves statsItems untouched and only
                        // hides the progress bar.
                        Timber.d("getInProgressTaskLocationsFromServer onFailure %s", t.getMessage());

                        endLoading();
                    }
                }
        );
    }

    private void startLoading() {
        Timber.d("startLoading()");

        isLoading = true;

        progressBar.setVisibility(View.VISIBLE);
    }

    private void endLoading() {
        Timber.d("endLoading()");

        isLoading = false;

        progressBar.setVisibility(View.GONE);
    }

    private void showNoItemsMessage() {
        Timber.d("showNoItemsMessage()");

        Toast.makeText(getContext(), R.string.no_records, Toast.LENGTH_LONG).show();
    }

    /**
     * Forwards to the host only while a host that implements the listener is attached. Otherwise
     * it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, and mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the detached host.
        mListener = null;
    }

    /**
     * Implemented by a hosting activity that wants to receive interactions
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new request body on every fetch from the current dateFrom and dateTo. It always
     * asks for stats mode over the four listed statuses, passed as one comma-separated string.
     */
    private void setFilters() {
        filters = new HYApiRequestIndexBody();
        filters.setDate_from(dateFrom);
        filters.setDate_to(dateTo);
        filters.setMode("stats");
        filters.setStatus("completed,reviewed,invoiced,paid");
    }

    /*
    stats dates

    date_to is today, date_from looks back the number of days of the selected period
     */

    private void setDateFromAndDateTo() {
        // Both fixed periods end today. LAST_7_DAYS starts 7 days back, and LAST_1_DAY starts 0
        // days back, which makes it a single-day range.
        switch (statsTimePeriod) {
            case LAST_7_DAYS:
                dateTo = HYDateTime.getDateDaysAgo(0);
                dateFrom = HYDateTime.getDateDaysAgo(7);
                break;
            case LAST_1_DAY:
                dateTo = HYDateTime.getDateDaysAgo(0);
                dateFrom = HYDateTime.getDateDaysAgo(0);
            // LAST_1_DAY continues into this case, whose break ends the switch. CUSTOM on its own
            // changes nothing, so the dates chosen on the calendar stay.
            case CUSTOM:
                break;
        }
    }

    /**
     * Highlights the 1-day segment, resets the other two segments, hides the calendar panel, then
     * recomputes the dates, clears the list and fetches.
     */
    void onLast1DaysClick() {
        statsCustomBtnTxt.setBackground(null);
        statsCustomBtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsLast7BtnTxt.setBackground(null);
        statsLast7BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsLast1BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        statsLast1BtnTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_left_corners_bg));

        // The period must be set before setDateFromAndDateTo, which reads it.
        statsTimePeriod = TimePeriod.LAST_1_DAY;

        setDateFromAndDateTo();

        calendarLayout.setVisibility(View.GONE);
        calendarSelectionSegmentLayout.setVisibility(View.GONE);

        resetItems();

        getStatsFromAPI();
    }

    /**
     * Same sequence as onLast1DaysClick, but with the 7-day period and its own segment
     * highlighted.
     */
    void onLast7DaysClick() {
        statsCustomBtnTxt.setBackground(null);
        statsCustomBtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsLast1BtnTxt.setBackground(null);
        statsLast1BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsLast7BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        statsLast7BtnTxt.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsTimePeriod = TimePeriod.LAST_7_DAYS;

        setDateFromAndDateTo();

        calendarLayout.setVisibility(View.GONE);
        calendarSelectionSegmentLayout.setVisibility(View.GONE);

        resetItems();

        getStatsFromAPI();
    }

    /**
     * Only marks the custom segment and toggles the calendar panel. Nothing is fetched until the
     * calendar's select button is pressed, so the previous range's rows stay listed until then.
     */
    void onLastCustomDaysClick() {
        statsLast7BtnTxt.setBackground(null);
        statsLast7BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsLast1BtnTxt.setBackground(null);
        statsLast1BtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        statsCustomBtnTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        statsCustomBtnTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_right_corners_bg));

        statsTimePeriod = TimePeriod.CUSTOM;

        if (calendarLayout.getVisibility() == View.VISIBLE) {
            calendarLayout.setVisibility(View.GONE);
            calendarSelectionSegmentLayout.setVisibility(View.GONE);
        } else {
            calendarLayout.setVisibility(View.VISIBLE);
            calendarSelectionSegmentLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
    calendar select stats
     */

    void onStatsCalendarSelectionMonthClick() {
        statsCalendarSelectionMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        statsCalendarSelectionMonth.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_left_corners_bg));

        statsCalendarSelectionYear.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        statsCalendarSelectionYear.setBackground(null);

        int year;
        int month;
        Date selectedDate;

        // Uses the calendar's selected day, or the current date when nothing is selected, to
        // decide which month to select.
        if (calendarView.getSelectedDate() != null) {
            selectedDate = calendarView.getSelectedDate().getDate();
        } else {
            selectedDate = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Calendar.MONTH is 0-based, so adding 1 gives setDatesSelectedInMonth the 1-based month
        // it expects. The method subtracts the 1 again.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // This only changes the calendar selection. The range is applied later, when the select
        // button runs getFirstAndLastDateFromSelected.
        setDatesSelectedInMonth(year, month);
    }

    /*
    select every day of the given month
     */

    public void setDatesSelectedInMonth(int year, int month) {
        Timber.d("setDatesSelectedInMonth year: %s month: %s", year, month);

        Calendar calendar = Calendar.getInstance();

        /*
        month - 1 because Calendar months start at index 0 not 1
         */

        calendar.clear(); // clear the time fields so only the date is set
        calendar.set(year, month - 1, 1);

        /*
        obtaining number of days in the month
         */

        int numOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Clears the current selection first. It iterates over a copy so that deselecting cannot
        // alter the collection being looped.
        for (CalendarDay day : new ArrayList<>(calendarView.getSelectedDates())) {
            calendarView.setDateSelected(day, false);
        }

        // Starting from day 1, each pass selects one day and moves one day ahead. For month 2 of a
        // leap year, getActualMaximum returns 29, so 29 days are selected, ending on the last day
        // of February.
        for (int i = 0; i < numOfDays; i++) {
            calendarView.setDateSelected(calendar.getTime(), true);

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    void onStatsCalendarSelectionYearClick() {
        statsCalendarSelectionMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        statsCalendarSelectionMonth.setBackground(null);

        statsCalendarSelectionYear.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        statsCalendarSelectionYear.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_right_corners_bg));

        int year;
        Date selectedDate;

        if (calendarView.getSelectedDate() != null) {
            selectedDate = calendarView.getSelectedDate().getDate();
        } else {
            selectedDate = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Only the year is used, so the selected date's month and day are ignored.
        year = calendar.get(Calendar.YEAR);

        setDatesSelectedInYear(year);
    }

    /*
    select every day of the given year
     */

    public void setDatesSelectedInYear(int year) {
        Timber.d("setDatesSelectedInMonth year: %s", year);

        Calendar calendar = Calendar.getInstance();

        calendar.clear(); // clear the time fields so only the date is set
        calendar.set(year, 0, 1);

        /*
        obtaining number of days in the year
         */

        int numOfDays = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        // Adding to DAY_OF_MONTH with add rolls over into the next month, so 365 or 366 passes
        // walk from January 1 through December 31.
        for (int i = 0; i < numOfDays; i++) {
            calendarView.setDateSelected(calendar.getTime(), true);

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
