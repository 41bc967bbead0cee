/*
 * Lists team members for one status tab at a time and offers actions for each member. onCreate
 * binds the views, sets up the recycler view and loads the "active" tab. Each tab click restyles
 * the three tab labels, records the tab in selectedTab and requests that status from the server.
 * Replies arrive asynchronously and are applied only while their status still matches selectedTab;
 * showOperators then refills the backing list and refreshes the adapter. Tapping a member opens an
 * options dialog built from the current user's permissions, and resend taps post to the server and
 * report the outcome in a dialog.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYInvitationsResponse;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYTeamMembersResponse;
import com.quatezo.quatezo.v3_ui.adapters.TeamJSONAdapaterCallback;
import com.quatezo.quatezo.v3_ui.adapters.TeamJSONAdapter;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 This shows the team members, filtered by status, in an mAdapter list format
 **/

public class TeamActivity extends Activity {


    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate, so they are null before
     * that call and must not be used earlier.
     */
    @BindView(R.id.team_members_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.team_activity_back_button)
    TextView operatorContractsLabel;

    @BindView(R.id.active_btn_txt)
    TextView activeBtnTxt;

    @BindView(R.id.inactive_btn_txt)
    TextView inActiveBtnTxt;

    @BindView(R.id.invited_btn_txt)
    TextView invitedBtnTxt;

    // Data Variables
    private ArrayList<TeamJSON> OperatorsList = new ArrayList<>();

    // mAdapter
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the status now shown: "active", "inactive" or "invited". It is sent as the request
     * status, and replies for any other status are dropped.
     */
    private String selectedTab = "active";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        // Binding has to run before initViews, which uses mRecyclerView.
        ButterKnife.bind(this);

