/*
 * Edits a teammate's first name, last name and user type, starting from a TeamJSON passed as the
 * "teammate_json" extra. It sends the changed object with HYApi.putTeamMembers. Three
 * position-aligned lists tie each spinner label to a server value and a description. An HTTP 200
 * reply returns RESULT_OK with "reload" set to true. Any other code or a failure keeps the screen
 * open and shows an error dialog.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EditTeammateActivity extends Activity {

    @BindView(R.id.email_address_txt)
    TextView emailAddressTxt;
    @BindView(R.id.first_name_edt)
    EditText firstNameEdt;
    @BindView(R.id.last_name_edt)
    EditText lastNameEdt;
    @BindView(R.id.user_type_spinner)
    Spinner usertypeSpinner;
    @BindView(R.id.user_type_description_txt)
    TextView userTypeDescriptionTxt;
    private Bundle teammateBundle;
    private TeamJSON teammateJSON;
    private String teammateFirstName;
    private String teammateLastName;
    private String teammateUserType;
    private String teammateUserTypeServer;
    ErrorDialog errorDialog;
    private ProgressDialog progressDialog;

    /**
     * Description i-1 belongs to label i, since label 0 is a hint.
     */
    private List<String> userTypesListDescription = Arrays.asList(
            "Has full access to create, delete data and see financial data.",
            "Standard access to add data and can see the job entries for the entire team. They cannot see financial data.",
            "The Operator can only see their own jobs, and has the full client list available to create their own jobs without scheduling.",
            "The Operator can only see their own jobs and the client list is restricted to only see clients that have jobs scheduled and assigned to this operator.");
    /**
     * Position 0 is a hint that the adapter disables.
     */
    private List<String> userTypesList = Arrays.asList(
            "Select a user type",
            "Manager",
            "Operator",
            "Restricted Jobs",
            "Restricted");

    /**
     * Same positions as userTypesList. "error" at 0 is never picked, because the selection
     * listener ignores position 0.
     */
    private List<String> userTypesServerList = Arrays.asList(
            "error",
            "manager",
            "employee",
            "employee_restricted_jobs",
            "employee_restricted");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_teammate);
        ButterKnife.bind(this);
        errorDialog = new ErrorDialog(EditTeammateActivity.this);
        setupViews();
        setUpUserTypeSpinner();

    }

    private void setupViews() {
        teammateBundle = getIntent().getExtras();
        // The activity needs extras carrying a serializable "teammate_json"; without extras this
        // line fails.
        teammateJSON = (TeamJSON) teammateBundle.getSerializable("teammate_json");
        emailAddressTxt.setText(teammateJSON.getEmail());
        firstNameEdt.setText(teammateJSON.getFirstName());
        lastNameEdt.setText(teammateJSON.getLastName());


        // Both forms of the type are kept, so saving without touching the spinner sends back the
        // stored server value.
        teammateUserTypeServer = teammateJSON.getUserType();
        teammateUserType = teammateJSON.getUserTypeUI();

        // An account owner's type cannot be changed here, since the spinner is hidden.
        if(teammateJSON.getUserType()!= null && teammateJSON.getUserType().equals("account_owner")){
            usertypeSpinner.setVisibility(View.GONE);
        }

        Log.d("fdfd", "setupViews: "+teammateUserType);
    }


    private void setUpUserTypeSpinner() {
        // A one-element array lets the anonymous adapter and the listener share and change the
        // selected index.
        final int[] mSelectedIndex = {0};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.usertype_spinner_item,
                userTypesList) {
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

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The hint is grey, the current selection uses the primary colour, and the other
                // rows are black.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                    if (position == mSelectedIndex[0]) {
                        tv.setTextColor(ContextCompat.getColor(EditTeammateActivity.this, R.color.colorPrimary));
                    }
                }
                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        usertypeSpinner.setAdapter(adapter);
        usertypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting position 0 records the index but leaves the chosen type unchanged.
                mSelectedIndex[0] = position;
                if (position > 0) {
                    teammateUserType = usertypeSpinner.getSelectedItem().toString();
                    teammateUserTypeServer = userTypesServerList.get(position);
                    userTypeDescriptionTxt.setText(userTypesListDescription.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the label that matches the stored UI type. For example, "Operator" is
        // position 2, whose server value is "employee" and whose description index is 1.
        usertypeSpinner.setSelection(userTypesList.indexOf(teammateUserType));
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @OnClick(R.id.save_new_teammate_edits_btn)
    void onClickSaveNewTeammateEdits(View view) {
        teammateFirstName = firstNameEdt.getText().toString().trim();
        teammateLastName = lastNameEdt.getText().toString().trim();

        // Names are checked before the user type, so an empty name is reported first.
        if (!teammateFirstName.isEmpty() && !teammateLastName.isEmpty()) {
            if (teammateUserType != null && !teammateUserType.isEmpty()) {
                saveNewTeammate();
            } else {
                errorDialog.showErrorDialog("Invalid User type", "Please select a user type!");
            }

        } else {
            errorDialog.showErrorDialog("Invalid Entry", "Name fields cannot be left empty!");
        }
    }

    /**
     * The loading dialog is shown before the request, and both callbacks dismiss it.
     */
    private void saveNewTeammate() {
        showLoadingScreen();
        teammateJSON.setFirstName(teammateFirstName);
        teammateJSON.setLastName(teammateLastName);
        teammateJSON.setUserType(teammateUserTypeServer);

        Toast.makeText(getApplicationContext(), "Saving teammate changes...", Toast.LENGTH_SHORT).show();

        HYApi hyApi = new HYApi();
        Call<HYApiResponse> call = hyApi.putTeamMembers(teammateJSON);

        call.enqueue(new Callback<HYApiResponse>() {

            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.e("saveNewTeammate: onResponse %s", response.code());
                Integer code = response.code();
                progressDialog.dismiss();
                if (code != null) {
                    // Only 200 counts as success. The "reload" extra tells the caller to refresh.
                    if (code == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("reload", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showSaveError(code);
                    }
                } else {
                    showSaveError(null);
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("saveNewTeammate onFailure %s", t.getMessage());
                Timber.e("saveNewTeammate onFailure %s", t.getStackTrace());
                progressDialog.dismiss();
                showSaveError(null);
            }
        });
    }

    /**
     * For example, code 500 gives the title "Error updating team member (500)", and null gives no
     * suffix.
     */
    private void showSaveError(Integer code) {
        String codeString = "";
        if (code != null) {
            codeString = " (" + code.toString() + ")";
        }
        errorDialog.showErrorDialog("Error updating team member" + codeString,
                "Please check your internet connection and retry");
    }

    private void showLoadingScreen() {
        progressDialog = new ProgressDialog(EditTeammateActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading");
        // Cancelable, so the user can dismiss the spinner while the request is still running.
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }
}
