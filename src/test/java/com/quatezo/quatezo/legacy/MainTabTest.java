/*
 * Tests the five-tab screen that the field arrival notification opens: its tabs and titles, the
 * timesheets calendar, and signing out and back in. Each test signs up with the field North and
 * opens the tabs through openMainTabs. It then moves to a tab by its index: 3 is Timesheets and 4
 * is More. Signing out goes through the menu and a confirming dialog, and leads to the
 * registration screen. tapDay walks the calendar's view tree to find and click a library DayView
 * by its date.
 */
package com.quatezo.quatezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.views.MainTabActivity;
import com.quatezo.quatezo.views.RegistrationsActivity;
import com.quatezo.quatezo.views.forms.TimesheetFormActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.LocalDate;

public class MainTabTest extends LegacyTest {

    @Test
    public void fieldArrivalNotificationOpensTheFiveTabs() {
        signUpWithField();
        MainTabActivity tabs = openMainTabs().get();
        AHBottomNavigation navigation = tabs.findViewById(R.id.navigation);
        // All five tabs of the bottom navigation are present.
        assertEquals(5, navigation.getItemsCount());
        // The screen opens on the Feed tab.
        assertEquals(tabs.getString(R.string.tab_feed), tabs.getSupportActionBar().getTitle());
        RecyclerView feed = tabs.findViewById(R.id.feed_recycler_view);
        // The adapter can still be null right after setup, so it is checked before its count.
        waitFor("feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);

        // The More tab is the v3 MoreFragment, attached to this screen as its listener
        navigation.setCurrentItem(4);
        idle();
        // The More tab leaves the action bar without a title.
        assertNull(tabs.getSupportActionBar().getTitle());
        // More shows the signed-in user's email.
        assertEquals(EMAIL, ((TextView) tabs.findViewById(R.id.operator_email_txt)).getText().toString());
    }

    @Test
    public void timesheetsTabShowsADayAndOpensANewEntryForAnEmptyOne() {
        signUpWithField();
        LocalDate today = LocalDate.now();
        JsonObject sheet = new JsonObject();
        sheet.addProperty("date", today.toString());
        sheet.addProperty("start_time", "07:00");
        sheet.addProperty("end_time", "15:00");
        // 75 break minutes is displayed as "01:15", one hour and fifteen minutes.
        sheet.addProperty("break_mins", "75");
        sheet.addProperty("notes", "Fencing");
        post("timesheets", "timesheet", sheet);
        MainTabActivity tabs = openMainTabs().get();
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(3);
        idle();
        assertEquals(tabs.getString(R.string.tab_timesheets), tabs.getSupportActionBar().getTitle());

        TextView start = tabs.findViewById(R.id.timesheets_start_time);
        // tapDay is retried inside waitFor: it returns false until a DayView for today exists, and
        // the start time appears only once that day's timesheet has loaded.
        waitFor("the day's timesheet", () -> tapDay(tabs.findViewById(R.id.timesheet_calendar), today)
                && start.getText().toString().equals("Start Time: 07:00"));
        assertEquals("01:15", ((TextView) tabs.findViewById(R.id.timesheets_1_value)).getText().toString());
        assertEquals("Fencing", ((TextView) tabs.findViewById(R.id.timesheets_notes)).getText().toString());

        // Picks the 1st of the month, or the 2nd when today is the 1st, so the day differs from
        // today while staying in the shown month. Today the 15th gives the 1st; today the 1st
        // gives the 2nd.
        LocalDate empty = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        tapDay(tabs.findViewById(R.id.timesheet_calendar), empty);
        click(tabs, R.id.timesheet_no_entry_for_date_button);
        // Only the intent is checked; the form itself is not run.
        Intent form = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TimesheetFormActivity.class.getName(), form.getComponent().getClassName());
        // The date extra is LocalDate's ISO form, for example 2030-05-01.
        assertEquals(empty.toString(), form.getStringExtra("date"));
    }

    @Test
    public void signingOutOpensTheRegistrationScreenToSignUpOrLogIn() {
        signUpWithField();
        MainTabActivity tabs = openMainTabs().get();
        ((AHBottomNavigation) tabs.findViewById(R.id.navigation)).setCurrentItem(4);
        idle();

        signOut(tabs);
        Activity signUp = next(tabs);
        assertEquals(RegistrationsActivity.class, signUp.getClass());
        // Signing out leaves no current user.
        assertNull(ObjectSearch.getCurrentUser());
        shadowOf(signUp).clickMenuItem(R.id.toggleRegistrationMode); // log_in to sign_up
        assertEquals(signUp.getString(R.string.sign_up), ((Button) signUp.findViewById(R.id.login)).getText().toString());
        type(signUp, R.id.register_email, "cy@farm.example");
        type(signUp, R.id.register_password, "secret456");
        click(signUp, R.id.login);
        waitFor("signed up", signUp::isFinishing);
        // The new account is now the current user.
        assertEquals("cy@farm.example", ObjectSearch.getCurrentUser().getEmail());

        signOut(tabs);
        // Without the toggle, the registration screen stays in log-in mode.
        Activity logIn = next(tabs);
        type(logIn, R.id.register_email, EMAIL);
        type(logIn, R.id.register_password, PASSWORD);
        click(logIn, R.id.login);
        waitFor("logged in", logIn::isFinishing);
        assertEquals(EMAIL, ObjectSearch.getCurrentUser().getEmail());
        // After logging back in, North is stored locally again as the only field.
        assertEquals(1, Realm.getDefaultInstance().where(Field.class).findAll().size());
    }

    private static void signOut(MainTabActivity tabs) {
        shadowOf(tabs).clickMenuItem(R.id.sign_out_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the calendar's day (its DayView is the library's own class), as a person would. */
    private static boolean tapDay(View view, LocalDate day) {
        // The class is matched by its simple name, because the library's DayView is not referenced
        // directly.
        if (view.getClass().getSimpleName().equals("DayView")) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // The month is passed as one less than the LocalDate month, so May (5) goes in as
                // 4.
                if (CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()).equals(getDate.invoke(view))) {
                    view.performClick();
                    idle();
                    return true;
                }
            } catch (ReflectiveOperationException e) {
                // Any reflection failure fails the test.
                throw new AssertionError(e);
            }
        } else if (view instanceof ViewGroup) {
            // Searches depth-first and stops at the first child that tapped the day.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapDay(((ViewGroup) view).getChildAt(i), day)) return true;
            }
        }
        // False means no matching day view exists yet, which lets waitFor try again.
        return false;
    }
}
