/*
 * Puts a coloured dot under chosen calendar days. The calendar view calls shouldDecorate for each
 * day and calls decorate only for days in the set. The colour starts out transparent, so the dots
 * stay invisible until a colour is given.
 */
package com.quatezo.quatezo.views.timesheets;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class TimesheetDecorator implements DayViewDecorator {

    private int color = Color.TRANSPARENT;
    private HashSet<CalendarDay> dates;

    public TimesheetDecorator() {
        dates = new HashSet<>();
    }

    public TimesheetDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copying into a HashSet merges duplicate days, gives quick lookups, and keeps later
        // changes to the caller's collection out of this decorator.
        this.dates = new HashSet<>(dates);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDates(Collection<CalendarDay> dates) {
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Every marked day gets the same dot, with radius 5 and the current colour.
        view.addSpan(new DotSpan(5, color));
    }
}
