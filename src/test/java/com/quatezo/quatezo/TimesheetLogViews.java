package com.quatezo.quatezo;

import static com.quatezo.quatezo.AppTest.click;
import static com.quatezo.quatezo.AppTest.idle;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the timesheet and machine log tests look at and tap on screen. */
final class TimesheetLogViews {
    private TimesheetLogViews() {
    }

    /** The view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row (the nearest clickable view) showing this text. */
    static void clickItem(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Opens a time button's picker, sets the time and confirms it. */
    static void pickTime(Activity activity, int button, int hour, int minute) {
        click(activity, button);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The day labels the calendar marks with a dot. */
    static List<String> markedDays(View root) {
        List<String> days = new ArrayList<>();
        collectMarked(root, days);
        return days;
    }

    private static void collectMarked(View v, List<String> days) {
        if (v instanceof CheckedTextView && ((CheckedTextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((CheckedTextView) v).getText();
            if (s.getSpans(0, s.length(), DotSpan.class).length > 0 && v.getVisibility() == View.VISIBLE) days.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectMarked(((ViewGroup) v).getChildAt(i), days);
        }
    }
}
