/*
 * Robolectric tests of the owner's Team screen: listing members under the active, inactive and
 * invited filters, resending an invite, inviting a teammate through the form, and editing a
 * teammate. The server state each test needs is set up first, through invite, call and
 * server.setPlan with the owner's token from the @Before step. Only then is the screen opened
 * through team(), because the rows are read from what the server returns. The screen's state is
 * checked with assertRows and the error dialog. The server's stored record is checked with member.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 36-38: the team list and resending an invite, inviting a teammate, editing a teammate. */
public class TeamTest extends AppTest {
    /**
     * The owner's token, set fresh before every test by signUpOwner. member and the direct server
     * calls use it.
     */
    private String token;

    @Before
    public void signUpOwner() {
        // Runs before each test, so every test starts with ann signed up as the owner; other users
        // are signed up on top of this.
        token = signUp("ann@farm.example", "secret123");
    }

    private Activity more(String email) {
        // Item 3 of the bottom navigation is the tab that holds team_btn; idle lets the tab switch
        // finish before the caller looks up that button.
        Activity home = logIn(email, "secret123");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation_tabs)).setCurrentItem(3);
        idle();
        return home;
    }

    /** The owner's Team screen, from the app's start. */
    private Activity team() {
        Activity home = more("ann@farm.example");
        click(home, R.id.team_btn);
        // next returns the activity that the click on team_btn started.
        return next(home);
    }

    private JsonObject member(String email) {
        // Fetches the whole member list again on every call, so it sees changes made after the
        // test began, and returns the first row whose email matches.
        for (com.google.gson.JsonElement m : call("GET", "team_members", token, null).getAsJsonArray("team_members")) {
            if (email.equals(m.getAsJsonObject().get("email").getAsString())) return m.getAsJsonObject();
        }
        // Fails the test by naming the missing email, rather than returning null for the caller to
        // dereference.
        throw new AssertionError("no member " + email);
    }

    /** Waits for the team list to show these rows ("name: type; " each), once the server's answer has arrived. */
    private static void assertRows(Activity team, String expected) {
        RecyclerView list = team.findViewById(R.id.team_members_recycler_view);
        // One-element array, because the lambda cannot assign a local; it keeps the last text seen
        // for the failure message.
        String[] shown = new String[1];
        try {
            waitFor("rows " + expected, () -> {
                // Measuring and laying out on each poll makes the RecyclerView bind holders for
                // rows that arrived since the last try; without a layout
                // findViewHolderForAdapterPosition finds no holder.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View row = list.findViewHolderForAdapterPosition(i).itemView;
                    // Each row adds "name: type; ", so the owner's row, whose name text is empty,
                    // gives ": Account Owner; ".
                    text.append(((TextView) row.findViewById(R.id.operator_or_client_service_name_txt)).getText()).append(": ")
                            .append(((TextView) row.findViewById(R.id.status_or_client_name_txt)).getText()).append("; ");
                }
                shown[0] = text.toString();
                return shown[0].equals(expected);
            });
        } catch (AssertionError e) {
            // When waitFor gives up, this turns the timeout into a comparison of the expected and
            // last shown text, so the failure shows both.
            assertEquals(expected, shown[0]);
        }
    }

    private static View row(Activity team, int index) {
        return ((RecyclerView) team.findViewById(R.id.team_members_recycler_view)).findViewHolderForAdapterPosition(index).itemView;
    }

    private static String errorTitle() {
        waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.error_title_txt)).getText().toString();
    }

    @Test
    public void teamListsMembersByStatusAndResendsAnInvite() {
        // Without a plan the invite form ends at "Upgrade Required" (see the invite test), so the
        // invites below come after the plan is set.
        server.setPlan("ann@farm.example", "hymanager_monthly");
        invite(token, "bob@farm.example", "Bob", "Lee", "Operator");
        invite(token, "cat@farm.example", "Cat", "Lee", "Admin");
        invite(token, "dan@farm.example", "Dan", "Lee", "Operator");
        // Cat signs up, so she appears in the default list, not under invited. She was invited as
        // "Admin", and the list shows her type as "Manager".
        signUp("cat@farm.example", "secret123");
        // Dan's id is looked up and his status set to inactive, so he appears only under the
        // inactive filter and Bob stays the only invited row.
        call("PUT", "team_members/" + member("dan@farm.example").get("id").getAsInt(), token,
                JsonParser.parseString("{status:'inactive'}").getAsJsonObject());

        Activity team = team();
        assertRows(team, ": Account Owner; Cat Lee: Manager; ");
        click(team, R.id.inactive_btn_txt);
        assertRows(team, "Dan Lee: Operator; ");
        click(team, R.id.invited_btn_txt);
        assertRows(team, "Bob Lee: Operator; ");
        // Row 0 is Bob, the only row in the invited filter.
        row(team, 0).findViewById(R.id.resend_invite_btn).performClick();
        // A successful resend shows in the same error-style dialog, with the title "Success".
        assertEquals("Success", errorTitle());
    }

    private static String errorDetail() {
        // Does not wait: callers use it right after a click whose validation dialog appears at
        // once.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.error_detail_txt)).getText().toString();
    }

    @Test
    public void invitingNeedsAValidEmailAndAPlanWithRoomThenListsTheInvitee() {
        Activity team = team();
        click(team, R.id.add_new_team_member_btn);
        Activity start = next(team);
        click(start, R.id.open_teammates_field_btn);
        Activity form = next(start);
        type(form, R.id.first_name_edt, "Bob");
        type(form, R.id.last_name_edt, "Lee");
        // The first continue leaves the name step and shows the email and role fields, still in
        // the same activity.
        click(form, R.id.continue_new_teammate_data_btn);
        type(form, R.id.email_address_edt, "bob@farm");
        ((Spinner) form.findViewById(R.id.user_type_spinner)).setSelection(2);
        idle();
        click(form, R.id.continue_new_teammate_data_btn);
        // "bob@farm" is refused before the plan check is reached, with the dialog shown at once.
        assertEquals("Please enter a valid email address!", errorDetail());

        type(form, R.id.email_address_edt, "bob@farm.example");
        click(form, R.id.continue_new_teammate_data_btn);
        // The plan's answer comes from the server, so the title is polled until the dialog reads
        // "Upgrade Required".
        waitFor("the plan's answer", () -> errorTitle().equals("Upgrade Required"));

        server.setPlan("ann@farm.example", "hymanager_monthly");
        // Same form and fields, pressed again after the plan changed, with no retyping.
        click(form, R.id.continue_new_teammate_data_btn);
        // The add_another_btn appears only on the step after a sent invitation.
        waitFor("the invitation", () -> form.findViewById(R.id.add_another_btn) != null);
        assertEquals("employee", member("bob@farm.example").get("user_type").getAsString());
        click(team, R.id.invited_btn_txt);
        assertRows(team, "Bob Lee: Operator; ");
    }

    @Test
    public void aTeammatesNamesAndRoleAreEditedButNotTheOwners() {
        server.setPlan("ann@farm.example", "hymanager_monthly");
        invite(token, "bob@farm.example", "Bob", "Lee", "Operator");
        Activity team = team();
        // Bob is invited, not active, so the default list holds only the owner.
        assertRows(team, ": Account Owner; ");
        row(team, 0).findViewById(R.id.operator_or_client_service_name_txt).performClick();
        idle();
        assertFalse(MoreTabHelp.options().contains("Edit Teammate"));
        // Dismissing the owner's options dialog lets the next getLatestDialog refer to Bob's
        // options.
        ShadowDialog.getLatestDialog().dismiss();

        click(team, R.id.invited_btn_txt);
        assertRows(team, "Bob Lee: Operator; ");
        row(team, 0).findViewById(R.id.operator_or_client_service_name_txt).performClick();
        idle();
        MoreTabHelp.pick("Edit Teammate");
        Activity edit = next(team);
        type(edit, R.id.last_name_edt, "Ray");
        ((Spinner) edit.findViewById(R.id.user_type_spinner)).setSelection(4);
        idle();
        click(edit, R.id.save_new_teammate_edits_btn);
        waitFor("saved", edit::isFinishing);
        // Hands the edit screen's result back to the Team screen; the list then shows the new last
        // name and role.
        returnResult(team, edit);
        assertRows(team, "Bob Ray: Restricted; ");
        // Spinner position 4 is stored as "employee_restricted" and shown as "Restricted".
        assertEquals("employee_restricted", member("bob@farm.example").get("user_type").getAsString());
    }

    @Test
    public void anOperatorGetsNoTeamButton() {
        server.setPlan("ann@farm.example", "hymanager_monthly");
        invite(token, "cat@farm.example", "Cat", "Lee", "Operator");
        signUp("cat@farm.example", "secret123");
        Activity home = more("cat@farm.example");
        // Cat joined as an Operator; for her, the More tab hides the team button entirely (GONE,
        // not just disabled).
        assertEquals(View.GONE, home.findViewById(R.id.team_btn).getVisibility());
    }
}