        initViews();
        getTeamMembers(selectedTab);
    }

    /**
     * Creates the adapter over OperatorsList once. Later loads refill that same list instance
     * rather than assigning a new one.
     */
    private void initViews() {
        // specify an mAdapter
        mAdapter = new TeamJSONAdapter(this, OperatorsList, new TeamJSONAdapaterCallback() {

            /**
             * sends an object to the delegate
             * @param object the object that was selected
             */
            @Override
            public void didClickObject(TeamJSON object) {
                // show a dialog with the menu options
                Timber.d("didClickObject team member rails id %s", object.getId());
                // Whether a menu actually appears depends on the current user's permissions,
                // checked in showMenu.
                showMenu(object);
            }

            @Override
            public void didClickObjectResendInvite(Integer id) {
                Timber.d("didClickObjectResendInvite team member rails id %s", id);
                // Only the member id comes back from the adapter here, and it is passed unchanged
                // to the resend endpoint.
                resendInvite(id);
            }
        });
        // A fixed size lets the recycler view skip re-measuring itself when the adapter contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * Posts a resend request for one member and reports the result in a dialog. The list is not
     * reloaded afterwards.
     */
    private void resendInvite(Integer userId) {
        HYApi api = new HYApi();
        final ErrorDialog errorDialog = new ErrorDialog(this);
        final String defaultErrorMsg = "The invite could not be resent";

        Call<HYInvitationsResponse> call = api.postResendTeamInvitation(userId);

        call.enqueue(new Callback<HYInvitationsResponse>() {
            @Override
            public void onResponse(Call<HYInvitationsResponse> call, Response<HYInvitationsResponse> response) {
                Timber.d("Response: %s", response);

                // msg starts empty so that a missing body falls through to defaultErrorMsg.
                // Retrofit leaves body() null for non-2xx replies, so a 422, for example, reaches
                // the else branch with msg "" and shows the default text.
                String msg = "";
                Timber.d("%s", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    msg = response.body().getMessage();
                }

                Integer code = response.code();
                Timber.d("onResponse Msg: %s", msg);

                // Only exactly 200 counts as success. Another 2xx code such as 201 shows an error
                // dialog carrying the server's message, if it sent one.
                if (code == 200) {
                    errorDialog.showErrorDialog("Success", "The invite has been resent");
                } else {
                    errorDialog.showErrorDialog("Error",
                            msg != null && !msg.isEmpty() ? msg : defaultErrorMsg);
                }
            }

            @Override
            public void onFailure(Call<HYInvitationsResponse> call, Throwable t) {
                // Timber.d for debugging
                Timber.d("onFailure %s", t.getMessage());
                // onFailure covers requests that produced no usable HTTP response, such as lost
                // connectivity or a body that could not be parsed.
                errorDialog.showErrorDialog("Error","Please check your internet connection and retry later");
            }
        });
    }
    /**
     * Fetches members with the given status and shows them only if that status is still selected
     * when the reply arrives. Example: tapping Inactive then Invited starts two calls. If the
     * inactive reply lands last, "inactive" no longer equals selectedTab "invited", so it is
     * ignored and the invited list stays on screen.
     */
    private void getTeamMembers(final String status) {

        HYApi api = new HYApi();

        HYApiRequestIndexBody requestIndexBody = new HYApiRequestIndexBody();

        requestIndexBody.setStatus(status);

        Call<HYTeamMembersResponse> call = api.getTeamMembers(requestIndexBody);

        call.enqueue(new Callback<HYTeamMembersResponse>() {
            @Override
            public void onResponse(Call<HYTeamMembersResponse> call, Response<HYTeamMembersResponse> response) {
                Timber.d("getStats Response: %s", response);
                if (!status.equals(selectedTab)) {
                    return;
                }

                Timber.d("%s", new Gson().toJson(response.body()));
                HYTeamMembersResponse hyApiResponse = response.body();

                // A null body empties the list instead of leaving the previous tab's members on
                // screen.
                if (hyApiResponse != null) {
                    showOperators(hyApiResponse.getTeam_members());
                } else {
                    Timber.d("getInProgressTaskLocationsFromServer HYApiResponse null");
                    showOperators(null);
                }

            }

            // On failure for the selected tab, the list is cleared and an error is shown.
            @Override
            public void onFailure(Call<HYTeamMembersResponse> call, Throwable t) {
                // Timber.d for debugging
                Timber.d("getInProgressTaskLocationsFromServer onFailure %s", t.getMessage());
                Timber.d("getInProgressTaskLocationsFromServer onFailure %s", t.getStackTrace());
                // Failures for a tab the user has left are dropped silently, so an old request
                // never clears the current list or pops an error over it.
                if (status.equals(selectedTab)) {
                    showOperators(null);
                    new ErrorDialog(TeamActivity.this).showErrorDialog("Error",
                            "Please check your internet connection and retry later");
                }
            }
        });
    }

    // add the operators to the operators list and refresh the recycler view
    private void showOperators(List<TeamJSON> operators) {
        // clear the list
        OperatorsList.clear();

        // add the opeators to final display array list
        if (operators != null) {
            // Members are appended in server order. A null list leaves OperatorsList empty, so the
            // view shows no rows.
            for (int i = 0; i < operators.size(); i++) {
                TeamJSON operatorContract = operators.get(i);
                OperatorsList.add(operatorContract);
            }
        }

        // notify mAdapter so that it may render the recycler view
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each tab handler highlights its own label and resets the other two to accent text with no
     * background. It then sets selectedTab before fetching, so the reply guard in getTeamMembers
     * accepts the new reply.
     */
    @OnClick(R.id.active_btn_txt)
    void onActiveBtnClick(View view) {

        activeBtnTxt.setBackground(ContextCompat.getDrawable(TeamActivity.this,
                R.drawable.rounded_left_corners_bg));
        inActiveBtnTxt.setBackground(null);
        invitedBtnTxt.setBackground(null);

        activeBtnTxt.setTextColor(Color.WHITE);
        inActiveBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));
        invitedBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));

        selectedTab = "active";
        getTeamMembers("active");
    }

    @OnClick(R.id.inactive_btn_txt)
    void onInActiveBtnClick(View view) {

        // The middle tab uses a flat accent colour, while the outer tabs use drawables with
        // rounded left or right corners.
        inActiveBtnTxt.setBackgroundColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));

        activeBtnTxt.setBackground(null);
        invitedBtnTxt.setBackground(null);

        inActiveBtnTxt.setTextColor(Color.WHITE);
        activeBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));
        invitedBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));

        selectedTab = "inactive";
        getTeamMembers("inactive");
    }

    @OnClick(R.id.invited_btn_txt)
    void onInvitedBtnClick(View view) {

        invitedBtnTxt.setBackground(ContextCompat.getDrawable(
                TeamActivity.this, R.drawable.rounded_right_corners_bg));
        inActiveBtnTxt.setBackground(null);
        activeBtnTxt.setBackground(null);

        invitedBtnTxt.setTextColor(Color.WHITE);
        inActiveBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));
        activeBtnTxt.setTextColor(ContextCompat.getColor(
                TeamActivity.this, R.color.colorAccent));

        selectedTab = getString(R.string.invited);
        // The literal "invited" is the value that stays stored, and it must equal the status
        // passed to getTeamMembers below.
        selectedTab = "invited";

        getTeamMembers("invited");
    }

    /**
     * Opens the invite screen with plain startActivity, so returning from it does not trigger a
     * reload through onActivityResult.
     */
    @OnClick(R.id.add_new_team_member_btn)
    void goToInviteTeammatesActivity(View view) {
        startActivity(new Intent(
                TeamActivity.this, InviteTeammatesActivity.class));
    }

    /**
     * Delegates to the default back handling, which finishes this activity.
     */
    public void goBack(View v) {
        super.onBackPressed();
    }

    /**
     * shows the menu with the various options for a particular object
     *
     * @param object the object that was clicked on
     */
    private void showMenu(final TeamJSON object) {
        // get the current user
        User currentUser = ObjectSearch.getCurrentUser();

        // Users without edit or delete rights get no menu at all, and the tap does nothing
        // visible.
        if (currentUser.canEditOrDelete()) {
            // set up the list mAdapter
            final List<String> optTypes = new ArrayList<>();
            final TeamActivity context = this;
            // optTypes is filled in the same order as the adapter items, so a tapped index maps to
            // its option key. The size check guards against an index beyond the keys that were
            // added.
            MaterialSimpleListAdapter simpleListAdapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
                @Override
                public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                    // show the selected view
                    if (index < optTypes.size()) {
                        String selectedOpt = optTypes.get(index);
                        switch (selectedOpt) {
                            case "edit_teammate": {
                                // edit the team member
                                if (object != null) {
                                    // creat the intent
                                    Intent intent = new Intent(context, EditTeammateActivity.class);
                                    // Putting the object in as an extra requires TeamJSON to be
                                    // Serializable or Parcelable. onActivityResult does not check
                                    // request code 10; it reads only the reload extra.
                                    intent.putExtra("teammate_json", object);
                                    startActivityForResult(intent, 10);
                                } else {
                                    // show error when the team member is null
                                    showTaskHistoryError();
                                }
                                break;
                            }
                            case "task_history": {
                                // set up the new task intent
                                if (object != null) {
                                    Intent intent = new Intent(context, ObjectJobHistoryActivity.class);
                                    // The history screen takes a mode string plus the member id.
                                    intent.putExtra("mode", "team_member");
                                    intent.putExtra("object_id", object.getId());
                                    startActivity(intent);
                                } else {
                                    // show error when the team member is null
                                    showTaskHistoryError();
                                }
                                break;
                            }
                            case "timesheets": {
                                if (object != null) {
                                    Intent intent = new Intent(context, TeamMemberTimesheetActivity.class);
                                    intent.putExtra("team_member_name", object.getFullName());
                                    intent.putExtra("team_member_id", object.getId());
                                    startActivity(intent);
                                } else {
                                    // show error when the team member is null
                                    showTaskHistoryError();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // dismiss the dialog
                        dialog.cancel();
                    }
                }
            });


            // Job History is always the first option. Example: a team admin who cannot see
            // financials and taps a non-owner gets [Job History, Edit Teammate], and index 1
            // resolves to "edit_teammate".
            simpleListAdapter.add(new MaterialSimpleListItem.Builder(this).content(
                    "Job History").icon(R.drawable.ic_phonelink_setup_black_24dp).
                    backgroundColor(Color.WHITE).build());
            optTypes.add("task_history");


            if (currentUser.canSeeFinancials()) {
                simpleListAdapter.add(new MaterialSimpleListItem.Builder(this).content(
                        "Timesheets").icon(R.drawable.ic_alarm_on_black_24dp).
                        backgroundColor(Color.WHITE).build());
                optTypes.add("timesheets");
            }

            // Account owners never get the edit option, even when the current user is an admin or
            // the account holder.
            if (currentUser.isUserTeamAdminOrAccountHolder() && !object.isAccountOwner()) {
                simpleListAdapter.add(new MaterialSimpleListItem.Builder(this).content(
                        "Edit Teammate").icon(R.drawable.ic_edit).
                        backgroundColor(Color.WHITE).build());
                optTypes.add("edit_teammate");
            }


            // Item handling comes from the adapter callback above, which also cancels the dialog
            // after a choice; Cancel just closes it.
            new MaterialDialog.Builder(this)
                    .title("Team Member Options")
                    .adapter(simpleListAdapter, null)
                    .negativeText("Cancel")
                    .show();
        }

    }

    /**
     * Shared error for the three menu actions when the member object is null.
     */
    private void showTaskHistoryError() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog("Error 8023", "Please contact support");
    }

    /**
     * Any finished child that returns an Intent with reload=true re-fetches the currently selected
     * tab. Request code and result code are not consulted, and a null Intent does nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // determine whether the team members should be reloaded
        if (data != null) {
            boolean shouldReload = data.getBooleanExtra("reload", false);
            if (shouldReload) {
                // load the team members again
                Timber.d("onActivityResult reload == true");
                getTeamMembers(selectedTab);
            } else {
                Timber.d("onActivityResult reload == false");

            }
        }
    }
}
