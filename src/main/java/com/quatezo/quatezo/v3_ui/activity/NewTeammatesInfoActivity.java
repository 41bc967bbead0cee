/*
 * Collects a new teammate's first and last name, then their email and user type, in two steps on
 * one screen, and posts them as a team invitation. The Continue handler moves from the name panel
 * to the email panel and sets isEmailLayoutVisible. On the second press it validates the input and
 * calls addNewTeammate, while Back undoes that step or closes the screen. The spinner listener
 * fills teammateUserType and the description text. On a 201 reply the whole content view is
 * replaced by a congratulation layout; from there addAnother rebuilds and rebinds the form, and
 * openJobsListActivity returns to HomeActivity.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYInvitationsResponse;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NewTeammatesInfoActivity extends Activity {

    @BindView(R.id.new_teammate_email_scroll_layout)
    ScrollView newTeammateEmailScrollLayout;
    @BindView(R.id.new_teammate_name_scroll_layout)
    ScrollView newTeammateNameScrollLayout;
    @BindView(R.id.email_address_edt)
    EditText emailAddressEdt;
    @BindView(R.id.first_name_edt)
    EditText firstNameEdt;
    @BindView(R.id.last_name_edt)
    EditText lastNameEdt;
    @BindView(R.id.user_type_spinner)
    Spinner usertypeSpinner;
    @BindView(R.id.user_type_description_txt)
    TextView userTypeDescriptionTxt;


    /**
     * Tracks which of the two panels is shown. It decides what Continue validates and what Back
     * does, so it must change together with the visibilities of the two ScrollViews.
     */
    private boolean isEmailLayoutVisible = false;

    /**
     * Stays null until a real user type (position 1 or later) is picked, and the Continue check
     * relies on that.
     */
    private String teammateUserType;

    private String teammateEmailAddress, teammateFirstName, teammateLastName;

    ErrorDialog errorDialog;


    /**
     * Position 0 is a hint entry that the adapter disables and greys out. The other entries line
     * up with userTypesListDescription, shifted by one.
     */
    List<String> userTypesList = Arrays.asList("Select a user type", "Admin", "Operator", "Restricted Jobs","Restricted");

    /**
     * Entry i describes spinner position i + 1. For example, position 2, "Operator", shows entry
     * 1, "Standard access...".
     */
    private List<String> userTypesListDescription = Arrays.asList(
            "Has full access to create, delete data and see financial data.",
            "Standard access to add data and can see the job entries for the entire team. They cannot see financial data.",
            "The Operator can only see their own jobs, and has the full client list available to create their own jobs without scheduling.",
            "The Operator can only see their own jobs and the client list is restricted to only see clients that have jobs scheduled and assigned to this operator.");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teammates_info);

        errorDialog = new ErrorDialog(this);

        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // setUpUserTypeSpinner then needs the bound spinner.
        ButterKnife.bind(this);

        setUpUserTypeSpinner();
    }

    private void setUpUserTypeSpinner() {
        // A one-element array lets the anonymous adapter and listener share and update the
        // selected position. The listener writes it and getDropDownView reads it to highlight the
        // current choice.
        final int[] mSelectedIndex = {0};
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.usertype_spinner_item, userTypesList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                final View v = super.getDropDownView(position, convertView, parent);

                final TextView tv = (TextView) v;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    // The colour is reset to black first because drop-down rows are recycled and
                    // may still carry the highlight colour from another position.
                    tv.setTextColor(Color.BLACK);
                    if (position == mSelectedIndex[0]) {
                        tv.setTextColor(ContextCompat.getColor(NewTeammatesInfoActivity.this, R.color.colorPrimary));
                    }

                }
                return v;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        usertypeSpinner.setAdapter(adapter);
        usertypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every position is recorded, including 0, but only positions above 0 set the user
                // type and description. Leaving the hint selected therefore keeps teammateUserType
                // null.
                mSelectedIndex[0] = position;
                if (position > 0) {
                    teammateUserType = usertypeSpinner.getSelectedItem().toString();
                    userTypeDescriptionTxt.setText(userTypesListDescription.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick(R.id.continue_new_teammate_data_btn)
    void continueNewTeammateData(View view) {
        // This is the second step: email and user type are checked only here, after the name step
        // has passed.
        if (isEmailLayoutVisible) {
            teammateEmailAddress = emailAddressEdt.getText().toString().trim();
            if (isEmailValid(teammateEmailAddress)) {

                if (teammateUserType == null || teammateUserType.isEmpty()) {
                    errorDialog.showErrorDialog("Invalid User type", "Please select a user type!");
                } else {
                    addNewTeammate();
                }

            } else {
                errorDialog.showErrorDialog("Invalid Entry", "Please enter a valid email address!");
            }
        } else {
            teammateFirstName = firstNameEdt.getText().toString().trim();
            teammateLastName = lastNameEdt.getText().toString().trim();

            if (teammateFirstName.isEmpty() || teammateLastName.isEmpty()) {
                errorDialog.showErrorDialog("Invalid Entry", "Name fields cannot be left empty!");
                return;
            }

            // The names stay in fields for addNewTeammate. The panels swap and the flag is set
            // only once both trimmed names are non-empty.
            newTeammateEmailScrollLayout.setVisibility(View.VISIBLE);
            newTeammateNameScrollLayout.setVisibility(View.GONE);

            isEmailLayoutVisible = true;

        }
    }

    private void addNewTeammate() {
        final HYApi hyApi = new HYApi();

        // Sends all four values collected across both steps. The call runs asynchronously, and its
        // callbacks report back on this activity.
        Call<HYInvitationsResponse> hyInvitationsResponseCall = hyApi.postTeamInvitation(teammateEmailAddress, teammateUserType, teammateFirstName, teammateLastName);

        hyInvitationsResponseCall.enqueue(new Callback<HYInvitationsResponse>() {
            @Override
            public void onResponse(Call<HYInvitationsResponse> call, Response<HYInvitationsResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                final HYInvitationsResponse invitationsResponse = response.body();

                Integer statusCode = response.code();

                String msg = "";
                // The body may be null, so msg falls back to an empty string before it is logged
                // or shown.
                if (invitationsResponse != null) {
                    msg = invitationsResponse.getMessage();
                } else {
                    msg = "";
                }
                Timber.d("onResponse Msg: %s", msg);
                // A 201 replaces the whole form with the congratulation layout, leaving the bound
                // views detached until addAnother rebinds them. A 402 (HTTP Payment Required)
                // shows an upgrade prompt with the server message, and any other code shows a
                // generic error.
                if (statusCode == 201) {
                    setContentView(R.layout.congrats_teammember_invited_layout);
                } else if (statusCode == 402) {
                    errorDialog.showErrorDialog("Upgrade Required", msg);
                } else {
                    errorDialog.showErrorDialog("Error", msg);
                }


            }

            @Override
            public void onFailure(Call<HYInvitationsResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                // Reached when no HTTP reply is obtained, such as on a network or conversion
                // failure, so the message points at connectivity.
                errorDialog.showErrorDialog("Error", "Please check your internet connection and retry later");
            }
        });

    }


    private boolean isEmailValid(CharSequence email) {
        // Matches the whole trimmed string against Android's built-in email pattern; an empty
        // string does not match.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @OnClick(R.id.back_btn)
    void onBackBtnClick(View view) {
        // Back first returns from the email panel to the name panel, keeping the typed names. Only
        // from the name panel does it close the screen.
        if (isEmailLayoutVisible) {
            newTeammateEmailScrollLayout.setVisibility(View.GONE);
            newTeammateNameScrollLayout.setVisibility(View.VISIBLE);
            isEmailLayoutVisible = false;
        } else {
            finish();
        }
    }

    public void addAnother(View view) {
        setContentView(R.layout.activity_new_teammates_info);
        // The layout is inflated anew, so its views need binding again
        ButterKnife.bind(this);
        setUpUserTypeSpinner();

        // Clears every collected value and the step flag, so the next invitation starts from the
        // name panel with no type chosen.
        teammateFirstName = null;
        teammateLastName = null;
        teammateEmailAddress = null;
        teammateUserType = null;
        isEmailLayoutVisible = false;

        newTeammateEmailScrollLayout.setVisibility(View.GONE);
        newTeammateNameScrollLayout.setVisibility(View.VISIBLE);

        firstNameEdt.setText(null);
        lastNameEdt.setText(null);
        emailAddressEdt.setText(null);
    }

    public void openJobsListActivity(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in the task. With finish
        // also dropping this screen, Back does not return to the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
